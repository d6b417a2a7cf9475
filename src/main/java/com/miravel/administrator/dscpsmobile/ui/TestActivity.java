/*
 * Shows the practice question layout. Its only behavior is the back icon, which closes the screen.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_question_practice2);
        // Binding is what attaches onBackClick to the back icon. Without it, the icon does
        // nothing.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v){
        finish();
    }
}
