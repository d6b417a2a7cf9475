/*
 * Shows a paged list of comments for one item, loading each page from the server with an encrypted
 * POST request. onRefresh and lazyLoadData reset to page 0 and replace the adapter's data, while
 * the adapter's load-more callback advances curPageIndex and appends. Both paths call loadData,
 * whose callback fills the list, shows an empty view or shows an error view, and undoes the page
 * advance when a load-more fails. The swipe spinner is turned on before a refresh and turned off
 * when each request finishes.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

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
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.adapter.CommentAllAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AppointCoachCommentListFragment extends LazyFragment
    implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
  private static final int MAX_PAGES = 100;

  private String id;

  private String commentsType = "";

  /**
   * 数据列表
   */
  private CommentAllAdapter dataAdapter;
  private List<ResponseMap> listItems;
  @BindView(R.id.refresh_layout)
  protected SwipeRefreshLayout refreshLayout;

  /**
   * 到底页的数据列表
   */
  @BindView(R.id.pull_refresh_list)
  protected RecyclerView recyclerView;

  public static AppointCoachCommentListFragment newInstance(String commentsType, String id) {
    AppointCoachCommentListFragment fragment = new AppointCoachCommentListFragment();
    Bundle args = new Bundle();
    args.putString("commentsType", commentsType);
    args.putString("id", id);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Both values come from newInstance and are sent as commentsType and relevanceId in every page
    // request.
    this.id = getArguments().getString("id");
    this.commentsType = getArguments().getString("commentsType");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_appoint_comment, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    setupRecyclerView();
    loadForSinglePage();
  }

   @Override
   protected void lazyLoadData() {
     setRefreshing(true);
     new Handler().postDelayed(new Runnable() {
       @Override
       public void run() {
         // The request starts 500 ms after the spinner is turned on; formStart true makes the
         // reply replace the list rather than append to it.
         loadData(true, true, curPageIndex, PAGE_SIZE);
       }
     }, 500);
   }

  public void setupRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    linearLayoutManager.setSmoothScrollbarEnabled(true);
    refreshLayout.setColorSchemeColors(0xffff0000, 0xff0000ff, 0xff00ff00);
    refreshLayout.setOnRefreshListener(this);

    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

      }
    });
    dataAdapter = new CommentAllAdapter(null);
    // isFirstOnly(false) replays the alpha-in animation each time a row is bound, not only the
    // first time.
    dataAdapter.isFirstOnly(false);
    dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    // Load-more requests from the adapter arrive in onLoadMoreRequested.
    dataAdapter.setOnLoadMoreListener(this);
    recyclerView.setAdapter(dataAdapter);
  }

  private int PAGE_SIZE = 15;
  /**
   * curPageIndex is zero-based here and is converted to the server's one-based pageNo in loadData.
   */
  private int curPageIndex = 0;//当前页
  private int totalPages = 0;
  @Override
  public void onRefresh() {
    // Resetting to the first page before reloading makes a refresh after scrolling fetch page 0
    // again, not the last page reached.
    curPageIndex = 0;
    lazyLoadData();
  }

  @Override
  public void onLoadMoreRequested() {
    // The index is advanced before the request, and the failure branches in loadData step it back
    // so that a retry asks for the same page.
    curPageIndex++;
    loadData(false, false, curPageIndex, PAGE_SIZE);
  }

  public void setRefreshing(final boolean refreshing) {
    // Posting to the layout runs the change on the view's UI thread, whichever thread calls this
    // method.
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
  public void loadData(final boolean force, final boolean formStart, int pageNo, int pageSize) {
    BaseMapParameter params = new BaseMapParameter();
    params.put("commentsType", commentsType);
    params.put("relevanceId", id);
    // For example, curPageIndex 0 is sent as pageNo 1, and the third page (index 2) is sent as
    // pageNo 3.
    params.put("pageNo", pageNo+1);
    params.put("pageSize", pageSize);

    String url = AppConfig.createUrl("/m/business/getAllCommentList");
        PostRequest request = (PostRequest)SitHttpClient.getInstance().newEncryptedPostRequest(url, params)
            .tag(this);
        request.execute(new ResponseCallback() {

          @Override
          public void onSuccess(SitResponseResult responseResult, Call call, Response response) {
            if(responseResult.getResponseCode()==100){
              PagedObjResponse<ResponseMap> result = null;
              try {
                // A parse failure leaves result null, which falls into the error branch below.
                result = ResponseParser.parsePagedObj(responseResult.getContent(), ResponseMap.class);
              } catch (Exception e) {
                e.printStackTrace();
              }
              if(result!=null && result.isSuccess()){
                PagedObjResponse.PagedListObj listObj = result.getData();
                totalPages = listObj.getPageCount(PAGE_SIZE);
                List<ResponseMap> list = listObj.getList();
                if(list!=null && list.size()>0) {
                  if(formStart){
                    dataAdapter.setNewData(list);
                  }else{
                    dataAdapter.addData(list);
                  }
                  // A short page means there is no more data: with PAGE_SIZE 15, a page of 15 rows
                  // keeps load-more open, while a page of 7 rows ends it.
                  if(list.size()<PAGE_SIZE){
                    dataAdapter.loadMoreEnd();
                  }else{
                    dataAdapter.loadMoreComplete();
                  }
                }else{
                  // An empty page after the first ends load-more, while an empty first page clears
                  // the list and shows an empty view with a refresh action.
                  if(!formStart) {
                    dataAdapter.loadMoreEnd();
                  }else{
                    dataAdapter.setNewData(null);
                    TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
                    dataAdapter.notifyDataSetChanged();
                  }
                }
              }else {
                // Only a failed load-more steps the page index back; a failed refresh leaves it as
                // it was set.
                if(!formStart){
                  curPageIndex--;
                  dataAdapter.loadMoreFail();
                }
                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
                dataAdapter.notifyDataSetChanged();
              }
            }else{
              if(!formStart){
                curPageIndex--;
                dataAdapter.loadMoreFail();
              }
              TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
              dataAdapter.notifyDataSetChanged();
            }
          }


          @Override
          public void onAfter(@Nullable SitResponseResult responseResult, @Nullable Exception e) {
            super.onAfter(responseResult, e);
            // This runs after the request ends, so the spinner is hidden on success and on error
            // alike.
            setRefreshing(false);
          }

          @Override
          public void onError(Call call, Response response, Exception e) {
            super.onError(call, response, e);
            // Unlike the failures in the success path, a transport error steps the index back even
            // on a refresh and then clamps it, so index 0 becomes -1 and is reset to 0.
            curPageIndex--;
            if(curPageIndex<0){
              curPageIndex = 0;
            }
            if(!formStart){
              dataAdapter.loadMoreFail();
            }
            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
            dataAdapter.notifyDataSetChanged();
          }
        });
  }

  @OnClick(R.id.iv_back)
  void onBackClick(View view) {
    getActivity().finish();
  }

}
