/*
 * Drives the settings screen: it shows the app version, offers an upgrade download, opens the
 * account, appeal and about pages, and shares a download page. Views are bound in onViewCreated,
 * after which the delayed lazy load fills the version label, and onResume shows or hides the
 * password row by login state. The version check runs two ways: the Beta upgrade info read by
 * updateVersionInfo, and the VersionUpdateManager, whose callbacks land in this fragment's
 * listener methods and may open the download dialog. Sharing goes through one ShareHelper that is
 * created on first use, asks this fragment for content per channel and is reset in onDestroy.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.a_2;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareImage;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.share.helper.ShareHelper;
import com.miravel.version.VersionDownloadService;
import com.miravel.version.VersionUpdateManager;
import com.miravel.widget.dialog.CustomerDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

import java.util.Locale;

/**
 * 设置页面
 */

public class SettingFragment extends LazyFragment implements AdapterView.OnItemClickListener, ShareHelper.Callback, VersionUpdateManager.OnVersionUpdateListener {

    @BindView(R.id.v_password_container)
    protected View vPasswordContainer;
    @BindView(R.id.iv_version_new)
    protected ImageView ivVersionNew;
    @BindView(R.id.tv_check_version_name)
    protected TextView tvAppVersionName;

    /**
     * Created on the first startShare call and kept until onDestroy resets it, so every share in
     * between reuses the same helper.
     */
    protected ShareHelper mShare;
    private VersionUpdateManager versionUpdateManager;
    /**
     * Built once in onCreate against the application context; the download dialog writes the url
     * extra into it each time before starting the service, replacing any earlier value.
     */
    private Intent serviceIntent = null;

    private RxPermissions rxPermissions;
    // 分享的内容
    private static final String TITLE = "示例学车";
    private static final String CONTENT = "示例学车，提供驾培考试一条龙服务 ";
    private static final String TARGET_URL = "http://share.example/framework-web/dsBuBsWeixin/download";// 分享的地址

