/*
 * Practice menu for one subject number, which onCreate reads from the "subject" argument and which
 * is forwarded as an extra to every screen the menu opens. Random, sequential, error and
 * collection practice all launch ChapterQuestionTestActivity with different "type" values. Chapter
 * practice opens SingleFragmentActivity hosting SpecialPracticeFragment, and the exam and record
 * buttons open their own activities. The error and collection buttons first query
 * PracticeQuestionHelper into a shared field and show a dialog instead when the result is empty.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.db.PracticeQuestionHelper;
import com.miravel.administrator.dscpsmobile.model.common.Question;
import com.miravel.administrator.dscpsmobile.service.ExamService;
import com.miravel.administrator.dscpsmobile.ui.ChapterQuestionTestActivity;
import com.miravel.administrator.dscpsmobile.ui.ExamRecordActivity;
import com.miravel.administrator.dscpsmobile.ui.ExamStartActivity2;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;

import java.util.List;

public class ExamSelectFragment2 extends Fragment {
    @BindView(R.id.examSelect_chapter)
    protected LinearLayout examSelect_chapter;
    @BindView(R.id.iv_order_practice)
    protected View ivOrderPractice;
    @BindView(R.id.examSelect_exam)
    protected LinearLayout examSelect_exam;
    @BindView(R.id.examSelect_error)
    protected LinearLayout examSelect_error;
    @BindView(R.id.my_collect)
    protected LinearLayout my_collect;
    @BindView(R.id.thTitle)
    protected TextView thTitle;

    /**
     * Filled by whichever query ran last; the error query leaves it unchanged when it throws.
     */
    private List<Question> questionHelpers;

    /**
     * Is 0 when the arguments have no "subject" entry, as with a fragment built only through
     * newInstance.
     */
    private int subject;

    public static ExamSelectFragment2 newInstance() {
        ExamSelectFragment2 fragment = new ExamSelectFragment2();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ExamSelectFragment2() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_examselect, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; newInstance supplies a bundle but no subject key.
        subject = this.getArguments().getInt("subject");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Subject 1 gets the first title and any other value, including 0, gets the second; the
        // language flag then overrides either one.
        if (subject == 1) {
            thTitle.setText("理论培训 科目一");
        } else {
            thTitle.setText("理论培训 科目四");
        }
        if (AppContext.useUyghur) {
            System.out.print("*********");
            thTitle.setText(R.string.th_study_uyghur);

        }

    }


    /**
     * Exceptions are printed and swallowed, so questionHelpers keeps its previous value.
     */
    private void queryErrorQuestions() {
        try {
            questionHelpers = PracticeQuestionHelper.getPracticeQuestionList(6, -1, -1, subject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike queryErrorQuestions, this method does not catch exceptions, so they reach the click
     * handler.
     */
    private void queryCollectionQuestion() {
        questionHelpers = PracticeQuestionHelper.getPracticeQuestionList(7, -1, -1, subject);
    }


    @OnClick(R.id.random_practice)
    void onRandomClick() {
        Intent intent = new Intent(getActivity(), ChapterQuestionTestActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("subject", subject);
        startActivity(intent);
    }

    @OnClick(R.id.examSelect_chapter)
    void onExamSelectClick() {
        // Resets the static chapter parent id before opening, so the opened screen does not see a
        // value left over from an earlier visit.
        ExamService.chapterParentID = 0;
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", SpecialPracticeFragment.class.getName());
        intent.putExtra("subject", subject);
        startActivity(intent);
    }

    /**
     * The view is disabled while the animation plays, so repeated taps cannot restart it, and it
     * is enabled again when the animation ends.
     */
    @OnClick(R.id.iv_order_practice)
    void onOrderPracticeClick(View view) {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.roung_click_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                ivOrderPractice.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ivOrderPractice.setEnabled(true);
                // The fragment may already be detached when the animation ends, so a null activity
                // ends the callback without navigating.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), ChapterQuestionTestActivity.class);
                intent.putExtra("type", 1);//顺序练习
                intent.putExtra("subject", subject);
                getActivity().startActivity(intent);
            }
        });
        ivOrderPractice.startAnimation(anim);
    }

    @OnClick(R.id.examSelect_exam)
    void onExamClick() {
        Intent intent2 = new Intent(getActivity(), ExamStartActivity2.class);
        intent2.putExtra("subject", subject);
        startActivity(intent2);
    }

    @OnClick(R.id.exam_record)
    void onExamRecordClick() {
        Intent intent = new Intent(getActivity(), ExamRecordActivity.class);
        intent.putExtra("subject", subject);
        startActivity(intent);
    }

    @OnClick(R.id.examSelect_error)
    void onErrorClick() {
        queryErrorQuestions();
        // Navigates only for a non-empty result; null or an empty list shows the dialog instead.
        if (questionHelpers != null && questionHelpers.size() > 0) {
            Intent intent = new Intent(getActivity(), ChapterQuestionTestActivity.class);
            intent.putExtra("type", 6);
            intent.putExtra("subject", subject);
            startActivity(intent);
        } else {

            new AlertDialog.Builder(getActivity()).setTitle("我的错题")
                    .setMessage("当前没有错题")
                    .setPositiveButton("确定", null)
                    .show();

        }
    }

    @OnClick(R.id.my_collect)
    void onCollectClick() {
        queryCollectionQuestion();
        if (questionHelpers != null && questionHelpers.size() > 0) {
            Intent intent = new Intent(getActivity(), ChapterQuestionTestActivity.class);
            intent.putExtra("type", 7);//收藏
            intent.putExtra("subject", subject);
            startActivity(intent);

        } else {

            new AlertDialog.Builder(getActivity()).setTitle("我的收藏")
                    .setMessage("当前没有收藏")
                    .setPositiveButton("确定", null)
                    .show();

        }
    }


    @OnClick(R.id.iv_back)
    void onBackClick() {
        getActivity().finish();
    }
}
