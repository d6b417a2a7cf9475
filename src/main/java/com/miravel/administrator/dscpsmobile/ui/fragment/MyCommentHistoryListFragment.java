/*
 * Shows the logged-in student's comments of one type as a list that refreshes by swipe and loads
 * more pages as the user scrolls. The comment type comes from the fragment arguments and is sent
 * both in each page request and to the adapter. loadData posts the paged request, then in its
 * callbacks fills or extends the adapter and sets the adapter's load-more state. It shows the
 * empty or error view when needed. curPageIndex holds the paging state: refresh and activity
 * results reset it to 0, load-more moves it forward, and failures move it back.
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
import com.miravel.util.TextViewUtils;
import com.miravel.util.ResponseParser;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.listener.ListItemBtnClickListener;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.response.PagedListResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.CommentHistoryAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.http.SitHttpClient;
import com.miravel.widget.dialog.CustomerDialog;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCommentHistoryListFragment extends LazyFragment
        implements SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener  , ListItemBtnClickListener  {

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    private CommentHistoryAdapter dataAdapter;
    /**
     * ResponseMap rows are kept by the adapter, which gets them from loadData.
     */
    private List<ResponseMap> listItems;
    private static final int MAX_PAGES = 100;

    /**
     * Sent as the page length and used to detect the last page: fewer rows than this ends
     * load-more.
     */
    private int PAGE_SIZE = 15;
    /**
     * Zero-based page index; the request sends it plus one.
     */
    private int curPageIndex = 0;
    private int totalPages = 0;

    /**
     * Read from the arguments in onCreate; it selects the comments requested by loadData and is
     * also handed to the adapter.
     */
    private String commentsType;

    /**
     * The value is stored under the "commentsType" key, which onCreate reads back.
     */
    public static MyCommentHistoryListFragment newInstance(String applyStatus) {
        MyCommentHistoryListFragment fragment = new MyCommentHistoryListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("commentsType", applyStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments set by newInstance; otherwise getArguments() returns null and this
        // line throws.
        commentsType = getArguments().getString("commentsType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_comment_history_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first because setupRecyclerView uses the bound views.
        ButterKnife.bind(this, view);

        setupRecyclerView();
        loadForSinglePage();
    }

    /**
     * Turns the spinner on, then after 50 ms loads curPageIndex with fromStart true so the reply
     * replaces the list.
     */
    @Override
    protected void lazyLoadData() {
        setRefreshing(true);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true, true, curPageIndex, PAGE_SIZE);
            }
        }, 50);
    }

    public void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter gets the same comment type that loadData sends in its request.
        dataAdapter = new CommentHistoryAdapter(null, commentsType);
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(1);

        // Scrolling to the end of the list makes the adapter call onLoadMoreRequested.
        dataAdapter.setOnLoadMoreListener(this);

        recyclerView.setAdapter(dataAdapter);
    }

    public void setRefreshing(final boolean enable) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(enable);
            }
        });
    }

    /**
     * Requests one page of comments of commentsType. With fromStart true the result replaces the
     * list, and an empty page shows the empty view. With fromStart false rows are appended, and an
     * empty page only ends load-more.
     */
    public void loadData(boolean async, final boolean fromStart, final int pageIndex, final int pageSize) {
        // 加载个人评论列表
        BaseMapParameter parameters = new BaseMapParameter();
        parameters.put("commentType", commentsType);
        // Index 0 is sent as pageNo 1; after one load-more, index 1 is sent as pageNo 2.
        parameters.put("pageNo", (pageIndex + 1));
        parameters.put("pageSize", pageSize);

        String url = AppConfig.createUrl("/m/business/getStudentAllCommentList");

        SitHttpClient.getInstance()
                .newEncryptedPostRequest(url, parameters)
                .tag(this)
                .execute(new ResponseCallback() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(SitResponseResult result, final Call call, Response response) {
                        // Only code 100 is parsed; any other code shows the error view.
                        if(result.getResponseCode() == 100) {

                            PagedListResponse pagedListResponse
                                    = null;
                            try {
                                // If parsing throws, the exception is printed and
                                // pagedListResponse stays null, which the next check treats as a
                                // failure.
                                pagedListResponse = ResponseParser.parseList(result.getContent(), ResponseMap.class);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if(pagedListResponse != null
                                    && pagedListResponse.isSuccess()) {

                                List<ResponseMap> lst = pagedListResponse.getData();

                                if(lst != null && lst.size() > 0) {
                                    if(fromStart) {
                                        dataAdapter.setNewData(lst);
                                    }
                                    else
                                        dataAdapter.addData(lst);

                                    // With PAGE_SIZE 15, a 15-row reply keeps load-more open,
                                    // while a 9-row reply marks the end of the data.
                                    if(lst.size() < PAGE_SIZE)
                                        dataAdapter.loadMoreEnd();
                                    else
                                        dataAdapter.loadMoreComplete();
                                }
                                else {
                                    if(!fromStart) {
                                        dataAdapter.loadMoreEnd();
                                    }
                                    else {
                                        // An empty first page clears the adapter and puts an empty
                                        // view with a refresh action in place of the list.
                                        dataAdapter.setNewData(null);
                                        TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                        dataAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            else {
                                // A failed append moves curPageIndex back so the same page is
                                // asked for on the next load-more.
                                if(!fromStart) {
                                    curPageIndex--;
                                    dataAdapter.loadMoreFail();
                                }
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        }
                        else {
                            if(!fromStart) {
                                curPageIndex--;
                                dataAdapter.loadMoreFail();
                            }
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    // The spinner is cleared here once, not in each result branch.
                    @Override
                    public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                        super.onAfter(result, e);
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Runs for refreshes and appends alike; the clamp keeps a failed
                        // first-page load at index 0 instead of -1.
                        curPageIndex--;
                        if(curPageIndex < 0) {
                            curPageIndex = 0;
                        }
                        if(!fromStart) {
                            dataAdapter.loadMoreFail();
                        }
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onItemBtnClick(int position, View view, ViewGroup viewGroup) {
    }

    private void onCancelClick(final int position, final String productSelectId) {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setMessage("取消订单需要驾校审核通过，是否继续？");
        builder.setTitle("提示");
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setNegativeButton("继续", new DialogInterface.OnClickListener() {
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


    private void onPayClick() {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setMessage("在线支付功能暂时未开通，请先到您所选的驾校进行付款。");
        builder.setTitle("提示");

        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload, which runs 200 ms later with fromStart true at the
        // first page.
        if(resultCode == Activity.RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    curPageIndex = 0;
                    loadData(true, true, curPageIndex, PAGE_SIZE);
                }
            }, 200);
        }
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starting again from index 0 makes the reply replace the whole list.
     */
    @Override
    public void onRefresh() {
        curPageIndex = 0;
        lazyLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; loadData's failure branches step it back.
        curPageIndex ++;
        loadData(false, false, curPageIndex, PAGE_SIZE);
    }
}
