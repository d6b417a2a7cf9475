/*
 * Hosts a checkbox-list settings fragment and passes it the launching intent's extras. It also
 * offers a toggle that selects or clears every item in that fragment. The toggle's own label
 * serves as its state: the text is compared on each click to decide whether to call onCheckAll or
 * unCheckAll. The OK button, the back icon and the system back key each finish with RESULT_OK.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.ui.fragment.SettingCbxListFragment;

public class SettingCbxListFragmentActivity extends BaseActivity {
    @BindView(R.id.checkAll)
    protected TextView checkAll;

    /**
     * Set in onCreate before any click can reach onCheckAllClick, which forwards the select-all
     * and clear-all actions to it.
     */
    public SettingCbxListFragment settingItemFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_list_container);
        ButterKnife.bind(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        settingItemFragment = SettingCbxListFragment.newInstance();
        settingItemFragment.setArguments(getIntent().getExtras());

        String view_type = getIntent().getStringExtra("view_type");
        // A missing or empty "view_type" extra counts as "checkbox", so the toggle is shown by
        // default; any other value hides it.
        view_type = TextUtils.isEmpty(view_type)?"checkbox":view_type;
        if(view_type.equals("checkbox")){
            checkAll.setVisibility(View.VISIBLE);
        }else{
            checkAll.setVisibility(View.GONE);
        }

        transaction.replace(R.id.item_content, settingItemFragment);
        transaction.commit();

    }

    @OnClick(R.id.checkAll)
    void onCheckAllClick(View v) {
        // With "全选" showing, a click switches the label to "取消全选" and checks all items; the
        // reverse clears them. Any other label text makes the click do nothing.
        if(checkAll.getText().equals("全选")){
            checkAll.setText("取消全选");
            this.settingItemFragment.onCheckAll();
        }
        else if(checkAll.getText().equals("取消全选")) {
            checkAll.setText("全选");
            this.settingItemFragment.unCheckAll();
        }
    }

    @OnClick(R.id.btn_ok)
    void onBtnOkClick(View v) {
        // The back icon and the system back key return the same RESULT_OK, so a caller cannot tell
        // these exits apart by result code.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
