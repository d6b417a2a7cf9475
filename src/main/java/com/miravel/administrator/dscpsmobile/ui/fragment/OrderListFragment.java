/*
 * Shows one tab of the user's orders as a paged list with pull-to-refresh and load-more. The tab
 * tag from the arguments picks a status filter. loadData posts the status, page number and page
 * size, then replaces the rows for a first load or appends them for a later page. curPageIndex
 * holds the zero-based page last requested: load-more increments it before the request, and
 * failures step it back. Tapping a row opens the product detail; the cancel button goes through a
 * confirmation dialog to OrderCancelFragment, and a RESULT_OK from there reloads the first page.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.request.PostRequest;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.OrderMainFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.OrderListAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;
import com.miravel.widget.dialog.CustomerDialog;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OrderListFragment extends LazyFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    private OrderListAdapter dataAdapter;

    /**
     * Page size sent with every request. A returned page shorter than this ends load-more.
     */
    private int PAGE_SIZE = 15;
    /**
     * Zero-based index of the page last requested; the server receives it plus one as pageNo.
     */
    private int curPageIndex = 0;
    private int totalPages = 0;

    private static final int MAX_PAGES = 100;

    /**
     * Tab tag read from the "tag" argument. loadData compares it with the
     * OrderMainFragmentActivity tab constants to choose the status filter.
     */
    private String tabTag = "";

    /**
     * Stores the tab tag under "tag", which onCreate reads back into tabTag.
     */
    public static OrderListFragment newInstance(String tabTag) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle b = new Bundle();
        b.putString("tag", tabTag);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabTag = getArguments().getString("tag");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Must run before anything loads: setRefreshing and the loadData callbacks use
        // refreshLayout and dataAdapter, and dataAdapter is null until setupRecyclerView assigns
        // it.
        setupRecyclerView();
        loadForMultiPage();
    }


    /**
     * Shows the spinner, then after 50 ms requests the page at curPageIndex as a first load, so
     * the reply replaces the adapter's rows. curPageIndex is read when the runnable runs, not when
     * it is posted; onRefresh sets it to 0 beforehand.
     */
    @Override
    protected void lazyLoadData() {
        setRefreshing(true);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                loadData(true, true, curPageIndex,
                        PAGE_SIZE);
            }
        }, 50);
    }

    public void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // A row tap opens SingleFragmentActivity with ProductDetailFragment's class name in
        // "fragment" and the row's product id in "id".
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListAdapter.OrderListAdapterData data = (OrderListAdapter.OrderListAdapterData) dataAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", ProductDetailFragment.class.getName());
                intent.putExtra("id", data.getProductId());
                startActivity(intent);
            }
        });

        // Child clicks: the cancel view starts the cancel flow with the row's order id from getId,
        // and the pay view only shows a notice dialog. Any other child view does nothing.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListAdapter.OrderListAdapterData data = (OrderListAdapter.OrderListAdapterData) dataAdapter.getItem(position);
                if (view.getId() == R.id.tv_cancel) {
                    onCancelClick(position, data.getId());
                } else if (view.getId() == R.id.tv_pay) {
                    onPayClick();
                }
            }
        });

        // Starts with no rows. isFirstOnly(false) replays the fade-in each time a row appears, not
        // only the first time, and this fragment receives the load-more requests.
        dataAdapter = new OrderListAdapter(getActivity(), null);
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        dataAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(dataAdapter);
    }

    /**
     * Queues the change on refreshLayout's message queue instead of applying it at once, so it
     * runs on the UI thread after pending layout work.
     */
    public void setRefreshing(final boolean refreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * Requests page pageIndex (zero-based) and updates the adapter. isFirst decides whether the
     * rows are replaced or appended, and whether a failure touches the load-more state. Example:
     * pageIndex 2 with pageSize 15 sends pageNo 3.
     */
    public void loadData(final boolean refreshing, final boolean isFirst,
                         int pageIndex, int pageSize) {
        final boolean fromStart = isFirst;

        BaseMapParameter params = new BaseMapParameter();

        // An unrecognised tag leaves status empty, which is the same filter as the all-orders tab.
        String status = "";
        if (tabTag.equals(OrderMainFragmentActivity.TAB_ORDER_ALL)) {
            status = "";
        } else if (tabTag.equals(OrderMainFragmentActivity.TAB_ORDER_PENDING_USING)) {
            status = "0";
        } else if (tabTag.equals(OrderMainFragmentActivity.TAB_ORDER_USING)) {
            status = "1";
        } else if (tabTag.equals(OrderMainFragmentActivity.TAB_ORDER_USING_COMPLETE)) {
            status = "2";
        }

        params.put("status", status);
        params.put("pageNo", pageIndex + 1);
        params.put("pageSize", pageSize);

        String url = AppConfig.createUrl("/m/business/myProductOrderList");

        PostRequest request = SitHttpClient.getInstance().
                newEncryptedPostRequest(url, params);

        request.tag(this).
                execute(new ResponseCallback() {

                    @Override
                    public void onSuccess(SitResponseResult result, Call call, okhttp3.Response response) {
                        if (result.getResponseCode() == 100) {
                            PagedObjResponse<OrderListAdapter.OrderListAdapterData> pagedObjResponse = null;
                            // A parse exception is printed and leaves pagedObjResponse null, which
                            // falls into the same error path as an unsuccessful body.
                            try {
                                pagedObjResponse = ResponseParser.parsePagedObj(result.getContent(), OrderListAdapter.OrderListAdapterData.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (pagedObjResponse != null && pagedObjResponse.isSuccess()) {
                                List<OrderListAdapter.OrderListAdapterData> list = pagedObjResponse
                                        .getData().getList();
                                if (list != null && list.size() > 0) {
                                    if (fromStart) {
                                        dataAdapter.setNewData(list);
                                    } else {
                                        dataAdapter.addData(list);
                                    }
                                    // Example with PAGE_SIZE 15: a page of 15 rows means more may
                                    // follow, so load-more stays armed, while a page of 9 rows
                                    // marks the end. A last page of exactly 15 rows needs one more
                                    // request, which comes back empty.
                                    if (list.size() < PAGE_SIZE) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // An empty later page only ends load-more. An empty first page
                                    // clears the rows and shows the empty view with a refresh
                                    // action.
                                    if (!fromStart) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.setNewData(null);
                                        TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                        dataAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Only a failed later page steps curPageIndex back, so the next
                                // load-more asks for the same page again. A failed first load
                                // keeps the index and just shows the error view.
                                if (!fromStart) {
                                    curPageIndex--;
                                    dataAdapter.loadMoreFail();
                                }
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any response code other than 100 takes the same path as an
                            // unsuccessful body.
                            if (!fromStart) {
                                curPageIndex--;
                                dataAdapter.loadMoreFail();
                            }
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    // Hides the spinner that lazyLoadData turned on.
                    @Override
                    public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                        super.onAfter(result, e);
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, okhttp3.Response response, Exception e) {
                        super.onError(call, response, e);
                        // Unlike the branches above, a transport error steps the index back even
                        // for a first load, then clamps it at 0. A failed load of page 0 therefore
                        // leaves it at 0, not -1.
                        curPageIndex--;
                        if (curPageIndex < 0) {
                            curPageIndex = 0;
                        }
                        if (!fromStart) {
                            dataAdapter.loadMoreFail();
                        }
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Asks for confirmation first. The positive button, labelled 取消, only closes the dialog. The
     * negative button, labelled 继续, opens OrderCancelFragment for this order with request code 100
     * and the row position, and its result comes back to onActivityResult.
     */
    private void onCancelClick(final int position, final String productSelectId) {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setMessage("取消订单需要驾校审核通过，是否继续？");
        builder.setTitle("提示");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton("继续",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                        intent.putExtra("fragment", OrderCancelFragment.class.getName());
                        intent.putExtra("position", position);
                        intent.putExtra("productSelectId", productSelectId);
                        startActivityForResult(intent, 100);
                    }
                });
        builder.create().show();
    }

    /**
     * The pay action only shows a notice with a single dismiss button; no payment request is made.
     */
    private void onPayClick() {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setMessage("在线支付功能暂时未开通，请先到您所选的驾校进行付款。");
        builder.setTitle("提示");
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        // Only RESULT_OK reloads, and OrderCancelFragment's back button returns RESULT_CANCELED.
        // The reload replaces the rows with the first page.
        if (resultCode == Activity.RESULT_OK) {
            final int position = returnIntent.getIntExtra("position", -1);
            // Resets the index to match this first-page reload, so a later load-more asks for
            // pageNo 2.
            curPageIndex = 0;
            loadData(true, true, curPageIndex,
                    PAGE_SIZE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pull-to-refresh restarts from page 0. lazyLoadData then reloads it as a first load that
     * replaces all rows.
     */
    @Override
    public void onRefresh() {
        curPageIndex = 0;
        lazyLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advancing before the request makes curPageIndex name the page in flight. The failure
        // paths in loadData step it back.
        curPageIndex++;
        loadData(false, false,
                curPageIndex, PAGE_SIZE);
    }

}
