/*
 * Shows a paged ranking list of schools fetched from the server, with pull-to-refresh and
 * load-more, and opens a school's detail screen when a row is tapped. onViewCreated binds the
 * views and installs the adapter before any load runs, because every load callback writes into
 * that adapter. The shared curPageIndex is zero-based and turned into a one-based pageNo in
 * loadData. onRefresh resets it to 0 and onLoadMoreRequested advances it before requesting. The
 * callbacks roll it back when a load-more fails. A first-page load replaces the adapter's rows,
 * while a later page appends to them.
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
import com.miravel.administrator.dscpsmobile.model.response.PagedObjRowsResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.RankSchoolListAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;
import com.miravel.widget.dialog.CustomerDialog;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class RankSchoolListFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int MAX_PAGES = 100;
    /**
     * Rows requested per page; a reply with fewer rows than this is taken as the last page.
     */
    private int PAGE_SIZE = 15;
    /**
     * Zero-based index of the page most recently requested; the request sends it plus one.
     */
    private int curPageIndex = 0;
    private int totalPages = 0;
    private String tabTag = "";
    private RankSchoolListAdapter dataAdapter;
    private List<RankSchoolListAdapter.SchoolListAdapterData> listItems;
    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Stores the tab tag in the arguments, so it is still there when the system recreates the
     * fragment.
     */
    public static RankSchoolListFragment newInstance(String tag){
        RankSchoolListFragment fragment= new RankSchoolListFragment();
        Bundle bundle=new Bundle();
        bundle.putString("tag",tag);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment built another way has null
        // arguments here and fails.
        tabTag=getArguments().getString("tag");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.fragment_my_school_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupRecyclerView, which dereferences the bound recyclerView
        // and refreshLayout.
        ButterKnife.bind(this,view);
        setupRecyclerView();
        loadForMultiPage();
    }
    public void setupRecyclerView() {

        LinearLayoutManager mLayoutManager=new LinearLayoutManager(getActivity());
        mLayoutManager.setSmoothScrollbarEnabled(true);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(mLayoutManager);
        // A touch listener rather than an adapter click listener; it opens SchoolDetailFragment
        // inside SingleFragmentActivity for the tapped row's id, with comments hidden.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                final RankSchoolListAdapter.SchoolListAdapterData am=(RankSchoolListAdapter.SchoolListAdapterData) adapter.getItem(position);
                Intent intent=new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment",SchoolDetailFragment.class.getName());
                intent.putExtra("dsId",am.getId());
                intent.putExtra("showComment",false);
                startActivity(intent);
            }
        });
        // Starts with no rows; isFirstOnly(false) replays the fade-in each time a row scrolls into
        // view, and this fragment is registered to receive load-more requests.
        dataAdapter=new RankSchoolListAdapter(null);
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        dataAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(dataAdapter);
    }
     public void setRefreshing(final boolean refreshing){
        // Posting to the layout's queue defers the change to a later pass on the UI thread, so it
        // also works when called before the layout has been laid out.
        refreshLayout.post(new Runnable() {
           @Override
           public void run () {
               refreshLayout.setRefreshing(refreshing);
           }
       });
     }
    @Override
    protected void lazyLoadData() {
        setRefreshing(true);
        // Shows the spinner, then fetches after a 50 ms delay with fromStart true, so the rows
        // returned replace any existing ones; curPageIndex is 0 on both the first lazy load and a
        // refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true, true, curPageIndex, PAGE_SIZE);
            }
        }, 50);
    }
    public void loadData(final boolean refresh, final boolean fromStart, int pageIndex, int pageSize) {
        BaseMapParameter parameter=new BaseMapParameter();
        // The server's page numbers are one-based: index 0 sends pageNo 1, and index 2 sends
        // pageNo 3.
        parameter.put("pageNo",pageIndex+1);
        parameter.put("pageSize",pageSize);
        String url= AppConfig.createUrl("/m/business/getSchoolRankList");
        ((PostRequest) SitHttpClient.getInstance().newEncryptedPostRequest(url,parameter).tag(this)).execute(new ResponseCallback() {
            @Override
            public void onSuccess(SitResponseResult result, Call call, Response response) {
                // Only code 100 is treated as a reply with rows; any other code goes to the error
                // view below.
                if(result.getResponseCode()==100){
                    PagedObjRowsResponse res = null;
                    try {
                        res = ResponseParser.parsePagedObjRows(result.getContent(), RankSchoolListAdapter.SchoolListAdapterData.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (res == null) {
                        // A failed load-more undoes the increment from onLoadMoreRequested, so
                        // retrying asks for the same page again.
                        if (!fromStart) {
                            curPageIndex--;
                            dataAdapter.loadMoreFail();
                        }
                        //解析失败时显示错误页面
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                        return;
                    }
                    // An empty or null row list is handled separately from a parse failure: it
                    // ends paging or shows the empty tip instead of the error view.
                    List<RankSchoolListAdapter.SchoolListAdapterData> list=res.getData().getRows();
                    if(list!=null&&list.size()>0) {
                        if (fromStart) {
                            dataAdapter.setNewData(list);
                        } else {
                            dataAdapter.addData(list);
                        }
                        // With PAGE_SIZE 15, a page of 15 rows keeps load-more active, while a
                        // page of 10 rows marks the end so no further page is requested.
                        if (list.size() < PAGE_SIZE) {
                            //剩余的数据小于一页 就可以结束加载更多
                            dataAdapter.loadMoreEnd();
                        } else {
                            dataAdapter.loadMoreComplete();
                        }
                    }else{
                        if (!fromStart) {
                            //没有更多数据 结束加载更多
                            dataAdapter.loadMoreEnd();
                        } else {
                            // Clears the old rows before showing the empty tip, so a refresh that
                            // returns nothing does not leave stale rankings on screen.
                            dataAdapter.setNewData(null);
                            TextViewUtils.showEmptyWithTip(dataAdapter, (ViewGroup)recyclerView.getParent(),"暂无驾校排名，向下滑动可以刷新");
                            dataAdapter.notifyDataSetChanged();
                        }
                    }
                }else{
                    // Mirrors the parse-failure branch: only a load-more rolls the page index
                    // back.
                    if (!fromStart) {
                        curPageIndex--;
                        dataAdapter.loadMoreFail();
                    }
                    TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
                    dataAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                super.onAfter(result, e);
                // Clears the spinner that lazyLoadData turned on, whatever the reply was.
                setRefreshing(false);
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Rolls back for first-page loads too, and clamps at zero: a failed refresh at
                // index 0 would give -1, which is reset to 0.
                curPageIndex--;
                if (curPageIndex < 0) {
                    curPageIndex = 0;
                }
                if (!fromStart) {
                    dataAdapter.loadMoreFail();
                }
                //显示错误页面
                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
                dataAdapter.notifyDataSetChanged();
            }
        });

    }

/**
 * Opens GradeFragment for the row's id with commentsType "1", using request code 100, so an OK
 * result reloads the list in onActivityResult.
 */
public void onClick(int position, View v, ViewGroup parent){
    RankSchoolListAdapter.SchoolListAdapterData data = dataAdapter.getItem(position);
    Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
    intent.putExtra("fragment",GradeFragment.class.getName());

    intent.putExtra("id",data.getId());
    intent.putExtra("commentsType","1");

    startActivityForResult(intent,100);


}

    /**
     * 点击退单事件
     */
    private  void  onCancelClick(int position,String id){
        // Asks for confirmation first; the positive button only closes the dialog.
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
        builder.setMessage("取消订单需要驾校审核通过，是否继续？");
        builder.setTitle("提示");
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // The negative button continues: it opens OrderCancelFragment with the row position and
        // the product id, for a result.
        builder.setNegativeButton("继续", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", OrderCancelFragment.class.getName());
                intent.putExtra("position", position);
                intent.putExtra("productSelectId",id);
                startActivityForResult(intent, 100);
            }
        });
        builder.create().show();
    }

    /**
     * Shows a message-only dialog with a single button that closes it; no payment is attempted.
     */
    private  void  onPayClick(){
        CustomerDialog.Builder builder = new CustomerDialog.Builder(getActivity());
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code counts here; an OK result silently reloads page one after 200 ms and
        // replaces the rows, without showing the spinner.
        if (resultCode == Activity.RESULT_OK) {
            // 后台拉取一次数据
            curPageIndex = 0;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData(true, true, curPageIndex, PAGE_SIZE);
                }
            }, 200);
        }
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Opens the same detail screen as the recycler touch listener, but reads the row from an
        // AdapterView's adapter.
        RankSchoolListAdapter.SchoolListAdapterData am=(RankSchoolListAdapter.SchoolListAdapterData) parent.getAdapter().getItem(position);
        Intent intent=new Intent();
        intent.setClass(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment",SchoolDetailFragment.class.getName());
        intent.putExtra("dsId",am.getId());
        intent.putExtra("showComment",false);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page; lazyLoadData supplies the spinner and the delayed fetch
        // that replaces the rows.
        curPageIndex=0;
        lazyLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the index before requesting; the failure paths in loadData decrement it again,
        // so the index stays on the last page that loaded.
        curPageIndex++;
        loadData(false, false, curPageIndex, PAGE_SIZE);
    }
}
