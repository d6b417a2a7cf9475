/*
 * Shows a paged coach ranking list with pull-to-refresh and load-more. Refresh, the lazy first
 * load and a successful child screen all reset curPageIndex to 0 and call loadData with fromStart
 * true. Load-more advances curPageIndex and appends. loadData posts an encrypted request, parses
 * the paged rows and then either replaces or appends the adapter data, ends or continues
 * load-more, or shows an empty or error view. curPageIndex is the only paging state shared between
 * these callbacks.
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
import com.miravel.util.TextViewUtils;
import com.miravel.util.ResponseParser;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjRowsResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.RankCoachListAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.widget.dialog.CustomerDialog;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RankCoachListFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int MAX_PAGES = 100;
    /**
     * Also serves as the "full page" threshold: a reply with fewer rows than this ends load-more.
     */
    private int PAGE_SIZE = 15;
    private RankCoachListAdapter dataAdapter;
    private List<RankCoachListAdapter.CoachListAdapterData> listItems;
    /**
     * Zero-based page index. It is incremented before a load-more request and rolled back when
     * that request fails.
     */
    private int curPageIndex = 0;
    private int totalPages = 0;
    private String tabTag = "";

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    /**
     * Use this factory so the "tag" argument exists, because onCreate reads getArguments() without
     * a null check.
     */
    public static RankCoachListFragment newInstance(String tag){
        RankCoachListFragment fragment = new RankCoachListFragment();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabTag = getArguments().getString("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coach_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupRecyclerView touches refreshLayout and recyclerView.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        loadForMultiPage();
    }

    public void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE , Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // Tapping a row opens the coach detail screen through SingleFragmentActivity, passing the
        // row's id as a string and hiding comments.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                RankCoachListAdapter.CoachListAdapterData adapterData = (RankCoachListAdapter.CoachListAdapterData) adapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", CoachDetailFragment.class.getName());
                intent.putExtra("id", String.valueOf(adapterData.getId()));
                intent.putExtra("showComment", false);
                startActivity(intent);
            }
        });
        // The adapter starts with no data. Rows arrive only through setNewData or addData in
        // loadData.
        dataAdapter = new RankCoachListAdapter(null);
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Registers this fragment so that scrolling to the end calls onLoadMoreRequested.
        dataAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(dataAdapter);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posted to the layout's message queue rather than applied directly, so the change runs on
        // the UI thread after anything already queued for this view.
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
        // Waits 50 ms with the spinner already showing, then reloads from curPageIndex as a fresh
        // first page. The callers in this class set that index to 0 beforehand.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true, true, curPageIndex, PAGE_SIZE);
            }
        }, 50);
    }

    /**
     * showProgress is accepted but not read. fromStart picks replace or append and decides whether
     * failures roll back the page index.
     */
    public void loadData(boolean showProgress, final boolean fromStart, final int pageIndex, final int pageSize)
    {
        BaseMapParameter parameter = new BaseMapParameter();
        // The server pages from 1, so curPageIndex 0 is sent as pageNo 1 and curPageIndex 2 as
        // pageNo 3.
        parameter.put("pageNo", pageIndex + 1);
        parameter.put("pageSize", pageSize);
        String url = AppConfig.createUrl("/m/business/getCoachRankList");
        ((PostRequest) SitHttpClient.getInstance().newEncryptedPostRequest(url, parameter).tag(RankCoachListFragment.this))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(SitResponseResult response, Call call, Response httpResponse) {
                        // Only code 100 counts as success. Any other code goes to the error view
                        // in the else branch.
                        if (response.getResponseCode() == 100) {
                            //解析Response
                            PagedObjRowsResponse<RankCoachListAdapter.CoachListAdapterData> pagedResponse = null;
                            try {
                                // A parse exception is only printed, which leaves pagedResponse
                                // null and sends it down the same path as a failed request.
                                pagedResponse = ResponseParser.parsePagedObjRows(response.getContent(), RankCoachListAdapter.CoachListAdapterData.class);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if (pagedResponse == null) {
                                if (!fromStart) {
                                    // Undoes the increment from onLoadMoreRequested. For example,
                                    // a failed load at index 2 drops back to 1, so the next
                                    // load-more asks for pageNo 3 again. The max keeps the index
                                    // from going below 0.
                                    curPageIndex = Math.max(0, curPageIndex - 1);
                                    dataAdapter.loadMoreFail();
                                }
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                                return;
                            }

                            // Assumes a parsed response always carries a data object. Only the row
                            // list itself is null-checked.
                            List<RankCoachListAdapter.CoachListAdapterData> listviewItems = pagedResponse.getData().getRows();

                            // An empty reply while appending just stops load-more. On a fresh load
                            // it clears the list and shows the empty tip instead.
                            if (listviewItems == null || listviewItems.size() <= 0) {
                                if (!fromStart) {
                                    dataAdapter.loadMoreEnd();
                                } else {
                                    dataAdapter.setNewData(null);
                                    TextViewUtils.showEmptyWithTip(dataAdapter, (ViewGroup) recyclerView.getParent(), "\u6682\u65e0\u6559\u7ec3\u6392\u540d\uff0c\u5411\u4e0b\u6ed1\u52a8\u53ef\u4ee5\u5237\u65b0");
                                    dataAdapter.notifyDataSetChanged();
                                }
                                return;
                            }

                            // A fresh load replaces every row, while a load-more reply appends
                            // after the existing ones.
                            if (fromStart) {
                                dataAdapter.setNewData(listviewItems);
                            } else {
                                dataAdapter.addData(listviewItems);
                            }
                            // With PAGE_SIZE 15, a reply of 9 rows ends paging and a reply of 15
                            // allows another request. If the last page is exactly full, the
                            // following request returns no rows and is ended by the empty branch
                            // above.
                            if (listviewItems.size() < PAGE_SIZE)
                                dataAdapter.loadMoreEnd();
                            else
                                dataAdapter.loadMoreComplete();
                        } else {
                            // A non-100 reply to a load-more rolls back the page just like a parse
                            // failure. A fresh load keeps index 0 and only shows the error view.
                            if (!fromStart) {
                                curPageIndex = Math.max(0, curPageIndex - 1);
                                dataAdapter.loadMoreFail();
                            }
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable SitResponseResult response, @Nullable Exception e) {
                        super.onAfter(response, e);
                        // Stops the spinner in one place instead of in each success, empty and
                        // error branch.
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The rollback runs for fresh loads too. There curPageIndex is normally 0,
                        // so the clamp below keeps it at 0.
                        curPageIndex--;
                        if(curPageIndex <0) curPageIndex = 0;
                        if (!fromStart) {
                            dataAdapter.loadMoreFail();
                        }
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void onClick(int position, View v, ViewGroup parent) {
        // 跳转到评价
        RankCoachListAdapter.CoachListAdapterData data = dataAdapter.getItem(position);
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", GradeFragment.class.getName());
        intent.putExtra("id", data.getId());
        intent.putExtra("commentsType", "0");
        startActivityForResult(intent, 100);
    }

    private void onCancelClick(final int position, final String productSelectId) {
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setMessage("\u53d6\u6d88\u8ba2\u5355\u9700\u8981\u9a7e\u6821\u5ba1\u6838\u901a\u8fc7\uff0c\u662f\u5426\u7ee7\u7eed\uff1f");
        builder.setTitle("\u63d0\u793a");
        builder.setPositiveButton("\u53d6\u6d88",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        builder.setNegativeButton("\u7ee7\u7eed",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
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

    private void onPayClick(){
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setMessage("\u5728\u7ebf\u652f\u4ed8\u529f\u80fd\u6682\u65f6\u672a\u5f00\u901a\uff0c\u8bf7\u5148\u5230\u60a8\u6240\u9009\u7684\u9a7e\u6821\u8fdb\u884c\u4ed8\u6b3e\u3002");
        builder.setTitle("\u63d0\u793a");
        builder.setNegativeButton("\u786e\u5b9a",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code with RESULT_OK triggers a full reload after 200 ms, starting again from
        // the first page.
        if(resultCode == Activity.RESULT_OK)
        {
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
        RankCoachListAdapter.CoachListAdapterData adapterData = (RankCoachListAdapter.CoachListAdapterData) parent.getAdapter().getItem(position);

        Intent intent = new Intent();
        intent.setClass(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", CoachDetailFragment.class.getName());
        intent.putExtra("id", adapterData.getId().toString());
        intent.putExtra("showComment", false);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onRefresh() {
        // A pull-to-refresh discards the paging position and goes through the same delayed fresh
        // load as the first lazy load.
        curPageIndex = 0;
        lazyLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before the request so the callbacks can roll the index back on failure. Index 1
        // sends pageNo 2.
        curPageIndex++;
        loadData(true, false, curPageIndex, PAGE_SIZE);
    }
}
