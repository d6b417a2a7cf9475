/*
 * Lets the user pick a school from a paged, searchable server list and hands the chosen school's
 * name and id back to the calling activity as a RESULT_OK result. onCreate binds the views, sets
 * up the list and its listeners, then lazyLoad asks for the first page after showing the refresh
 * spinner. Pull-to-refresh, the search button and load-more all go through loadData, which posts
 * the page number, page size and the current search text. The fromStart flag tells loadData
 * whether to replace the list or append to it, and curPageIndex is the page cursor those three
 * entry points move.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.ChangeSchoolTargetSchool;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjRowsResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.adapter.ChangeSchoolTargetSchoolAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeSchoolTargetSchoolActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "ChangeSchoolTargetSchoolActivity";
    /**
     * This is the page number last requested, counted from 0 as the server counts it. It starts at
     * 0 for the first load. Pull-to-refresh sets it to 0, each load-more adds 1 before its request,
     * and a failed request steps it back by 1, never below 0.
     */
    private int curPageIndex = 0;
    /**
     * Rows asked for per request, and also the threshold loadData uses: a page returning fewer
     * rows than this is taken as the last one.
     */
    private int pageSize = 10;
    private int totalPages = 0;
    private static final int MAX_PAGES = 500;

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    protected EditText etSearch;


    /**
     * Starts with no rows; the first successful page fills it through setNewData, and later pages
     * are appended with addData.
     */
    protected ChangeSchoolTargetSchoolAdapter dataAdapter;

    protected List<ChangeSchoolTargetSchool.DataBean.RowsBean> listItems = null;

    private Context context;

    /**
     * Overwritten with the trimmed search box text at the start of every loadData, so refresh and
     * load-more keep the current filter.
     */
    private String searchName = "";



    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_change_school_target_list);
        ButterKnife.bind(this);

        this.context = getApplicationContext();

        // Hides any soft keyboard for the new window so the list is visible on entry.
        closeKeyBoard();
        setupRecyclerView();

        lazyLoad();
    }


    /**
     * 加载数据
     * 使用Handler的目的:显示刷新图标
     */
    private void lazyLoad() {
        setRefreshing(true);

        //Handler使用了postDelayed方法表示一条消息放入消息队列在指定的事件之后才执行
        //这里的作用就是给用户看到刷新
        new Handler().postDelayed(new Runnable() {    //这里的作用就是向消息队列发消息
            @Override
            public void run() {
                // curPageIndex is read when the runnable fires, so the reset done in onRefresh has
                // already taken effect; both flags true make the result replace the list.
                loadData(true, true, curPageIndex, pageSize);//isRefresh  true
            }
        }, 500);//等待500毫秒在执行run里面的代码
    }

    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        // A tap on any row ends the picker: the row's name and id go back to the caller, and the
        // id is sent as a string.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter item is cast to a RowsBean, which holds only while the adapter is
                // filled with RowsBean rows by loadData.
                ChangeSchoolTargetSchool.DataBean.RowsBean DataBeansitem = (ChangeSchoolTargetSchool.DataBean.RowsBean) adapter.getItem(position);
                String schoolName = DataBeansitem.getSCHOOL_NAME();
                String schoolId = String.valueOf(DataBeansitem.getID());

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("schoolName", schoolName);
                bundle.putString("schoolId", schoolId);
                intent.putExtras(bundle);
                // The caller reads the extras "schoolName" and "schoolId"; changing those keys
                // breaks the receiving side.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        //数据适配器
        dataAdapter = new ChangeSchoolTargetSchoolAdapter(null);
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(1);
        //上拉加载更多
        dataAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(dataAdapter);
    }

    /**
     * The change is posted to the layout's queue rather than set directly, so it also takes effect
     * when called before the layout has been drawn, as happens from onCreate.
     */
    public void setRefreshing(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        finish();
    }

    @OnClick(R.id.img_search)
    void onSearchClick(View view) {
        // A search reloads from the first page. The search text is read
        // inside loadData, not here.
        curPageIndex = 0;
        loadData(true, true, curPageIndex, pageSize);
    }

    private void closeKeyBoard() {
        View view = getWindow().peekDecorView();//获取窗口的DecorView
        InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);//隐藏输入法
    }
    /**
     * fromStart picks both how rows are applied (replace or append) and what an empty page means
     * (empty view or end of load-more).
     */
    public void loadData(final boolean isRefresh, final boolean fromStart, final int pageNo, final int pageSize) {
        //获取输入内容。
        searchName = etSearch.getText().toString().trim();
        BaseMapParameter baseMapParameter = new BaseMapParameter();
        baseMapParameter.put("pageNo", pageNo);
        baseMapParameter.put("pageSize", pageSize);
        baseMapParameter.put("schoolName", searchName);

        String url = AppConfig.createUrl("/m/business/findAllSchoolList");

        SitHttpClient.getInstance().newEncryptedPostRequest(url, baseMapParameter)
                .tag(this)
                .execute(new ResponseCallback() {

                    @Override
                    public void onSuccess(SitResponseResult sitResponseResult, Call call, Response response) {
                        // Only a response code of 100 goes on to parsing; every other code takes
                        // the failure path below.
                        if (sitResponseResult.getResponseCode() == 100) {

                            PagedObjRowsResponse pagedObjRowsResponse = null;
                            // A parse exception leaves pagedObjRowsResponse null, which falls into
                            // the same error view as a server failure.
                            try {
                                pagedObjRowsResponse = ResponseParser.parsePagedObjRows(sitResponseResult.getContent(), ChangeSchoolTargetSchool.DataBean.RowsBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if ((pagedObjRowsResponse != null) && (pagedObjRowsResponse.isSuccess() == true)) {
                                List rows = pagedObjRowsResponse.getData().getRows();

                                if ((rows == null) || (rows.size() <= 0)) {//如果 rows == null 或者 rows.size <= 0

                                    // An empty first page clears the list and shows the empty view
                                    // with a refresh option; an empty later page just tells the
                                    // adapter no more pages exist.
                                    if (fromStart) {
                                        dataAdapter.setNewData(null);
                                        TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                        dataAdapter.notifyDataSetChanged();
                                    } else {
                                        dataAdapter.loadMoreEnd();
                                    }
                                } else {
                                    if (fromStart) {
                                        dataAdapter.setNewData(rows);
                                    } else {
                                        dataAdapter.addData(rows);
                                    }
                                    // With pageSize 10, a page of 7 rows ends load-more, so no
                                    // further requests fire; a full page of 10 keeps it open, and
                                    // if the next page is empty the empty branch above ends it.
                                    if (rows.size() < pageSize) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.loadMoreComplete();
                                    }
                                }
                            } else {
                                // Undoes the page step and, for load-more, marks the footer as
                                // failed, then shows the error view.
                                onLoadFailed(fromStart);
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        } else {
                            onLoadFailed(fromStart);
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable SitResponseResult body, @Nullable Exception e) {
                        super.onAfter(body, e);
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network-level error is handled like a failed response: page cursor
                        // stepped back and the error view shown.
                        onLoadFailed(fromStart);
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();


                    }
                });
    }

    private void onLoadFailed(boolean fromStart) {
        // Example: a load-more for page 3 fails, the cursor drops to 2, and the next load-more
        // asks for page 3 again. A failed first page goes 0 to -1 and is clamped back to 0.
        curPageIndex = curPageIndex - 1;
        if (curPageIndex < 0) {
            curPageIndex = 0;
        }
        // Only load-more requests have a footer to mark as failed; a refresh or search failure is
        // shown through the error view alone.
        if (!fromStart) {
            dataAdapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {//下拉刷新数据
        // Resetting before lazyLoad makes the delayed request ask for the first page.
        curPageIndex = 0;
        lazyLoad();
    }

    @Override
    public void onLoadMoreRequested() {//上拉加载数据
        //请求数据api
        curPageIndex++;
        loadData(false, false, curPageIndex, pageSize);
    }
}
