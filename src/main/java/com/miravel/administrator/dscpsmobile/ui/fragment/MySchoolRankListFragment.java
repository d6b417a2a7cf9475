/*
 * Shows a paged ranking of schools and lets the user vote for a school from its row. The list
 * comes from the same getStudentSchoolGradeList endpoint, sent with type "1". setupRecyclerView
 * builds the adapter, lazyLoadData and onRefresh request the first page, onLoadMoreRequested
 * requests the next, and loadData's callback replaces or appends rows. curPageIndex is zero-based
 * state shared by these methods and is rolled back when a load-more fails. A tap on a row's
 * tv_vote view calls vote, which posts to saveVote and, on success, reloads the list from page 1
 * through onRefresh.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.response.PagedListResponse;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.MySchoolRankListAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Registered in setupRecyclerView both as the swipe listener and as the adapter's load-more
 * listener.
 */
public class MySchoolRankListFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    private MySchoolRankListAdapter dataAdapter;
    /**
     * Sent as pageSize and also used as the end-of-data threshold: any page shorter than this
     * stops further load-more requests.
     */
    private int PAGE_SIZE = 15;//每页显示的记录数
    /**
     * Zero-based page index; the pageNo sent in the request is this value plus one.
     */
    private int curPageIndex = 0;//当前页
    private int totalPages = 0;
    private static final int MAX_PAGES = 100;
    private List<MySchoolRankListAdapter.SchoolListAdapterData> listItems;

    private String tabTag = "";

    /**
     * Puts the tag into the arguments under "tag" for onCreate to read. onCreate dereferences
     * getArguments(), so the arguments must be present and instances should come from here.
     */
    public static MySchoolRankListFragment newInstance(String tag) {
        MySchoolRankListFragment tab = new MySchoolRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        tab.setArguments(bundle);
        return tab;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabTag = getArguments().getString("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_school_list, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ButterKnife fills recyclerView and refreshLayout, which setupRecyclerView uses at once.
        ButterKnife.bind(this, view);
        this.setupRecyclerView();
        loadForMultiPage();
    }

    /**
     * Must run before any response arrives, since the loadData and vote callbacks both use the
     * dataAdapter created here.
     */
    public void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setSmoothScrollbarEnabled(true);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);//给SwipeRefreshLayout设置监听器
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // Tapping anywhere on a row opens the school detail screen, with the row id as "dsId" and
        // showComment set to true.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySchoolRankListAdapter.SchoolListAdapterData data = (MySchoolRankListAdapter.SchoolListAdapterData) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", SchoolDetailFragment.class.getName());
                intent.putExtra("dsId",data.getId());
                intent.putExtra("showComment",true);
                startActivity(intent);
            }
        });

        // Child-view clicks are filtered by view id, so only the tv_vote view starts a vote. The
        // row's id string is parsed with Long.valueOf, which throws NumberFormatException for a
        // non-numeric id.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MySchoolRankListAdapter.SchoolListAdapterData data = (MySchoolRankListAdapter.SchoolListAdapterData) dataAdapter.getItem(position);
                if (view.getId() == R.id.tv_vote){
                    vote(Long.valueOf(data.getId()));
                }
            }
        });

        // Created empty; rows arrive through setNewData or addData in loadData.
        this.dataAdapter = new MySchoolRankListAdapter(null);
        this.dataAdapter.isFirstOnly(false);
        this.dataAdapter.openLoadAnimation(1);

        this.dataAdapter.setOnLoadMoreListener(this);//设置加载更多的监听器
        this.recyclerView.setAdapter(this.dataAdapter);


    }

    /**
     * 投票
     */
    private void vote(long relevanceId){
        // The voter is the logged-in student taken from AppContext. The row id goes as
        // relevanceId, and type "0" is sent with it to saveVote.
        String studentId = AppContext.getInstance().getLoginedStudent().getId();
        BaseMapParameter params = new BaseMapParameter();
        params.put("studentId ", studentId);
        params.put("relevanceId", relevanceId);
        params.put("type", "0");
        String url = AppConfig.createUrl("/m/business/saveVote");
        SitHttpClient.getInstance().newEncryptedPostRequest(url, params)
                .tag(this)
                .execute(new ResponseCallback(getActivity(), true) {
                    @Override
                    public void onSuccess(SitResponseResult result, Call call, Response response) {
                        if (result.getResponseCode() == 100) {
                            // r starts as a fresh response object, so a parse exception, which is
                            // only printed, still leaves a non-null object for the isSuccess check
                            // below.
                            SingleObjResponse<ResponseMap> r = new SingleObjResponse<>();
                            try {
                                r = ResponseParser.parseSingleObj(result.getContent(), ResponseMap.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // On success the server message is shown in a toast and onRefresh
                            // fetches the list again from page 1. Otherwise the parsed message is
                            // shown.
                            if (r.isSuccess()) {
                                Toast.makeText(App.INSTANCE, result.getMessage(), Toast.LENGTH_SHORT).show();
                                MySchoolRankListFragment.this.onRefresh();

                            } else {
                                Toast.makeText(App.INSTANCE, r.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }else if(result.getResponseCode() == 105){
                            // Code 105 only shows the server's message. Any code other than 100 or
                            // 105 gives no feedback from this callback.
                            Toast.makeText(App.INSTANCE, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // onAfter and onError only defer to the base callback; vote never touches the
                    // refresh spinner.
                    @Override
                    public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                        super.onAfter(result, e);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * 更新的状态
     */
    public void setRefreshing(final boolean refreshing) {
        // Posted through the view, so the spinner change runs on the UI thread from the view's
        // queue.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }


    /**
     * Turns the spinner on, then sends the request after 50 ms. The index is read when the task
     * runs, so onRefresh's reset to 0 applies.
     */
    @Override
    protected void lazyLoadData() {
         setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true, true,curPageIndex, PAGE_SIZE);
            }
        }, 50);
    }

    /**
     * 加载列表数据
     *
     * @param fromStart true-刷新  false-向下加载更多
     */
    public void loadData(final boolean showLoading, final boolean fromStart, final int pageIndex, final int pageSize) {
        BaseMapParameter params = new BaseMapParameter();
        // pageIndex is zero-based and pageNo is one-based: index 0 sends pageNo 1, and index 4
        // sends pageNo 5.
        params.put("pageNo", pageIndex+1);
        params.put("pageSize", pageSize);
        // type "1" is the only parameter that differs from the plain school list request, which
        // uses the same endpoint.
        params.put("type", "1");
        String url = AppConfig.createUrl("/m/business/getStudentSchoolGradeList");
        SitHttpClient.getInstance().newEncryptedPostRequest(url, params)
                .tag(this)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(SitResponseResult result, Call call, Response response) {
                        // Any code other than 100 goes straight to the outer failure branch.
                        if (result.getResponseCode() == 100) {
                            PagedListResponse<MySchoolRankListAdapter.SchoolListAdapterData> listResponse = null;
                            try {
                                // Parse errors are printed and leave listResponse null, which is
                                // handled by the same branch as an isSuccess() of false.
                                listResponse = ResponseParser.parseList(result.getContent(),
                                        MySchoolRankListAdapter.SchoolListAdapterData.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (listResponse != null && listResponse.isSuccess()) {
                                List<MySchoolRankListAdapter.SchoolListAdapterData> items = listResponse.getData();

                                if (items != null && items.size() > 0) {
                                    // A refresh swaps in the new rows; a load-more adds them below
                                    // the current ones.
                                    if (fromStart) {
                                        dataAdapter.setNewData(items);
                                    } else {
                                        dataAdapter.addData(items);
                                    }

                                    // With PAGE_SIZE 15, a third page of 15 rows keeps load-more
                                    // open through loadMoreComplete. A third page of 3 rows calls
                                    // loadMoreEnd, and the adapter stops asking for more.
                                    if ( items.size() < PAGE_SIZE) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // No rows on a load-more just closes paging. No rows on a
                                    // refresh empties the adapter and passes it, with the list's
                                    // parent, to showEmptyWithRefresh.
                                    if (!fromStart) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.setNewData(null);
                                        TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
                                        dataAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                //请求数据失败
                                if (!fromStart) {
                                    // Rolls back onLoadMoreRequested's increment so a retry
                                    // requests the same page. For a refresh the index stays where
                                    // onRefresh set it.
                                    curPageIndex--;
                                    dataAdapter.loadMoreFail();
                                }
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        } else {
                            //请求数据失败
                            if (!fromStart) {
                                // The same rollback, here for a rejected response code.
                                curPageIndex--;
                                dataAdapter.loadMoreFail();
                            }
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }
                    // Clears the spinner turned on in lazyLoadData once this list request
                    // finishes.
                    @Override
                    public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                        super.onAfter(result, e);
                        setRefreshing(false);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Here the index drops for every request and is then held at zero or
                        // above. A failed refresh at 0 gives -1, which is reset to 0; a failed
                        // load-more at index 3 goes back to 2.
                        curPageIndex--;
                        if (curPageIndex < 0) {
                            curPageIndex = 0;
                        }
                        // Only load-more failures reach the adapter's loadMoreFail; both kinds of
                        // request show the error view.
                        if (!fromStart) {
                            dataAdapter.loadMoreFail();
                        }
                        //请求数据失败
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                });
    }


    /**
     * Opens GradeFragment for the row with commentsType "1" under request code 100. A RESULT_OK
     * from that screen triggers the reload in onActivityResult.
     */
    public void onClick(int position, View v, ViewGroup parent) {
        MySchoolRankListAdapter.SchoolListAdapterData listItem = dataAdapter.getItem(position);

        Intent newIntent = new Intent(getActivity(), SingleFragmentActivity.class);
        newIntent.putExtra("fragment", GradeFragment.class.getName());
        newIntent.putExtra("id", listItem.getId());
        newIntent.putExtra("commentsType", "1");
        startActivityForResult(newIntent, 100);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any RESULT_OK reloads regardless of request code, 200 ms later. The rows are replaced by
        // the first page.
        if (resultCode == Activity.RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    curPageIndex = 0;
                    loadData(true, true,curPageIndex, PAGE_SIZE);
                }
            }, 200);
        }
    }

    /**
     * AdapterView-style click handler with the same navigation as the RecyclerView row listener.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MySchoolRankListAdapter.SchoolListAdapterData data = (MySchoolRankListAdapter.SchoolListAdapterData) parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        intent.setClass(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", SchoolDetailFragment.class.getName());
        intent.putExtra("dsId",data.getId());
        intent.putExtra("showComment",true);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Resets the index to 0 before calling lazyLoadData, so both pull-to-refresh and a successful
     * vote fetch page 1.
     */
    @Override
    public void onRefresh() {
        curPageIndex = 0;
        lazyLoadData();
    }

    /**
     * Increments first, so the request carries the next page; loadData's failure paths decrement
     * the index again.
     */
    @Override
    public void onLoadMoreRequested() {
        curPageIndex++;
        this.loadData(false, false, curPageIndex, PAGE_SIZE);
    }

}
