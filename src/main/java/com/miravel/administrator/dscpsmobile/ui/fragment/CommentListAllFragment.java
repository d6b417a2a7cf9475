/*
 * Shows every comment on one coach or one driving school as a pull-to-refresh list that loads
 * further pages on scroll. The arguments fix what is listed: commentsType ("0" gives the coach
 * title, "1" the school title) and id, sent as relevanceId. lazyLoadData and onRefresh load page
 * curPageIndex as a refresh that replaces the list, and onLoadMoreRequested advances curPageIndex
 * and appends. Every load goes through loadData, whose callback shares the adapter and
 * curPageIndex with these triggers and rolls the index back when a page fails.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.adapter.CommentAllAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 教练或驾校的所有评价
 */
public class CommentListAllFragment extends LazyFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener  {
    private static final int MAX_PAGES = 100;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    private CommentAllAdapter dataAdapter;
    private List<ResponseMap> listItems;

    /**
     * Rows asked for per request, and also the cut-off below which a page is treated as the last
     * one.
     */
    private int PAGE_SIZE = 15;
    /**
     * Zero-based page index; the request sends it plus one as pageNo.
     */
    private int curPageIndex = 0;
    private int totalPages = 0;

    /**
     * Kind of subject whose comments are listed; it is read from the arguments and sent unchanged
     * as commentsType.
     */
    private String commentsType = "";
    /**
     * Id of that subject, sent as relevanceId.
     */
    private String id;

    /**
     * Packs the subject kind and id into the arguments; onCreate reads them back under the same
     * keys.
     */
    public static CommentListAllFragment newInstance(String commentsType, String id) {
        CommentListAllFragment fragment = new CommentListAllFragment();
        Bundle b = new Bundle();
        b.putString("commentsType", commentsType);
        b.putString("id", id);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
        commentsType = getArguments().getString("commentsType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_list_all, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Only "0" and "1" set a title; any other value leaves the layout's own title text.
        if(commentsType.equals("0")){
            tvTitle.setText("教练所有评价");
        }else if(commentsType.equals("1")){
            tvTitle.setText("驾校所有评价");
        }


        setupRecyclerView();

        loadForSinglePage();
    }

    @Override
    protected void lazyLoadData() {
        // Shows the spinner, then loads page curPageIndex as a refresh 50 ms later through a
        // Handler on the calling thread's looper. onRefresh resets the index to 0 first, so a
        // swipe always reloads from page 1.
        setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true, true, curPageIndex, PAGE_SIZE);
            }
        }, 50);
    }


    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        //创建适配器
        dataAdapter = new CommentAllAdapter(null);
        //每次显示都执行动画
        dataAdapter.isFirstOnly(false);
        //设置动画效果(SCALEIN、ALPHAIN、SLIDEIN_BOTTOM、SLIDEIN_LEFT、SLIDEIN_RIGHT)
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN); //ALPHAIN
        // The fragment itself supplies the next page when the list scrolls to its end.
        dataAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(dataAdapter);

    }

    /**
     * Posts the change to the layout's UI-thread queue so it runs after any layout work already
     * pending.
     */
    public void setRefreshing(final boolean isRefresh) {
        refreshLayout.post(new Runnable() {
            @Override public void run() {
                refreshLayout.setRefreshing(isRefresh);
            }
        });
    }

    /**
     * Requests one page of comments for commentsType and id and applies it to the adapter,
     * replacing the list when isRefresh and appending otherwise. The curPageIndex parameter
     * shadows the field, so the callback writes the field through CommentListAllFragment.this.
     */
    public void loadData(final boolean hasStatus, final boolean isRefresh, int curPageIndex, int pageSize) {
        BaseMapParameter baseMapParameter = new BaseMapParameter();
        baseMapParameter.put("commentsType",commentsType);
        baseMapParameter.put("relevanceId",id);
        baseMapParameter.put("pageNo", curPageIndex + 1);
        baseMapParameter.put("pageSize", pageSize);
        String url = AppConfig.createUrl("/m/business/getAllCommentList");
        SitHttpClient.getInstance().newEncryptedPostRequest(url, baseMapParameter)
                .tag(this)
                .execute(new ResponseCallback() {
                    @Override public void onSuccess(SitResponseResult responseResult, Call call, Response response) {
                        // Code 100 is the only value handled as a good reply; any other code shows
                        // the error view below.
                        if(responseResult.getResponseCode() == 100) {
                            PagedObjResponse pagedObjResponse = null;
                            try {
                                // A parse exception is caught and leaves pagedObjResponse null,
                                // which falls into the same error branch as an unsuccessful reply.
                                pagedObjResponse = ResponseParser.parsePagedObj(responseResult.getContent(), ResponseMap.class);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            if(pagedObjResponse != null && pagedObjResponse.isSuccess()){
                                PagedObjResponse.PagedListObj pagedListObj = pagedObjResponse.getData();
                                totalPages = pagedListObj.getPageCount(PAGE_SIZE);
                                List<ResponseMap> listItems = pagedListObj.getList();
                                // With 15 rows, paging stays open for another request; with fewer,
                                // e.g. 4, loadMoreEnd stops it. An exactly full last page leads to
                                // one more empty request that ends paging in the else branch.
                                if(listItems != null && listItems.size() > 0){
                                    if(isRefresh) {
                                        dataAdapter.setNewData(listItems);
                                    }else{
                                        dataAdapter.addData(listItems);
                                    }
                                    if(listItems.size() < PAGE_SIZE){
                                        dataAdapter.loadMoreEnd();
                                    }else{
                                        dataAdapter.loadMoreComplete();
                                    }
                                }else{
                                    // An empty load-more page ends paging; an empty refresh clears
                                    // the list and shows the empty view with a refresh option.
                                    if(!isRefresh){
                                        dataAdapter.loadMoreEnd();
                                    }else{
                                        dataAdapter.setNewData(null);
                                        TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                        dataAdapter.notifyDataSetChanged();
                                    }
                                }

                            }else{
                                if(!isRefresh){
                                    // Undoes the load-more increment so a retry asks for the same
                                    // page, and Math.max keeps the index at 0 or above, e.g. index
                                    // 1 goes back to 0.
                                    CommentListAllFragment.this.curPageIndex = Math.max(0, CommentListAllFragment.this.curPageIndex - 1);
                                    dataAdapter.loadMoreFail();
                                }
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        }else{
                            // A server code other than 100 gets the same rollback and error view.
                            if(!isRefresh){
                                CommentListAllFragment.this.curPageIndex = Math.max(0, CommentListAllFragment.this.curPageIndex - 1);
                                dataAdapter.loadMoreFail();
                            }
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable SitResponseResult t, @Nullable Exception e) {
                        super.onAfter(t, e);
                        // onAfter receives either a result or an exception, so the spinner stops
                        // after both outcomes.
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A transport error steps the index back and clamps it at 0; a failed
                        // refresh from 0 therefore stays at 0.
                        CommentListAllFragment.this.curPageIndex = CommentListAllFragment.this.curPageIndex - 1;
                        if(CommentListAllFragment.this.curPageIndex < 0){
                            CommentListAllFragment.this.curPageIndex = 0;
                        }
                        if(!isRefresh){
                            dataAdapter.loadMoreFail();
                        }
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                });


    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        // Reset before lazyLoadData so the reload asks for page 1 and replaces the list.
        curPageIndex = 0;
        lazyLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; the failure paths undo it.
        curPageIndex++;
        loadData(false, false, curPageIndex, PAGE_SIZE);
    }

}
