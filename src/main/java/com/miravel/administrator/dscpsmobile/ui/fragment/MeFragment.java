/*
 * Shows the signed-in student's name, vehicle type and photo on a profile tab, or a login prompt
 * when nobody is signed in, and sends taps on its rows to other screens. initLoginInfo rebuilds
 * the displayed state, and it is reached from three places: lazyLoadData, and onLogin or onLogoff,
 * which AppContext calls on this fragment while it is registered as a LoginListener between
 * onCreate and onDestroy. Each click handler checks AppContext.isLogined at tap time. When signed
 * out, most handlers open LoginActivity and pass the destination's class names as extras instead
 * of opening the destination.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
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
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.config.LoginListener;
import com.miravel.administrator.dscpsmobile.config.ProductConstants;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.administrator.dscpsmobile.ui.OrderMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;

public class MeFragment extends LazyFragment implements LoginListener {

    @BindView(R.id.fake_status_bar)
    protected View mFakeStatusBar;

    @BindView(R.id.tv_user_login)
    protected TextView     tvUserLogin;
    @BindView(R.id.tv_user_name)
    protected TextView     tvUserName;
    @BindView(R.id.tv_vehicle_type)
    protected TextView     tvVehicleType;
    @BindView(R.id.v_user_container)
    protected View         vUserContainer;
    @BindView(R.id.iv_img)
    protected ImageView    imageView;

    /**
     * Packs the index into the arguments Bundle under "index", so it survives the system
     * recreating the fragment.
     */
    public static MeFragment newInstance(int index) {
        MeFragment fragment = new MeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Called only once when the fragment is first created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here until onDestroy, a login change can call initLoginInfo at any time, and
        // initLoginInfo writes to the views bound in onViewCreated.
        AppContext.getInstance().addLoginListener(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, so AppContext keeps no reference to this fragment
        // and stops calling initLoginInfo on it once it is destroyed.
        AppContext.getInstance().removeLoginListener(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before loadForMultiPage, because lazyLoadData and the login callbacks
        // write to these fields, and the fields are null until bound.
        ButterKnife.bind(this, view);
        loadForMultiPage();

    }

    @Override
    protected void lazyLoadData() {
        // Reads the login state once here; later changes arrive through onLogin and onLogoff.
        initLoginInfo(AppContext.getInstance().isLogined());
    }

    /**
     * 初始化登录信息
     */
    private void initLoginInfo(boolean isLogin) {
        // The user panel and the login prompt are toggled opposite each other, so exactly one of
        // them is visible in either branch.
        if (isLogin) {
            Student loginedStudent = AppContext.getInstance().getLoginedStudent();
            vUserContainer.setVisibility(View.VISIBLE);
            tvUserLogin.setVisibility(View.GONE);
            tvUserName.setText(loginedStudent.getStudentName());

            String vehicleTypeName = "";
            if (!TextUtils.isEmpty(loginedStudent.getVehicleType())) {
                // VEHICLE_TYPE_MAP turns the student's stored code into a display name. If the
                // code has no entry, get returns null, TextUtils.isEmpty treats that as empty, and
                // the label is hidden below.
                vehicleTypeName = ProductConstants.VEHICLE_TYPE_MAP.get(loginedStudent.getVehicleType());
            }
            if (!TextUtils.isEmpty(vehicleTypeName)) {
                tvVehicleType.setText(vehicleTypeName);
                tvVehicleType.setVisibility(View.VISIBLE);
            } else {
                tvVehicleType.setVisibility(View.GONE);
            }

            // With an empty path the image is left as it was; after a logoff, that is the pic_user
            // default set in the else branch.
            String picPath = loginedStudent.getSnapshotPath();
            if (!TextUtils.isEmpty(picPath)) {
                String url = AppConfig.createCoachPhotoUrl(picPath);
                // Glide is given the application context rather than the fragment, so the load is
                // not bound to this fragment's lifecycle; pic_user shows while loading and if the
                // load fails.
                Glide.with(App.INSTANCE).load(url)
                        .centerCrop()
                        .error(R.drawable.pic_user)
                        .placeholder(R.drawable.pic_user)
                        .into(imageView);
            }
        } else {
            vUserContainer.setVisibility(View.GONE);
            tvUserLogin.setVisibility(View.VISIBLE);
            // Resets the photo so the previous student's picture does not stay visible after a
            // logoff.
            imageView.setImageResource(R.drawable.pic_user);
        }
    }

    /**
     * 未登录时的登录点击事件
     */
    @OnClick(R.id.v_login)
    void onLoginClick(View view) {
        // Acts only when signed out; gotoTargetPage false passes no follow-up destination.
        if (!AppContext.getInstance().isLogined()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            intent.putExtra("gotoTargetPage", false);
            startActivity(intent);
        }
    }


    @OnClick(R.id.v_user_container)
    void onUserClick(View view) {
        // Signed in: opens PersonInfoFragment inside SingleFragmentActivity directly. Signed out:
        // opens LoginActivity with gotoTargetPage true and the same activity and fragment class
        // names as extras.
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

    @OnClick(R.id.v_order_container)
    void onShowAllOrder(View view) {
        // Same login-gated pattern, but the target is OrderMainFragmentActivity itself, so no
        // fragment extra is passed.
        if (AppContext.getInstance().isLogined()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), OrderMainFragmentActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            intent.putExtra("gotoTargetPage", true);
            intent.putExtra("target", OrderMainFragmentActivity.class.getName());
            startActivity(intent);
        }
    }

    @OnClick(R.id.v_bill_container)
    void onMybillClick(View view) {
        // Same login-gated pattern, targeting BillListFragment inside SingleFragmentActivity.
        if (AppContext.getInstance().isLogined()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SingleFragmentActivity.class);
            intent.putExtra("fragment", BillListFragment.class.getName());
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            intent.putExtra("gotoTargetPage", true);
            intent.putExtra("target", SingleFragmentActivity.class.getName());
            intent.putExtra("fragment", BillListFragment.class.getName());
            startActivity(intent);
        }
    }

    @OnClick(R.id.v_setting)
    void onSettingClick(View view) {
        // Settings opens without a login check.
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", SettingFragment.class.getName());
        startActivity(intent);
    }

    /**
     * 我的学校
     */
    private void onMySchoolClick(View view) {
        if (AppContext.getInstance().isLogined()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SingleFragmentActivity.class);
            intent.putExtra("fragment", "");
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            intent.putExtra("gotoTargetPage", false);
            startActivity(intent);
        }
    }

    /**
     * 我的评价
     */
    private void onMyCommentClick(View view) {
        if (AppContext.getInstance().isLogined()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SingleFragmentActivity.class);
            intent.putExtra("fragment", "");
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            intent.putExtra("gotoTargetPage", false);
            startActivity(intent);
        }
    }


    @Override
    public void onLogin() {
        // Passes true directly instead of re-reading isLogined; initLoginInfo then fetches the
        // newly logged-in Student from AppContext.
        initLoginInfo(true);
    }

    @Override
    public void onLogoff() {
        // Passes false directly, which hides the user panel and restores the default photo.
        initLoginInfo(false);
    }
}
