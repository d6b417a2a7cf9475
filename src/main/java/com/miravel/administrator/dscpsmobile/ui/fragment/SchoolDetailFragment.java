/*
 * Shows one driving school's profile and a short preview of its comments, fetched from the server
 * by the dsId read from the fragment arguments. A LoadTask runs both requests in the background:
 * the detail request first, and the comments request only when the detail call returns response
 * code 100. It then binds the detail views and, only if that bind succeeds, the comment list. The
 * scroll view stays invisible until that first load finishes. Swipe-to-refresh and a RESULT_OK
 * from any started activity rerun the same task. Click handlers open the full comment list, the
 * rating page (through login when needed), the coach list or the dialer.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miravel.util.TextViewUtils;
import com.miravel.util.ResponseParser;
import com.miravel.util.StringUtils;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.CommentPartAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.convert.SitResponseConverter;
import com.miravel.http.SitHttpClient;
import com.miravel.widget.SimulateListView;
import com.miravel.widget.dialog.DialogManager;
import com.miravel.widget.dialog.TelSelectDialog;
import com.miravel.widget.text.CheckOverSizeTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 驾校详情
 */
public class SchoolDetailFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, CheckOverSizeTextView.OnOverSizeChangedListener {
    @BindView(R.id.tv_school_name)
    protected TextView tvSchoolName;

    @BindView(R.id.tv_school_addr)
    protected TextView tvSchoolAddr;

    @BindView(R.id.tv_amount)
    protected TextView tvAmount;

    @BindView(R.id.iv_img)
    protected ImageView imageView;

    @BindView(R.id.tb_grade)
    protected TextView tvGrade;

    @BindView(R.id.tv_school_tel)
    protected TextView tvSchoolTel;

    @BindView(R.id.v_content)
    protected View vContent;

    @BindView(R.id.load_tip_content)
    protected View vTipContent;

    @BindView(R.id.scroll_view)
    protected ScrollView scrollView;

    @BindView(R.id.school_introduce)
    protected LinearLayout llSchoolIntro;

    @BindView(R.id.tv_school_desc)
    protected CheckOverSizeTextView tvSchoolDesc;

    @BindView(R.id.iv_desc_more)
    protected ImageView ivDescMore;

    @BindView(R.id.tv_comment_count)
    protected TextView tvCommentCount;

    @BindView(R.id.comments_tip_content)
    protected View vCommentTipContent;

    @BindView(R.id.tv_comment_more)
    protected TextView tvCommentMore;

    @BindView(R.id.v_school_first_container)
    protected View vSchoolFirstContainer;

    @BindView(R.id.v_school_addr_container)
    protected View vSchoolAddrContainer;

    @BindView(R.id.v_school_tel_container)
    protected View vSchoolTelContainer;

    @BindView(R.id.tv_comment)
    protected TextView tvComment;

    @BindView(R.id.ll_comNum)
    protected LinearLayout ll_comNum;

    @BindView(R.id.tv_comNum)
    protected TextView tvComNum;

    // 滚动下拉刷新主体
    @BindView(R.id.pull_refresh_list)
    protected SimulateListView pullRefreshListView;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    // 列表的数据源和适配器
    private List<ResponseMap> listItems;
    /**
     * Built once in setupRecyclerView around the same listItems instance that bindComments clears
     * and refills, so the adapter only needs notifyDataSetChanged to pick up new data.
     */
    private CommentPartAdapter dataAdapter;
    /**
     * Shared with LoadTask: onPreExecute stores the loading dialog here and onPostExecute
     * dismisses it if it is non-null.
     */
    private Dialog dialog;
    private static final int MAX_PAGES = 100;

    // 分页数据
    private int PAGE_SIZE = 5;
    /**
     * curPageIndex is reset to 0 by onRefresh, and totalPages is overwritten from the page count
     * each time comments bind successfully.
     */
    private int curPageIndex = 0;
    private int totalPages = 0;
    /**
     * Set to true by any tap on the description arrow and never cleared, so onChanged keeps the
     * arrow visible once the user has expanded or collapsed the text.
     */
    private boolean pullDown = false;

