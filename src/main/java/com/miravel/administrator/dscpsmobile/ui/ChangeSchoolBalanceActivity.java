/*
 * Shows a list of balance entries taken from a response passed in by the launching Intent, without
 * making a network call of its own. onCreate binds the views and reads the serialized
 * SitResponseResult stored under the "response" extra. It then builds the RecyclerView and
 * adapter, and calls loadData. loadData parses the response content into a map, reads that map's
 * "list" field as a JSON array, and fills the adapter or shows an empty view. Pull-to-refresh
 * re-parses the same stored response, so a refresh can never bring in different entries.
 * setupRecyclerView creates the adapter, so it has to run before loadData.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.miravel.util.ResponseParser;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.ui.adapter.ChangeSchoolBalanceListAdapter;
import com.miravel.http.SitResponseResult;

import java.util.List;

public class ChangeSchoolBalanceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.load_tip_content)
    protected View vTipContent;

    //刷新布局
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    //RecyclerView控件
    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    /**
     * Starts with no data, and each loadData replaces its whole contents through setNewData.
     */
    private ChangeSchoolBalanceListAdapter dataAdapter;

    private Context context;
    /**
     * Read once in onCreate; every loadData, including those triggered by a refresh, parses this
     * same object.
     */
    private SitResponseResult balanceRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_change_school_balance_list);
        // Placed after setContentView so that the ids being bound exist in the inflated layout;
        // the required-view lookups throw if an id is missing.
        ButterKnife.bind(this);
        context = getApplicationContext();
        Intent intent = getIntent();
        // The launcher must put a SitResponseResult under the key "response"; the cast here
        // assumes that type.
        balanceRes = (SitResponseResult) intent.getSerializableExtra("response");
        setupRecyclerView();
        loadData();
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        // The refresh spinner cycles through these three colors.
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter is created empty here and only gets rows when loadData runs right after this
        // method.
        dataAdapter = new ChangeSchoolBalanceListAdapter(null);
        // With false, the alpha-in animation plays every time a row comes into view, not only the
        // first time.
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // loadData calls loadMoreEnd once the list is filled, so the adapter shows that the end
        // was reached instead of asking for another page.
        dataAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(dataAdapter);
    }

    /**
     * Posted to the layout's queue so the spinner state changes on the UI thread after any pending
     * layout work.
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

    private void loadData() {
        SitResponseResult result = balanceRes;
        // Starts as an empty response so that, if parsing throws, the lines below still read from
        // an object instead of a null reference.
        SingleObjResponse<ResponseMap> singleObjResponse = new SingleObjResponse<>();
        try {
            singleObjResponse = ResponseParser.parseSingleObj(result.getContent(), ResponseMap.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ResponseMap responseMap = singleObjResponse.getData();
        // A missing data map falls back to an empty string for the list, which then takes the
        // empty branch below.
        String jsonList = responseMap == null ? "" : responseMap.getString("list", "");
        List<ResponseMap> list = JSON.parseArray(jsonList, ResponseMap.class);
        // Both a null result and a zero-length list count as empty; either one clears the rows and
        // shows the empty view with a refresh option.
        if (list == null || list.size() == 0) {
            dataAdapter.setNewData(null);
            // The empty view is attached using the RecyclerView's parent as its container.
            TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
            dataAdapter.notifyDataSetChanged();
        } else {
            dataAdapter.setNewData(list);
            // The whole list arrives in one response, so loading is marked finished right after
            // filling the adapter.
            dataAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onRefresh() {
        // Runs synchronously on the stored response, so the spinner can be switched off right
        // after it.
        loadData();
        setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
