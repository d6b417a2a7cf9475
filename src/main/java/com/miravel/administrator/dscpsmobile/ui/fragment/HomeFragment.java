/*
 * Home screen fragment that shows a banner carousel of activities loaded from the server and a set
 * of tiles that open other screens. Banner data is fetched by loadBanner, first from lazyLoadData
 * and again on each pull-to-refresh. Its success callback fills the banner and makes this fragment
 * the banner's adapter, and onAfter ends the refresh animation. Tile clicks, wired through
 * ButterKnife, start activities, and several of them go through LoginActivity first when no user
 * is logged in. A banner tap is dispatched on the item's activity code, and one code runs
 * surveyRequest, which either opens the survey page directly or lets the user pick a subject from
 * a dialog, with getSurveyUrl building the page address.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.lzy.okgo.request.PostRequest;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.common.Banner;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.administrator.dscpsmobile.model.response.PagedListResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.CommentMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.administrator.dscpsmobile.ui.SchoolProductMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.VoteActivity;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.widget.dialog.CustomerListDialog;
import com.miravel.widget.dialog.GradeDialogListAdapter;
import com.yalantis.phoenix.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fragment is its own banner adapter and delegate, so BGABanner calls fillBannerItem to draw
 * each item and onBannerItemClick on each tap.
 */
public class HomeFragment extends LazyFragment implements AdapterView.OnItemClickListener, BGABanner.Adapter<ImageView, Banner>, BGABanner.Delegate<ImageView, Banner> {
    /**
     * Value of the "rwbh" extra on the hosting activity's intent, read in onViewCreated and
     * forwarded by onItemClick; it is null when the intent lacks that extra.
     */
    private String rwbh;

    private Context context;

    /**
     * The subject-picker dialog most recently created by surveyRequest, kept so that an item click
     * can dismiss it before opening the survey page.
     */
    private Dialog dialog;

    @BindView(R.id.banner)
    protected BGABanner banner;

    @BindView(R.id.pull_to_refresh)
    protected PullToRefreshView mPullToRefreshView;

    /**
     * The index is stored in the arguments Bundle, which Android keeps when it re-creates the
     * fragment, unlike constructor parameters.
     */
    public static HomeFragment newInstance(int index) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The hosting activity is cached as the context as soon as the view is inflated.
        context = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the uses of banner and mPullToRefreshView below, since both are
        // null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        rwbh = getActivity().getIntent().getStringExtra("rwbh");

