/*
 * Answer-status grid for an exam of 100 questions. Each cell shows a done or undone image, chosen
 * by ExamService.isExamQuestionAnswered, together with its 1-based number. Tapping a cell returns
 * result code 101 with the 0-based index in the extra "index" and finishes. The back button
 * finishes without setting a result.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.service.ExamService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity:考试答题情况界面
 * Package:com.miravel.administrator.dscpsmobile.ui
 **/

public class ExamUndoneActivity extends BaseActivity {
    @BindView(R.id.examUndone_grid)
    protected GridView examUndone_grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examundone);
        ButterKnife.bind(this);

        // Reassigns the field that ButterKnife has already bound; both lookups return the same
        // view from the layout.
        examUndone_grid = (GridView) findViewById(R.id.examUndone_grid);
        List<Map<String, Object>> data_list = new ArrayList<Map<String, Object>>();
        // The grid always has 100 cells, positions 0 to 99, whatever the length of the exam.
        for (int i = 0; i < 100; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            if (ExamService.isExamQuestionAnswered(i)) {
                map.put("image", R.drawable.exam_done);
            } else {
                map.put("image", R.drawable.exam_undone);
            }
            // The displayed number is 1-based, so position 0 shows 1.
            map.put("text", i + 1);
            data_list.add(map);
        }

        // Keys map to view ids by their order in the arrays: image goes to examUndoneItem_bg and
        // text goes to examUndoneItem_index.
        SimpleAdapter sim_adapter = new SimpleAdapter(this, data_list, R.layout.activity_examundoneitem, new String[]{"image", "text"}, new int[]{R.id.examUndoneItem_bg, R.id.examUndoneItem_index});
        examUndone_grid.setAdapter(sim_adapter);

        examUndone_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // index is the 0-based position, so tapping the cell labelled 5 returns 4,
                // delivered with result code 101.
                intent.putExtra("index", position);
                ExamUndoneActivity.this.setResult(101, intent);
                ExamUndoneActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        // No setResult call here, so the caller receives RESULT_CANCELED and no index.
        this.finish();
    }
}
