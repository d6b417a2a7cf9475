/*
 * Exam introduction screen. It binds its labels and start button with ButterKnife. When
 * AppContext.useUyghur is set, it replaces every label, the title and the button text with Uyghur
 * strings. The start button opens ExamQuestionActivity with beginExam set to true, and the back
 * button finishes this screen.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.db.DatabaseManager;

/**
 * Activity:考试界面
 * Package:com.miravel.administrator.dscpsmobile.ui
 **/

public class ExamStartActivity extends BaseActivity {


    @BindView(R.id.examSubject)
    protected TextView examSubject;

    @BindView(R.id.subjectItem)
    protected TextView subjectItem;

    @BindView(R.id.examVehicle)
    protected TextView examVehicle;

    @BindView(R.id.examVehicleItem)
    protected TextView examVehicleItem;

    @BindView(R.id.examlabel)
    protected TextView examlabel;

    @BindView(R.id.examlabelItem)
    protected TextView examlabelItem;

    @BindView(R.id.examCheck)
    protected TextView examCheck;

    @BindView(R.id.examCheckItem)
    protected TextView examCheckItem;

    @BindView(R.id.examStart_begin)
    protected Button examStart_begin;

    @BindView(R.id.examTitle)
    protected TextView examTitle;

    private DatabaseManager mgr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examstart);
        // Must come after setContentView, because binding looks views up in that layout. The
        // Uyghur branch below relies on the bound fields being non-null.
        ButterKnife.bind(this);

        mgr = DatabaseManager.getInstance(this);
        // Without useUyghur, the text from the layout is kept as is.
        if (AppContext.useUyghur){
            // 修改界面文字
            this.examCheck.setText("90نۇمۇر لايەقەتلىك100تولۇق نۇمۇر");
            this.examCheckItem.setText("ئۆلچەم:");
            this.examlabel.setText("45مىنۇت 100سوئال  ");
            this.examlabelItem.setText("ئىمتىھان ئۆلچىمى:");
            this.examVehicle.setText("كىچىك ماشىنا");
            this.examVehicleItem.setText("ئىمتىھان ئاپتوموبىل تۈرى:");
            this.subjectItem.setText("ئىمتىھان تۈرى:");
            this.examSubject.setText("\u0628\u0649\u0631\u0649\u0646\u0686\u0649 \u0642\u06d0\u062a\u0649\u0645\u0644\u0649\u0642 \u0646\u06d5\u0632\u0649\u0631\u064a\u06d5 \u0626\u0649\u0645\u062a\u0649\u06be\u0627\u0646\u0649");
            this.examTitle.setText("تەقلىدىي ئىمتىھان سوئالى");
            this.examStart_begin.setText("ئىمتىھان باشلاش");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.examStart_begin)
    void onStartClick(View view) {
        // beginExam is always true from this screen. This activity is not finished, so pressing
        // back on the question screen returns here.
        Intent intent = new Intent(this, ExamQuestionActivity.class);
        intent.putExtra("beginExam", true);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        this.finish();
    }
}
