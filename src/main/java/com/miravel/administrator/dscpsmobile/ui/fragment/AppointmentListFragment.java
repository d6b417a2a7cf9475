/*
 * Shows a paged list of appointment records fetched from "/m/business/myProductAccountList"
 * through an encrypted POST, with pull-to-refresh and load-more at the end of the list. Refresh
 * resets curPageIndex to 0, and both refresh and lazyLoadData load that page from the start,
 * replacing the adapter's data. Load-more raises curPageIndex and appends. loadData's callback
 * uses the size of the returned page to decide whether more pages may follow, and it shows the
 * empty or error views. On failure it steps curPageIndex back, so the index is shared state across
 * the requests and all their callbacks.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miravel.util.TextViewUtils;
import com.miravel.util.ResponseParser;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.adapter.AppointmentListAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class AppointmentListFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private List<Map<String, Object>> listItems;
    private AppointmentListAdapter dataAdapter;
    private static final int MAX_PAGES = 100;
    private int PAGE_SIZE = 15;
    /**
     * Zero-based index of the page last asked for; the request sends it plus one.
     */
    private int curPageIndex = 0;
    private int totalPages = 0;

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    public static AppointmentListFragment newInstance(int index) {

        AppointmentListFragment fragment = new AppointmentListFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_appoint_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecyclerView uses the bound refreshLayout and recyclerView, so binding must happen
        // first.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        loadForSinglePage();
    }

    @Override
    protected void lazyLoadData() {
        // The spinner shows at once and the request starts 500 ms later on the calling thread's
        // looper. The runnable reads curPageIndex when it runs, so a change made during the delay
        // is the page that gets loaded. fromStart is true, so the result replaces the list rather
        // than appending.
        setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {//load data
                loadData(true, true, curPageIndex, PAGE_SIZE);
            }
        }, 500);
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        //条目点击不做处理
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });

        // The adapter starts with no data, and loadData fills it through setNewData or addData.
        // With this fragment as load-more listener, reaching the end of the list calls
        // onLoadMoreRequested.
        dataAdapter = new AppointmentListAdapter(null);
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(1);
        dataAdapter.setOnLoadMoreListener(this);

        recyclerView.setAdapter(dataAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all are reported as handled. Only the home item acts, by
        // finishing the activity.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }
        return true;
    }

    public void setRefreshing(final boolean refreshing) {
        // View.post runs the change on the UI thread, so callers on any thread, including network
        // callbacks, can use this method.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public void loadData(final boolean refresh, final boolean fromStart, final int pageIndex, final int pageSize) {

        BaseMapParameter params = new BaseMapParameter();
        // Server page numbers start at one: pageIndex 0 is sent as pageNo 1, and pageIndex 2 as
        // pageNo 3.
        params.put("pageNo", pageIndex + 1);
        params.put("pageSize", pageSize);
        final String url = AppConfig.createUrl("/m/business/myProductAccountList");

        SitHttpClient.getInstance()
                .newEncryptedPostRequest(url, params)
                .tag(this)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(SitResponseResult responseResult, Call call, Response response) {
                        // Only response code 100 leads to parsing. Any other code takes the error
                        // branch at the end.
                        if (responseResult.getResponseCode() == 100) {
                            PagedObjResponse<AppointmentListAdapter.AppointmentListAdapterData> response2 = null;
                            // A parse exception is printed and leaves response2 null, which falls
                            // into the same error handling as an unsuccessful response.
                            try {
                                response2 = ResponseParser.parsePagedObj(responseResult.getContent(), AppointmentListAdapter.AppointmentListAdapterData.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (response2 != null && response2.isSuccess()) {
                                PagedObjResponse.PagedListObj<AppointmentListAdapter.AppointmentListAdapterData> pagedListObj = response2.getData();
                                // The page count uses this fragment's PAGE_SIZE of 15, not the
                                // pageSize argument.
                                AppointmentListFragment.this.totalPages = pagedListObj.getPageCount(AppointmentListFragment.this.PAGE_SIZE);
                                List<AppointmentListAdapter.AppointmentListAdapterData> itemsFromServer = pagedListObj.getList();
                                if (itemsFromServer != null && itemsFromServer.size() > 0) {
                                    if (fromStart) {
                                        dataAdapter.setNewData(itemsFromServer);
                                    } else {
                                        dataAdapter.addData(itemsFromServer);
                                    }
                                    // A short page ends paging. With PAGE_SIZE 15, a page of 12
                                    // items calls loadMoreEnd, so the adapter stops asking.
                                    // Exactly 15 items calls loadMoreComplete, so the next end of
                                    // list requests another page, which may come back empty.
                                    if (itemsFromServer.size() < AppointmentListFragment.this.PAGE_SIZE) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // An empty appended page only ends paging and keeps the rows
                                    // already shown. An empty first page clears the list and shows
                                    // the empty view.
                                    if (!fromStart) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.setNewData(null);
                                        TextViewUtils.showEmptyWithRefresh(dataAdapter,
                                                (ViewGroup) recyclerView.getParent());
                                        dataAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Stepping back undoes the increment from onLoadMoreRequested, so
                                // the next load-more asks for the failed page again. For a
                                // from-start load the index is left alone.
                                if (!fromStart) {
                                    curPageIndex--;
                                    dataAdapter.loadMoreFail();
                                }
                                TextViewUtils.showErrorWithRefresh(dataAdapter,
                                        (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (!fromStart) {
                                curPageIndex--;
                                dataAdapter.loadMoreFail();
                            }
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable SitResponseResult t, @Nullable Exception e) {
                        super.onAfter(t, e);
                        // Hides the spinner once the client reports the request finished,
                        // whichever branch ran before.
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        // Unlike the success-path failures, this branch decrements the index even
                        // for a from-start load, then clamps it. A failed load of page 0 therefore
                        // leaves the index at 0, not -1.
                        curPageIndex--;
                        if (curPageIndex < 0)
                            curPageIndex = 0;
                        if (!fromStart)
                            dataAdapter.loadMoreFail();
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }

                });

    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at the first page, which lazyLoadData then loads in place of the
        // current data.
        curPageIndex = 0;
        lazyLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The index moves forward before the request, and the failure paths in loadData move it
        // back.
        curPageIndex++;
        loadData(false, false, curPageIndex, PAGE_SIZE);
    }
}
