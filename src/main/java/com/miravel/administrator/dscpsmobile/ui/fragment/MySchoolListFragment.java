/*
 * Shows a paged list of the student's schools, fetched from the getStudentSchoolGradeList
 * endpoint, in a RecyclerView with pull-to-refresh and scroll-to-end paging. onViewCreated binds
 * the views and builds the adapter through setupRecyclerView. lazyLoadData and onRefresh load the
 * first page, onLoadMoreRequested loads the next one, and loadData's callback either replaces or
 * appends rows depending on fromStart. The zero-based curPageIndex is the state these methods
 * share: refresh sets it to 0, load-more raises it before the request, and a failed load-more
 * lowers it again so the same page is asked for next time. Tapping a row opens
 * SingleFragmentActivity hosting SchoolDetailFragment for that row's id.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.response.PagedListResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.MySchoolListAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;
import com.miravel.widget.dialog.CustomerDialog;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The fragment is its own swipe listener and its own load-more listener. Both are registered in
 * setupRecyclerView, so the pull gesture reaches onRefresh and reaching the end of the list
 * reaches onLoadMoreRequested.
 */
public class MySchoolListFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    private MySchoolListAdapter dataAdapter;
    /**
     * This value is sent as pageSize and is also the end-of-data threshold in loadData: any page
     * with fewer rows than this stops further paging.
     */
    private int PAGE_SIZE = 15;//每页显示的记录数
    /**
     * Zero-based: loadData sends this plus one as pageNo, so index 0 requests page 1.
     */
    private int curPageIndex = 0;//当前页
    private int totalPages = 0;
    private static final int MAX_PAGES = 100;
    private List<MySchoolListAdapter.SchoolListAdapterData> listItems;

    private String tabTag = "";

    /**
     * Stores the tag in the arguments under "tag". onCreate reads it back with getArguments(),
     * which is null unless arguments were set, so instances need to be built here.
     */
    public static MySchoolListFragment newInstance(String tag) {
        MySchoolListFragment tab = new MySchoolListFragment();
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
        // Binding has to come first, because setupRecyclerView uses the recyclerView and
        // refreshLayout fields that ButterKnife fills in.
        ButterKnife.bind(this, view);
        this.setupRecyclerView();
        loadForMultiPage();
    }

    /**
     * Wires the refresh listener, the layout manager, row clicks and the adapter. It must run
     * before any loadData response arrives, since that callback writes into dataAdapter.
     */
    public void setupRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setSmoothScrollbarEnabled(true);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);//给SwipeRefreshLayout设置监听器
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // Reads the row at the touched position from the adapter and hands its id as "dsId", with
        // showComment true, to the detail screen.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MySchoolListAdapter.SchoolListAdapterData data = (MySchoolListAdapter.SchoolListAdapterData) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", SchoolDetailFragment.class.getName());
                intent.putExtra("dsId",data.getId());
                intent.putExtra("showComment",true);
                startActivity(intent);
            }
        });
        // The adapter starts with no rows; the first successful loadData fills it through
        // setNewData.
        this.dataAdapter = new MySchoolListAdapter(null);
        this.dataAdapter.isFirstOnly(false);
        this.dataAdapter.openLoadAnimation(1);

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, until
        // loadMoreEnd is signalled.
        this.dataAdapter.setOnLoadMoreListener(this);//设置加载更多的监听器
        this.recyclerView.setAdapter(this.dataAdapter);


    }

    /**
     * 更新的状态
     */
    public void setRefreshing(final boolean refreshing) {
        // View.post queues the change to run on the UI thread through the view's own queue rather
        // than applying it immediately.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }


    /**
     * Turns the spinner on, then sends the request 50 ms later on the current thread's Looper.
     * curPageIndex is read when the delayed task runs, so the reset to 0 that onRefresh makes just
     * before this call is the value that gets sent.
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
        // Builds the request body. pageNo is one-based: pageIndex 0 asks for page 1, and pageIndex
        // 2 asks for page 3, each with pageSize rows.
        BaseMapParameter params = new BaseMapParameter();
        params.put("pageNo", pageIndex+1);
        params.put("pageSize", pageSize);
        String url = AppConfig.createUrl("/m/business/getStudentSchoolGradeList");
        SitHttpClient.getInstance().newEncryptedPostRequest(url, params)
                .tag(this)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(SitResponseResult result, Call call, Response response) {
                        // Only response code 100 goes on to parsing; every other code falls
                        // through to the failure branch at the bottom of onSuccess.
                        if (result.getResponseCode() == 100) {
                            PagedListResponse<MySchoolListAdapter.SchoolListAdapterData> listResponse = null;
                            // A parse exception is printed and leaves listResponse null, which the
                            // next check handles the same way as an unsuccessful reply.
                            try {
                                listResponse = ResponseParser.parseList(result.getContent(),
                                        MySchoolListAdapter.SchoolListAdapterData.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (listResponse != null && listResponse.isSuccess()) {
                                List<MySchoolListAdapter.SchoolListAdapterData> items = listResponse.getData();

                                if (items != null && items.size() > 0) {
                                    // A refresh replaces all rows, while a load-more appends the
                                    // new rows after the ones already shown.
                                    if (fromStart) {
                                        dataAdapter.setNewData(items);
                                    } else {
                                        dataAdapter.addData(items);
                                    }

                                    // A short page marks the end of the data. With PAGE_SIZE 15, a
                                    // page of 7 rows calls loadMoreEnd and no further page is
                                    // requested, while a full page of 15 calls loadMoreComplete so
                                    // scrolling to the end can ask for the next one.
                                    if ( items.size() < PAGE_SIZE) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // An empty page during load-more only ends paging and keeps
                                    // the current rows. An empty first page clears the adapter and
                                    // passes it, with the RecyclerView's parent, to
                                    // showEmptyWithRefresh.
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
                                    // Undoes the increment made in onLoadMoreRequested, so the
                                    // next load-more asks for the same page again. Refresh
                                    // requests leave the index as onRefresh set it.
                                    curPageIndex--;
                                    dataAdapter.loadMoreFail();
                                }
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        } else {
                            //请求数据失败
                            if (!fromStart) {
                                // Same rollback as above, here for a response code other than 100.
                                curPageIndex--;
                                dataAdapter.loadMoreFail();
                            }
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }
                    // Turns off the spinner started in lazyLoadData. This is the only place in
                    // this callback that does so.
                    @Override
                    public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                        super.onAfter(result, e);
                        setRefreshing(false);
                    }
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Unlike the failure paths in onSuccess, this lowers the index for
                        // refreshes too, then keeps it at zero or above: a failed first-page load
                        // at index 0 would give -1 and is reset to 0, so pageNo stays at 1 or
                        // more.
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
     * Opens GradeFragment for the row's id with commentsType "1" under request code 100. A
     * RESULT_OK from that screen reloads the list through onActivityResult.
     */
    public void onClick(int position, View v, ViewGroup parent) {
            MySchoolListAdapter.SchoolListAdapterData listItem = dataAdapter.getItem(position);

            Intent newIntent = new Intent(getActivity(), SingleFragmentActivity.class);
            newIntent.putExtra("fragment", GradeFragment.class.getName());
            newIntent.putExtra("id", listItem.getId());
            newIntent.putExtra("commentsType", "1");
            startActivityForResult(newIntent, 100);
    }

    /**
     * Asks for confirmation before opening OrderCancelFragment. The positive button only cancels
     * the dialog. The negative button passes position and productSelectId on under request code
     * 100, so a RESULT_OK from that screen also reloads the list.
     */
    private void onCancelClick(final int position, final String productSelectId) {
        CustomerDialog.Builder builder =new CustomerDialog.Builder(getActivity());
        builder.setMessage("取消订单需要驾校审核通过，是否继续？");
        builder.setTitle("提示");
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
        builder.setNegativeButton("继续", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                Intent newIntent = new Intent(getActivity(), SingleFragmentActivity.class);
                newIntent.putExtra("fragment", OrderCancelFragment.class.getName());
                newIntent.putExtra("position", position);
                newIntent.putExtra("productSelectId", productSelectId);
                startActivityForResult(newIntent, 100);
            }
        });
        builder.create().show();
    }

    /**
     * Shows a notice whose single button only dismisses it; nothing else happens.
     */
    private void onPayClick() {
        CustomerDialog.Builder builder =new CustomerDialog.Builder(getActivity());
        builder.setMessage("在线支付功能暂时未开通，请先到您所选的驾校进行付款。");
        builder.setTitle("提示");

        builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request code is not checked, so a RESULT_OK from either screen started with code
        // 100, or from any other screen, triggers the reload after 200 ms. Setting curPageIndex
        // inside the delayed task means the request always carries pageNo 1.
        if (resultCode == Activity.RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // fromStart is true, so the rows are replaced by the first page rather than
                    // appended.
                    curPageIndex = 0;
                    loadData(true, true,curPageIndex, PAGE_SIZE);
                }
            }, 200);
        }
    }

    /**
     * Same navigation as the RecyclerView click listener, for clicks delivered through an
     * AdapterView.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MySchoolListAdapter.SchoolListAdapterData data = (MySchoolListAdapter.SchoolListAdapterData) parent.getAdapter().getItem(position);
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
     * Pull-to-refresh starts over from page 1 by resetting the index before lazyLoadData sends the
     * request.
     */
    @Override
    public void onRefresh() {
        curPageIndex = 0;
        lazyLoadData();
    }

    /**
     * Raises the index before sending. Once pages 1 and 2 are shown (index 1), the next request
     * uses index 2 and pageNo 3; a failure inside loadData rolls the index back.
     */
    @Override
    public void onLoadMoreRequested() {
        curPageIndex++;
        this.loadData(false, false, curPageIndex, PAGE_SIZE);
    }

}
