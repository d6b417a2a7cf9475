/*
 * Shows one coach's detail page. onCreate copies the coach's name, grade, photo path and other
 * strings from the fragment arguments into fields. onViewCreated binds the views and fills a
 * ViewPager with four comment-list pages. lazyLoadData later pushes the stored name, rating and
 * photo into the views. The back button finishes the host activity, and the submit button opens
 * SingleFragmentActivity with AppointmentSelectMainFragment named as the fragment to host.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miravel.util.TextViewUtils;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;

public class AppointCoachDetailFragment extends LazyFragment {

    private static final int MAX_PAGES = 100;
    @BindView(R.id.content)
    protected View vContent;//主内容
    private String paramId;
    private int PAGE_SIZE = 3;
    private int curPageIndex = 0;
    private int totalPages = 0;
    @BindView(R.id.load_tip_content)
    protected View vTipContent;
    private String coachName = "";
    @BindView(R.id.iv_img)
    protected ImageView imageView;
    @BindView(R.id.tv_coach_name)
    protected TextView tvCoachName;
    @BindView(R.id.rb_coach)
    protected RatingBar rbCoach;
    private float commentsGrade;// 综合评分
    private boolean pullDown = false;
    private int filterType = 0;
    @BindView(R.id.tv_comment_all)
    protected TextView tvCommentAll;
    @BindView(R.id.tv_comment_good)
    protected TextView tvCommentGood;
    @BindView(R.id.tv_comment_mid)
    protected TextView tvCommentMid;
    @BindView(R.id.tv_comment_bad)
    protected TextView tvCommentBad;
    @BindView(R.id.pager)
    protected ViewPager pager;
    @BindView(R.id.btn_submit)
    protected Button btnSubmit;

    private String mobile;
    private String dsName;
    private String url;
    private int commentsCount;//  评论总数

    public static AppointCoachDetailFragment newInstance(int index) {
        AppointCoachDetailFragment fragment = new AppointCoachDetailFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here. A missing string key yields null, and a missing
        // grade yields 0f, which leaves the rating bar empty.
        paramId = getArguments().getString("id");
        coachName = getArguments().getString("coachName");
        commentsGrade = getArguments().getFloat("commentsGrade");
        dsName = getArguments().getString("dsName");
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appoint_coach_detail, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the adapter is set, because the pager field is assigned by the
        // generated _ViewBinding class.
        ButterKnife.bind(this, view);
        // The child fragment manager makes this fragment, not the activity, the owner of the
        // comment pages.
        pager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        loadForSinglePage();
    }

    @Override
    protected void lazyLoadData() {
        bindStaticDisplayData();
    }

    /**
     * Reads fields set in onCreate and touches bound views, so it must run after onViewCreated.
     */
    private void bindStaticDisplayData() {
        TextViewUtils.setText(tvCoachName, coachName);
        rbCoach.setRating(commentsGrade);
        // With a null or empty path no image request is made. Otherwise the field is overwritten
        // with the full URL built by AppConfig.
        if (!TextUtils.isEmpty(url)) {
            url = AppConfig.createCoachPhotoUrl(url);
            // pic_coach is shown until the image arrives. The request is tied to the application
            // object rather than to this fragment.
            Glide.with(App.INSTANCE).load(url).placeholder(R.drawable.pic_coach).into(imageView);
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.btn_submit)
    void onSubmitClick(View view) {
        // The fragment to show is passed by class name under the "fragment" extra.
        Intent intent = new Intent();
        intent.setClass(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", AppointmentSelectMainFragment.class.getName());
        startActivity(intent);
    }


    /**
     * FragmentPagerAdapter calls getItem only when a page has no fragment in the manager yet, so
     * each of the four pages is normally built once.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Fragment getItem(int position) {
            // The position, 0 to 3, is passed as a string so that each page gets a different first
            // argument. The second argument is always "0".
            return AppointCoachCommentListFragment.newInstance(String.valueOf(position), "0");
        }
    }
}