    /**
     * Stores sectionNumber in the arguments under the key "index".
     */
    public static SettingFragment newInstance(int sectionNumber) {
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putInt("index", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager reports back through onVersionUpdate, onVersionUpdateError and
        // onVersionLatest, so the listener is registered right after creation, before any
        // checkVersion call can run.
        versionUpdateManager = new VersionUpdateManager(getActivity());
        versionUpdateManager.setOnVersionUpdateListener(this);
        serviceIntent = new Intent(App.INSTANCE, VersionDownloadService.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_setting, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife fills the @BindView fields and click handlers here; every method that
        // touches ivVersionNew, tvAppVersionName or vPasswordContainer depends on this having run.
        ButterKnife.bind(this, view);
        loadForSinglePage();
    }

    @Override
    protected void lazyLoadData() {
        // Defers loadData by 50 ms through a Handler on the calling thread's looper, so the
        // version label is filled after the current pass rather than inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 50);
    }

    public void loadData() {
        updateVersionInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume so that a login or logout done in another activity, such as
        // LoginActivity, shows or hides the password row when the user comes back.
        if (!AppContext.getInstance().isLogined()) {
            vPasswordContainer.setVisibility(View.GONE);
        } else {
            vPasswordContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_person_info})
    void onPersonInfoClick(View v) {
            // A logged-in user goes straight to PersonInfoFragment inside SingleFragmentActivity;
            // otherwise LoginActivity is opened with gotoTargetPage set and extras naming the
            // activity and fragment the click was meant to reach.
            if (AppContext.getInstance().isLogined()) {
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", PersonInfoFragment.class.getName());
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                intent.putExtra("gotoTargetPage", true);
                intent.putExtra("target", SingleFragmentActivity.class.getName());
                intent.putExtra("fragment", PersonInfoFragment.class.getName());
                startActivity(intent);
            }
    }

    @OnClick({R.id.tv_change_password})
    void onChangePassword(View v) {
            // Same login gate as onPersonInfoClick, with ChangePasswordFragment as the
            // destination.
            if (AppContext.getInstance().isLogined()) {
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", ChangePasswordFragment.class.getName());
                startActivity(intent);
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                intent.putExtra("gotoTargetPage", true);
                intent.putExtra("target", SingleFragmentActivity.class.getName());
                intent.putExtra("fragment", ChangePasswordFragment.class.getName());
                startActivity(intent);
            }
    }

    @OnClick({R.id.tv_check_version})
    void onCheckVersionClick(View v) {
        // Two separate checks start here: the Beta upgrade check, whose stored info
        // updateVersionInfo reads at once, and the VersionUpdateManager check, whose outcome
        // arrives later through the listener methods below.
        Beta.checkUpgrade();
        updateVersionInfo();
        versionUpdateManager.checkVersion(false);
    }

    private void updateVersionInfo() {
        UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
        // An upgrade counts only when the info exists and its versionCode is nonzero; for example
        // versionCode 0 takes the else branch, which hides the badge and shows the installed
        // versionName instead of the upgrade's.
        if(upgradeInfo != null && upgradeInfo.versionCode != 0) {
            Toast.makeText(App.INSTANCE, "upgradeInfo is not null versionCode=" + upgradeInfo.versionCode, Toast.LENGTH_LONG).show();
            ivVersionNew.setVisibility(View.VISIBLE);
            tvAppVersionName.setText(upgradeInfo.versionName);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            ivVersionNew.setVisibility(View.INVISIBLE);
            PackageManager packageManager = App.INSTANCE.getPackageManager();
            try {
                Log.e("test", "aa");
                // Looks up this app's own package with flags 0, which asks for only the basic
                // PackageInfo including versionName; if the lookup throws, the label keeps
                // whatever text it already had.
                PackageInfo packageInfo = packageManager.getPackageInfo(App.INSTANCE.getPackageName(), 0);
                if(packageInfo != null) {
                    tvAppVersionName.setText(packageInfo.versionName);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.tv_share})
    void onShareClick(View v) {
            // Passes true, so the share UI opens as a full-screen window anchored to the tapped
            // view.
            startShare(v, true);
    }

    @OnClick({R.id.tv_appeal})
    void onAppealClick(View v) {
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", AppealFragment.class.getName());
        startActivity(intent);
    }

    @OnClick({R.id.tv_about})
    void onAboutClick(View v) {
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", AboutFragment.class.getName());
        startActivity(intent);
    }

    @OnClick({R.id.iv_back})
    void onBackClick(View v) {
        getActivity().finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        startActivity(intent);
    }

    @Override
    public void onVersionUpdate(boolean isNewVersion) {
        showVersionUpdateTipDialog();
    }

    @Override
    public void onVersionUpdateError(String message) {
        Toast.makeText(App.INSTANCE, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVersionLatest() {
        Toast.makeText(App.INSTANCE, "已经是最新版本", Toast.LENGTH_SHORT).show();
    }

    private void showVersionUpdateTipDialog() {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.version_update_content));
        builder.setTitle(R.string.version_update_title);
        // The positive slot carries the cancel label and only closes the dialog; the confirm label
        // sits on the negative slot, which starts the download.
        builder.setPositiveButton(R.string.version_update_btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton(R.string.version_update_btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                        // The path is read from the manager at click time, so it comes from its
                        // most recent check, and the service receives it as the "url" extra on the
                        // shared serviceIntent.
                        serviceIntent.putExtra("url",
                                versionUpdateManager.getVersionInfo().getPath());
                        getActivity().startService(serviceIntent);
                        dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * With a view given, this opens the wrap window.
     */
    public void startShare(@Nullable View followView){
        startShare(followView,false);
    }

    public void startShare(@Nullable View followView,boolean isGrand){
        // Created lazily; getActivity() must be a FragmentActivity for the cast, and this fragment
        // is passed as the callback that supplies content and receives results.
        if (mShare == null) {
            mShare = ShareHelper.instance((FragmentActivity) getActivity(),this);
        }

        // No anchor view gives the share dialog; with a view, isGrand true picks the full-screen
        // window and false the wrap window.
        if (followView == null){
            mShare.showShareDialog();
        } else {
            if (isGrand){
                mShare.showShareFullScreenWindow(followView);
            } else {
                mShare.showShareWarpWindow(followView);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        a_2.a(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Clearing mShare after reset means any later startShare would build a fresh helper rather
        // than reuse the reset one.
        if (mShare != null) {
            mShare.reset();
            mShare = null;
        }

        super.onDestroy();
    }

    @Override
    public BaseShareParam getShareContent(ShareHelper helper, SocializeMedia media) {
        ShareParamWebPage shareParamWebPage = new ShareParamWebPage(TITLE, CONTENT, TARGET_URL);
        shareParamWebPage.setThumb(generateImage());
        if (media == SocializeMedia.SINA) {
            shareParamWebPage.setText(String.format(Locale.CHINA,"%s #示例学车# ", CONTENT));
        } else if (media == SocializeMedia.GENERIC || media == SocializeMedia.COPY) {
            shareParamWebPage.setText(CONTENT + " " + TARGET_URL);
        }

        return shareParamWebPage;
    }

    private ShareImage generateImage() {
        ShareImage image = new ShareImage(R.drawable.ic_share);
        return image;
    }

    @Override
    public void onShareStart(ShareHelper helper) {

    }

    /**
     * Only codes 200 and 202 produce a toast; any other code returns silently.
     */
    @Override
    public void onShareComplete(ShareHelper helper, int code) {
        // 200 分享成功，202 分享失败
        if (code == 200) {
            Toast.makeText(getActivity(), R.string.bili_share_sdk_share_success, Toast.LENGTH_SHORT).show();
        } else if (code == 202) {
            Toast.makeText(getActivity(), R.string.bili_share_sdk_share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDismiss(ShareHelper helper) {

    }
}
