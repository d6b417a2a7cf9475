/*
 * Shows the logged-in student's study records for one subject code, taken from the "subject"
 * extra, in a pull-to-refresh list. loadData requests records by student id and subject and parses
 * the JSON reply. showInfo then keeps the matching rows through getStudyRecordsBySubject and gives
 * them to the adapter. An empty or failed result shows an error view with a refresh option. The
 * spinner turns on when each load starts and off in onAfter, and a swipe reruns loadData.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.request.GetRequest;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.ui.adapter.StudyRecordExpandableAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.JsonCallback;
import com.miravel.util.TextViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class StudyRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    protected StudyRecordExpandableAdapter adapter;
    /**
     * Codes 101, 203, 303 and 401 each get a title below. Any other code keeps the layout's title
     * and, in getStudyRecordsBySubject, matches no rows.
     */
    private int subject=101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studyrecord);
        ButterKnife.bind(this);
        // Must run before loadData, because the request callbacks use adapter and refreshLayout.
        setupRecyclerView();
        subject=this.getIntent().getIntExtra("subject",101);
        if(subject==101){
            tvTitle.setText("科目一理论");
        }
        else if(subject==203){
            tvTitle.setText("科目二实操");
        }
        else if(subject==303){
            tvTitle.setText("科目三实操");
        }
        else if(subject==401){
            tvTitle.setText("科目四理论");
        }
        loadData();
    }

    private void loadData(){
        setRefreshing(true);
        // For example, a student id of 7 and subject 203 give the path
        // "/dsBuBsMobil/getStudyRecordBySub?id=7&sub=203", which AppConfig.createUrl turns into
        // the full URL.
        String url = AppConfig.createUrl("/dsBuBsMobil/getStudyRecordBySub?id="
                + AppContext.getInstance().getLoginedStudent().getId() + "&sub=" + subject);

        // The request is tagged with this activity.
        GetRequest getRequest = (GetRequest) SitHttpClient.getInstance().newGetRequest(url).tag(this);
        getRequest.execute(new JsonCallback(this, false) {
            @Override
            public void onSuccess(String data, Call call, Response response) {
                try{
                    JSONObject content = JSON.parseObject(data);
                    // When "success" is false, nothing changes here: the list keeps its old
                    // content and only onAfter stops the spinner.
                    if(content.getBoolean("success")){
                        List<ResponseMap> rows = JSON.parseArray(content.getString("data"), ResponseMap.class);
                        // A null or empty "data" array shows the error view. The empty tip in
                        // showInfo appears only when rows arrive but none match the subject.
                        if(rows!=null && rows.size()>0){
                            showInfo(rows);
                        }else{
                            TextViewUtils.showErrorWithRefresh(adapter, (ViewGroup) recyclerView.getParent());
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                    // Failures while parsing or filtering end up here, including a
                    // NumberFormatException from getStudyRecordsBySubject.
                    TextViewUtils.showErrorWithRefresh(adapter, (ViewGroup) recyclerView.getParent());
                }
            }

            @Override
            public void onAfter(@Nullable String s, @Nullable Exception e) {
                super.onAfter(s, e);
                // Runs once the request ends, after either success or error, so the spinner stops
                // in both cases.
                setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                TextViewUtils.showErrorWithRefresh(adapter, (ViewGroup) recyclerView.getParent());
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void setRefreshing(final boolean refreshing){
        // post defers the change to the view's message queue. This lets onCreate call it before
        // layout, and the change runs on the UI thread.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public void setupRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new StudyRecordExpandableAdapter(this, null);
        // isFirstOnly(false) plays the load animation each time an item appears, not only the
        // first time.
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(1);
        // The listener is registered, but onLoadMoreRequested is empty and showInfo calls
        // loadMoreEnd, because each load fetches the full set in one request.
        adapter.setOnLoadMoreListener(this);

        recyclerView.setAdapter(adapter);
    }

    private void showInfo(List<ResponseMap> rows){
        List<ResponseMap> list =getStudyRecordsBySubject(rows);
        if(list==null || list.isEmpty()){
            TextViewUtils.showEmptyWithTip(adapter,(ViewGroup) recyclerView.getParent(), "该科目无学时信息");
            adapter.notifyDataSetChanged();
            return ;
        }
        // setNewData replaces the whole list, so a refresh does not append duplicates.
        adapter.setNewData(list);
        adapter.loadMoreEnd();
    }

    @OnClick(R.id.appeal)
    void onAppealClick(View v){
        startActivity(new Intent(this, AppealActivity.class));
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View v){
        finish();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
    }


    /**
     * With subject 101, a row is kept if its "subject" is any theory code (101, 201 or 301). So a
     * row "201" is kept, while a row "203" is dropped. With 203, 303 or 401, only rows whose
     * string equals that exact code are kept. Under 101, a missing or non-numeric "subject" makes
     * parseInt throw. A null input gives an empty list.
     */
    public List<ResponseMap> getStudyRecordsBySubject(List<ResponseMap> response_records){
        List<ResponseMap> list=new ArrayList<ResponseMap>();
        if(response_records==null) return list;
        for(ResponseMap it:response_records){
            if(subject==101){
                   if(isTheorySubject(Integer.parseInt(it.getString("subject","")))){
                       list.add(it);
                   }
            }
            else if(subject==203){
                  if(it.getString("subject","").equalsIgnoreCase(String.valueOf(subject))){
                         list.add(it);
                  }
            }
            else if(subject==303){
                if(it.getString("subject","").equalsIgnoreCase(String.valueOf(subject))){
                    list.add(it);
                }
            }
            else if(subject==401){
                if(it.getString("subject","").equalsIgnoreCase(String.valueOf(subject))){
                    list.add(it);
                }
            }
        }
         return list;
    }

    /**
     * True only for 101, 201 and 301.
     */
    public static boolean isTheorySubject(int subject){
        if(subject==101||subject==201||subject==301)
            return true;
        else
            return false;
    }

}
