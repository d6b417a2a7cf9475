/*
 * Lists the articles under ArticleService.curCheatParentId. onCreate binds the views, sets an
 * optional title from the "cheat" intent extra, starts a spinning loading animation and runs
 * GetCheatList. That task fills the service's article data off the main thread; onPostExecute then
 * either shows a list built from ArticleService.articles or an error text. Tapping a row stores
 * its position in ArticleService.curArticleIndex and opens CheatArticleActivity, which reads that
 * shared static state, so the row order must match the order of articles.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.model.common.Article;
import com.miravel.administrator.dscpsmobile.service.ArticleService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheatListActivity extends ListActivity {

    /**
     * Obtained from ListActivity.getListView() in onCreate rather than bound with ButterKnife.
     */
    private ListView cheatList_list;

    /**
     * Result codes passed from doInBackground to onPostExecute.
     */
    public final static int LOAD_SUCCESS = 1;
    public final static int LOAD_FAILURE = 2;

    @BindView(R.id.cheatList_title)
    protected TextView cheatList_title;

    @BindView(R.id.loading_circle)
    protected ImageView loading_circle;

    @BindView(R.id.loading_desc)
    protected TextView loading_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheatlist);
        ButterKnife.bind(this);

        //接受传递过来的数据
        Intent intent = getIntent();
        // If the extra is absent or empty, the layout's default title stays in place.
        String title = intent.getStringExtra("cheat");
        if (!TextUtils.isEmpty(title)) {
            cheatList_title.setText(title);
        }

        cheatList_list = this.getListView();
        cheatList_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The row position is used directly as the article index. This holds because getData
            // adds exactly one row per article, in list order.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                //跳转到文章详情页
                ArticleService.curArticleIndex = index;
                Intent intent = new Intent(CheatListActivity.this, CheatArticleActivity.class);
                startActivity(intent);
            }
        });

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_anim);
        loading_circle.setAnimation(animation);
        // execute() runs doInBackground on a background thread and onPostExecute back on the main
        // thread, where the views are changed.
        new GetCheatList(this).execute();
    }

    /**
     * An inner, non-static class so it can reach showInfo and the loading views of the enclosing
     * activity.
     */
    class GetCheatList extends AsyncTask<Void,Integer,Integer>{

        private Context context;
        GetCheatList(Context context) {
            this.context = context;
        }

        protected void onPreExecute() {
        }

        protected Integer doInBackground(Void... params) {
            // Runs off the main thread; the service's boolean result is mapped to LOAD_SUCCESS or
            // LOAD_FAILURE.
            boolean result = ArticleService.getArticlesByParentId(ArticleService.curCheatParentId);

            if (result) {
                return LOAD_SUCCESS;
            }

            return LOAD_FAILURE;
        }

        protected void onProgressUpdate(Integer... progresses) {
        }

        protected void onPostExecute(Integer result) {
            // On success both loading views are hidden before the list appears; failure goes
            // through showError instead.
            if (result == LOAD_SUCCESS) {
                stopLoadingAnimation();
                showInfo();
            } else if (result == LOAD_FAILURE) {
                showError();
            }
        }

        /**
         * stopLoadingAnimation sets loading_desc to GONE, so it must run before loading_desc is
         * made visible again with the network error text. The circle ends up INVISIBLE.
         */
        private void showError() {
            stopLoadingAnimation();
            loading_circle.setVisibility(View.INVISIBLE);
            loading_desc.setVisibility(View.VISIBLE);
            loading_desc.setText(R.string.net_error_tip);
        }

        private void stopLoadingAnimation() {
            loading_circle.clearAnimation();
            loading_circle.setVisibility(View.GONE);
            loading_desc.setVisibility(View.GONE);
        }
    }

    /**
     * getData reads ArticleService.articles at call time, so the adapter reflects the list that
     * the background task has just filled.
     */
    private void showInfo() {
        if (cheatList_list != null) {
            cheatList_list.setVisibility(View.VISIBLE);
            // SimpleAdapter copies each map's "title" value into cheatListItem_title in one
            // activity_cheatlistitem row.
            SimpleAdapter simpleAdapter = new SimpleAdapter(this,
                    getData(),
                    R.layout.activity_cheatlistitem,
                    new String[]{"title"},
                    new int[]{R.id.cheatListItem_title});
            this.setListAdapter(simpleAdapter);
        }
    }

    private List<Map<String, Object>> getData() {
        //每篇文章的标题放入map并存在列表中
        List<Map<String, Object>> mData = new ArrayList<Map<String, Object>>();
        // An empty articles list yields an adapter with no rows.
        for (Article article : ArticleService.articles) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", article.getTitle());
            mData.add(map);
        }

        return mData;
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        finish();
    }
}
