/*
 * Inflates the about layout, binds its views with ButterKnife, then reads the app's own version
 * name from PackageManager into a text view; tapping the back icon finishes the host activity.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseFragment;

/**
 * About screen: the app icon and the installed version name.
 */
public class AboutFragment extends BaseFragment {

    @BindView(R.id.iv_img)
    protected ImageView imageView;
    @BindView(R.id.tv_version_name)
    protected TextView tvVersionName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come after inflation and before tvVersionName is used, or the field is still null.
        ButterKnife.bind(this, view);
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            PackageInfo packageInfo = App.INSTANCE.getPackageManager().getPackageInfo(App.INSTANCE.getPackageName(), 0);
            tvVersionName.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }
}
