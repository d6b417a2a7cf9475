/*
 * Shows a paged list of schools, ranked by the chosen order and optionally limited to one region,
 * and opens a detail screen for a tapped school. onViewCreated binds the views, restores the last
 * region from shared preferences and then hands off to the base class. lazyLoadData,
 * swipe-to-refresh and the filter buttons all reload page 0 and replace the list. The adapter's
 * load-more callback instead advances curPageIndex and appends the next page. Every request goes
 * through loadData, whose callback updates the adapter, decides whether more pages remain, rolls
 * curPageIndex back after a failed page and stops the refresh spinner.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.request.PostRequest;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.SharedPrefs;
import com.miravel.util.TextViewUtils;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.db.entity.SitGovAreaEntity;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjRowsResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.SchoolListAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.widget.popwindow.CityPopupWindow;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class SchoolListFragment extends LazyFragment implements  SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_complex_school)
    protected TextView tvComplex;
    @BindView(R.id.tv_area)
    protected TextView tvArea;
    @BindView(R.id.tv_hot_school)
    protected TextView tvHot;
    /**
     * Anchor below which the region popup drops down.
     */
    @BindView(R.id.v_filter_container)
    protected View vFilterContainer;
    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.fake_status_bar)
    protected View mFakeStatusBar;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_search)
    protected ImageView ivSearch;

    private List<Map<String, Object>> listItems;

    private SchoolListAdapter dataAdapter;
    /**
     * Rows requested per page and also the threshold for detecting the last page: a page that
     * returns fewer than 15 rows ends further loading.
     */
    private int PAGE_SIZE = 15;
    private static final int MAX_PAGES = 100;
    /**
     * Zero-based index of the page last requested; it is sent to the server plus one, and stepped
     * back when a page load fails.
     */
    private int curPageIndex = 0;
    private int totalPages = 0;


    //  0综合 /1热门
    private String filter = "0";
    /**
     * filter holds the value sent as rankType, and the two filter buttons switch it between these
     * constants.
     */
    private String filterComplexType = "0";
    private String filterHotType = "1";
    /**
     * Empty means no region limit; the value is sent as regionCode unchanged.
     */
    private String cityCode = "";
    private String cityName;
    /**
     * Area last picked or restored, passed to the popup so it can show the current choice.
     */
    private SitGovAreaEntity selectedArea;

    public SchoolListFragment() {
    }

    /**
     * Stores index in the fragment arguments under "index"; Android recreates fragments through
     * the empty constructor and restores these arguments.
     */
    public static SchoolListFragment newInstance(int index) {
        SchoolListFragment fragment = new SchoolListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 让进入学校列表的时候刷新数据
         */
        SharedPrefs.putLong(App.INSTANCE, "school_list_last_refresh", 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_school_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupRecyclerView and the text and colour updates below,
        // because they use the bound fields.
        ButterKnife.bind(this, view);

        setupRecyclerView();
        filter = filterComplexType;
        // The saved region is used only when both its code and its name are present; otherwise
        // cityCode is reset to empty, so the list starts unfiltered and tvArea keeps its layout
        // text.
        cityCode = SharedPrefs.getString(App.INSTANCE, "fav_school_city_code", "");
        String savedCityName = SharedPrefs.getString(App.INSTANCE, "fav_school_city_name", "");
        if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(savedCityName)) {
            tvArea.setText(savedCityName);
            selectedArea = CityPopupWindow.CityContext.getCityEntity(cityCode);
        } else {
            cityCode = "";
        }
        tvComplex.setTextColor(getResources().getColor(R.color.primary));
        loadForMultiPage();
    }

    @Override
    protected void lazyLoadData() {
        setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true, true, 0, PAGE_SIZE);
            }
        }, 50);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled, and it finishes the host activity; true is returned for
        // every item, so the selection is consumed here.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return true;
    }

    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // Tapping a row opens SingleFragmentActivity, names SchoolDetailFragment by class name and
        // passes the row's RELEVANCE_ID as dsId; rows are maps parsed from the server reply.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map<String, Object> itemData = (Map<String, Object>) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", SchoolDetailFragment.class.getName());
                intent.putExtra("dsId", TextViewUtils.trimToString(itemData.get("RELEVANCE_ID")));
                startActivity(intent);
            }
        });
        // The adapter starts with no data; rows arrive later through setNewData or addData in
        // loadData.
        dataAdapter = new SchoolListAdapter(getActivity(),null);
        // With isFirstOnly(false), the adapter plays its item animation each time a row appears,
        // not only the first time.
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(1);
        // Registers this fragment, so reaching the end of the list calls onLoadMoreRequested.
        dataAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(dataAdapter);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting queues the change on the layout's message queue, so it runs after any pending
        // layout pass rather than immediately.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }


    /**
     * pageIndex is zero-based and pageNo is sent one higher, so pageIndex 1 requests pageNo 2.
     * With addOrSet true the adapter's data is replaced and failures show an empty or error view;
     * with false rows are appended and the outcome is reported through the adapter's load-more
     * footer.
     */
    public void loadData(final boolean isRefresh, final boolean addOrSet, int pageIndex, int pageSize) {


        BaseMapParameter parameter = new BaseMapParameter();
        parameter.put("rankType", filter);
        parameter.put("regionCode", cityCode);
        parameter.put("pageNo", pageIndex + 1);
        parameter.put("pageSize", pageSize);
        // The request goes through the client's encrypted POST and is tagged with this fragment.
        String url = AppConfig.createUrl("/m/business/getAllSchoolOrderByGradeList");
        ((PostRequest) SitHttpClient.getInstance().newEncryptedPostRequest(url, parameter)
                .tag(this))
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(SitResponseResult sitResponseResult, Call call, Response response) {
                        // Only response code 100 counts as a usable reply; any other code falls to
                        // the failure branches at the end.
                        if (sitResponseResult.getResponseCode() == 100) {
                            PagedObjRowsResponse pagedObjRowsResponse = null;
                            // A parse exception is printed and leaves pagedObjRowsResponse null,
                            // which then takes the same failure path as an unsuccessful response.
                            try {
                                pagedObjRowsResponse = ResponseParser.parsePagedObjRows(sitResponseResult.getContent(), Map.class);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (pagedObjRowsResponse != null && pagedObjRowsResponse.isSuccess()) {
                                PagedObjRowsResponse.PagedListObj pagedListObj = pagedObjRowsResponse.getData();
                                totalPages= pagedListObj.getPageCount(PAGE_SIZE);
                                List<Map<String, Object>> datas = pagedListObj.getRows();
                                if (datas != null && datas.size() > 0) {
                                   if (addOrSet){
                                       dataAdapter.setNewData(datas);
                                   } else {
                                       dataAdapter.addData(datas);
                                   }
                                    // A short page marks the end: with PAGE_SIZE 15, a page of 7
                                    // rows calls loadMoreEnd. Exactly 15 rows calls
                                    // loadMoreComplete and allows another request, and if that
                                    // next page comes back empty, loading ends there.
                                    if (datas.size() < PAGE_SIZE) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.loadMoreComplete();
                                    }
                                } else {
                                   // An empty page while appending only ends loading; on a
                                   // replacing load the list is cleared and an empty view with a
                                   // refresh action is shown.
                                   if (! addOrSet){
                                       dataAdapter.loadMoreEnd();
                                   }else {
                                       dataAdapter.setNewData(null);
                                       TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                       dataAdapter.notifyDataSetChanged();
                                   }

                                }
                            } else if (!addOrSet) {
                                // Stepping back lets a retry ask for the same page again: with
                                // curPageIndex 3, a failure sets it to 2, and the next
                                // onLoadMoreRequested raises it to 3 again and requests pageNo 4.
                                curPageIndex = Math.max(0, curPageIndex - 1);
                                dataAdapter.loadMoreFail();
                            } else {
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        } else if (!addOrSet) {
                            curPageIndex = Math.max(0, curPageIndex - 1);
                            dataAdapter.loadMoreFail();
                        } else {
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable SitResponseResult sitResponseResult, @Nullable Exception e) {
                        // Called after onSuccess or onError, so the spinner is stopped whatever
                        // the outcome.
                        super.onAfter(sitResponseResult, e);
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception ex) {
                        super.onError(call, response, ex);
                        // Steps the page index back the same way, clamped at zero; a replacing
                        // load then shows the error view, while an append shows the load-more
                        // failure footer.
                        curPageIndex--;
                        if (curPageIndex < 0) {
                            curPageIndex = 0;
                        }
                        if (!addOrSet) {
                            dataAdapter.loadMoreFail();
                            return;
                        }
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick(R.id.v_area_container)
    void onAreaClick(View view) {
        // The popup preselects selectedArea; picking a null entry only clears selectedArea and
        // changes nothing else.
        CityPopupWindow cityPopupWindow = new CityPopupWindow(getActivity(), new CityPopupWindow.CityItemClickListener() {
            @Override
            public void onItemClick(int position, SitGovAreaEntity areaEntity) {
                selectedArea = areaEntity;
                if (areaEntity != null) {
                    tvArea.setText(areaEntity.getName());
                    // Code -1 is mapped to an empty cityCode, the same value used when no region
                    // is saved; any other code is sent as its decimal string, so 12 becomes "12".
                    if (areaEntity.getCode()==-1) {
                        cityCode = "";
                    } else {

                        cityCode = String.valueOf(areaEntity.getCode());
                    }

                    // Saving both the code and the name lets onViewCreated restore this choice the
                    // next time the list is shown.
                    SharedPrefs.putString(App.INSTANCE, "fav_school_city_code", cityCode);
                    SharedPrefs.putString(App.INSTANCE, "fav_school_city_name", areaEntity.getName());
                    //缓存当前所选
                    curPageIndex = 0;
                    setRefreshing(true);
                    loadData(true, true, 0, PAGE_SIZE);
                }
            }
        }, selectedArea);
        cityPopupWindow.showAsDropDown(vFilterContainer, 0, 0);

    }

    @OnClick(R.id.tv_complex_school)
    void onComplexClick(View view) {
        // Highlights this tab, sets the other to the main font colour, switches rankType to the
        // complex value and reloads from page 0.
        tvComplex.setTextColor(getResources().getColor(R.color.primary));
        tvHot.setTextColor(getResources().getColor(R.color.font_color_main));
        filter = filterComplexType;
        curPageIndex = 0;
        setRefreshing(true);
        loadData(true, true, 0, PAGE_SIZE);
    }

    @OnClick(R.id.tv_hot_school)
    void onHotClick(View view) {
        tvComplex.setTextColor(getResources().getColor(R.color.font_color_main));
        tvHot.setTextColor(getResources().getColor(R.color.primary));
        filter = filterHotType;
        curPageIndex = 0;
        setRefreshing(true);
        loadData(true, true, 0, PAGE_SIZE);
    }

    @OnClick(R.id.iv_search)
    void onSearchClick(View view) {
        // Opens SingleFragmentActivity hosting SchoolSearchFragment, named by its class name.
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", SchoolSearchFragment.class.getName());
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onRefresh() {
        curPageIndex = 0;
        lazyLoadData();
    }


    @Override
    public void onLoadMoreRequested() {
        curPageIndex++;
        loadData(false,false, curPageIndex, PAGE_SIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tints the fake status bar view, which is only possible while the views are bound.
     */
    public void setTvTitleBackgroundColor(@ColorInt int color) {
        mFakeStatusBar.setBackgroundColor(color);
    }
}
