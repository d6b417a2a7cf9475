/*
 * Shows a paged, filterable list of products in a pull-to-refresh RecyclerView. Two filter pickers
 * (vehicle type and course type) are filled in onCreateView from paired string-array resources.
 * Picking an entry stores its code, resets the page index and reloads through lazyLoadData. Every
 * load goes through loadData, which posts an encrypted request carrying the filters, the logged-in
 * student's dsId, areaId and a 1-based page number, then either replaces or appends the adapter
 * data. Pull-down refresh restarts at page index 0, while the adapter's load-more callback
 * advances curPageIndex and steps it back when that page fails.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okgo.request.PostRequest;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.model.SettingDataItem;
import com.miravel.administrator.dscpsmobile.model.common.Student;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.SchoolProductAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.StringUtils;
import com.miravel.util.TextViewUtils;
import com.miravel.widget.popwindow.PopItemClickListener;
import com.miravel.widget.popwindow.WrapPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 产品列表
 */
public class SchoolProductListMyFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int MAX_PAGES = 100;
    /**
     * Rows requested per page, and also the end-of-list threshold: a page returning fewer rows
     * than this is treated as the last one.
     */
    private int PAGE_SIZE = 15;

    /**
     * curPageIndex is 0-based and is sent as pageNo = curPageIndex + 1; totalPages is recomputed
     * on every successful response.
     */
    private int curPageIndex = 0, totalPages = 0;

    @BindView(R.id.tv_vehicle_type)
    protected TextView tvVehicleType;
    @BindView(R.id.tv_course_type)
    protected TextView tvCourseType;
    @BindView(R.id.v_vehicle_type_container)
    protected View vVehicleTypeContainer;
    @BindView(R.id.v_filter_container)
    protected View vFilterContainer;
    @BindView(R.id.v_course_type_container)
    protected View vCourseTypeContainer;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    private SchoolProductAdapter dataAdapter;
    private List<Map<String, Object>> listItems;

    /**
     * Codes of the selected picker entries, empty until the user picks one; a code of "-1" is sent
     * to the server as an empty string.
     */
    private String paramVehicleType = "", paramProductType = "";
    /**
     * Sent with every request; nothing in this class changes it from the empty string.
     */
    private String areaId = "";
    private List<SettingDataItem> studyProductTypeList;
    private List<SettingDataItem> studyProductCourseList;

    /**
     * Factory that stores index in the arguments Bundle; nothing in this class reads it back.
     */
    public static SchoolProductListMyFragment newInstance(int index) {
        SchoolProductListMyFragment fragment = new SchoolProductListMyFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    public SchoolProductListMyFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        //绑定布局
        View rootView = inflater.inflate(R.layout.fragment_school_product_list_my, group, false);

        // 初始化参数
        studyProductTypeList = new ArrayList<SettingDataItem>();
        studyProductCourseList = new ArrayList<SettingDataItem>();
        // Names and values are paired by position, so both arrays of a pair must have the same
        // length; each pair becomes a SettingDataItem built from the value and the name, whose
        // getCode and getTitle the pickers use.
        String[] studyVehicleTypeNames = getResources().getStringArray(R.array.study_vehicle_type_name);
        String[] studyVehicleTypeValues = getResources().getStringArray(R.array.study_vehicle_type_value);
        for (int i = 0; i < studyVehicleTypeValues.length; i++) {
            SettingDataItem item = new SettingDataItem(studyVehicleTypeValues[i], studyVehicleTypeNames[i]);
            studyProductTypeList.add(item);
        }
        String[] studyCourseTypeNames = getResources().getStringArray(R.array.study_course_type_name);
        String[] studyCourseTypeValues = getResources().getStringArray(R.array.study_course_type_value);
        // Same pairing for course types, here bounded by the names array.
        for (int i = 0; i < studyCourseTypeNames.length; i++) {
            SettingDataItem item = new SettingDataItem(studyCourseTypeValues[i], studyCourseTypeNames[i]);
            studyProductCourseList.add(item);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupRecyclerView touches refreshLayout and recyclerView.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        //首次请求
        loadForMultiPage();
    }

    /**
     * 列表初始化与监听绑定
     */
    public void setupRecyclerView() {
        // 使用LinearLayoutManager实现线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        //设置上下拉刷新滚动颜色
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        //设置上下拉刷新状态监听
        refreshLayout.setOnRefreshListener(this);
        //设置动画效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置列表项点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each list item is a raw response row map; id and dsId are passed to the detail
                // screen as strings via StringUtils.toStringOrEmpty.
                Map<String, Object> map = (Map<String, Object>) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                // SingleFragmentActivity receives the class name of the fragment it should host,
                // plus the product id and dsId.
                intent.putExtra("fragment", ProductDetailFragment.class.getName());
                intent.putExtra("id", StringUtils.toStringOrEmpty(map.get("id")));
                intent.putExtra("dsId", StringUtils.toStringOrEmpty(map.get("dsId")));
                startActivity(intent);
            }
        });
        //绑定适配器
        dataAdapter = new SchoolProductAdapter(getActivity(), null, "0");
        // Plays the alpha-in animation every time a row is shown, not only on first display.
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Makes the adapter call onLoadMoreRequested when the user reaches the end of the list.
        dataAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(dataAdapter);
    }

    /**
     * 列表的加载状态更改
     *
     * @param refreshing
     */
    public void setRefreshing(final boolean refreshing) {
        // Posts the change to the layout's queue rather than applying it at once, so it runs on
        // the UI thread even when called before layout.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refreshing);
            }
        });
    }

    @Override
    protected void lazyLoadData() {
        // Shows the spinner first, then loads after 50 ms with isRefresh true, so the result
        // replaces the list; the page loaded is whatever curPageIndex holds, which the filter
        // handlers reset to 0.
        setRefreshing(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true, curPageIndex, PAGE_SIZE);
            }
        }, 50);
    }

    @OnClick(R.id.v_vehicle_type_container)
    void onVehicleTypeClick(View view) {
        // The reset happens as soon as the picker opens, even if no entry is chosen afterwards.
        curPageIndex = 0;
        WrapPopupWindow popVehicleType = new WrapPopupWindow(getActivity(), studyProductTypeList, new PopItemClickListener() {
            @Override
            public void onItemClick(int position, SettingDataItem actionItem) {
                // A null selection leaves the filter value and the list unchanged.
                if (actionItem != null) {
                    tvVehicleType.setText(actionItem.getTitle());
                    paramVehicleType = actionItem.getCode();
                    lazyLoadData();
                }
            }
        });
        popVehicleType.showAsDropDown(vFilterContainer, 0, 0);
    }

    @OnClick(R.id.v_course_type_container)
    void onCourseTypeClick(View view) {
        curPageIndex = 0;
        WrapPopupWindow popCourseType = new WrapPopupWindow(getActivity(), studyProductCourseList, new PopItemClickListener() {
            @Override
            public void onItemClick(int position, SettingDataItem actionItem) {
                if (actionItem != null) {
                    tvCourseType.setText(actionItem.getTitle());
                    paramProductType = actionItem.getCode();
                    lazyLoadData();
                }
            }
        });
        popCourseType.showAsDropDown(vCourseTypeContainer, 0, 0);
    }

    /**
     * The curPageIndex parameter shadows the field, so the callbacks name
     * SchoolProductListMyFragment.this.curPageIndex when they roll the field back on failure.
     */
    public void loadData(final boolean isRefresh, final int curPageIndex, int pageSize) {
        //参数
        BaseMapParameter parameter = new BaseMapParameter();
        Student loginStudent = AppContext.getInstance().getLoginedStudent();
        // "-1" is turned into an empty string; any other code, including the initial empty one, is
        // sent unchanged.
        if (paramVehicleType.equals("-1")) {
            parameter.put("vehicleType", "");
        } else {
            parameter.put("vehicleType", paramVehicleType);
        }
        if (paramProductType.equals("-1")) {
            parameter.put("productType", "");
        } else {
            parameter.put("productType", paramProductType);
        }
        // dsId is only included when a student is logged in.
        if (loginStudent != null) {
            parameter.put("dsId", loginStudent.getDsId());
        }

        parameter.put("areaId", areaId);

        // Server pages are 1-based: index 0 requests pageNo 1, and index 2 requests pageNo 3.
        parameter.put("pageNo", curPageIndex + 1);
        parameter.put("pageSize", pageSize);
        //调用
        String proUrl = AppConfig.createUrl("/m/business/findProductList");
        PostRequest req = SitHttpClient.getInstance().newEncryptedPostRequest(proUrl, parameter);
        req.tag(this).execute(new ResponseCallback() {
            @Override
            public void onSuccess(SitResponseResult result, Call call, Response response) {
                // 100 is the only response code handled as success; any other code goes to the
                // error display below.
                if (result.getResponseCode() == 100) {
                    PagedObjResponse<Map> pagedObjResponse = null;
                    try {
                        // A parse exception is only printed; pagedObjResponse then stays null and
                        // the failure branch runs.
                        pagedObjResponse = ResponseParser.parsePagedObj(result.getContent(), Map.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (pagedObjResponse != null && pagedObjResponse.isSuccess()) {
                        //响应数据对象
                        PagedObjResponse.PagedListObj<Map> pageObj = pagedObjResponse.getData();
                        // Stored here, but whether paging continues is decided by the row count
                        // below.
                        totalPages = pageObj.getPageCount(PAGE_SIZE);
                        //列表数据处理
                        List dataList = pageObj.getList();
                        if (dataList != null && dataList.size() > 0) {
                            if (isRefresh) {
                                dataAdapter.setNewData(dataList);
                            } else {
                                dataAdapter.addData(dataList);
                            }
                            // A short page ends paging: with PAGE_SIZE 15, a page of 15 rows
                            // allows another load-more, while 7 rows calls loadMoreEnd.
                            if (dataList.size() < PAGE_SIZE) {
                                dataAdapter.loadMoreEnd();//加载到最后一页
                            } else {
                                dataAdapter.loadMoreComplete();//本次加载完成
                            }
                        } else {// 如果列表中的数据为空
                            // An empty appended page just ends paging; an empty refresh clears the
                            // list and shows the empty view with a refresh option.
                            if (!isRefresh) {
                                dataAdapter.loadMoreEnd();
                            } else {
                                dataAdapter.setNewData(null);
                                TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // A failed load-more steps the index back so that the retry asks for the
                        // same page: index 1 fails, returns to 0, and the next load-more requests
                        // pageNo 2 again.
                        if (!isRefresh) {
                            SchoolProductListMyFragment.this.curPageIndex--;
                            dataAdapter.loadMoreFail();
                        }
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (!isRefresh) {
                        SchoolProductListMyFragment.this.curPageIndex--;
                        dataAdapter.loadMoreFail();
                    }
                    TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                    dataAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter(@Nullable SitResponseResult result, @Nullable Exception e) {
                // Clears the spinner once the request has finished.
                super.onAfter(result, e);
                setRefreshing(false);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Here the index is decremented for refreshes too, then clamped: a failed refresh
                // at index 0 goes to -1 and back to 0.
                SchoolProductListMyFragment.this.curPageIndex--;
                if (SchoolProductListMyFragment.this.curPageIndex < 0) {
                    SchoolProductListMyFragment.this.curPageIndex = 0;
                }
                if (!isRefresh) {
                    dataAdapter.loadMoreFail();
                }
                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                dataAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Pull-down restarts from the first page and replaces the whole list.
        curPageIndex = 0;
        loadData(true, curPageIndex, PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances before the request is sent; loadData rolls it back if the page fails.
        curPageIndex++;
        loadData(false, curPageIndex, PAGE_SIZE);
    }
}
