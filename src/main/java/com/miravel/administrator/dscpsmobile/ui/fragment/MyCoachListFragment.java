/*
 * Shows a paged, pull-to-refresh list of the student's coaches fetched from
 * getStudentCoachGradeList, and opens a coach's detail page on tap. curPageIndex is the zero-based
 * page shared by all loads. onRefresh and onActivityResult reset it to 0 and reload from the
 * start, onLoadMoreRequested advances it before requesting the next page, and the response
 * callback rolls it back when a page fails. loadData sends pageNo as the index plus 1, then
 * replaces or appends the adapter data and compares the page length with PAGE_SIZE to tell the
 * adapter whether more pages remain. lazyLoadData turns the refresh spinner on, and the callback's
 * onAfter turns it off.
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
import com.lzy.okgo.request.PostRequest;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.response.PagedListResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.MyCoachListAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;
import com.miravel.widget.dialog.CustomerDialog;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCoachListFragment extends LazyFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    private MyCoachListAdapter  dataAdapter;
    private List<MyCoachListAdapter.CoachListAdapterData> listItems;

    //每页显示的记录条数
    private int PAGE_SIZE     = 15;
    //请求的当前页
    private int curPageIndex  = 0;
    //总共的页数
    private int totalPages    = 0;
    private static final int MAX_PAGES = 100;

    /**
     * 用于标示不同的查询标签
     */
    private String              tabTag = "";

    /**
     * onCreate reads "tag" from the arguments without a null check, so the fragment should be
     * created through this factory.
     */
    public static MyCoachListFragment newInstance(String tag) {
        MyCoachListFragment fragment = new MyCoachListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabTag = getArguments().getString("tag") ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_coach_list, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        // The adapter and listeners must exist before loadForMultiPage, because lazyLoadData
        // touches refreshLayout and the load callback writes to dataAdapter.
        loadForMultiPage();
    }

    public void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setSmoothScrollbarEnabled(true);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE,
                Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(manager);

        //item点击
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which the load callback has
                // replaced or extended; the coach id is passed as a string extra.
                MyCoachListAdapter.CoachListAdapterData item = (MyCoachListAdapter.CoachListAdapterData)adapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", CoachDetailFragment.class.getName());
                intent.putExtra("id", String.valueOf(item.getId()));
                intent.putExtra("showComment", true);
                startActivity(intent);

            }
        });

        // Starts with no data; loadData fills it through setNewData or addData. isFirstOnly(false)
        // replays the alpha animation each time an item scrolls in, not only the first time.
        dataAdapter = new MyCoachListAdapter(null);
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Reaching the end of the list then calls onLoadMoreRequested on this fragment.
        dataAdapter.setOnLoadMoreListener(this);

        recyclerView.setAdapter(dataAdapter);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting queues the change on the layout's message queue, so it runs after any pending
        // layout pass, including when called from the network callback.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        setRefreshing(true);

        //因为要使以上操作生效 , 所以要延迟发起加载数据的请求
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Loads from the start with the current index, which is 0 on the first load and
                // after onRefresh.
                loadData(true, true, curPageIndex, PAGE_SIZE);
            }
        }, 50);
    }

    public void loadData(boolean isRefresh, final boolean fromStart, final int pageIndex, final int pageSize) {
        BaseMapParameter parameter = new BaseMapParameter();
        // The server counts pages from 1 and curPageIndex counts from 0, so index 2 sends pageNo
        // 3.
        parameter.put("pageNo", pageIndex + 1);
        parameter.put("pageSize", pageSize);

        final String url = AppConfig.createUrl("/m/business/getStudentCoachGradeList");
        PostRequest request = (PostRequest) SitHttpClient.getInstance().newEncryptedPostRequest(url, parameter)
                .tag(this);
        request.execute(new ResponseCallback() {
                            @Override
                            public void onSuccess(SitResponseResult content, Call call, Response response) {
                                // Only response code 100 leads to parsing; any other code goes to
                                // the error branch at the bottom.
                                if (content.getResponseCode() == 100) {
                                    PagedListResponse response2 = null;
                                    try {
                                        // A parse exception leaves response2 null, and that is
                                        // handled below as a failed page.
                                        response2 = ResponseParser.parseList(content.getContent(), MyCoachListAdapter.CoachListAdapterData.class);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (response2 != null && response2.isSuccess()) {
                                        List<MyCoachListAdapter.CoachListAdapterData> listBand = response2.getData();

                                        if (listBand != null && listBand.size() > 0) {
                                            if (fromStart) {
                                                dataAdapter.setNewData(listBand);
                                            } else {
                                                dataAdapter.addData(listBand);
                                            }
                                            // A short page means there are no more pages. With
                                            // PAGE_SIZE 15, a page of 9 ends loading. A full page
                                            // of 15 keeps load-more open, and if the next request
                                            // comes back empty, paging ends there.
                                            if (listBand.size() < PAGE_SIZE) {
                                                dataAdapter.loadMoreEnd();
                                            } else {
                                                dataAdapter.loadMoreComplete();
                                            }
                                        } else {
                                            // An empty page on load-more just ends paging; on a
                                            // fresh load it clears the list and shows the empty
                                            // view with a refresh action.
                                            if (!fromStart) {
                                                dataAdapter.loadMoreEnd();
                                            } else {
                                                dataAdapter.setNewData(null);
                                                TextViewUtils.showEmptyWithRefresh(dataAdapter, ((ViewGroup) recyclerView.getParent()));
                                                dataAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        if (!fromStart) {
                                            // Rolls the page back so a retry asks for the same
                                            // page. From index 3 the rollback goes to 2, and the
                                            // next onLoadMoreRequested sends pageNo 4 again.
                                            curPageIndex--;
                                            dataAdapter.loadMoreFail();
                                        }
                                        // The error view is shown for both fresh loads and
                                        // load-mores.
                                        TextViewUtils.showErrorWithRefresh(dataAdapter, ((ViewGroup) recyclerView.getParent()));
                                        dataAdapter.notifyDataSetChanged();
                                    }
                                } else {
                                    if (!fromStart) {
                                        curPageIndex--;
                                        dataAdapter.loadMoreFail();
                                    }
                                    TextViewUtils.showErrorWithRefresh(dataAdapter, ((ViewGroup) recyclerView.getParent()));
                                    dataAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onAfter(@Nullable SitResponseResult content, @Nullable Exception e) {
                                super.onAfter(content, e);
                                // Hides the refresh spinner that lazyLoadData turned on.
                                setRefreshing(false);
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                // This rollback also runs on a fresh load, where the index is
                                // already 0, so the clamp keeps it from going negative.
                                curPageIndex--;
                                if (curPageIndex < 0) {
                                    curPageIndex = 0;
                                }
                                if (!fromStart) {
                                    dataAdapter.loadMoreFail();
                                }

                                TextViewUtils.showErrorWithRefresh(dataAdapter, ((ViewGroup) recyclerView.getParent()));
                                dataAdapter.notifyDataSetChanged();
                            }
                        }

        );
    }

    /**
     * Opens GradeFragment for the item's coach with request code 100. A RESULT_OK coming back
     * makes onActivityResult reload the list.
     */
    public void onClick(int position, View view, ViewGroup parent) {
        MyCoachListAdapter.CoachListAdapterData data = dataAdapter.getItem(position);

        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", GradeFragment.class.getName());
        intent.putExtra("id", data.getId());
        intent.putExtra("commentsType", "0");

        startActivityForResult(intent, 100);
    }

    //取消订单
    private void onCancelClick(final int position, final String productSelectId) {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setMessage("取消订单需要驾校审核通过，是否继续？");
        builder.setTitle("提示");

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", OrderCancelFragment.class.getName());
                intent.putExtra("position", position);
                intent.putExtra("productSelectId", productSelectId);
                MyCoachListFragment.this.startActivityForResult(intent, 100);
            }
        });
        builder.create()
                .show();
    }

    private void onPayClick() {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setMessage("在线支付功能暂时未开通，请先到您所选的驾校进行付款。");
        builder.setTitle("提示");

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted here. On RESULT_OK the list is reloaded from page 0 after
        // 200 ms.
        if (resultCode == Activity.RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    curPageIndex = 0;
                    loadData(true, true, curPageIndex, PAGE_SIZE);
                }
            }, 200);
        }
    }

    /**
     * Opens the same detail screen as the RecyclerView item click, and also passes the snapshot
     * path as "url". getId must be non-null here because toString is called on it.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyCoachListAdapter.CoachListAdapterData item = (MyCoachListAdapter.CoachListAdapterData) parent.getAdapter()
                .getItem(position);
        Intent intent = new Intent();
        intent.setClass(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", CoachDetailFragment.class.getName());
        intent.putExtra("id", item.getId().toString());
        intent.putExtra("showComment", true);
        intent.putExtra("url", item.getSnapshotPath());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page before reloading; lazyLoadData then shows the spinner and loads
        // from the start.
        curPageIndex = 0;
        lazyLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances first, so the index names the page being requested; a failure in loadData's
        // callback undoes this step.
        curPageIndex++;
        loadData(true, false, curPageIndex, PAGE_SIZE);
    }
}
