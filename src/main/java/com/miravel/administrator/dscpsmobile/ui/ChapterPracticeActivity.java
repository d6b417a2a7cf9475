/*
 * Shows a two-level list of practice chapters read from the local database and opens
 * ChapterQuestionActivity for the chosen one. The static ExamService.chapterParentID selects the
 * level: 0 lists top-level catalogs, and tapping one sets it to that catalog's id and reloads its
 * children. The back key and the back image both return to the top level before closing the
 * screen. loadChapters stores the query result in the static ExamService.catalogs and builds the
 * rows from it in the same order, which the click handler relies on when it maps a position to a
 * catalog.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.util.SharedPrefs;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.db.DatabaseManager;
import com.miravel.administrator.dscpsmobile.model.common.Catalog;
import com.miravel.administrator.dscpsmobile.service.ExamService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChapterPracticeActivity extends ListActivity {

    @BindView(R.id.praTitle)
    protected TextView pra_title;

    /**
     * One map per list row, with "title" and "text" keys that the SimpleAdapter binds to the item
     * layout's two text views.
     */
    private ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    private DatabaseManager mgr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapterpractice);

        ButterKnife.bind(this);

        mgr =  DatabaseManager.getInstance(this);

        loadChapters();



        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (ExamService.chapterParentID == 0) {
                    // position indexes ExamService.catalogs directly, valid because loadChapters
                    // built the rows in that list's order.
                    final Catalog catalog = ExamService.catalogs.get(position);
                    if (catalog != null) {
                        ExamService.chapterParentID = catalog.m_id;
                        loadChapters();
                    }
                } else {
                    final Catalog catalog = ExamService.catalogs.get(position);
                    if (catalog != null) {
                        ExamService.chapterIndex = position;

                        // When the database holds answers for this chapter, the user chooses
                        // between resuming and restarting; otherwise the chapter opens at question
                        // 0.
                        if (mgr.hasAnswerHistory(catalog.m_id, -1)){
                            // The resume point comes from preferences and is passed to the
                            // question screen as "last".
                            int countAll = SharedPrefs.getInt(App.INSTANCE, ExamService.getChapterIndexPrefKey(catalog.m_id));//获取练习题索引

                            AlertDialog.Builder builder = new AlertDialog.Builder(ChapterPracticeActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("是否继续上一次练习?")
                                    .setCancelable(false)
                                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();

                                            Intent intent = new Intent(ChapterPracticeActivity.this, ChapterQuestionActivity.class);
                                            intent.putExtra("subTitle", catalog.m_chapters);
                                            intent.putExtra("m_id", catalog.m_id);
                                            intent.putExtra("last", countAll);
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("重新开始", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                    //初始化catalog的最后一次练习题的索引
                                    SharedPrefs.putInt(App.INSTANCE, "catalog_" + catalog.m_id, 0);

                                    mgr.delAnswerHistory(String.valueOf(catalog.m_id));

                                    Intent intent = new Intent(ChapterPracticeActivity.this, ChapterQuestionActivity.class);
                                    intent.putExtra("subTitle", catalog.m_chapters);
                                    intent.putExtra("m_id", catalog.m_id);
                                    intent.putExtra("last", 0);
                                    startActivity(intent);
                                }
                            }).show();
                        }else {
                            Intent intent = new Intent(ChapterPracticeActivity.this, ChapterQuestionActivity.class);
                            intent.putExtra("subTitle", catalog.m_chapters);
                            intent.putExtra("m_id", catalog.m_id);
                            intent.putExtra("last", 0);
                            startActivity(intent);
                        }

                    }

                }
            }
        });

        // With useUyghur set, the title is switched to a Uyghur string, matching the
        // question-count labels built in loadChapters.
        if (AppContext.useUyghur) {
            pra_title.setText("بابلار بويىچە ئۆگىنىش");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check reacts only to the first press of a held back key. In the child
        // list the event is consumed and the top level is shown again; at the top level the screen
        // is finished.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (ExamService.chapterParentID != 0) {
                ExamService.chapterParentID = 0;
                loadChapters();
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Re-queries the database for the current level on each call and replaces the list adapter, so
     * changing chapterParentID followed by this call switches levels.
     */
    public void loadChapters() {
        queryCatalogs();
        data.clear();
        int size = ExamService.catalogs.size();
        for (int index = 0; index < size; index++) {
            Catalog catalog = ExamService.catalogs.get(index);
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", catalog.m_chapters);
            if (AppContext.useUyghur) {
                // The row label is the chapter's question count followed by a unit word in the
                // chosen language.
                map.put("text", catalog.m_testquestioncount + "سوئال  ");
            } else {
                map.put("text", catalog.m_testquestioncount + "题");
            }
            data.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.activity_chapterpracticeitem, new String[]{
                "title", "text"}, new int[]{R.id.chapterPracticeItem_title, R.id.chapterPracticeItem_num});
        setListAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * On a query exception ExamService.catalogs keeps its previous value, so loadChapters then
     * lists whatever it held before.
     */
    private void queryCatalogs() {
        try {
            ExamService.catalogs = mgr.queryCatalogs(String.valueOf(ExamService.chapterParentID));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        // Matches the back-key handling: close at the top level, otherwise return to it.
        if (ExamService.chapterParentID == 0) {
            finish();
        } else {
            ExamService.chapterParentID = 0;
            loadChapters();
        }
    }
}
