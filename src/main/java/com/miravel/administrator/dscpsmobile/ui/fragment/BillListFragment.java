/*
 * Shows the bill list as a paged, pull-to-refresh list fetched from
 * /m/business/myProductAccountList, and opens a bill's spending details when a row is tapped.
 * lazyLoadData shows the spinner and, after a 500 ms delay, requests the page at curPageIndex as a
 * fresh start. onRefresh resets the index to 0 and takes the same path, while onLoadMoreRequested
 * moves the index forward and appends. The callback in loadData replaces or appends rows and ends
 * paging on a short or empty page. On every failure it sets an error view with a refresh action on
 * the adapter.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.request.PostRequest;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.BillListAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的账单一览
 * */
public class BillListFragment extends LazyFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int MAX_PAGES = 100;

    /* UI控件 */
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    /* 变量 */
    private BillListAdapter dataAdapter;

    /**
     * Zero-based page index shared by onRefresh, onLoadMoreRequested and the failure callbacks,
     * which step it back.
     */
    private int curPageIndex = 0;

    /**
     * 分页数据信息
     */
    private int totalPages = 0;

    //---------------- 构造器创建方法 -----------------//
    public static BillListFragment newInstance(int index) {

        BillListFragment fragment = new BillListFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * 生成视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_bill_list, container, false);

        return contentView;
    }

    /**
     * 当View创建完成后初始化数据
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first: setupRecyclerView configures the bound refresh layout and list,
        // and the loads write into dataAdapter.
        ButterKnife.bind(this, view);

        setupRecyclerView();

        loadForSinglePage();
    }

    /**
     * 列表懒加载
     */
    @Override
    protected void lazyLoadData() {
        // Shows the spinner right away, before the delayed request; onAfter hides it again.
        setRefreshing(true);

        // The request goes out 500 ms later on the looper of the calling thread, always as a fresh
        // start that replaces the rows.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                //刷新数据
                loadData(true, true, curPageIndex, PAGE_SIZE);
            }
        }, 500L);
    }

    /**
     * 设置列表控件
     */
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped row is cast to BillListAdapterData. SingleFragmentActivity is started
                // with BillDetailFragment's class name plus the row's id, as a string, and school
                // name as extras.
                BillListAdapter.BillListAdapterData data = (BillListAdapter.BillListAdapterData)adapter.getItem(position);
                //切换到账单消费详情
                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", BillDetailFragment.class.getName());
                intent.putExtra("id", data.getId().toString());
                intent.putExtra("dsName", data.getDsName());
                startActivity(intent);
            }
        });

        // The adapter starts with no rows; the first load fills it.
        dataAdapter = new BillListAdapter(null);
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        dataAdapter.setOnLoadMoreListener(this);

        recyclerView.setAdapter(dataAdapter);
    }


    /**
     * 刷新视图
     * @param refreshing
     */
    public void setRefreshing(final boolean refreshing) {
        // Posting queues the change on the layout, so it runs on the UI thread after work already
        // queued for that view.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }


    /**
     * 加载数据
     */
    public void loadData(boolean showLoading, final boolean fromStart, int curPageIndex, final int pageSize) {

        // Requests one page of bills; only paging parameters are sent. fromStart picks between
        // replacing and appending rows. The parameter curPageIndex hides the field, so the
        // callbacks change the field through BillListFragment.this.
        BaseMapParameter params = new BaseMapParameter();

        //页码从0开始，传输的时候，+1
        params.put("pageNo", curPageIndex + 1);
        params.put("pageSize", pageSize);

        String url = AppConfig.createUrl("/m/business/myProductAccountList");
        //提交查询请求
        PostRequest request = SitHttpClient.getInstance().newEncryptedPostRequest(url, params);

        request.tag(this)
               .execute(new ResponseCallback() {
                @Override
                public void onSuccess(SitResponseResult response, Call call, Response rawResponse) {
                    // Only response code 100 goes on to parsing; any other code is handled like a
                    // failed parse.
                    if (response.getResponseCode() == 100) {
                        PagedObjResponse<BillListAdapter.BillListAdapterData> result = null;

                        try {
                            // A parse exception leaves result null, which lands in the failure
                            // branch.
                            result = ResponseParser.parsePagedObj(response.getContent(), BillListAdapter.BillListAdapterData.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (result != null && result.isSuccess()) {//加载成功

                            PagedObjResponse.PagedListObj<BillListAdapter.BillListAdapterData> data = result.getData();

                            //分页数据
                            totalPages = data.getPageCount(PAGE_SIZE);

                            // A null or empty list means this page has no rows.
                            List<BillListAdapter.BillListAdapterData> list = data.getList();

                            if (list != null && list.size() > 0) {
                                if (fromStart) {//重新加载数据
                                    dataAdapter.setNewData(list);

                                } else {    //加载更多
                                    dataAdapter.addData(list);
                                }

                                // A page shorter than PAGE_SIZE ends paging. A full page keeps
                                // load-more on, so when the total is an exact multiple of the page
                                // size, one extra request returns an empty page and ends paging
                                // there.
                                if (list.size() < PAGE_SIZE) {
                                    dataAdapter.loadMoreEnd();
                                } else {
                                    dataAdapter.loadMoreComplete();
                                }

                            } else {    //加载完成,没有数据
                                if (!fromStart) {
                                    dataAdapter.loadMoreEnd();

                                } else {
                                    // An empty first page clears the rows and sets an empty view
                                    // with a refresh action, using the list's parent as container;
                                    // the parent is cast to ViewGroup for this.
                                    dataAdapter.setNewData(null);
                                    TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                    dataAdapter.notifyDataSetChanged();
                                }
                            }


                        } else {    //加载失败
                            // A failed load-more steps the index back so the next attempt asks for
                            // the same page; a failed fresh start leaves the index alone.
                            if (!fromStart) {
                                BillListFragment.this.curPageIndex--;
                                dataAdapter.loadMoreFail();
                            }
                            // The error view is set whether or not rows were loaded before.
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }

                    } else {
                        if (!fromStart) {
                            BillListFragment.this.curPageIndex--;
                            dataAdapter.loadMoreFail();
                        }
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                }

               @Override
               public void onAfter(@Nullable SitResponseResult response, @Nullable Exception e) {
                   super.onAfter(response, e);
                   // Hides the spinner after either outcome.
                   setRefreshing(false);
               }

               @Override
               public void onError(Call call, Response response, Exception e) {
                   super.onError(call, response, e);

                   // 加载失败，页码回退
                   BillListFragment.this.curPageIndex--;
                   // On a transport error the index steps back whether or not fromStart is set,
                   // and this clamp keeps it from going below 0: a failed refresh at index 0 goes
                   // to -1 and back to 0, and a failed load-more from index 1 returns to 0.
                   if (BillListFragment.this.curPageIndex < 0) BillListFragment.this.curPageIndex = 0;

                   if (!fromStart) {
                       dataAdapter.loadMoreFail();
                   }
                   TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                   dataAdapter.notifyDataSetChanged();
             }
        });
    }


    @OnClick(R.id.iv_back)
    void onBackClick(View sender) {
        // Closes the hosting activity.
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        curPageIndex = 0;
        // Goes through lazyLoadData, so a pull-down also waits 500 ms and sends its request with
        // showLoading on.
        lazyLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        curPageIndex++;
        // fromStart false makes the callback append the returned rows.
        loadData(false, false, curPageIndex, PAGE_SIZE);
    }
}
