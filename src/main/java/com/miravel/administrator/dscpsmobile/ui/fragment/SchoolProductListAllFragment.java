/*
 * Shows a paged, filterable list of school products with pull-to-refresh, scroll-to-load-more, and
 * a detail screen that opens when an item is tapped. The vehicle-type, course-type and area
 * filters live in string fields. Each filter change resets curPageIndex to 0 and reloads through
 * lazyLoadData, which calls loadData after a short delay. loadData posts the filters and a 1-based
 * page number to the product list endpoint. Its callback then replaces or appends adapter data and
 * sets the adapter's load-more state. The area choice is saved in SharedPrefs and read back in
 * onViewCreated, so later requests filter by it.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.db.entity.SitGovAreaEntity;
import com.miravel.administrator.dscpsmobile.model.SettingDataItem;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.SchoolProductAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.SharedPrefs;
import com.miravel.util.TextViewUtils;
import com.miravel.widget.popwindow.CityPopupWindow;
import com.miravel.widget.popwindow.PopItemClickListener;
import com.miravel.widget.popwindow.WrapPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SchoolProductListAllFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private static final int MAX_PAGES = 100;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    private SchoolProductAdapter dataAdapter;
    /**
     * Sent as pageSize and also used to tell a full page from a short last page in loadData.
     */
    private int PAGE_SIZE = 15;
    /**
     * Zero-based; loadData sends it plus one as pageNo. Every filter change and refresh sets it
     * back to 0, load-more raises it, and failed requests lower it again.
     */
    private int curPageIndex = 0;    //当前请求的页数
    /**
     * Overwritten from the page count of each successful response, computed for PAGE_SIZE.
     */
    private int totalPages = 0;

    @BindView(R.id.tv_area)
    protected TextView tvArea;

    @BindView(R.id.tv_vehicle_type)
    protected TextView tvVehicleType;

    @BindView(R.id.tv_course_type)
    protected TextView tvCourseType;

    @BindView(R.id.v_filter_container)
    protected View vFilterContainer;

    @BindView(R.id.v_course_type_container)
    protected View vCourseTypeContainer;

    @BindView(R.id.v_vehicle_type_container)
    protected View vVehicleTypeContainer;


    /**
     * Handed to CityPopupWindow when the area picker opens, together with the listener that
     * replaces it.
     */
    private SitGovAreaEntity selectedArea;
    /**
     * The three filter codes start empty, which sends no filter; a code of "-1" is also sent as
     * empty.
     */
    private String paramVehicleType = "";
    private String paramProductType = "";
    private String areaId = "";

    /**
     * Picker options for the two dropdown filters, rebuilt from string arrays each time the view
     * is created.
     */
    private List<SettingDataItem> studyProductTypeList;
    private List<SettingDataItem> studyProductCourseList;

    /**
     * Stores the given index under the "index" argument key before the fragment is attached.
     */
    public static SchoolProductListAllFragment newInstance(int index) {
        SchoolProductListAllFragment f = new SchoolProductListAllFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_product_list_all, container, false);

        studyProductTypeList = new ArrayList<>();
        studyProductCourseList = new ArrayList<>();
        final String[] titles = getResources().getStringArray(R.array.study_vehicle_type_name);
        final String[] values = getResources().getStringArray(R.array.study_vehicle_type_value);
        // Titles and values are paired by position, so both arrays must list options in the same
        // order; the loop runs over the length of the value array.
        for (int i = 0; i < values.length; i++) {
            SettingDataItem one = new SettingDataItem(values[i], titles[i]);
            studyProductTypeList.add(one);
        }

        final String[] cTitles = getResources().getStringArray(R.array.study_course_type_name);
        final String[] cValues = getResources().getStringArray(R.array.study_course_type_value);
        // This loop runs over the length of the title array, unlike the vehicle loop above.
        for (int i = 0; i < cTitles.length; i++) {
            SettingDataItem one = new SettingDataItem(cValues[i], cTitles[i]);
            studyProductCourseList.add(one);
        }


        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before setupRecyclerView and the filter setup, because both use the
        // bound views, which stay null until this call.
        ButterKnife.bind(this, view);

        setupRecyclerView();
        // init filter
        areaId = SharedPrefs.getString(App.INSTANCE, "fav_city_code", "");
        String areaName = SharedPrefs.getString(App.INSTANCE, "fav_city_name", "");
        // A saved area is used only when both its code and its name are present; otherwise the
        // area filter is cleared to empty.
        if (!TextUtils.isEmpty(areaId) && !TextUtils.isEmpty(areaName)) {
            tvArea.setText(areaName);
            // The saved code is turned back into an area entity so the picker opens with that area
            // as its current choice.
            selectedArea = CityPopupWindow.CityContext.getCityEntity(areaId);
        } else {
            areaId = "";
        }


        loadForMultiPage();
    }

    public void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);

        // configure pull refresh
        refreshLayout.setColorSchemeColors(
                Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);

        // Items are Maps because loadData parses the list with Map.class. The "id" and "dsId"
        // values are trimmed to strings and passed to ProductDetailFragment, hosted in
        // SingleFragmentActivity.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Map item = (Map) adapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment", ProductDetailFragment.class.getName());
                intent.putExtra("id", TextViewUtils.trimToString(item.get("id")));
                intent.putExtra("dsId", TextViewUtils.trimToString(item.get("dsId")));

                startActivity(intent);
            }

        });

        // The adapter starts with no data; the first successful loadData fills it through
        // setNewData.
        dataAdapter = new SchoolProductAdapter(getActivity(), null, "0");
        // With this off, the alpha-in animation runs each time an item appears, not only on its
        // first showing.
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Scrolling to the end calls onLoadMoreRequested, which requests the next page with
        // clearOldData false.
        dataAdapter.setOnLoadMoreListener(this);

        recyclerView.setAdapter(dataAdapter);
    }

    @Override
    protected void lazyLoadData() {
        // The Handler posts to the looper of the calling thread. After 50 ms it shows the refresh
        // spinner and replaces the list from curPageIndex, which every caller here has just set to
        // 0.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                loadData(true, true, curPageIndex, PAGE_SIZE);
            }
        }, 50);
    }

    @OnClick(R.id.v_vehicle_type_container)
    void onVehicleTypeClick(View v) {
        // The page is reset only when a choice is made, not when the picker opens.
        WrapPopupWindow vehiclePop = new WrapPopupWindow(getActivity(), studyProductTypeList, new PopItemClickListener() {
            @Override
            public void onItemClick(int position, SettingDataItem item) {
                // A null choice changes nothing: the filter, label and page stay as they were.
                if (item != null) {
                    curPageIndex = 0;
                    tvVehicleType.setText(item.getTitle());
                    paramVehicleType = item.getCode();
                    lazyLoadData();
                }
            }
        });
        vehiclePop.showAsDropDown(vFilterContainer, 0, 0);
    }

    @OnClick(R.id.v_course_type_container)
    void onCourseTypeClick(View v) {
        WrapPopupWindow coursePop = new WrapPopupWindow(getActivity(), studyProductCourseList, new PopItemClickListener() {
            @Override
            public void onItemClick(int position, SettingDataItem item) {
                if (item != null) {
                    curPageIndex = 0;
                    tvCourseType.setText(item.getTitle());
                    paramProductType = item.getCode();
                    lazyLoadData();
                }
            }
        });
        coursePop.showAsDropDown(vCourseTypeContainer, 0, 0);
    }

    /**
     * clearOldData chooses between a first-page replace and a load-more append, which changes how
     * empty results and failures are handled below. pageIndex is zero-based.
     */
    public void loadData(boolean reloadAll, final boolean clearOldData, final int pageIndex, final int pageSize) {

        final BaseMapParameter postParams = new BaseMapParameter();
        // "-1" is the picker code for no restriction, so it is sent as an empty value, the same as
        // an unset filter.
        if(paramVehicleType.equals("-1")) {
            postParams.put("vehicleType", "");
        } else {
            postParams.put("vehicleType", paramVehicleType);
        }
        if(paramProductType.equals("-1")) {
            postParams.put("productType", "");
        } else {
            postParams.put("productType", paramProductType);
        }
        if(areaId.equals("-1")) {
            postParams.put("areaId", "");
        } else {
            postParams.put("areaId", areaId);
        }
        // Converts to the 1-based page number, e.g. curPageIndex 2 after two load-mores sends
        // pageNo 3.
        postParams.put("pageNo", pageIndex+1);
        postParams.put("pageSize", pageSize);

        String url = AppConfig.createUrl("/m/business/findProductList");

        SitHttpClient.getInstance().newEncryptedPostRequest(url, postParams)
                .tag(this)
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(final SitResponseResult responseData, Call call, Response response) {
                        // check business level responseData content
                        if (responseData.getResponseCode() == 100) {
                            PagedObjResponse responseObj = null;

                            try {
                                // A parse exception leaves responseObj null, which falls into the
                                // same error handling as an unsuccessful response.
                                responseObj = ResponseParser.parsePagedObj(responseData.getContent(), Map.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (responseObj != null && responseObj.isSuccess()) {
                                PagedObjResponse.PagedListObj listObj = responseObj.getData();
                                totalPages = listObj.getPageCount(PAGE_SIZE);
                                List theList = listObj.getList();

                                if (theList != null && theList.size() > 0) {
                                    if (clearOldData) {
                                        dataAdapter.setNewData(theList);
                                    } else {
                                        dataAdapter.addData(theList);
                                    }

                                    // A short page means no more data. With PAGE_SIZE 15, 15 rows
                                    // call loadMoreComplete so scrolling can ask for more, while 9
                                    // rows call loadMoreEnd.
                                    if (theList.size() < PAGE_SIZE) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.loadMoreComplete();
                                    }
                                } else {
                                    // An empty page during load-more just ends paging. An empty
                                    // first page clears the list and shows the empty view, which
                                    // offers a refresh.
                                    if (!clearOldData) {
                                        dataAdapter.loadMoreEnd();
                                    } else {
                                        dataAdapter.setNewData(null);
                                        TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                        dataAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                // Stepping back undoes the increment made in onLoadMoreRequested.
                                // If page index 3 fails, the index returns to 2, so the next
                                // load-more asks for pageNo 4 again.
                                if (!clearOldData) {
                                    curPageIndex--;
                                    dataAdapter.loadMoreFail();
                                }
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (!clearOldData) {
                                curPageIndex--;
                                dataAdapter.loadMoreFail();
                            }
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable SitResponseResult responseData, @Nullable Exception e) {
                        super.onAfter(responseData, e);
                        // Runs after the request finishes, whatever the outcome, so the spinner
                        // shown by lazyLoadData or onRefresh is always hidden.
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Unlike the branches above, this decrements on refresh failures too. The
                        // clamp keeps a failed first-page request from leaving the index at -1.
                        curPageIndex--;
                        if (curPageIndex < 0) {
                            curPageIndex = 0;
                        }
                        if (!clearOldData) {
                            dataAdapter.loadMoreFail();
                        }
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                });
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting to the view runs setRefreshing on the UI thread, after work already queued for
        // the view, even when called from a callback.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @OnClick(R.id.v_area_container)
    void onAreaClick(View v) {
        CityPopupWindow popForm = new CityPopupWindow(getActivity(), new CityPopupWindow.CityItemClickListener() {
            @Override
            public void onItemClick(int position, SitGovAreaEntity item) {
                // selectedArea is replaced even when the item is null, but only a non-null item
                // changes the filter and reloads.
                selectedArea = item;
                if (item != null) {
                    curPageIndex = 0;
                    tvArea.setText(item.getName());

                    // Code -1 is the all-areas entry. It is stored as an empty areaId, and an
                    // empty code makes onViewCreated clear the saved area on the next start.
                    if (item.getCode() == -1) {
                        areaId = "";
                    } else {
                        areaId = String.valueOf(item.getCode());
                    }

                    // Saving both code and name lets onViewCreated restore the choice, since it
                    // needs both to be non-empty.
                    SharedPrefs.putString(App.INSTANCE, "fav_city_code", areaId);
                    SharedPrefs.putString(App.INSTANCE, "fav_city_name", item.getName());
                    lazyLoadData();
                }
            }
        }, selectedArea);
        popForm.showAsDropDown(vFilterContainer, 0, 0);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            String name = data.getStringExtra("name");
            // The reload starts again at the first page.
            areaId = data.getStringExtra("code");
            tvArea.setText(name);
            SharedPrefs.putString(App.INSTANCE, "fav_city_code", areaId);
            SharedPrefs.putString(App.INSTANCE, "fav_city_name", name);

            Handler handler = new Handler();
            // The reload waits 200 ms and then replaces the list using the area code returned in
            // the result.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    curPageIndex = 0;
                    loadData(true, true, curPageIndex, PAGE_SIZE);
                }
            }, 200);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always restarts at the first page and discards the loaded rows.
        curPageIndex = 0;
        setRefreshing(true);
        this.loadData(true, true, curPageIndex, PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before requesting, e.g. from index 0 to 1, which sends pageNo 2. loadData's
        // failure paths step the index back.
        curPageIndex++;
        this.loadData(false, false, curPageIndex, PAGE_SIZE);
    }

}
