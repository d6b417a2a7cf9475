/*
 * Shows a grid of 100 cells, one per exam question, each with a 1-based number and an icon for the
 * status that ExamService reports for that index. onCreate builds the status list once and hands
 * it to a SimpleAdapter, which maps the "image" and "text" keys onto each cell's two views.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.QuestionStatus;
import com.miravel.administrator.dscpsmobile.service.ExamService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamAnswerActivity extends BaseActivity {

	@BindView(R.id.examAnswer_grid)
	protected GridView examAnswer_grid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_examanswer);
		ButterKnife.bind(this);
		List<Map<String, Object>> examAnswerStateListData = new ArrayList<>();
		// Indexes 0 to 99 are fixed, and cell i is labelled i + 1, so index 0 shows 1.
		for(int i = 0; i < 100; i++){
			Map<String, Object> map = new HashMap<String, Object>();
			QuestionStatus questionStatus = ExamService.getExamQuestionStates(i);
			// Any status other than UNDONE, RIGHT and WRONG adds no image, which leaves the cell
			// without an icon.
			switch (questionStatus) {
			case UNDONE:
				map.put("image", R.drawable.exam_undone);
				break;
			case RIGHT:
				map.put("image", R.drawable.exam_right);
				break;
			case WRONG:
				map.put("image", R.drawable.exam_wrong);
				break;
			default:
				break;
			}
			map.put("text", i + 1);
			examAnswerStateListData.add(map);
		}
		
		// 配置适配器
		SimpleAdapter stateAdapter = new SimpleAdapter(this,
				examAnswerStateListData,//数据源 
				R.layout.activity_examundoneitem,//列表项布局

				new String[] {"image","text"},//对应map的key

				new int[] {R.id.examUndoneItem_bg, R.id.examUndoneItem_index});//对应的视图ID

		// SimpleAdapter sets the Integer drawable id as the cell's image and the number's text on
		// the label view.
		examAnswer_grid.setAdapter(stateAdapter);
	}
	
	
	@OnClick(R.id.iv_back)
	void onBackClick(View v) {
		finish();
	}
}
