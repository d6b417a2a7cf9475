/*
 * Shows a logged-in student's progress in four subjects as a pull-to-refresh list, and opens a
 * study-record screen for a tapped row. After the views are bound, setupRecyclerView wires the
 * refresh layout, the item click handler and the adapter, and loadForSinglePage hands control to
 * the LazyFragment base class. Both lazyLoadData and a pull-down refresh call loadData. loadData
 * fetches the status by student id, turns the reply into four row maps in getData and replaces the
 * adapter's contents. Each request is tagged with the fragment so onDestroy can cancel any still
 * running, and the refresh spinner is always switched through setRefreshing.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.ui.StudyRecordActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.SubjectAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.JsonCallback;
import com.miravel.util.TextViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 科目相关信息
 */
public class SubjectInfoFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    /**
     * Created in setupRecyclerView with no data; showInfo replaces its list on each successful
     * load, and it is handed to TextViewUtils when a load fails.
     */
    private SubjectAdapter adapter;

    /**
     * Returns a new fragment carrying an empty argument bundle.
     */
    public static SubjectInfoFragment newInstance() {
        SubjectInfoFragment fragment = new SubjectInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_subjectinfo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupRecyclerView, which dereferences refreshLayout and
        // recyclerView; loadForSinglePage is called last, after the adapter that loadData and
        // showInfo use already exists.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        loadForSinglePage();
    }


    /**
     * Loads only when a student is logged in, because loadData builds its URL from that student's
     * id; the spinner is turned on here and loadData's onAfter turns it off.
     */
    @Override
    protected void lazyLoadData() {
        if (AppContext.getInstance().getLoginedStudent() != null) {
            setRefreshing(true);
            loadData();
        }
    }

    /**
     * 设置刷新 加载状态
     *
     * @param isRefreshing false 可在回调中取消刷新
     */
    public void setRefreshing(final boolean isRefreshing) {
        // The change is posted to the layout's message queue rather than applied directly, so it
        // runs on the UI thread in order with other queued view work.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(isRefreshing);
            }
        });
    }

    public void setupRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        //下拉刷新
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        // A pull-down gesture calls onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Maps the row position to a fixed subject code passed to StudyRecordActivity:
                // rows 0 to 3 give 101, 203, 303 and 401, and any other position falls back to
                // 101, so a tap on row 2 starts the activity with subject 303. The positions match
                // the order in which getData adds the four rows.
                int subCode;
                if (position == 0) {
                    subCode = 101;
                } else if (position == 1) {
                    subCode = 203;
                } else if (position == 2) {
                    subCode = 303;
                } else if (position == 3) {
                    subCode = 401;
                } else {
                    subCode = 101;
                }
                Intent intent = new Intent(getActivity(), StudyRecordActivity.class);
                // StudyRecordActivity receives the code as an int extra under the key subject.
                intent.putExtra("subject", subCode);
                startActivity(intent);
            }
        });
        //设置adapter
        adapter = new SubjectAdapter(getActivity(), null);
        // With isFirstOnly(false) the alpha fade-in runs every time a row comes into view, not
        // only on its first display.
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The registered onLoadMoreRequested does nothing; showInfo calls loadMoreEnd because the
        // four rows are the whole list.
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }


    private void loadData() {
        // Precondition: a logged-in student must exist, or getId is called on null; both callers
        // check this first.
        String url = AppConfig.createUrl("/dsBuBsMobil/findSubStatusByStudentId?id=" + AppContext.getInstance().getLoginedStudent().getId());
        GetRequest get = SitHttpClient.getInstance().newGetRequest(url);
        // The tag lets onDestroy cancel this request through OkGo's cancelTag(this).
        get.tag(this);
        get.execute(new JsonCallback(getActivity(), false) {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                // Any exception thrown while parsing the reply or while building rows in showInfo
                // and getData lands here and shows the error view instead of the list.
                try {
                    ResponseMap result = JSON.parseObject(data, ResponseMap.class);
                    showInfo(result);
                } catch (Exception e) {
                    e.printStackTrace();
                    TextViewUtils.showErrorWithRefresh(adapter, (ViewGroup) recyclerView.getParent());
                }
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                // Stopping the spinner in onAfter gives the success and error paths one shared
                // cleanup, so a failed request does not leave it spinning.
                super.onAfter(s, e);
                setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network or server error shows the same refreshable error view as a parse
                // failure.
                TextViewUtils.showErrorWithRefresh(adapter, (ViewGroup) recyclerView.getParent());
            }
        });
    }

    private void showInfo(ResponseMap response) {
        // setNewData replaces the whole list, so a refresh never appends duplicate rows;
        // loadMoreEnd then marks that no further page exists.
        List<Map<String, Object>> data = getData(response);
        adapter.setNewData(data);
        adapter.loadMoreEnd();
    }

    private void showError() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds one map per subject in fixed order, matching the positions used by the click handler.
     * Each row takes its status, finish time and required time from the JSON string under
     * subStatus, which is parsed again for every field. Its progress comes from a top-level float
     * scaled to a whole percent.
     */
    private List<Map<String, Object>> getData(ResponseMap result) {
        List<Map<String, Object>> datas = new ArrayList<>();

        Map<String, Object> data1 = new HashMap<>();
        data1.put("subject", "科目一");
        data1.put("status", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectOneStatus", ""));
        // The cast truncates: a pvOne of 0.756 gives about 75.6 and becomes 75, and a missing
        // pvOne defaults to 0 and gives 0.
        data1.put("progress", (int) (result.getFloat("pvOne", 0f) * 100));
        data1.put("timeFinish", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectOneThFinishtime", ""));
        data1.put("timeRequired", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectOneRequiredTime", ""));
        datas.add(data1);

        Map<String, Object> data2 = new HashMap<>();
        data2.put("subject", "科目二");
        data2.put("status", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectTwoStatus", ""));
        data2.put("progress", (int) (result.getFloat("pvTwoOp", 0f) * 100));
        // Only this row carries a timeTh entry, set to an empty string.
        data2.put("timeTh", "");
        data2.put("timeFinish", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectTwoOpFinishtime", ""));
        data2.put("timeRequired", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectTwoOpRequiredTime", ""));
        datas.add(data2);

        Map<String, Object> data3 = new HashMap<>();
        data3.put("subject", "科目三");
        data3.put("status", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectThrStatus", ""));
        data3.put("progress", (int) (result.getFloat("pvThrOp", 0f) * 100));
        data3.put("timeFinish", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectThrOpFinishtime", ""));
        data3.put("timeRequired", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectThrOpRequiredTime", ""));
        datas.add(data3);

        Map<String, Object> data4 = new HashMap<>();
        data4.put("subject", "科目四");
        data4.put("status", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectFouStatus", ""));
        data4.put("progress", (int) (result.getFloat("pvFou", 0f) * 100));
        data4.put("timeFinish", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectFouThFinishtime", ""));
        data4.put("timeRequired", JSON.parseObject(result.getString("subStatus", ""), ResponseMap.class).getString("subjectFouThRequiredTime", ""));
        datas.add(data4);
        return datas;
    }

    //点击返回
    @OnClick(R.id.iv_back)
    void onBackClick(View v) {
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still running under this fragment's tag, the one set in loadData.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onRefresh() {
        if (AppContext.getInstance().getLoginedStudent() != null) {
            loadData();
        } else {
            // Without a logged-in student no request starts, so no onAfter would stop the spinner
            // the gesture started; it is stopped here instead.
            setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {

    }
}
