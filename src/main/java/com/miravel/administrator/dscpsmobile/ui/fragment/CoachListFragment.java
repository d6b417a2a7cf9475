/*
 * Shows a paged, sortable list of coaches, optionally limited to one driving school given as dsId,
 * and opens a coach detail screen when a row is tapped. onViewCreated binds the views, builds the
 * RecyclerView and adapter, and restores the saved city filter from SharedPrefs. It then calls
 * loadForMultiPage or loadForSinglePage depending on whether dsId is empty. Loads in this class go
 * through loadData, which posts the rank type, region code and 1-based page number. Its callback
 * either replaces or appends adapter rows and tells the adapter whether more pages remain. The
 * fields filter, cityCode, dsId and curPageIndex are shared by the click handlers, the refresh and
 * load-more callbacks, and loadData's request. Each handled filter change resets curPageIndex to 0
 * and reloads from the start.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.miravel.administrator.dscpsmobile.db.entity.SitGovAreaEntity;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjRowsResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.CoachListAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.SharedPrefs;
import com.miravel.util.StringUtils;
import com.miravel.util.TextViewUtils;
import com.miravel.widget.popwindow.CityPopupWindow;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * As the refresh listener, the fragment receives pull-to-refresh gestures. As the load-more
 * listener, it is asked by the adapter for the next page when the list end is reached.
 */
