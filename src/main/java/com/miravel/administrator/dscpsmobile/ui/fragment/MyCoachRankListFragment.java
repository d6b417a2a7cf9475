/*
 * Shows the logged-in student's coaches as a ranked list that refreshes by swipe and loads more
 * pages as the user scrolls. Rows open a coach detail screen, and a vote button on a row sends a
 * vote. loadData posts a paged request and, in its callbacks, fills or extends the adapter. It
 * also ends or fails the adapter's load-more state and shows the empty or error view. curPageIndex
 * is the one piece of paging state: onRefresh and onActivityResult reset it to 0,
 * onLoadMoreRequested steps it forward, and the failure branches step it back. A successful vote
 * triggers a full refresh from the first page.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Activity;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miravel.util.TextViewUtils;
import com.miravel.util.ResponseParser;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.response.PagedListResponse;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.MyCoachRankListAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCoachRankListFragment extends LazyFragment
        implements SwipeRefreshLayout.OnRefreshListener,  BaseQuickAdapter.RequestLoadMoreListener  {

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    /**
     * Starts with no data and is filled only by loadData; the item listeners read rows back from
     * it by position.
     */
    private MyCoachRankListAdapter dataAdapter;
    private List<MyCoachRankListAdapter.CoachListAdapterData> listItems;
    private static final int MAX_PAGES = 100;

    /**
     * Page length sent to the server and the threshold for detecting the last page: a reply with
     * fewer rows than this ends load-more.
     */
    private int PAGE_SIZE = 15;
    /**
     * Zero-based page index; the request sends it plus one, so index 0 asks for page 1.
     */
    private int curPageIndex = 0;
    private int totalPages = 0;

    private String tabTag = "";

    /**
     * Stores the tag in the arguments under "tag", which onCreate reads back, so the value
     * survives the fragment being recreated from its arguments.
     */
    public static MyCoachRankListFragment newInstance(String tag) {
        MyCoachRankListFragment fragment = new MyCoachRankListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Assumes the fragment was built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        tabTag = arguments.getString("tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_coach_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before setupRecyclerView, which uses the bound refreshLayout and recyclerView
        // fields.
        ButterKnife.bind(this, view);

        setupRecyclerView();
        loadForMultiPage();

    }

    public void setupRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);

        // A row tap opens SingleFragmentActivity hosting CoachDetailFragment, passing the row's id
        // as a string and showComment set to true.
        this.recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                MyCoachRankListAdapter.CoachListAdapterData data = (MyCoachRankListAdapter.CoachListAdapterData) baseQuickAdapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", CoachDetailFragment.class.getName());

                intent.putExtra("id", String.valueOf(data.getId()));
                intent.putExtra("showComment", true);

                startActivity(intent);
            }
        });

        // Child-view taps are routed here; only the view with id tv_vote acts, sending a vote for
        // that row's coach.
        this.recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                MyCoachRankListAdapter.CoachListAdapterData data = (MyCoachRankListAdapter.CoachListAdapterData) dataAdapter.getItem(position);

                int id = view.getId();
                if(id == R.id.tv_vote) {
                    vote(Long.valueOf(data.getId()));
                }
            }
        });

        dataAdapter = new MyCoachRankListAdapter(null);
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(1);

        // Registering the fragment makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        dataAdapter.setOnLoadMoreListener(this);

        this.recyclerView.setAdapter(dataAdapter);
    }

    /**
     * Posting defers the change to the layout's message queue, so a call made before the layout is
     * laid out still takes effect.
     */
    public void setRefreshing(final boolean enable) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(enable);
            }
        });
    }

    /**
     * Shows the spinner first, then loads the page at curPageIndex 50 ms later with fromStart
     * true, so the result replaces the list instead of appending. onRefresh calls this after
     * resetting the index to 0.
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

    /**
     * Requests one page and applies it to the adapter. fromStart true replaces the list and shows
     * the empty view on an empty page. fromStart false appends rows, and on an empty page it only
     * ends load-more. pageIndex is zero-based.
     */
    public void loadData(boolean async, final boolean fromStart, final int pageIndex, final int pageSize) {
        // 加载教练排行列表
        BaseMapParameter parameters = new BaseMapParameter();
        // Converts the zero-based index to the server's page number: after two load-more calls
        // curPageIndex is 2 and pageNo is 3.
        parameters.put("pageNo", (pageIndex + 1));
        parameters.put("pageSize", pageSize);
        parameters.put("type", "1");

        String url = AppConfig.createUrl("/m/business/getStudentCoachGradeList");

        SitHttpClient.getInstance()
                .newEncryptedPostRequest(url, parameters)
                .tag(this)
                .execute(new ResponseCallback() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onSuccess(SitResponseResult result, final Call call, Response response) {
                        // Only code 100 is parsed; any other code falls to the error branch below.
                        if(result.getResponseCode() == 100) {

                            PagedListResponse pagedListResponse
                                    = null;
                            try {
                                // A parse exception is printed and leaves pagedListResponse null,
                                // which the next check routes to the error view.
                                pagedListResponse = ResponseParser.parseList(result.getContent(), MyCoachRankListAdapter.CoachListAdapterData.class);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            if(pagedListResponse != null
                                    && pagedListResponse.isSuccess()) {

                                List<MyCoachRankListAdapter.CoachListAdapterData> coachList = pagedListResponse.getData();

                                if(coachList != null && coachList.size() > 0) {
                                    if(fromStart) {
                                        dataAdapter.setNewData(coachList);
                                    }
                                    else
                                        dataAdapter.addData(coachList);

                                    // A short page means no more data: with PAGE_SIZE 15, a reply
                                    // of 7 rows calls loadMoreEnd, while a full 15 calls
                                    // loadMoreComplete and allows another request.
                                    if(coachList.size() < PAGE_SIZE)
                                        dataAdapter.loadMoreEnd();
                                    else
                                        dataAdapter.loadMoreComplete();
                                }
                                else {
                                    // An empty appended page ends load-more and keeps the rows
                                    // already shown; an empty first page clears the list and shows
                                    // the empty view with a refresh action.
                                    if(!fromStart) {
                                        dataAdapter.loadMoreEnd();
                                    }
                                    else {
                                        dataAdapter.setNewData(null);
                                        TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                        dataAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                            else {
                                // A failed append steps curPageIndex back so the next load-more
                                // asks for the same page again.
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

                    // Clearing the spinner in onAfter keeps it out of each onSuccess and onError
                    // branch.
                    @Override
                    public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                        super.onAfter(result, e);
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Steps the index back for both first-page and append requests, then
                        // clamps at 0: a failed refresh at index 0 goes to -1 and back to 0, while
                        // a failed append at index 3 returns to 2.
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

    /**
     * Sends a vote with the logged-in student's id, the coach id and type "1". On a successful
     * reply it shows the server's message and reloads the list from the first page.
     */
    private void vote(long coachId) {
        String studentId = AppContext.getInstance().getLoginedStudent().getId();

        BaseMapParameter parameters = new BaseMapParameter();
        parameters.put("studentId ", studentId);
        parameters.put("relevanceId", coachId);
        parameters.put("type", "1");

        String url = AppConfig.createUrl("/m/business/saveVote");

        SitHttpClient.getInstance()
                .newEncryptedPostRequest(url, parameters)
                .tag(this)
                .execute(new ResponseCallback(getActivity(), true) {
                    @Override
                    public void onSuccess(SitResponseResult result, final Call call, Response response) {
                        if(result.getResponseCode() == 100) {

                            // Starts as an empty object rather than null, so a parse exception
                            // still leaves a value for isSuccess to be called on.
                            SingleObjResponse<ResponseMap> objResponse = new SingleObjResponse<ResponseMap>();
                            try {
                                objResponse = ResponseParser.parseSingleObj(result.getContent(), ResponseMap.class);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // The reload after a successful vote starts again at page 1 and
                            // replaces the list.
                            if(objResponse.isSuccess()) {
                                Toast.makeText(App.INSTANCE, result.getMessage(), Toast.LENGTH_SHORT).show();

                                // 重新加载
                                MyCoachRankListFragment.this.onRefresh();
                            }
                            else {
                                Toast.makeText(App.INSTANCE, objResponse.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else if(result.getResponseCode() == 105) {
                            // Code 105 only shows the server's message; any other code besides 100
                            // shows nothing.
                            Toast.makeText(App.INSTANCE, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                        super.onAfter(result, e);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload, and the request code is not checked. The reload starts
        // again at the first page.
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
        MyCoachRankListAdapter.CoachListAdapterData data = (MyCoachRankListAdapter.CoachListAdapterData) parent.getAdapter().getItem(position);

        Intent intent = new Intent();
        intent.setClass(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", CoachDetailFragment.class.getName());

        intent.putExtra("id", data.getId().toString());
        intent.putExtra("showComment", true);

        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Resets to the first page before reloading, so the reply replaces the whole list.
        curPageIndex = 0;
        lazyLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is advanced before the request; the failure branches in loadData undo this
        // step.
        curPageIndex ++;
        loadData(true, false, curPageIndex, PAGE_SIZE);
    }
}