    // 传递数据
    private String dsId;
    /**
     * Taken from the arguments; it chooses whether the comment button is visible and whether the
     * comment-count row is hidden.
     */
    private boolean showComment = false;
    /**
     * Both numbers stay null until bindDetail runs, and onTelClick reads them on each tap.
     */
    private String telephone;
    private String mobilePhone;

    // 从服务端加载的数据
    private SingleObjResponse<ResponseMap> detailResponse = null;
    /**
     * Both responses are reassigned on every successful load, so they always hold the latest
     * parse.
     */
    private PagedObjResponse<ResponseMap> commentsObject = null;

    public static SchoolDetailFragment newInstance(int index) {
        final SchoolDetailFragment f = new SchoolDetailFragment();
        final Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, because both lookups dereference it without a
        // check.
        dsId = getArguments().getString("dsId");
        showComment = getArguments().getBoolean("showComment", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_detail, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before any bound view is touched; setupRecyclerView and the
        // visibility calls below rely on it.
        ButterKnife.bind(this, view);
        // Kept hidden until LoadTask.onPostExecute makes it visible, so unfilled placeholder views
        // are never shown.
        scrollView.setVisibility(View.INVISIBLE);
        if (!showComment) {
            tvComment.setVisibility(View.INVISIBLE);
        } else {
            tvComment.setVisibility(View.VISIBLE);
        }
        tvSchoolDesc.setOnOverLineChangedListener(this);
        setupRecyclerView();
        loadForSinglePage();
    }

    @Override
    protected void lazyLoadData() {
        // Clears the swipe spinner at once; during the load, progress is shown by the center
        // dialog from onPreExecute instead.
        setRefreshing(false);
        new LoadTask().execute();
    }

    public void setupRecyclerView() {
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        // A fresh empty list and adapter are created here, so comments shown earlier are dropped
        // if this runs again.
        listItems = new ArrayList<>();
        dataAdapter = new CommentPartAdapter(getActivity(), listItems);
        pullRefreshListView.setAdapter(dataAdapter);
    }

    public void setRefreshing(final boolean refreshing) {
        // The change is queued on the layout's message queue rather than applied immediately,
        // which lets this be called from any point in the view setup.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * 加载驾校详情信息
     */
    public SitResponseResult loadDetailInfo() {
        // 创建请求参数对象
        BaseMapParameter params = new BaseMapParameter();
        params.put("dsId", dsId);
        String url = AppConfig.createUrl("/m/business/getSchoolInfo");
        SitResponseResult responseResult = null;
        try {
            // This is a blocking network call, so it must run off the main thread, as
            // LoadTask.doInBackground does. Any exception in the request or conversion leaves the
            // result null, which callers treat as a failed load.
            Response response = SitHttpClient.getInstance().newEncryptedPostRequest(url, params).execute();
            SitResponseConverter<SitResponseResult> converter = new SitResponseConverter();
            converter.setTargetType(SitResponseResult.class);
            responseResult = converter.convertSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseResult;
    }

    /**
     * 加载驾校评论信息
     */
    public SitResponseResult loadComments() {
        // 创建请求参数对象
        BaseMapParameter params = new BaseMapParameter();
        params.put("dsId", dsId);
        // Always asks for page 1 with PAGE_SIZE (5) items: this screen shows a preview only, and
        // the full list opens in CommentListAllFragment.
        params.put("commentsType", "1");
        params.put("relevanceId", dsId);
        params.put("pageNo", 1);
        params.put("pageSize", PAGE_SIZE);
        String url = AppConfig.createUrl("/m/business/getAllCommentList");
        SitResponseResult responseResult = null;
        try {
            Response response = SitHttpClient.getInstance().newEncryptedPostRequest(url, params).execute();
            SitResponseConverter<SitResponseResult> converter = new SitResponseConverter();
            converter.setTargetType(SitResponseResult.class);
            responseResult = converter.convertSuccess(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return responseResult;
    }

    private boolean bindDetail(SitResponseResult responseResult) {
        // The success flag checked next comes from the parsed body, which is separate from the
        // response code that LoadTask already checked.
        detailResponse = ResponseParser.parseSingleObj(responseResult.getContent(), ResponseMap.class);
        if (detailResponse.isSuccess()) {
            ResponseMap respMap = detailResponse.getData();
            String qualityName = respMap.getString("dsName");
            float grade = respMap.getFloat("commentsGrade", 0);
            telephone = respMap.getString("telephone");
            mobilePhone = respMap.getString("mobilePhone");
            int studentCount = respMap.getInt("studentCount", 0);
            String addr = respMap.getString("address");
            String schoolDesc = respMap.getString("schoolDesc");
            String snapshotPath = respMap.getString("snapshotPath");
            // Glide is only called when a snapshot path exists; the placeholder drawable is shown
            // while the image loads.
            if (!StringUtils.isBlank(snapshotPath)) {
                String sampleUrl = AppConfig.createCoachPhotoUrl(snapshotPath);
                Glide.with(App.INSTANCE).load(sampleUrl).placeholder(R.drawable.pic_school).into(imageView);
            }

            TextViewUtils.setText(tvSchoolName, qualityName);
            TextViewUtils.setText(tvSchoolAddr, addr);
            TextViewUtils.setText(tvAmount, String.valueOf(studentCount) + "学员");
            // A blank address hides its whole row rather than leaving an empty line.
            if (!StringUtils.isBlank(addr)) {
                tvSchoolAddr.setText(addr);
            } else {
                vSchoolAddrContainer.setVisibility(View.GONE);
            }

            // Merges the two numbers for display. For example, telephone "A" with mobile "B" gives
            // "A  B", equal numbers give "A", and a blank telephone falls back to the mobile
            // number alone.
            String telTagInfo = telephone;
            if (StringUtils.isBlank(telephone)) {
                telTagInfo = mobilePhone;
            } else if (!StringUtils.isBlank(mobilePhone)) {
                if (!telTagInfo.equals(mobilePhone)) {
                    telTagInfo = telTagInfo + "  " + mobilePhone;
                }
            }
            if (StringUtils.isBlank(telTagInfo)) {
                vSchoolTelContainer.setVisibility(View.GONE);
            } else {
                TextViewUtils.setText(tvSchoolTel, telTagInfo);
            }
            // 如果全部都没有内容，移除地址信息
            if (StringUtils.isBlank(telTagInfo) && StringUtils.isBlank(addr)) {
                // The first container is removed only when both the phone text and the address are
                // blank; otherwise the remaining row keeps it visible.
                vSchoolFirstContainer.setVisibility(View.GONE);
            }

            if (!StringUtils.isBlank(schoolDesc)) {
                // A blank description is replaced with a fixed "no introduction" message, so the
                // text view is never left empty.
                TextViewUtils.setText(tvSchoolDesc, schoolDesc);
            } else {
                TextViewUtils.setText(tvSchoolDesc, "暂无驾校简介信息");
            }
            // 评分信息
            DecimalFormat df = new DecimalFormat("0.0");
            // "0.0" always keeps one decimal place. For example, 4 becomes "4.0分", 3.66 becomes
            // "3.7分", and a missing grade defaults to 0, giving "0.0分".
            TextViewUtils.setText(tvGrade, df.format(grade) + "分");
            return true;
        } else {
            // 显示失败信息
            vTipContent.setVisibility(View.VISIBLE);
        }
        // Returning false makes LoadTask skip bindComments, so comments are only shown alongside a
        // successfully bound detail.
        return false;
    }

    /**
     * 绑定评论信息至视图
     */
    private void bindComments(SitResponseResult result) {
        if (result != null) {
            // 100 is the success code here, the same value LoadTask checks for the detail request.
            if (result.getResponseCode() == 100) {
                try {
                    // A parse exception is handled like an unsuccessful response: commentsObject
                    // becomes null and the failure tip is shown below.
                    commentsObject = ResponseParser.parsePagedObj(result.getContent(), ResponseMap.class);
                } catch (Exception e) {
                    commentsObject = null;
                    e.printStackTrace();
                }
                if (commentsObject != null && commentsObject.isSuccess()) {
                    PagedObjResponse.PagedListObj pageListObj = commentsObject.getData();
                    // 总页数
                    totalPages = pageListObj.getPageCount(PAGE_SIZE);
                    // 如果总记录数大于分页大小，则显示查看全部评论按钮
                    if (pageListObj.getTotal() > PAGE_SIZE) {
                        // The button appears only when more comments exist than the preview holds.
                        // For example, a total of 12 with PAGE_SIZE 5 shows "查看全部12条评论", while a
                        // total of 5 leaves it hidden.
                        tvCommentMore.setVisibility(View.VISIBLE);
                        tvCommentMore.setText("查看全部" + pageListObj.getTotal() + "条评论");
                        // The count row is shown only when the comment button is hidden, so the
                        // two never appear together from this branch.
                        if (!showComment) {
                            ll_comNum.setVisibility(View.VISIBLE);
                            tvComNum.setText(pageListObj.getTotal() + "条评论");
                        } else {
                            ll_comNum.setVisibility(View.GONE);
                        }
                    }

                    List<ResponseMap> listInfos = pageListObj.getList();
                    // Clearing before refilling makes each refresh replace the preview instead of
                    // appending to it.
                    listItems.clear();

                    if (listInfos != null && listInfos.size() > 0) {
                        listItems.addAll(listInfos);
                    }
                    // An empty or null list from the server both end up here, showing the "no
                    // comments" tip.
                    if (listItems.size() == 0) {
                        // 没有评论时显示提示
                        vCommentTipContent.setVisibility(View.VISIBLE);
                        TextViewUtils.setTipContent(vCommentTipContent, "暂无评论信息");
                    } else {
                        vCommentTipContent.setVisibility(View.GONE);
                    }
                    // The adapter shares listItems, so this single notify redraws the preview with
                    // the new contents.
                    dataAdapter.notifyDataSetChanged();
                } else {
                    // A null result, a non-100 code and an unsuccessful or unparsable body each
                    // show the same "failed to get comments" tip.
                    vCommentTipContent.setVisibility(View.VISIBLE);
                    TextViewUtils.setTipContent(vCommentTipContent, "获取评论信息失败");
                }
            } else {
                vCommentTipContent.setVisibility(View.VISIBLE);
                TextViewUtils.setTipContent(vCommentTipContent, "获取评论信息失败");
            }
        } else {
            vCommentTipContent.setVisibility(View.VISIBLE);
            TextViewUtils.setTipContent(vCommentTipContent, "获取评论信息失败");
        }
    }

    //implement SwipeRefreshLayout.OnRefreshListener
    @Override
    public void onRefresh() {
        // 将分页索引置为默认的0，表示重新从第一页载入数据
        curPageIndex = 0;
        // The paging index is reset before reloading, so the reload always starts again from the
        // first page.
        lazyLoadData();
    }

    // implement AdapterView.OnItemClickListener
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent());
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.tv_comment_more)
    void onCommentMoreClick(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SingleFragmentActivity.class);
        // This handler and onCommentMoreClick2 build identical intents, so the button and the
        // count row open the same full comment list.
        intent.putExtra("fragment", CommentListAllFragment.class.getName());
        intent.putExtra("id", dsId);
        intent.putExtra("commentsType", "1");
        startActivity(intent);
    }

    @OnClick(R.id.ll_comNum)
    void onCommentMoreClick2(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", CommentListAllFragment.class.getName());
        intent.putExtra("id", dsId);
        intent.putExtra("commentsType", "1");
        startActivity(intent);
    }

    @OnClick(R.id.tv_comment)
    void onCommentClick(View view) {
        // A user who is not logged in goes to the login screen with the target activity and
        // fragment as extras, so that screen can carry on to the rating page.
        if (!AppContext.getInstance().isLogined()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("gotoTargetPage", true);
            intent.putExtra("id", dsId);
            intent.putExtra("commentsType", "1");
            intent.putExtra("target", SingleFragmentActivity.class.getName());
            intent.putExtra("fragment", GradeFragment.class.getName());
            // Both paths use request code 100; onActivityResult ignores the code and reloads on
            // any RESULT_OK.
            startActivityForResult(intent, 100);
        } else {
            Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
            intent.putExtra("id", dsId);
            intent.putExtra("commentsType", "1");
            intent.putExtra("fragment", GradeFragment.class.getName());
            startActivityForResult(intent, 100);
        }
    }

    @OnClick(R.id.v_school_addr_container)
    void onAddrClick(View view) {
        Toast.makeText(App.INSTANCE, "地图功能尚未开通，敬请期待", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.v_school_tel_container)
    void onTelClick(View view) {
        // Mobile is listed first and the landline is added only if it differs. For example, equal
        // numbers give a single entry, and blank numbers are skipped.
        List<String> telList = new ArrayList<String>(2);
        if (!StringUtils.isBlank(mobilePhone)) {
            telList.add(mobilePhone);
        }
        if (!StringUtils.isBlank(telephone) && !telList.contains(telephone)) {
            telList.add(telephone);
        }
        String[] tels = telList.toArray(new String[telList.size()]);
        // Two numbers open a chooser dialog; one number opens the dialer through ACTION_DIAL,
        // which fills in the number without placing the call; no numbers does nothing.
        if (tels.length > 1) {
            TelSelectDialog.Builder builder = new TelSelectDialog.Builder(getActivity());
            builder.setTelArray(tels);
            builder.create().show();
        } else if (tels.length == 1) {
            String tel = tels[0];
            if (!StringUtils.isBlank(tel)) {
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                dialIntent.setData(Uri.parse("tel:" + tel));
                startActivity(dialIntent);
            } else {
                Toast.makeText(App.INSTANCE, "驾校电话号码为空", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.v_school_coache_container)
    protected void onSchoolAllCoachClick() {
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", CoachListFragment.class.getName());
        intent.putExtra("dsId", dsId);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads 50 ms later through a Handler on the current thread's looper, for any request
        // code that returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lazyLoadData();
                }
            }, 50);
        }
    }

    @OnClick(R.id.iv_desc_more)
    void onProductDescMoreClick(View view) {
        // 展开或收起驾校简介
        boolean isOverSize = tvSchoolDesc.isOverSize();
        // When isOverSize() reports true, the full text is shown with the up arrow; otherwise
        // hide(3) is called with the down arrow.
        if (isOverSize) {
            ivDescMore.setImageResource(R.drawable.ico_more_up);
            tvSchoolDesc.displayAll();
            pullDown = true;
        } else {
            ivDescMore.setImageResource(R.drawable.ico_more_down);
            tvSchoolDesc.hide(3);
            pullDown = true;
        }
    }

    @Override
    public void onChanged(boolean isOverSize) {
        // The arrow stays visible while the text is over size, or at any time after the user has
        // toggled it, so a description that is already expanded can still be collapsed.
        if (isOverSize) {
            ivDescMore.setVisibility(View.VISIBLE);
        } else {
            if (pullDown) {
                ivDescMore.setVisibility(View.VISIBLE);
            } else {
                ivDescMore.setVisibility(View.GONE);
            }
        }
    }

    private class LoadTask extends AsyncTask<String, String, Void> {
        /**
         * Written in doInBackground and read in onPostExecute. comments stays null when the detail
         * request fails, because it is never requested then.
         */
        SitResponseResult detail;
        SitResponseResult comments;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 显示对话框
            dialog = DialogManager.showCenterDialog(getActivity(), true);
        }

        @Override
        protected Void doInBackground(String... params) {
            detail = loadDetailInfo();
            // Comments are requested only after a detail response with code 100, which saves a
            // second request when the first one fails.
            if (detail != null && detail.getResponseCode() == 100) {
                comments = loadComments();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (dialog != null) {
                dialog.dismiss();
            }
            // The same code check as in doInBackground, so bindComments only ever sees a result
            // that was actually requested.
            if (detail != null && detail.getResponseCode() == 100) {
                // The error tip is hidden first, but bindDetail shows it again if the parsed
                // detail reports failure.
                vTipContent.setVisibility(View.GONE);
                if (bindDetail(detail)) {
                    bindComments(comments);
                }
            } else {
                vTipContent.setVisibility(View.VISIBLE);
                TextViewUtils.setTipContentRes(vTipContent, R.string.tip_load_error_refresh);
            }
            // Shown on success and on failure alike, so the error tip inside the scroll view
            // becomes visible, and the view is scrolled back to the top after each load.
            scrollView.setVisibility(View.VISIBLE);
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