public class CoachListFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private CoachListAdapter adapter;
    /**
     * PAGE_SIZE also marks the end of the data: any page that returns fewer rows than this is
     * treated as the last page.
     */
    private int PAGE_SIZE = 15; // 分页的大小
    /**
     * curPageIndex is 0-based, while the request sends curPageIndex + 1, so index 2 asks the
     * server for pageNo 3.
     */
    private int curPageIndex = 0; // 当前页
    private int totalPages = 0; // 总的页数
    /**
     * filter is the rankType sent to the server. It always holds either filterComplexType or
     * filterHotType.
     */
    private String filter = "0";
    private String filterComplexType = "0";
    private String filterHotType = "1";
    /**
     * cityCode is sent as regionCode. It is empty when no area is saved or when the area picked
     * has code -1.
     */
    private String cityCode = "";
    /**
     * dsId comes from the arguments. When it is non-empty, it is added to every request and
     * switches the screen into single-school mode.
     */
    private String dsId = "";
    /**
     * selectedArea is handed back to CityPopupWindow each time the popup opens.
     */
    private SitGovAreaEntity selectedArea;
    @BindView(R.id.fake_status_bar)
    protected View mFakeStatusBar;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.v_filter_container)
    protected View vFilterContainer;
    @BindView(R.id.tv_complex_school)
    protected TextView tvComplex;// 综合排序
    @BindView(R.id.tv_area)
    protected TextView tvArea;
    @BindView(R.id.iv_back)
    protected ImageView ivBack;
    @BindView(R.id.tv_coach_title)
    protected TextView tvTitle;
    @BindView(R.id.tv_hot_school)
    protected TextView tvHot;// 热度
    @BindView(R.id.v_area_container)
    protected RelativeLayout rlArea;

    /**
     * dsId is stored in the arguments Bundle, which the framework keeps across fragment
     * re-creation, and onCreate reads it back.
     */
    public static CoachListFragment newInstance(String dsId) {
        CoachListFragment fragment = new CoachListFragment();
        Bundle args = new Bundle();
        args.putString("dsId", dsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dsId keeps its initial empty value and the fragment behaves as the
        // full list.
        if (getArguments() != null) {
            dsId = getArguments().getString("dsId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coach_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        setupRecyclerView();

        // The default sort is the complex ranking, which matches tvComplex being highlighted just
        // below.
        filter = filterComplexType;
        // A saved city is used only when both its code and its name were stored. Otherwise
        // cityCode is reset to "" so that a code is never sent without a visible label.
        cityCode = SharedPrefs.getString(App.INSTANCE, "fav_coach_city_code", "");
        final String cityName = SharedPrefs.getString(App.INSTANCE, "fav_coach_city_name", "");
        if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(cityName)) {
            tvArea.setText(cityName);
            selectedArea = CityPopupWindow.CityContext.getCityEntity(cityCode);
        } else {
            cityCode = "";
        }

        tvComplex.setTextColor(getResources().getColor(R.color.primary));
        // With no dsId, the back button is hidden and the area filter stays. With a dsId, the back
        // button shows, the title changes and the area filter is hidden, because the school
        // already fixes the scope.
        if (StringUtils.isEmpty(dsId)) {
            ivBack.setVisibility(View.GONE);
            loadForMultiPage();
        } else {
            ivBack.setVisibility(View.VISIBLE);
            tvTitle.setText("本校教练");
            rlArea.setVisibility(View.GONE);
            loadForSinglePage();
        }
    }

    @Override
    protected void lazyLoadData() {
        // The spinner is turned on first. Page 0 is then requested 50 ms later through a Handler
        // bound to the calling thread's looper.
        setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This call always loads page index 0 and replaces the data. It never touches the
                // curPageIndex field, so callers such as onRefresh reset that field themselves.
                loadData(true, true, 0, PAGE_SIZE);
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
        // Tapping a row opens SingleFragmentActivity hosting CoachDetailFragment, passing the
        // coach ID as a string and showComment set to false.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoachListAdapter.CoachListAdapterEntity entity = (CoachListAdapter.CoachListAdapterEntity) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", CoachDetailFragment.class.getName());
                intent.putExtra("id", String.valueOf(entity.getID()));
                intent.putExtra("showComment", false);
                startActivity(intent);
            }
        });

        // The adapter starts with null data, and rows arrive later through setNewData or addData
        // in loadData. isFirstOnly(false) replays the alpha-in animation every time an item
        // appears, not only the first time.
        adapter = new CoachListAdapter(getActivity(), null);
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The change is posted to refreshLayout's message queue, so it runs on the UI thread after
     * work already queued for that view.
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
     * The curPageIndex and PAGE_SIZE parameters hide the fields of the same name. The request uses
     * the parameters, while the callback reaches the fields through CoachListFragment.this.
     * fromStart alone decides whether results replace or extend the list.
     */
    public void loadData(boolean isRefresh, final boolean fromStart, int curPageIndex, int PAGE_SIZE) {
        BaseMapParameter param = new BaseMapParameter();
        param.put("rankType", filter);
        param.put("regionCode", cityCode);
        param.put("pageNo", curPageIndex + 1);
        param.put("pageSize", PAGE_SIZE);
        if (!StringUtils.isEmpty(dsId)) {
            param.put("dsId", dsId);
        }

        String url = AppConfig.createUrl("/m/business/getAllCoachOrderByGradeList");

        ((PostRequest) SitHttpClient.getInstance().newEncryptedPostRequest(url, param).tag(this)).execute(new ResponseCallback() {

            @Override
            public void onSuccess(SitResponseResult resp, Call call, Response response) {
                PagedObjRowsResponse<CoachListAdapter.CoachListAdapterEntity> baseResponse = null;

                // Only response code 100 enters the parsing path. A parse exception is printed and
                // leaves baseResponse null, which then falls into the failure branch below.
                if (resp.getResponseCode() == 100) {
                    try {
                        baseResponse = ResponseParser.parsePagedObjRows(resp.getContent(), CoachListAdapter.CoachListAdapterEntity.class);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    if (baseResponse != null && baseResponse.isSuccess()) {
                        PagedObjRowsResponse.PagedListObj<CoachListAdapter.CoachListAdapterEntity> objRows = baseResponse.getData();
                        // totalPages is derived from the field PAGE_SIZE, not from the parameter
                        // passed in.
                        totalPages = objRows.getPageCount(CoachListFragment.this.PAGE_SIZE);

                        List<CoachListAdapter.CoachListAdapterEntity> rows = objRows.getRows();

                        // A non-empty first page replaces the rows, and later pages append. For
                        // example, with 40 coaches the pages hold 15, 15 and 10 rows, and the
                        // 10-row page calls loadMoreEnd, so no fourth request follows.
                        if (rows != null && rows.size() > 0) {

                            if (fromStart) {
                                adapter.setNewData(rows);
                            } else {
                                adapter.addData(rows);
                            }

                            if (rows.size() < CoachListFragment.this.PAGE_SIZE) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else if (!fromStart) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.setNewData(null);
                            TextViewUtils.showEmptyWithRefresh(adapter, (ViewGroup) recyclerView.getParent());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // When an append fails, curPageIndex steps back so the next load-more
                        // retries the same page. For example, index 2 fails and drops to 1, and
                        // the retry increments it to 2 again.
                        if (!fromStart) {
                            CoachListFragment.this.curPageIndex--;
                            adapter.loadMoreFail();
                        }
                        TextViewUtils.showErrorWithRefresh(adapter, (ViewGroup) recyclerView.getParent());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (!fromStart) {
                        CoachListFragment.this.curPageIndex--;
                        adapter.loadMoreFail();
                    }
                    TextViewUtils.showErrorWithRefresh(adapter, (ViewGroup) recyclerView.getParent());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter(@Nullable SitResponseResult resp, @Nullable Exception e) {
                // onAfter runs once the request has finished and turns the spinner off whatever
                // branch ran before.
                super.onAfter(resp, e);
                setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A transport error also steps curPageIndex back. It is clamped at 0 because a
                // failed first-page load can start from 0: 0 goes to -1 and then back to 0.
                if (--CoachListFragment.this.curPageIndex < 0) {
                    CoachListFragment.this.curPageIndex = 0;
                }
                if (!fromStart) {
                    adapter.loadMoreFail();
                }
                TextViewUtils.showErrorWithRefresh(adapter, (ViewGroup) recyclerView.getParent());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Picking a non-null area updates the label and sets cityCode, mapping code -1 to "". It then
     * saves code and name, resets to page 0 and reloads. A null pick only stores null in
     * selectedArea.
     */
    @OnClick(R.id.v_area_container)
    void onAreaClick(View view) {
        new CityPopupWindow(getActivity(), new CityPopupWindow.CityItemClickListener() {
            @Override
            public void onItemClick(int pos, SitGovAreaEntity areaEntity) {
                selectedArea = areaEntity;
                if (areaEntity != null) {
                    tvArea.setText(areaEntity.getName());
                    if (areaEntity.getCode() == -1) {
                        cityCode = "";
                    } else {
                        cityCode = String.valueOf(areaEntity.getCode());
                    }

                    // Code and name are saved together because onViewCreated restores the city
                    // only when both are present.
                    SharedPrefs.putString(App.INSTANCE, "fav_coach_city_code", cityCode);
                    SharedPrefs.putString(App.INSTANCE, "fav_coach_city_name", areaEntity.getName());

                    curPageIndex = 0;

                    setRefreshing(true);
                    loadData(true, true, 0, PAGE_SIZE);
                }
            }
        }, selectedArea).showAsDropDown(vFilterContainer, 0, 0);
    }

    /**
     * The current dsId is forwarded to the search screen; it is empty when the list is not limited
     * to a school.
     */
    @OnClick(R.id.iv_search)
    void onSearchClick(View view) {
        Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
        intent.putExtra("fragment", CoachSearchFragment.class.getName());
        intent.putExtra("dsId", dsId);
        startActivity(intent);
    }

    /**
     * The complex and hot sorts are exclusive. The chosen label is drawn in primary and the other
     * in font_color_main, then the list reloads from page 0.
     */
    @OnClick(R.id.tv_complex_school)
    void onComplexClick(View view) {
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

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets the page index and reuses lazyLoadData's delayed page-0 load.
        curPageIndex = 0;
        lazyLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The index is raised before the request, so the failure paths in loadData can lower it
        // back to retry the same page.
        curPageIndex++;
        loadData(false, false, curPageIndex, PAGE_SIZE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }

    /**
     * Only mFakeStatusBar's background changes; tvTitle is not touched.
     */
    public void setTvTitleBackgroundColor(@ColorInt int color) {
        mFakeStatusBar.setBackgroundColor(color);
    }
}
