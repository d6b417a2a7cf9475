/*
 * Searches for schools by name against a paged server list and shows the rows in a RecyclerView
 * with pull-to-refresh and load-more. The search button, the keyboard's search key and a swipe
 * refresh each read the text field into schoolName, reset curPageIndex to 0 and call loadData from
 * the start. Reaching the list's end advances curPageIndex and calls loadData to append rows. The
 * request callback replaces or appends rows, tells the adapter whether more pages exist, rolls
 * curPageIndex back when a page fails, and stops the refresh spinner in onAfter. Tapping a row
 * opens a SingleFragmentActivity for SchoolDetailFragment with the row's id.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.request.PostRequest;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjRowsResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.SchoolListAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.SharedPrefs;
import com.miravel.util.TextViewUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SchoolSearchFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int MAX_PAGES = 100;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.v_search)
    protected TextView ivSearch;
    @BindView(R.id.et_ds_name)
    protected EditText etSchool;
    private SchoolListAdapter dataAdapter;
    private List<Map<String, Object>> listItems;
    private String cityCode;
    private String cityName;

    // 分页，每页多少条数据
    private int PAGE_SIZE = 15;
    // 当前页的index
    private int curPageIndex = 0;
    // 总页数
    private int totalPages = 0;

    // 请求参数
    private String schoolName = "";
    private String filterComplexType = "0";

    public static SchoolSearchFragment newInstance(int index) {
        SchoolSearchFragment fragment = new SchoolSearchFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupRecyclerView();

        // An empty string is the default when no city code has been saved yet.
        cityCode = SharedPrefs.getString(App.INSTANCE, "fav_school_city_code", "");
        etSchool.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the IME search action is handled. Returning false for other actions lets
                // the EditText's default handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSchool.getWindowToken(), 0);

                    // Routing through performClick sends the key press to the same onSearchClick
                    // handler as a tap on the search view, so validation and loading stay
                    // identical for both.
                    ivSearch.performClick();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    protected void lazyLoadData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
        }

        // Returns true for every item, so any menu event is consumed, not only the home action.
        return true;
    }

    public void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter items are the raw row maps from the server. RELEVANCE_ID is trimmed
                // to a string and passed as "dsId", with the target fragment's class name under
                // "fragment".
                final Map listItem = (Map) adapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", SchoolDetailFragment.class.getName());
                intent.putExtra("dsId", TextViewUtils.trimToString(listItem.get("RELEVANCE_ID")));

                startActivity(intent);
            }
        });
        // The adapter starts with no data. Rows arrive only through setNewData or addData in
        // loadData.
        dataAdapter = new SchoolListAdapter(getActivity(), null);
        // With isFirstOnly(false), the alpha-in animation replays whenever an item comes into
        // view, not just the first time.
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        dataAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(dataAdapter);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting defers the change to the layout's message queue, so it is applied after any
        // pending layout of the SwipeRefreshLayout.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    /**
     * pageIndex is zero-based. fromStart chooses between replacing the list and appending to it,
     * and it also decides how empty and failed results are shown.
     */
    public void loadData(final boolean isRefresh, final boolean fromStart, int pageIndex, int pageSize) {
        BaseMapParameter map = new BaseMapParameter();
        map.put("schoolName", schoolName);
        map.put("rankType", filterComplexType);
        map.put("regionCode", "");
        // Converts to the server's one-based numbering: for example, curPageIndex 2 requests
        // pageNo 3.
        map.put("pageNo", pageIndex + 1);
        map.put("pageSize", pageSize);

        String url = AppConfig.createUrl("/m/business/getAllSchoolOrderByGradeList");
        ((PostRequest) SitHttpClient.getInstance().newEncryptedPostRequest(url, map).tag(this)).execute(new ResponseCallback() {
            @Override
            public void onSuccess(SitResponseResult result, Call call, Response response) {
                // Only result code 100 goes on to parsing. Any other code is handled like a failed
                // page.
                if (result.getResponseCode() == 100) {
                    PagedObjRowsResponse pagedResponse = null;

                    try {
                        // A parse exception leaves pagedResponse null, which falls through to the
                        // error branch below.
                        pagedResponse = ResponseParser.parsePagedObjRows(result.getContent(), Map.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (pagedResponse != null && pagedResponse.isSuccess()) {
                        PagedObjRowsResponse.PagedListObj listObj = pagedResponse.getData();
                        totalPages = listObj.getPageCount(PAGE_SIZE);
                        List<Map<String, Object>> list = listObj.getRows();

                        if (list != null && list.size() > 0) {
                            // 下拉刷新或第一次加载设置数据，或者上拉加载时添加数据，更新显示
                            if (fromStart) {
                                dataAdapter.setNewData(list);
                            } else {
                                dataAdapter.addData(list);
                            }

                            // A short page means no more data. With PAGE_SIZE 15, a page of 9 rows
                            // ends load-more, while a full page of 15 rows keeps it open.
                            if (list.size() < PAGE_SIZE) {
                                dataAdapter.loadMoreEnd();
                            } else {
                                dataAdapter.loadMoreComplete();
                            }
                        } else {
                            // An empty page during load-more just ends paging. An empty fresh
                            // search clears the list and shows the empty view with a refresh
                            // option.
                            if (!fromStart) {
                                // data is empty
                                dataAdapter.loadMoreEnd();
                            } else {
                                dataAdapter.setNewData(null);
                                TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Undoing the increment from onLoadMoreRequested makes the next scroll
                        // request the same page again: for example, a failure on index 3 drops it
                        // to 2, and the retry goes back to 3.
                        if (!fromStart) { curPageIndex--; dataAdapter.loadMoreFail(); }
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (!fromStart) { curPageIndex--; dataAdapter.loadMoreFail(); }
                    TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
                    dataAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                // 请求结束时执行，即使是出错也会执行.
                super.onAfter(result, e);
                // Runs after both success and error, so the spinner started by a search or a swipe
                // is always cleared.
                setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

                // 如果出错，则将当前页面做一个减一的操作.
                curPageIndex--;

                if (curPageIndex < 0) {
                    curPageIndex = 0;
                }

                if (!fromStart) { dataAdapter.loadMoreFail(); }
                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup)recyclerView.getParent());
                dataAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.v_search)
    void onSearchClick(View view) {
        // Trimming means input made only of spaces counts as empty, shows the error, and sends no
        // request.
        schoolName = etSchool.getText().toString().trim();

        if (TextUtils.isEmpty(schoolName)) {
            etSchool.setError("请输入驾校名称");
        } else {
            etSchool.setError(null);

            // 搜索前，显示刷新动画
            curPageIndex = 0;
            setRefreshing(true);
            loadData(true, true, 0, PAGE_SIZE);
            closeKeyBoard();
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return replaces the city fields from the "code" and "name" extras and
        // reloads from the first page.
        if (resultCode == Activity.RESULT_OK) {
            cityCode = data.getStringExtra("code");
            cityName = data.getStringExtra("name");

            curPageIndex = 0;
            loadData(true, true, curPageIndex, PAGE_SIZE);
        }
    }

    @Override
    public void onRefresh() {
        // 第一次加载，或刷新时，用来标记一下
        curPageIndex = 0;
        // A swipe refresh reads the field again, so it searches for whatever text is currently
        // typed.
        schoolName = etSchool.getText().toString().trim();

        if (TextUtils.isEmpty(schoolName)) {
            etSchool.setError("请输入驾校名称");
            // The swipe gesture has already started the spinner. It has to be stopped here,
            // because no request will run onAfter.
            setRefreshing(false);
        } else {
            etSchool.setError(null);
            setRefreshing(true);
            loadData(true, true, curPageIndex, PAGE_SIZE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Increments before the request. Load-more reuses the schoolName from the last search or
        // refresh, not the current field text.
        curPageIndex++;
        loadData(false, false, curPageIndex, PAGE_SIZE);
    }

    /**
     * 强制隐藏键盘
     */
    public void closeKeyBoard() {
        // The keyboard is hidden using the window token of the activity's decor view, so the
        // focused view does not matter.
        View view = getActivity().getWindow().peekDecorView();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
