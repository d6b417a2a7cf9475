/*
 * Shows the questions returned by DatabaseManager.queryErrorQuestion one at a time, lets the user
 * answer them again, and removes a question from both the list and the database on request.
 * onCreate binds the views and collects the four option icons and four option texts into parallel
 * lists, indexed 0 to 3 for A to D. It then loads the questions and renders index 0, or closes
 * when there are none. The previous and next buttons, horizontal flings and a delayed message
 * after a correct answer all move questionIndex and call updateQuestion, which resets every widget
 * before redrawing. examQuestionsState, keyed by question id, records which questions were
 * answered on this screen, and updateQuestion reads it to restore the right and wrong marks.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.config.QuestionStatus;
import com.miravel.administrator.dscpsmobile.db.DatabaseManager;
import com.miravel.administrator.dscpsmobile.model.common.Question;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives option clicks through onClick and swipes through the GestureDetector callbacks; of
 * those callbacks only onFling acts.
 */
public class ErrorQuestionActivity extends BaseActivity implements
		GestureDetector.OnGestureListener, View.OnClickListener {
	/**
	 * Fed every activity touch event by onTouchEvent, so that onFling can detect swipes.
	 */
	private GestureDetector detector;
	/**
	 * Message code sent by the background thread in delayGotoNextQuestion and matched in handler.
	 */
	private final static int QUESTION_NEXT_MSG = 0;

	@BindView(R.id.errorQuestion_previous)
	protected ImageView errorQuestion_previous;
	@BindView(R.id.errorQuestion_remove)
	protected ImageView errorQuestion_remove;
	@BindView(R.id.errorQuestion_order)
	protected TextView errorQuestion_order;
	@BindView(R.id.errorQuestion_detail)
	protected ImageView errorQuestion_detail;
	@BindView(R.id.errorQuestion_next)
	protected ImageView errorQuestion_next;
	@BindView(R.id.errorQuestion_scroll)
	protected ScrollView errorQuestion_scroll;
	@BindView(R.id.errorQuestion_analysis)
	protected TextView errorQuestion_analysis;
	@BindView(R.id.questionContent_pic)
	protected ImageView questionContent_pic;
	@BindView(R.id.questionContent_pic2)
	protected ImageView questionContent_pic2;
	@BindView(R.id.questionContent_topic)
	protected TextView questionContent_topic;
	@BindView(R.id.errorTitle)
	protected TextView errorTitle;

	/**
	 * Parallel lists: element i of question_Options and question_Descs belong to the same option,
	 * and getIndexByOption maps A to D onto 0 to 3, so the add order in onCreate must stay A, B,
	 * C, D.
	 */
	private List<ImageView> question_Options = new ArrayList<>();
	private List<TextView> question_Descs = new ArrayList<>();
	/**
	 * Filled by queryQuestions and shrunk by removeErrorQuestion; questionIndex must be a valid
	 * index into it whenever a question is drawn.
	 */
	public List<Question> errorQuestions;
	/**
	 * Written only by showAnalysis; onDetailClick toggles the panel by passing the negation of
	 * this flag.
	 */
	private boolean isAnalysisVisible = false;
	private int questionIndex = 0;
	private DatabaseManager mgr;
	/**
	 * Status of each question keyed by String.valueOf(q_id); null until queryQuestions gets a
	 * non-null list.
	 */
	private HashMap<String, QuestionStatus> examQuestionsState = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_errorquestion);
		
		// 注解绑定
		ButterKnife.bind(this);
		// 初始化手势识别对象
		detector = new GestureDetector(this, this);
		
		// 初始化界面组件
		question_Options.add((ImageView) findViewById(R.id.questionContent_optionA));
		question_Descs.add((TextView) findViewById(R.id.questionContent_A));
		question_Options.add((ImageView) findViewById(R.id.questionContent_optionB));
		question_Descs.add((TextView) findViewById(R.id.questionContent_B));
		question_Options.add((ImageView) findViewById(R.id.questionContent_optionC));
		question_Descs.add((TextView) findViewById(R.id.questionContent_C));
		question_Options.add((ImageView) findViewById(R.id.questionContent_optionD));
		question_Descs.add((TextView) findViewById(R.id.questionContent_D));
		
		// When AppContext.useUyghur is set, the title is replaced with a fixed Uyghur-script text;
		// otherwise the layout's text stays.
		if(AppContext.useUyghur) {
			errorTitle.setText("\u0645\u06d0\u0646\u0649\u06ad \u062e\u0627\u062a\u0627 \u0626\u0649\u0634\u0644\u0649\u06af\u06d5\u0646 \u0633\u0648\u0626\u0627\u0644\u0649\u0645");
		}

		// Must run after the option lists are filled, because registerListener iterates over them.
		registerListener();
		
		// 加载题库
		mgr = DatabaseManager.getInstance(this);
		// An empty code is passed to the query. queryQuestions catches exceptions, so a failed
		// query leaves errorQuestions null and falls into the empty case below.
		queryQuestions("");
		
		// With no questions the activity shows a toast and finishes instead of rendering, since
		// updateQuestion(0) needs at least one element.
		if(errorQuestions == null || errorQuestions.size() == 0) {
			Toast.makeText(this, "没有错题", Toast.LENGTH_LONG).show();
			finish();
		}else{
			updateQuestion(0);
		}
	}
	
	/**
	 * 查询题目
	 * @param propCode
	 */
	private void queryQuestions(String propCode){
		try {
			errorQuestions = mgr.queryErrorQuestion(propCode);
			
			// 初始化考试题库的题目状态集合
			if(errorQuestions != null){
				// Every loaded question starts UNDONE, so no marks are shown until the user
				// answers it on this screen; questions that share an id share one entry.
				examQuestionsState = new HashMap<String, QuestionStatus>(errorQuestions.size());
				for(int i = 0; i < errorQuestions.size(); i++) {
					Question q = errorQuestions.get(i);
					examQuestionsState.put(String.valueOf(q.q_id), QuestionStatus.UNDONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@OnClick(R.id.iv_back)
	void onBackClick(View v) {
		finish();
	}
	
	@OnClick(R.id.errorQuestion_previous)
	void onPreviousClick(View v) {
		gotoPreviousQuestion();
	}
	
	@OnClick(R.id.errorQuestion_next)
	void onNextClick(View v) {
		gotoNextQuestion();
	}
	
	@OnClick(R.id.errorQuestion_remove)
	void onRemoveClick(View v) {
		// The type passed to the database removal is fixed at "0" here.
		String errorQuestionType = "0";
		String removeQuestionId = String.valueOf(errorQuestions.get(questionIndex).q_id);
		
		removeErrorQuestion(errorQuestionType, removeQuestionId);
	}
	
	@OnClick(R.id.errorQuestion_detail)
	void onDetailClick(View v) {
		Question question = errorQuestions.get(questionIndex);
		// Passing the negated flag toggles the panel; the text always comes from the current
		// question.
		showAnalysis(!isAnalysisVisible, question.q_analyze);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	public void removeErrorQuestion(String errorType, String q_id) {
		// The list entry is removed by questionIndex, not by q_id, so callers must pass the
		// current question's id for the list and the database to stay in step.
		errorQuestions.remove(questionIndex);
		// 删除缓存的错题
		mgr.removeErrorQuestion(errorType, q_id);
		if(!errorQuestions.isEmpty()) {
			// Steps back when the last question was removed. For example, with 3 questions and
			// questionIndex 2, the list shrinks to 2 and the index becomes 1. An empty list
			// finishes the activity.
			if(questionIndex >= errorQuestions.size()) {
				questionIndex--;
			}
			
			updateQuestion(questionIndex);
		}else{
			finish();
		}
	}

	void gotoNextQuestion() {
		// Advances only while a later question exists, so a call on the last question, including
		// the delayed one after a correct answer, does nothing.
		if (questionIndex < errorQuestions.size() - 1) {
			++questionIndex;
			updateQuestion(questionIndex);
		}
	}

	void gotoPreviousQuestion() {
		// Goes back only from index 1 or higher.
		if (questionIndex > 0) {
			--questionIndex;
			updateQuestion(questionIndex);
		}
	}

	/**
	 * Redraws the question at index. updateQuestionOrder and updateQuestionPic read questionIndex
	 * rather than index, and every caller passes questionIndex. If the question was answered on
	 * this screen, the chosen option gets a right or wrong icon and the correct option gets the
	 * right icon; the others stay unchecked. For example, an answer of B with right answer C marks
	 * B wrong, C right, and A and D unchecked.
	 */
	void updateQuestion(int index) {
		/** 重置题目内容 */
		resetQuestion();
		/** 更新题号 */
		updateQuestionOrder();
		/** 更新图片 */
		updateQuestionPic();

		Question question = errorQuestions.get(index);

		/** 阿拉伯-主题 */
		if (question.q_question != null) {
			questionContent_topic.setVisibility(View.VISIBLE);
			questionContent_topic.setText(question.q_question);
		}

		// A missing map entry counts as not answered.
		boolean isAnswered = (examQuestionsState.get(String.valueOf(question.q_id)) == QuestionStatus.DONE );
		
		// 用户的答案,未答题时为空
		String userAnswer = isAnswered ? question.answer : null;

		/** 阿拉伯-选项A */
		if (!TextUtils.isEmpty(question.q_A)) {
			TextView opAtv = question_Descs.get(0);
			ImageView opAiv = question_Options.get(0);
			opAtv.setVisibility(View.VISIBLE);
			opAtv.setText(question.q_A);
			opAiv.setVisibility(View.VISIBLE);
			// 答案非空,且答案已提交
			if(isAnswered && !TextUtils.isEmpty(userAnswer)){
				// 设置正确或错误图片
				if("A".equalsIgnoreCase(userAnswer)){
					// The comparison ignores case; a null right answer makes it false, so the
					// chosen option shows as wrong.
					if(userAnswer.equalsIgnoreCase(question.q_rightanswer)){
						opAiv.setImageResource(R.drawable.checkbox_right);
					}else{
						opAiv.setImageResource(R.drawable.checkbox_wrong);
					}
				}else{
					if("A".equalsIgnoreCase(question.q_rightanswer)){
						opAiv.setImageResource(R.drawable.checkbox_right);
					}else{
						opAiv.setImageResource(R.drawable.checkbox_uncheck);
					}
				}
			}
		}

		/** 阿拉伯-选项B */
		if (!TextUtils.isEmpty(question.q_B)) {
			// Option B repeats option A's logic at index 1; C and D below use indexes 2 and 3. An
			// option with empty text stays hidden.
			TextView opBtv = question_Descs.get(1);
			ImageView opBiv = question_Options.get(1);
			opBiv.setVisibility(View.VISIBLE);
			opBtv.setVisibility(View.VISIBLE);
			opBtv.setText(question.q_B);
			if(isAnswered && !TextUtils.isEmpty(userAnswer)){
				// 设置正确或错误图片
				if("B".equalsIgnoreCase(userAnswer)){
					if(userAnswer.equalsIgnoreCase(question.q_rightanswer)){
						opBiv.setImageResource(R.drawable.checkbox_right);
					}else{
						opBiv.setImageResource(R.drawable.checkbox_wrong);
					}
				}else{
					if("B".equalsIgnoreCase(question.q_rightanswer)){
						opBiv.setImageResource(R.drawable.checkbox_right);
					}else{
						opBiv.setImageResource(R.drawable.checkbox_uncheck);
					}
				}
			}
		}

		/** 阿拉伯-选项C */
		if (!TextUtils.isEmpty(question.q_C)) {
			TextView opCtv = question_Descs.get(2);
			ImageView opCiv = question_Options.get(2);
			opCiv.setVisibility(View.VISIBLE);
			opCtv.setVisibility(View.VISIBLE);
			opCtv.setText(question.q_C);
			if(isAnswered && !TextUtils.isEmpty(userAnswer)){
				// 设置正确或错误图片
				if("C".equalsIgnoreCase(userAnswer)){
					if(userAnswer.equalsIgnoreCase(question.q_rightanswer)){
						opCiv.setImageResource(R.drawable.checkbox_right);
					}else{
						opCiv.setImageResource(R.drawable.checkbox_wrong);
					}
				}else{
					if("C".equalsIgnoreCase(question.q_rightanswer)){
						opCiv.setImageResource(R.drawable.checkbox_right);
					}else{
						opCiv.setImageResource(R.drawable.checkbox_uncheck);
					}
				}
			}
		}

		/** 阿拉伯-选项D */
		if (!TextUtils.isEmpty(question.q_D)) {
			TextView opDtv = question_Descs.get(3);
			ImageView opDiv = question_Options.get(3);
			opDiv.setVisibility(View.VISIBLE);
			opDtv.setVisibility(View.VISIBLE);
			opDtv.setText(question.q_D);
			if(isAnswered && !TextUtils.isEmpty(userAnswer)){
				// 设置正确或错误图片
				if("D".equalsIgnoreCase(userAnswer)){
					if(userAnswer.equalsIgnoreCase(question.q_rightanswer)){
						opDiv.setImageResource(R.drawable.checkbox_right);
					}else{
						opDiv.setImageResource(R.drawable.checkbox_wrong);
					}
				}else{
					if("D".equalsIgnoreCase(question.q_rightanswer)){
						opDiv.setImageResource(R.drawable.checkbox_right);
					}else{
						opDiv.setImageResource(R.drawable.checkbox_uncheck);
					}
				}
			}
		}
	}

	/**
	 * 更新图片
	 */
	void updateQuestionPic() {
		// Loads the current question's picture through Glide with the source data cached on disk,
		// or collapses the image view when there is no picture path.
		Question question = errorQuestions.get(questionIndex);
		if (question.q_pic != null && question.q_pic.length() != 0) {
			questionContent_pic.setVisibility(View.VISIBLE);
			Glide.with(this).load(question.q_pic).asBitmap()
					.priority(Priority.HIGH)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(questionContent_pic);

		} else {
			questionContent_pic.setVisibility(View.GONE);
		}

		/** 预加载下一题的图片 */
		int i = questionIndex + 1;
		// Loads the next question's picture into the second image view, so it is already in
		// Glide's disk cache when the user moves on; this is skipped on the last question.
		if (i < errorQuestions.size() && i >= 0) {
			Question nextQuestion = errorQuestions.get(i);
			if (nextQuestion != null && !TextUtils.isEmpty(nextQuestion.q_pic)) {
				
				Glide.with(this).load(nextQuestion.q_pic)
				.priority(Priority.HIGH)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(questionContent_pic2);
			}
		}
	}

	/**
	 * Returns every widget to its blank state: topic and options INVISIBLE, icons unchecked, text
	 * black and the analysis closed. This keeps marks from the previous question from carrying
	 * over.
	 */
	void resetQuestion() {
		// 隐藏
		questionContent_topic.setVisibility(View.INVISIBLE);
		showAnalysis(false, null);

		for (ImageView iv : question_Options) {
			// 隐藏选项图标组
			iv.setVisibility(View.INVISIBLE);
			// 未答题图标组
			iv.setImageResource(R.drawable.checkbox_uncheck);
		}

		for (TextView tv : question_Descs) {
			// 隐藏选项描述组
			tv.setVisibility(View.INVISIBLE);
			// 黑色选项描述组
			tv.setTextColor(getResources().getColor(R.color.black));
		}

	}

	/**
	 * Shows a 1-based position over the total, for example "1/5" for questionIndex 0 of 5
	 * questions.
	 */
	void updateQuestionOrder() {
		StringBuilder sb = new StringBuilder();
		sb.append(questionIndex + 1).append("/").append(errorQuestions.size());
		errorQuestion_order.setText(sb.toString());
	}

	// *** 答题 ***/
	void answerQuestion(String userAnswer) {
		
		// Marks the question DONE and stores the answer on it, so redrawing it later restores the
		// marks. Answering again overwrites the earlier answer.
		Question question = errorQuestions.get(questionIndex);

		/** 记录当前题目的状态和用户答案 */
		if (question != null) {
			examQuestionsState.put(String.valueOf(question.q_id),QuestionStatus.DONE);
			
			question.answer = userAnswer;
			
			/** 加载用户答案 */
			int optionIndex = getIndexByOption(userAnswer);
			// 如果用户答案正确，提交答案后进入下一题，否则自动弹出答案解析
			if (question.q_rightanswer.equalsIgnoreCase(userAnswer)) {
				question_Options.get(optionIndex).setImageResource(
						R.drawable.checkbox_right);
				question_Descs.get(optionIndex).setTextColor(
						getResources().getColor(R.color.font_color_green_sub));
				
				// 答对题,延时跳转至下一问
				delayGotoNextQuestion();
			} else {
				/** 加载用户答案 */
				int rightOptionIndex = getIndexByOption(question.q_rightanswer);
				// A wrong answer turns the choice red and the correct option green, then opens the
				// analysis. A right answer outside A to D maps to index 0, so option A gets the
				// right icon.
				question_Options.get(optionIndex).setImageResource(
						R.drawable.checkbox_wrong);
				question_Descs.get(optionIndex).setTextColor(
						getResources().getColor(R.color.font_color_red_extra));

				/** 加载正确答案 */
				question_Options.get(rightOptionIndex).setImageResource(
						R.drawable.checkbox_right);
				question_Descs.get(rightOptionIndex).setTextColor(
						getResources().getColor(R.color.font_color_green_sub));
				
				// 答错题，默认显示解析内容
				showAnalysis(true, question.q_analyze);
			}
		}
	}
	
	/**
	 * 延时跳转到下一题
	 */
	private void delayGotoNextQuestion(){
		// Sleeps 200 ms on a new thread, then sends QUESTION_NEXT_MSG to handler, so the move runs
		// on the handler's thread after the green mark is briefly visible. An interrupt skips the
		// message.
		Thread notifyThread = new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(200);
					handler.sendEmptyMessage(QUESTION_NEXT_MSG);
				} catch (InterruptedException e) {
				}
			}
		});
		notifyThread.start();
	}

	/**
	 * Maps A to D onto 0 to 3 regardless of case; any other string falls back to 0, and a null
	 * option throws because equalsIgnoreCase is called on it.
	 */
	int getIndexByOption(String option) {
		int index = 0;

		if (option.equalsIgnoreCase("A")) {
			index = 0;
		} else if (option.equalsIgnoreCase("B")) {
			index = 1;
		} else if (option.equalsIgnoreCase("C")) {
			index = 2;
		} else if (option.equalsIgnoreCase("D")) {
			index = 3;
		}

		return index;
	}

	/**
	 * Opening sets the text and the "on" detail icon. Closing hides the scroll view and sets the
	 * "off" icon, but leaves the old text in place.
	 */
	void showAnalysis(boolean isVisible, String analysis) {
		isAnalysisVisible = isVisible;
		if (isAnalysisVisible) {
			errorQuestion_scroll.setVisibility(View.VISIBLE);
			errorQuestion_analysis.setText(analysis);
			errorQuestion_detail.setImageResource(R.drawable.traffic_rules_detalle_on);
		} else {
			errorQuestion_scroll.setVisibility(View.GONE);
			errorQuestion_detail.setImageResource(R.drawable.traffic_rules_detalle_off);
		}
	}

	void registerListener() {
		// Both the icon and the text of each option get this activity as listener, so tapping
		// either one answers.
		for (ImageView iv : question_Options) {
			iv.setOnClickListener(this);
		}

		for (TextView tv : question_Descs) {
			tv.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		/** 选择答案 */
		switch (v.getId()) {
		// Icon and text ids fall through to the same letter; any other id is ignored.
		case R.id.questionContent_A:
		case R.id.questionContent_optionA:
			answerQuestion("A");
			break;
		case R.id.questionContent_B:
		case R.id.questionContent_optionB:
			answerQuestion("B");
			break;
		case R.id.questionContent_C:
		case R.id.questionContent_optionC:
			answerQuestion("C");
			break;
		case R.id.questionContent_D:
		case R.id.questionContent_optionD:
			answerQuestion("D");
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns whatever the detector reports, so a recognised fling consumes the event.
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A right-to-left swipe (start x greater than end x) goes to the next question and
		// left-to-right goes to the previous one. Equal x or a null event is not consumed. For
		// example, start x 400 and end x 100 moves forward.
		if (e1 != null && e2 != null) {
			if (e1.getX() > e2.getX()) {
				gotoNextQuestion();
			} else if (e1.getX() < e2.getX()) {
				gotoPreviousQuestion();
			}else{
				return false;
			}
			return true;
		}

		return false;
	}
	
	/**
	 * Created during activity construction, so it handles messages on that thread's looper; this
	 * is how the delayed step returns from the background thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case QUESTION_NEXT_MSG:
				gotoNextQuestion();
				break;

			default:
				break;
			}
		}
	};
}
