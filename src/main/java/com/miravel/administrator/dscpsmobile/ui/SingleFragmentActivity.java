/*
 * Launches a fragment whose class name comes from the "fragment" extra, and gives it all the
 * intent extras as arguments. The activity finishes at once when no name is given. Activity
 * results are forwarded to the hosted fragment.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;

public class SingleFragmentActivity extends BaseActivity {

    public static final String FRAGMENT_PARAM = "fragment";
    private Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.single_fragment_container);

        getSupportFragmentManager();

        Bundle args = getIntent().getExtras();
        // args is read without a null check, so the intent must carry extras.
        String value = args.getString(FRAGMENT_PARAM);
        if (!TextUtils.isEmpty(value)) {
            // Fragment.instantiate creates the fragment from its class name. The same name is used
            // below as the fragment's tag.
            fragment = Fragment.instantiate(this, value);
            fragment.setArguments(args);

            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.content, fragment, value).commit();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes straight to the hosted fragment, and super is not called.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
