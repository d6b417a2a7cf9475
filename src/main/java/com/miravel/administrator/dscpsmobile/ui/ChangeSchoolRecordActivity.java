/*
 * Fetches the change-progress records from the server and shows them in a pull-to-refresh list.
 * onCreate builds the adapter and then calls lazyLoad. lazyLoad shows the spinner and calls
 * loadData 500 ms later; pull-to-refresh goes through the same path. loadData sends an encrypted
 * POST to /m/business/findAllChangeProgress. Its callback parses the content into a
 * ChangeSchoolRecord and fills the adapter, or shows the empty or error view. The spinner is
 * cleared in onAfter.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Context;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.util.TextViewUtils;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.ChangeSchoolRecord;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.adapter.ChangeSchoolRecordListAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.http.SitHttpClient;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeSchoolRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    //刷新布局
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    //RecyclerView控件
    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    /**
     * Created in setupRecyclerView with no data; each successful load replaces its contents with
     * setNewData.
     */
    private ChangeSchoolRecordListAdapter dataAdapter;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_change_school_rec_list);
        ButterKnife.bind(this);
        context = getApplicationContext();
        setupRecyclerView();
        lazyLoad();
    }

    /**
     * Turns the spinner on first, then waits 500 ms before sending the request. The Handler is
     * made on the calling thread, which is the UI thread in onCreate and onRefresh. Each call
     * schedules its own loadData, so two calls within 500 ms send two requests.
     */
    private void lazyLoad() {
        setRefreshing(true);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        }, 500);
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // No load-more listener is registered on this adapter; the full list comes in a single
        // response.
        dataAdapter = new ChangeSchoolRecordListAdapter(null);
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        recyclerView.setAdapter(dataAdapter);
    }

    /**
     * Posted so that the spinner change runs on the UI thread after pending layout work.
     */
    public void setRefreshing(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public void loadData() {
        // A new parameter object with nothing added to it here.
        BaseMapParameter baseMapParameter = new BaseMapParameter();
        String url = AppConfig.createUrl("/m/business/findAllChangeProgress");
        SitHttpClient.getInstance().newEncryptedPostRequest(url, baseMapParameter)
                .tag(this)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(SitResponseResult response, Call call, okhttp3.Response response2) {
                        ChangeSchoolRecord changeSchoolRecord;
                        // Only response code 100 reaches parsing. For example, code 100 with three
                        // records fills three rows, while any other code goes straight to the
                        // error view.
                        if (response.getResponseCode() == 100) {
                            // Reset so that a parse exception leaves null, which sends the flow to
                            // the error branch below.
                            changeSchoolRecord = null;
                            try {
                                changeSchoolRecord = JSON.parseObject(response.getContent(), ChangeSchoolRecord.class);
                            } catch (Exception e) {
                                try {
                                    e.printStackTrace();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            // The parse must succeed and the record's own success flag must be
                            // true; if either fails, the error view is shown.
                            if (changeSchoolRecord != null && changeSchoolRecord.isSuccess()) {
                                List<ChangeSchoolRecord.DataBean> dataBeans = changeSchoolRecord.getData();
                                if (dataBeans != null && dataBeans.size() > 0) {
                                    dataAdapter.setNewData(dataBeans);
                                    // All records arrive at once, so loading is marked finished
                                    // right after filling.
                                    dataAdapter.loadMoreEnd();
                                } else {
                                    // A successful reply with no records clears the rows and shows
                                    // the empty view, not the error view.
                                    dataAdapter.setNewData(null);
                                    TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                    dataAdapter.notifyDataSetChanged();
                                }
                            } else {
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                // Calling notifyDataSetChanged after swapping in the error view
                                // makes the list redraw so the error view appears.
                                dataAdapter.notifyDataSetChanged();
                            }
                        } else {
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable SitResponseResult data, @Nullable Exception e) {
                        super.onAfter(data, e);
                        // Clears the spinner that lazyLoad turned on.
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        // On a request failure the error view offers a refresh, which starts
                        // lazyLoad again.
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        finish();
    }

    @Override
    public void onRefresh() {
        // Goes through lazyLoad instead of calling loadData directly, so the spinner stays visible
        // during the 500 ms wait.
        lazyLoad();
    }
}
