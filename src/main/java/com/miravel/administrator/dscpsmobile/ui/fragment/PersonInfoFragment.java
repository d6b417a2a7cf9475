/*
 * Shows the logged-in student's profile and offers log-off. After the views are bound,
 * bindUserData fills the name, gender, school, ID number and phone from the student that
 * AppContext holds. It loads the photo only when a snapshot path exists. With no logged-in
 * student, the host activity is closed instead. The log-off button signs out through AppContext
 * and then ends the Umeng analytics profile.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.BaseFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.util.TextViewUtils;
import com.umeng.analytics.MobclickAgent;

public class PersonInfoFragment extends BaseFragment {

    @BindView(R.id.tv_user_name)
    protected TextView tvUserName;

    @BindView(R.id.tv_user_sex)
    protected TextView tvUserSex;

    @BindView(R.id.tv_school_name)
    protected TextView tvSchoolName;

    @BindView(R.id.tv_identity_code)
    protected TextView tvIdentityCode;

    @BindView(R.id.tv_mobile)
    protected TextView tvMobile;

    @BindView(R.id.iv_img)
    protected ImageView imageView;

    public static PersonInfoFragment newInstance(int index) {
        PersonInfoFragment fragment = new PersonInfoFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.fragment_user_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because it writes into the bound views.
        bindUserData();
    }

    private void bindUserData() {
        Student student = AppContext.getInstance().getLoginedStudent();
        // With no logged-in student, the activity is finished and no field is filled.
        if (student == null) {
            getActivity().finish();
        } else {
            TextViewUtils.setText(tvUserName, student.getStudentName());
            // Only "0" shows 女. Any other value, including empty or null, shows 男.
            TextViewUtils.setText(tvUserSex, "0".equals(student.getGender()) ? "女" : "男");
            TextViewUtils.setText(tvSchoolName, student.getDsShortName());
            TextViewUtils.setText(tvIdentityCode, student.getIdNumber());
            TextViewUtils.setText(tvMobile, student.getTel());

            // An empty or null snapshot path starts no load, and the image view keeps whatever its
            // layout sets.
            String eachAvatar = student.getSnapshotPath();
            if (!TextUtils.isEmpty(eachAvatar)) {
                String avatarUrl = AppConfig.createCoachPhotoUrl(eachAvatar);
                // The photo URL comes from AppConfig.createCoachPhotoUrl applied to the snapshot
                // path. Glide is given the application context, so the load is not tied to this
                // fragment's lifecycle. pic_user shows until the image arrives, and centerCrop
                // fills the view.
                Glide.with(App.INSTANCE)
                        .load(avatarUrl)
                        .centerCrop()
                        .placeholder(R.drawable.pic_user)
                        .into(imageView);
            }
        }
    }

    @OnClick(R.id.btn_logoff)
    void onBtnLogoffClick(View v) {
        // AppContext logs the user out using the activity first, and only then is the analytics
        // sign-off recorded.
        AppContext.getInstance().logOff(getActivity());
        MobclickAgent.onProfileSignOff();
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v) {
        // Finishes the host activity without setting a result.
        getActivity().finish();
    }
}
