/*
 * Shows one bill's product summary and its paged list of spending records, fetched from
 * /m/business/productAccountDetail using the product id held in the fragment arguments. Each page
 * request goes through loadData. Its callback fills the summary views through display, replaces or
 * appends rows in dataAdapter, and decides whether the list, the tip view or a toast is shown.
 * curPageIndex is shared by onRefresh, onLoadMoreRequested and the callbacks: it moves forward
 * before a load-more request and moves back when that request fails. setupRecyclerView must run
 * before any load, because the callbacks write into dataAdapter.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.content.Context;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.request.PostRequest;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.ResponseMap;
import com.miravel.administrator.dscpsmobile.model.response.SingleObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.adapter.BillSpendltemListAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.LabelMapper;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 账单消费详情
 */
public class BillDetailFragment extends LazyFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final int MAX_PAGES = 100;

    /* UI控件 */
    @BindView(R.id.tv_product_name)
    protected TextView tvProductName;

    @BindView(R.id.tv_product_types)
    protected TextView tvProductTypes;

    @BindView(R.id.tv_ds_name)
    protected TextView tvSchool;

    @BindView(R.id.tv_total_hour_value)
    protected TextView tvTotalHour;

    @BindView(R.id.tv_finish_hour_value)
    protected TextView tvFinishHour;

    @BindView(R.id.tv_pay_value)
    protected TextView tvPayMoney;

    @BindView(R.id.tv_balance_lb)
    protected TextView tvBalanceMoneyLb;

    @BindView(R.id.tv_balance_value)
    protected TextView tvBalanceMoney;

    @BindView(R.id.tv_spending_value)
    protected TextView tvSpendingMoney;

    /**
     * Wraps the spending list; it is hidden whenever no spending rows are available.
     */
    @BindView(R.id.v_spend_container)
    protected View vListContainer;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;

    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;

    @BindView(R.id.content)
    protected View vContent;

    /**
     * Shown instead of the spending list when no rows are loaded; its text is set either through
     * TextViewUtils.setTipContent or directly on its tip_content child.
     */
    @BindView(R.id.load_tip_content)
    protected View vTipContent;


    /* 变量 */
    private BillSpendltemListAdapter dataAdapter;
    /**
     * Product id, read from the "id" argument and sent as productSelectId with every page request.
     */
    private String paramId;
    /**
     * Read from the "dsName" argument and shown unchanged in tvSchool.
     */
    private String dsName;
    private String rwbh;
    private Context context;

    /**
     * Zero-based index of the last page requested; onRefresh resets it to 0.
     */
    private int curPageIndex = 0;

    /**
     * 分页数据信息
     */
    private int totalPages = 0;

    //---------------- 构造器创建方法 -----------------//
    public static BillDetailFragment newInstance(int index) {

        BillDetailFragment fragment = new BillDetailFragment();

        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the product id and school name from the arguments once, before any view exists, so
     * loadData and display can use them later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.paramId = getArguments().getString("id");
        this.dsName = getArguments().getString("dsName");
    }

    /*
     * 生成视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_bill_detail, container, false);

        context = getActivity();
        return contentView;
    }



    /**
     * 当View创建完成后初始化数据
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fields must be bound before setupRecyclerView and the visibility calls below use them.
        ButterKnife.bind(this, view);

        // Taken from the hosting activity's intent rather than from the fragment arguments.
        rwbh = getActivity().getIntent().getStringExtra("rwbh");

        // Hidden until the first response with code 100 arrives, so empty summary views are not
        // shown while the first page loads.
        vContent.setVisibility(View.INVISIBLE);

        setupRecyclerView();

        // Runs after setupRecyclerView, because the load callbacks write into dataAdapter.
        loadForSinglePage();
    }

    /**
     * 详情懒加载
     */
    @Override
    protected void lazyLoadData() {

        // After a 500 ms delay, requests the page at curPageIndex as a fresh start that replaces
        // the rows, with showLoading on; the Handler posts to the looper of the thread that calls
        // this method.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                //刷新数据
                loadData(true, true, curPageIndex, PAGE_SIZE);
            }
        }, 500L);
    }

    /**
     * 设置列表控件
     */
    public void setupRecyclerView() {
        // Connects the swipe layout and the adapter to this fragment: a pull-down calls onRefresh
        // and reaching the list end calls onLoadMoreRequested. The adapter starts with no rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);

        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        dataAdapter = new BillSpendltemListAdapter(null);
        // With isFirstOnly(false) the fade-in plays each time a row appears, not only the first
        // time.
        dataAdapter.isFirstOnly(false);
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        dataAdapter.setOnLoadMoreListener(this);
        recyclerView.setAdapter(dataAdapter);
    }


    /**
     * 刷新视图
     * @param refreshing
     */
    public void setRefreshing(final boolean refreshing) {
        // Posting queues the change on the layout, so it runs on the UI thread after work already
        // queued for that view.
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
    public void loadData(boolean showLoading, final boolean fromStart, int curPageIndex, final int pageSize) {

        // Sends one page request and passes the outcome to the callback below. fromStart true
        // replaces the rows and false appends them. The parameter curPageIndex hides the field, so
        // the callbacks change the field through BillDetailFragment.this.
        BaseMapParameter params = new BaseMapParameter();
        params.put("productSelectId", paramId);
        //页码从0开始，传输的时候，+1
        params.put("pageNo", curPageIndex + 1);
        params.put("pageSize", pageSize);

        String url = AppConfig.createUrl("/m/business/productAccountDetail");
        //提交查询请求
        PostRequest request = SitHttpClient.getInstance().newEncryptedPostRequest(url, params);

        // Tagging the request with this fragment lets OkGo cancel it by tag.
        request.tag(this)
               .execute(new ResponseCallback(getActivity(), showLoading) {
                @Override
                public void onSuccess(SitResponseResult response, Call call, Response rawResponse) {
                    // Only response code 100 goes on to parsing; any other code only rolls back a
                    // load-more.
                    if (response.getResponseCode() == 100) {
                        vContent.setVisibility(View.VISIBLE);
                        SingleObjResponse<ResponseMap> result = null;

                        try {
                            // A parse exception leaves result null, and a null result falls into
                            // the failure branch below.
                            result = ResponseParser.parseSingleObj(response.getContent(), ResponseMap.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (result != null && result.isSuccess()) {//加载成功
                            // display refreshes the summary views after every successful page,
                            // load-more pages included.
                            display(result.getData());

                            // The page count below rounds up: with a total of 45 and a page size
                            // of 20, (45 + 19) / 20 = 3, and a missing total gives 0.
                            ResponseMap data = result.getData();

                            //分页数据
                            totalPages = (data.getInt("total", 0) + (PAGE_SIZE - 1)) / PAGE_SIZE; //向上取整

                            // spendList arrives as a JSON string inside data and is parsed here
                            // separately from display; a null or empty result takes the else
                            // branch.
                            List<ResponseMap> listData = JSON.parseArray(data.getString("spendList", ""), ResponseMap.class);
                            //判断新数据是否为空， 空的话， 直接隐藏分支信息数据表
                            if (listData != null && listData.size() > 0) {
                                vTipContent.setVisibility(View.GONE);
                                vListContainer.setVisibility(View.VISIBLE);

                                if (fromStart) {//重新加载数据
                                    dataAdapter.setNewData(listData);

                                } else {    //加载更多
                                    dataAdapter.addData(listData);
                                }

                                // A short page marks the end. With a page size of 20, a page of 7
                                // rows stops further load-more requests, while exactly 20 rows
                                // keep load-more enabled.
                                if (listData.size() < PAGE_SIZE) {
                                    dataAdapter.loadMoreEnd();
                                } else {
                                    dataAdapter.loadMoreComplete();
                                }
                            } else {
                                //无分支内容， 直接隐藏分支控件
                                if (!fromStart) {
                                    // An empty load-more page ends paging and keeps the rows
                                    // already shown.
                                    dataAdapter.loadMoreEnd();

                                } else {
                                    // An empty first page clears the adapter and hides the list
                                    // container.
                                    dataAdapter.setNewData(null);
                                    dataAdapter.notifyDataSetChanged();
                                    vListContainer.setVisibility(View.GONE);
                                }
                            }

                        } else {    //加载失败
                            // A failed load-more steps the index back, so the next attempt asks
                            // for the same page again; for example, a failed request for index 2
                            // leaves curPageIndex at 1.
                            if (!fromStart) {
                                BillDetailFragment.this.curPageIndex--;
                                dataAdapter.loadMoreFail();
                            }
                            //当已加载数据的情况下，加载失败，不显示错误提示信息
                            if (dataAdapter.getData() == null || dataAdapter.getData().size() == 0) {

                                // The tip view replaces the list only when no rows are loaded;
                                // otherwise the existing rows stay visible.
                                vTipContent.setVisibility(View.VISIBLE);
                                TextViewUtils.setTipContent(vTipContent, "无账单消费详情");
                                vListContainer.setVisibility(View.GONE);
                            }  else {
                                vTipContent.setVisibility(View.GONE);
                                vListContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    } else if (!fromStart) {
                        // With fromStart true, a non-100 code changes nothing on screen.
                        BillDetailFragment.this.curPageIndex--;
                        dataAdapter.loadMoreFail();
                    }
                }

               @Override
               public void onAfter(@Nullable SitResponseResult response, @Nullable Exception e) {
                   super.onAfter(response, e);
                   // Clears the swipe spinner once the request ends, whether onSuccess or onError
                   // ran.
                   setRefreshing(false);
               }

               @Override
               public void onError(Call call, Response response, Exception e) {
                   super.onError(call, response, e);

                   if (!fromStart) {
                       BillDetailFragment.this.curPageIndex--;
                       dataAdapter.loadMoreFail();
                   }

                   // 如果已经加载数据的情况下， 进行友情提示即可！
                   if (dataAdapter.getData() != null && dataAdapter.getData().size() != 0) {
                       // When rows are already on screen, the error appears only as a long toast
                       // and the list stays.
                       vTipContent.setVisibility(View.GONE);
                       vListContainer.setVisibility(View.VISIBLE);

                       Toast.makeText(App.INSTANCE, App.INSTANCE.getResources().getString(R.string.tip_load_error_toast), Toast.LENGTH_LONG).show();
                       return;
                   }

                   // When nothing is loaded, the tip view shows the load-error text in place of
                   // the list.
                   vTipContent.setVisibility(View.VISIBLE);
                   TextView tvTip = (TextView) vTipContent.findViewById(R.id.tip_content);
                   tvTip.setText(App.INSTANCE.getResources().getString(R.string.tip_load_error));
                   vListContainer.setVisibility(View.GONE);
             }
        });
    }


    /**
     * 显示数据
     * @param data
     */
    private void display(ResponseMap data) {
        // Fills the summary views from the productSelect and spendList JSON strings in data. Only
        // ClassCastException is caught; if it is thrown, the views set before it keep their new
        // text.
        try {
            ResponseMap product = JSON.parseObject(data.getString("productSelect", ""), ResponseMap.class);
            List<ResponseMap> spendList = JSON.parseArray(data.getString("spendList", ""), ResponseMap.class);

            TextViewUtils.setObjectText(tvSchool, dsName);
            TextViewUtils.setObjectText(tvProductName, product.getString("productName", ""));
            TextViewUtils.setObjectText(tvProductTypes, LabelMapper.subjectLabels(product.getString("productTypes", "")));
            // Hours print as floats with the unit appended, so 12 hours shows as 12.0学时.
            TextViewUtils.setObjectText(tvTotalHour, product.getFloat("totalHour", 0f)+"学时");
            TextViewUtils.setObjectText(tvFinishHour, product.getFloat("finishHour", 0f)+"学时");
            TextViewUtils.setObjectText(tvPayMoney, "￥" +String.valueOf(product.getFloat("payMoney", 0f)));

            //设置余额标签
            if (product.getFloat("balance", 0f) >= 0) {
                // A balance of zero or more uses the tuition-balance label and a negative one the
                // amount-owed label; a NaN balance matches neither branch and leaves the label
                // unchanged.
                tvBalanceMoneyLb.setText("学费余额");
            } else if (product.getFloat("balance", 0f) < 0) {
                tvBalanceMoneyLb.setText("欠费金额");
            }
            // The amount is shown without its sign, because the label already tells which case it
            // is: a balance of -350.5 shows as ￥350.5.
            TextViewUtils.setObjectText(tvBalanceMoney, "￥"+Math.abs(product.getFloat("balance", 0f)));
            TextViewUtils.setText(tvSpendingMoney, "￥"+product.getFloat("spendingMoney", 0f));

            //分支信息
            if (spendList == null || spendList.size() == 0) {	//如果分支信息列表为空的情况下，直接隐藏分支列表
                // The container is only hidden here; the load callback makes it visible when rows
                // arrive.
                vListContainer.setVisibility(View.GONE);
            }
        } catch(ClassCastException ex) {
            ex.printStackTrace();
        }
    }


    @OnClick(R.id.iv_back)
    void onBackClick(View sender) {
        // Closes the whole hosting activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        // A pull-down goes back to the first page and replaces the rows, with showLoading off so
        // the swipe spinner is the only progress shown.
        curPageIndex = 0;
        loadData(false, true, curPageIndex, PAGE_SIZE);
    }

    @Override
    public void onLoadMoreRequested() {
        // The index moves forward before the request. It is moved back if the request fails.
        curPageIndex++;
        // fromStart false makes the callback append the returned rows instead of replacing them.
        loadData(false, false, curPageIndex, PAGE_SIZE);
    }
}
