/*
 * Shows one coach's profile together with the first page of comments about that coach. onCreate
 * reads the coach id and the showComment flag from the arguments, and onViewCreated binds the
 * views, hides the scroll view and attaches the adapter. lazyLoadData runs a LoadTask, which
 * fetches the detail and then the comments on a worker thread and binds both on the UI thread.
 * Pull-to-refresh and a successful return from the grading screen also call lazyLoadData.
 * bindDetail stores telephone, mobile and dsId, which the phone and school click handlers read
 * later; listItems is the same list the adapter displays.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.CommentPartAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.convert.SitResponseConverter;
import com.miravel.util.ResponseParser;
import com.miravel.util.StringUtils;
import com.miravel.util.TextViewUtils;
import com.miravel.widget.SimulateListView;
import com.miravel.widget.dialog.DialogManager;
import com.miravel.widget.dialog.TelSelectDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class CoachDetailFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final int MAX_PAGES = 100;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.tv_coach_name)
    protected TextView tvCoachName;

    @BindView(R.id.tv_coach_tel)
    protected TextView tvCoachTel;

    @BindView(R.id.iv_img)
    protected ImageView imageView;

    @BindView(R.id.pull_refresh_list)
    protected SimulateListView pullRefreshListView;

    @BindView(R.id.image_v)
    protected ImageView ivFlag;

    @BindView(R.id.ll_comNum)
    protected LinearLayout ll_comNum;

    @BindView(R.id.tv_stu_num)
    protected TextView tvStuNum;

    @BindView(R.id.tv_coach_srore)
    protected TextView tvCoachScore;

    @BindView(R.id.tv_coach_teach_type)
    protected TextView tvTeachType;

    @BindView(R.id.tv_coach_school)
    protected TextView tvDsName;
    @BindView(R.id.tv_comment)
    protected TextView tvComment;

    @BindView(R.id.load_tip_content)
    protected View vTipContent;

    @BindView(R.id.comments_tip_content)
    protected View vCommentTipContent;

    @BindView(R.id.v_content)
    protected View vContent;

    @BindView(R.id.scroll_view)
    protected ScrollView scrollView;
    @BindView(R.id.tv_comment_count)
    protected TextView tvCommentCount;
    @BindView(R.id.tv_comment_more)
    protected TextView tvCommentMore;
    @BindView(R.id.tv_comNum)
    protected TextView tvComNum;

    @BindView(R.id.v_coach_comment_lb)
    protected View vCommentCountContainer;

    @BindView(R.id.v_school_tel_container)
    protected View rlTel;

    protected View viewLine;

    private Dialog dialog;

    /**
     * Size of the single comment page requested, and the threshold for the "see all" link: with 5,
     * a total of 6 or more shows the link.
     */
    private int PAGE_SIZE = 5;

    private int curPageIndex = 0;

    /**
     * Read from the "id" argument; sent as coachId and relevanceId, and passed on to the
     * comment-list and grading screens.
     */
    private String coachId;

    /**
     * Set by bindDetail and 0 when the field is absent; onAddrClick forwards it as a string.
     */
    private int dsId;

    /**
     * Both numbers stay null until a detail bind succeeds; onPhoneClick reads them.
     */
    private String mobile;

    private String telephone;

    // 是否显示获取评论按钮
    private boolean showComment = false;

    private SingleObjResponse<ResponseMap> detailResponse = null;

    private PagedObjResponse<ResponseMap> commentsObject = null;

    /**
     * bindComments changes this list in place and then notifies dataAdapter, which holds the same
     * instance, so it must never be replaced by a new list.
     */
    private List<ResponseMap> listItems;
    private CommentPartAdapter dataAdapter;

    public CoachDetailFragment() {
    }

    public static CoachDetailFragment newInstance(int index) {
        CoachDetailFragment fragment = new CoachDetailFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Requires arguments to be set, since the bundle is read without a null check; showComment
        // defaults to false.
        coachId = getArguments().getString("id");
        showComment = getArguments().getBoolean("showComment", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coach_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Hidden until LoadTask finishes; onPostExecute shows it again whether the load succeeded
        // or failed.
        this.scrollView.setVisibility(View.INVISIBLE);

        if (!showComment) {
            this.tvComment.setVisibility(View.INVISIBLE);
        } else {
            this.tvComment.setVisibility(View.VISIBLE);
        }
        setupRecyclerView();
        loadForSinglePage();
    }

    public void setupRecyclerView() {

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        this.listItems = new ArrayList<ResponseMap>();
        this.dataAdapter = new CommentPartAdapter(getActivity(), listItems);

        this.pullRefreshListView.setAdapter(this.dataAdapter);

    }

    public void setRefreshing(final boolean refreshing) {
        // The stop is posted to the layout's message queue rather than applied directly, so it
        // runs on the UI thread in turn with pending view work.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // The spinner is cleared first because LoadTask shows its own progress dialog while
        // loading.
        setRefreshing(false);
        new LoadTask().execute();
    }

    public SitResponseResult loadDetailInfo() {
        BaseMapParameter params = new BaseMapParameter();
        params.put("coachId", coachId);
        SitResponseResult responseResult = null;

        try {
            // execute() blocks the calling thread, so this must run off the main thread, as it
            // does from LoadTask.doInBackground. Any network or conversion exception is caught and
            // leaves the result null, which callers treat as failure.
            Response response = SitHttpClient.getInstance().newEncryptedPostRequest(AppConfig.createUrl("/m/business/getCoachInfo"), params).execute();
            SitResponseConverter converter = new SitResponseConverter();
            converter.setTargetType(SitResponseResult.class);

            responseResult = (SitResponseResult) converter.convertSuccess(response);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return responseResult;
    }

    public SitResponseResult loadComments() {
        BaseMapParameter params = new BaseMapParameter();
        // Always asks for page 1 with PAGE_SIZE items; commentsType "0" is the same value the
        // click handlers pass on to the comment screens.
        params.put("commentsType", "0");
        params.put("relevanceId", coachId);
        params.put("pageNo", 1);
        params.put("pageSize", PAGE_SIZE);

        String url = AppConfig.createUrl("/m/business/getAllCommentList");

        Response response;
        SitResponseResult responseResult = null;
        try {

            response = SitHttpClient.getInstance().newEncryptedPostRequest(url, params).execute();
            SitResponseConverter converter = new SitResponseConverter();
            converter.setTargetType(SitResponseResult.class);
            responseResult = (SitResponseResult) converter.convertSuccess(response);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return responseResult;
    }

    private boolean bindDetail(SitResponseResult response) {
        // Success here is the flag inside the parsed payload, separate from the response code 100
        // that LoadTask checks before calling this.
        detailResponse = ResponseParser.parseSingleObj(response.getContent(), ResponseMap.class);
        boolean isBindOk = false;
        if (detailResponse.isSuccess()) {
            ResponseMap responseMap = detailResponse.getData();

            String coachName = responseMap.getString("coachName");
            String dsName = responseMap.getString("dsName");
            // 准教车型
            String allowTeachType = responseMap.getString("allowTeachType");

            String vFlag = responseMap.getString("vFlag");

            // 学员数
            int studentCount = responseMap.getInt("studentCount", 0);

            telephone = responseMap.getString("phone");
            mobile = responseMap.getString("mobile");

            dsId = responseMap.getInt("dsId", 0);

            // Missing numeric fields fall back to 0, so an unrated coach shows "0.0分".
            float grade = responseMap.getFloat("commentsGrade", 0F);
            String snapshotPath = responseMap.getString("snapshotPath");

            if (!StringUtils.isBlank(snapshotPath)) {
                String coachPhoto = AppConfig.createCoachPhotoUrl(snapshotPath);

                Glide.with(App.INSTANCE).load(coachPhoto).placeholder(R.drawable.pic_coach).into(imageView);
            }


            // The pattern keeps one decimal place: 3.67 is shown as "3.7分" and 4 as "4.0分".
            DecimalFormat df = new DecimalFormat("0.0");

            tvCoachScore.setText(df.format(grade) + "分");

            TextViewUtils.setText(tvCoachName, coachName);
            TextViewUtils.setText(tvStuNum, String.valueOf(studentCount) + "学员");
            TextViewUtils.setText(tvDsName, dsName);
            TextViewUtils.setText(tvTeachType, allowTeachType);
            if (StringUtils.isBlank(vFlag)) {
                ivFlag.setVisibility(View.GONE);
            } else {
                ivFlag.setVisibility(View.VISIBLE);
            }

            // Builds the number line: phone "A" with mobile "B" gives "A  B"; a blank phone shows
            // only the mobile; an identical mobile is not repeated.
            String showTel = telephone;
            if (StringUtils.isBlank(showTel)) {
                showTel = mobile;
            } else if (!StringUtils.isBlank(mobile) && !mobile.equals(showTel)) {
                showTel += "  " + mobile;
            }
            // With both numbers blank the whole row is hidden, so its click handler cannot be
            // reached.
            if (StringUtils.isBlank(showTel)) {
                rlTel.setVisibility(View.GONE);
            } else {
                TextViewUtils.setText(tvCoachTel, showTel);
            }

            isBindOk = true;
        } else {
            // Returning false makes LoadTask skip binding the comments.
            vTipContent.setVisibility(View.VISIBLE);
        }


        return isBindOk;
    }

    private void bindComments(SitResponseResult response) {
        if (response != null) {
            int responseCode = response.getResponseCode();
            // 100 is the code this class treats as success, the same check LoadTask applies to the
            // detail response.
            if (responseCode == 100) {
                try {
                    // A parse failure is treated the same as a failed response and leads to the
                    // error tip below.
                    commentsObject = ResponseParser.parsePagedObj(response.getContent(), ResponseMap.class);
                } catch (Exception e) {
                    commentsObject = null;
                    e.printStackTrace();
                }

                if (commentsObject != null && commentsObject.isSuccess()) {
                    PagedObjResponse.PagedListObj pagedListObj = commentsObject.getData();

                    // For example, a total of 12 shows "查看全部12条评论". With 5 or fewer, these views
                    // keep whatever visibility they already had.
                    if (pagedListObj.getTotal() > PAGE_SIZE) {
                        this.tvCommentMore.setVisibility(View.VISIBLE);
                        this.tvCommentMore.setText("查看全部" + pagedListObj.getTotal() + "条评论");
                        if (!showComment) {
                            this.ll_comNum.setVisibility(View.VISIBLE);
                            tvComNum.setText(pagedListObj.getTotal() + "条评论");
                        } else {
                            this.ll_comNum.setVisibility(View.GONE);
                        }
                    }

                    List<ResponseMap> rankedBeans = pagedListObj.getList();

                    // Cleared and refilled in place because dataAdapter reads this exact list; a
                    // reload therefore replaces the old comments instead of appending to them.
                    listItems.clear();
                    if (rankedBeans != null && rankedBeans.size() > 0) {
                        listItems.addAll(rankedBeans);
                    }

                    // An empty page shows the "no comments" tip instead of an empty list.
                    if (listItems.size() == 0) {
                        vCommentTipContent.setVisibility(View.VISIBLE);
                        TextViewUtils.setTipContent(vCommentTipContent, "暂无评论信息");
                    } else {
                        vCommentTipContent.setVisibility(View.GONE);
                    }

                    dataAdapter.notifyDataSetChanged();
                } else {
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

    @OnClick(R.id.tv_comment_more)
    void onCommentMoreClick(View view) {
        Intent intent = new Intent();

        intent.setClass(getActivity(), SingleFragmentActivity.class);
        // Opens the same full comment list as the handler below, so the link and the count label
        // lead to the same screen.
        intent.putExtra("fragment", CommentListAllFragment.class.getName());
        intent.putExtra("id", coachId);
        intent.putExtra("commentsType", "0");

        startActivity(intent);
    }

    @OnClick(R.id.v_coach_comment_lb)
    void onCommentMoreClick2(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", CommentListAllFragment.class.getName());
        intent.putExtra("id", coachId);
        intent.putExtra("commentsType", "0");

        startActivity(intent);
    }

    @OnClick(R.id.tv_comment)
    void onCommentClick(View view) {
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", GradeFragment.class.getName());
        intent.putExtra("id",coachId);
        intent.putExtra("commentsType", "0");

        // The result comes back through onActivityResult, which reloads the page on RESULT_OK.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any child screen returning RESULT_OK triggers a
        // reload. The Handler posts the reload about 50 ms later on the thread that delivers this
        // callback.
        if (resultCode == Activity.RESULT_OK) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lazyLoadData();
                }
            }, 50);
        }
    }

    @OnClick(R.id.tv_coach_school)
    void onAddrClick(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", SchoolDetailFragment.class.getName());
        // Sent as a string; it is "0" if no detail has been bound yet.
        intent.putExtra("dsId", String.valueOf(dsId));

        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.v_school_tel_container)
    void onPhoneClick(View view) {
        // Collects the distinct non-blank numbers: phone "A" and mobile "A" give one entry, while
        // "A" and "B" give two.
        List<String> showTel = new ArrayList<String>(2);
        if (!StringUtils.isBlank(telephone)) {
            showTel.add(telephone);
        }
        if (!StringUtils.isBlank(mobile) && !showTel.contains(mobile)) {
            showTel.add(mobile);
        }
        String[] telArray = showTel.toArray(new String[showTel.size()]);
        // Two numbers open a chooser dialog and one opens the dialer prefilled through
        // ACTION_DIAL, which does not place the call itself; with none, nothing happens.
        if (telArray.length > 1) {
            TelSelectDialog.Builder builder = new TelSelectDialog.Builder(getActivity());
            builder.setTelArray(telArray);

            TelSelectDialog telDialog = builder.create();
            telDialog.show();
        } else if (telArray.length == 1) {
            String singleTel = telArray[0];
            if (!StringUtils.isBlank(singleTel)) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + singleTel);
                intent.setData(data);
                startActivity(intent);
            } else {
                Toast.makeText(App.INSTANCE, "驾校电话号码为空", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onRefresh() {
        // Resets the page index, then reloads both the detail and the comments.
        this.curPageIndex = 0;
        lazyLoadData();
    }

    /**
     * Runs the two requests one after the other on a worker thread and binds the results on the UI
     * thread. The detail and comments fields carry the results from doInBackground to
     * onPostExecute.
     */
    private class LoadTask extends AsyncTask<String, String, Void> {

        SitResponseResult detail;

        SitResponseResult comments;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is stored on the fragment so that onPostExecute can dismiss it.
            dialog = DialogManager.showCenterDialog(getActivity(), true);
        }

        @Override
        protected Void doInBackground(String... params) {
            detail = loadDetailInfo();
            // Comments are requested only after the detail succeeds; otherwise comments stays
            // null.
            if (detail != null && detail.getResponseCode() == 100) {
                comments = loadComments();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (null != dialog) {
                dialog.dismiss();
            }

            // Comments are bound only when bindDetail succeeds. A null comments result still
            // reaches bindComments, which then shows the failure tip.
            if (detail != null && detail.getResponseCode() == 100) {
                vTipContent.setVisibility(View.GONE);
                boolean isBinded = bindDetail(detail);
                if (isBinded) {
                    bindComments(comments);

                }
            } else {
                vTipContent.setVisibility(View.VISIBLE);
                TextViewUtils.setTipContentRes(vTipContent, R.string.tip_load_error_refresh);
            }
            // Shown in every outcome and scrolled to the top, so the error tip or the data is
            // visible from the start.
            scrollView.setVisibility(View.VISIBLE);
            scrollView.smoothScrollTo(0, 0);
        }
    }
}