        banner.setDelegate(this);
        // A pull-to-refresh reloads only the banner; the spinner is stopped later in loadBanner's
        // onAfter.
        mPullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBanner();
            }
        });

        loadForMultiPage();
    }

    @Override
    public void onStart() {
        Log.e("test", "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("test", "onResume");
    }

    @Override
    protected void lazyLoadData() {
        // The banner load is posted to run 50 ms later rather than at once; the no-argument
        // Handler posts to the looper of the calling thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        }, 50);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the Up button finishes the activity, yet true is returned for every item, so each
        // selection counts as handled here.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return true;
    }

    private void loadBanner() {
        BaseMapParameter parameter = new BaseMapParameter();
        String url = AppConfig.createUrl("/m/business/getMobileActList");
        // An empty BaseMapParameter is sent, so the list request carries no filter values.
        PostRequest request = SitHttpClient.getInstance().newEncryptedPostRequest(url, parameter);
        // Tagging the request with this fragment lets OkGo find or cancel it by that tag.
        request.tag(this).
                execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(SitResponseResult sitResponseResult, Call call, Response response) {
                        // Content is parsed only when the response code is 100; any other code
                        // leaves the banner as it was.
                        if (sitResponseResult.getResponseCode() == 100) {
                            PagedListResponse<Banner> listResponse = null;
                            // A parse failure is only logged; listResponse then stays null and the
                            // banner is not touched.
                            try {
                                listResponse = ResponseParser.parseList(sitResponseResult.getContent(), Banner.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (listResponse != null && listResponse.isSuccess()) {
                                List<Banner> banners = listResponse.getData();
                                // Each banner's actName becomes its tip in the same order, so
                                // tips.get(i) labels banners.get(i).
                                List<String> tips = new ArrayList<>();
                                if (banners != null) {
                                    for (int i = 0; i < banners.size(); i++) {
                                        tips.add(banners.get(i).getActName());
                                    }
                                }
                                // Auto-play needs at least two items: with a null list or one
                                // banner it is off, with three banners it is on.
                                banner.setAutoPlayAble(banners != null && banners.size() > 1);
                                banner.setAdapter(HomeFragment.this);
                                banner.setData(banners, tips);
                            }

                        }
                    }

                    @Override
                    public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                        super.onAfter(result, e);
                        // onAfter runs once the request has finished, whatever the outcome, so the
                        // spinner stops about 1000 ms later even after an error or a non-100 code.
                        mPullToRefreshView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullToRefreshView.setRefreshing(false);
                            }
                        }, 1000);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Forwards the stored rwbh under the same extra key.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("rwbh", rwbh);
        startActivity(intent);
    }

    /**
     * SingleFragmentActivity receives the fragment to host as a class-name string; this tile
     * passes subject 1 and the next tile subject 4 to ExamSelectFragment2.
     */
    @OnClick(R.id.main_drivingExam)
    void onDrivingExamClick(View v) {
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", ExamSelectFragment2.class.getName());
        intent.putExtra("subject", 1);
        startActivity(intent);
    }

    @OnClick(R.id.main_drivingExam_uyghur)
    void onDrivingExamUyghurClick(View v) {
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", ExamSelectFragment2.class.getName());
        intent.putExtra("subject", 4);
        startActivity(intent);
    }

    /**
     * Same host activity as the exam tiles, but hosting CheatSelectFragment with no subject extra.
     */
    @OnClick(R.id.main_drivingCheat)
    void onDrivingCheatClick(View v) {
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", CheatSelectFragment.class.getName());
        startActivity(intent);
    }

    /**
     * With no logged-in user, LoginActivity is started instead, with gotoTargetPage true and the
     * intended activity and fragment class names as extras; otherwise SubjectInfoFragment opens
     * directly. The cross-school and complaint tiles follow the same pattern.
     */
    @OnClick(R.id.main_studyQuery)
    void onStudyQueryClick(View v) {
        if (!AppContext.getInstance().isLogined()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("gotoTargetPage", true);
            intent.putExtra("target", SingleFragmentActivity.class.getName());
            intent.putExtra("fragment", SubjectInfoFragment.class.getName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
            intent.putExtra("fragment", SubjectInfoFragment.class.getName());
            startActivity(intent);
        }
    }

    @OnClick(R.id.main_studyProduct)
    void onStudyProductClick(View v) {
        // Opens the product screen with no login check, unlike the tiles after it.
        Intent intent = new Intent(getActivity(), SchoolProductMainFragmentActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.main_cross_school_apply)
    void onCrossSchoolApplyClick(View v) {
        if (!AppContext.getInstance().isLogined()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("gotoTargetPage", true);
            intent.putExtra("target", SingleFragmentActivity.class.getName());
            intent.putExtra("fragment", ChangeSchoolFragment.class.getName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
            intent.putExtra("fragment", ChangeSchoolFragment.class.getName());
            startActivity(intent);
        }
    }

    /**
     * 驾校教练
     */
    @OnClick(R.id.main_school_and_driver)
    void onSchoolAndDriverClick(View v) {
        // The target here is CommentMainFragmentActivity itself, so no fragment extra goes with
        // the login intent.
        if (!AppContext.getInstance().isLogined()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("gotoTargetPage", true);
            intent.putExtra("target", CommentMainFragmentActivity.class.getName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CommentMainFragmentActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.main_complain)
    void onComplainClick(View v) {
        if (!AppContext.getInstance().isLogined()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("gotoTargetPage", true);
            intent.putExtra("target", SingleFragmentActivity.class.getName());
            intent.putExtra("fragment", ComplaintFragment.class.getName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
            intent.putExtra("fragment", ComplaintFragment.class.getName());
            startActivity(intent);
        }
    }

    /**
     * Asks the server which subjects the logged-in student can evaluate. With exactly one subject
     * the survey page opens at once; with several a CustomerListDialog lists them and a pick opens
     * the page; with none a toast is shown. actName becomes the page title in both opening paths.
     */
    void surveyRequest(final String actName) {
        BaseMapParameter parameter = new BaseMapParameter();
        String url = AppConfig.createUrl("/m/business/getSubjectSurveyList");
        // As with the banner request, the parameter is empty; unlike it, this request is not
        // tagged.
        PostRequest request = SitHttpClient.getInstance().newEncryptedPostRequest(url, parameter);
        request.execute(new ResponseCallback(getActivity(), true) {
            @Override
            public void onSuccess(SitResponseResult sitResponseResult, Call call, Response response) {
                if (sitResponseResult.getResponseCode() == 100) {
                    PagedListResponse<ResponseMap> listResponse = null;
                    // The try also covers a null listResponse or a null getData result, whose
                    // exceptions end in the generic error toast.
                    try {
                        listResponse = ResponseParser.parseList(sitResponseResult.getContent(), ResponseMap.class);
                        List<ResponseMap> list = listResponse.getData();
                        if (listResponse.isSuccess() && list != null && list.size() > 0) {
                            final GradeDialogListAdapter adapter = new GradeDialogListAdapter(getActivity(), list);
                            // A single subject skips the dialog: the subjectCode of item 0 goes
                            // straight to getSurveyUrl.
                            if (list.size() == 1) {
                                ResponseMap responseMap = (ResponseMap) adapter.getItem(0);
                                // A missing subjectCode gives an empty string, for which
                                // getSurveyUrl adds no subject parameter.
                                String subject = responseMap.getString("subjectCode", "");
                                String url = getSurveyUrl(subject);
                                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                                intent.putExtra("fragment", WebViewFragment.class.getName());
                                intent.putExtra("fragment", WebViewFragment.class.getName());
                                intent.putExtra("url", url);
                                intent.putExtra("title", actName);
                                startActivity(intent);
                            } else {
                                CustomerListDialog.Builder builder = new CustomerListDialog.Builder(getActivity());
                                builder.setMessage(null);
                                builder.setTitle("请选择评价科目");
                                builder.setAdapter(adapter);
                                builder.setListItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The dialog field is assigned below before show is
                                        // called, so by the time an item is clicked it holds this
                                        // dialog.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        ResponseMap responseMap = (ResponseMap) adapter.getItem(position);
                                        String subject = responseMap.getString("subjectCode", "");
                                        String url = getSurveyUrl(subject);
                                        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                                        intent.putExtra("fragment", WebViewFragment.class.getName());
                                        intent.putExtra("url", url);
                                        intent.putExtra("title", actName);
                                        startActivity(intent);
                                    }
                                });
                                dialog = builder.create();
                                dialog.show();
                            }
                        } else {
                            // The fixed message covers a null or empty list; only when the list
                            // has items but isSuccess is false does the server's msg replace it,
                            // and then only if that msg is non-empty.
                            String msg = "暂时没有需要评价的科目";
                            if (list == null || list.size() == 0) {
                                msg = "暂时没有需要评价的科目";
                            } else {
                                msg = TextUtils.isEmpty(listResponse.getMsg()) ? msg : listResponse.getMsg();
                            }
                            Toast.makeText(App.INSTANCE, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(App.INSTANCE, "发生错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A response code other than 100 ends here without any parsing.
                    Toast.makeText(App.INSTANCE, "发生错误,暂时无法评价", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Toast.makeText(App.INSTANCE, "发生错误,暂时无法评价", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, Banner model, int position) {
        // Glide loads actImg into the item view, cropped to fill it; the same local drawable is
        // shown while loading and on failure, and dontAnimate makes the image replace it without a
        // transition.
        Glide.with(itemView.getContext())
                .load(model.getActImg())
                .error(R.drawable.pic_ad_01)
                .placeholder(R.drawable.pic_ad_01)
                .centerCrop()
                .dontAnimate()
                .into(itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, Banner model, int position) {
        // Dispatch checks actCode first, then actType: "001" opens actUrl in a WebViewFragment,
        // "002" runs the subject survey, and "003" opens VoteActivity with actUrl. Any other code
        // falls back to actType "1", which also opens a web page; for example actCode "004" with
        // actType "1" opens actUrl, while with actType "2" the tap does nothing.
        String actCode = model.getActCode();
        String actName = model.getActName();
        String actUrl = model.getActUrl();
        String actType = model.getActType();
        if ("001".equals(actCode)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SingleFragmentActivity.class);
            intent.putExtra("fragment", WebViewFragment.class.getName());
            intent.putExtra("url", actUrl);
            intent.putExtra("title", actName);
            startActivity(intent);
        } else if ("002".equals(actCode)) {
            // Unlike the tiles, the login intent here sets gotoTargetPage false and names no
            // target.
            if (!AppContext.getInstance().isLogined()) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("gotoTargetPage", false);
                startActivity(intent);
            } else {
                surveyRequest(actName);
            }
        } else if ("003".equals(actCode)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), VoteActivity.class);
            intent.putExtra("url", actUrl);
            intent.putExtra("title", actName);
            startActivity(intent);
        } else if ("1".equals(actType)) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), SingleFragmentActivity.class);
            intent.putExtra("fragment", WebViewFragment.class.getName());
            intent.putExtra("url", actUrl);
            intent.putExtra("title", actName);
            startActivity(intent);
        }
    }

    // Builds the survey page address for the logged-in student, optionally limited to one subject.
    private String getSurveyUrl(String subject) {
        String url = "";
        // The base address with dsId and studentId is set only when a student is logged in, but
        // the subject parameter is appended in both cases.
        Student student = AppContext.getInstance().getLoginedStudent();
        if (student != null) {
            String dsId = student.getDsId();
            String studentId = student.getId();
            url = "http://203.0.113.10:7002/product/surveyquestion/pmSurveyQuestion/questionList" + "?dsId=" + dsId + "&studentId=" + studentId;
        }
        // A null or empty subject adds nothing; subject "K1" appends "&subject=K1".
        if (!TextUtils.isEmpty(subject)) {
            url += "&subject="+subject;
        }
        return url;
    }
}
