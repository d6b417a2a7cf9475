/*
 * Lets the user look up coaches by name and pages through the matches in a pull-to-refresh list. A
 * search starts from the search view's click, the keyboard's search key or a swipe refresh. Each
 * of these resets the page index to 0 and calls loadData as a refresh, which replaces the list.
 * Scrolling to the end calls onLoadMoreRequested, which bumps curPageIndex first and then appends
 * the next page. The triggers and the request callback share coachName, dsId and curPageIndex, and
 * the callback's failure paths roll curPageIndex back; tapping a row opens that coach's detail
 * screen.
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
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjRowsResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;
import com.miravel.administrator.dscpsmobile.ui.adapter.CoachListAdapter;
import com.miravel.http.SitResponseResult;
import com.miravel.http.SitHttpClient;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.SharedPrefs;
import com.miravel.util.StringUtils;
import com.miravel.util.TextViewUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 搜索全部教练
 */
public class CoachSearchFragment extends LazyFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener  {
    private static final int MAX_PAGES = 100;
    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;
    @BindView(R.id.pull_refresh_list)
    protected RecyclerView recyclerView;
    @BindView(R.id.v_search)
    protected TextView ivSearch;
    @BindView(R.id.et_ds_name)
    protected EditText etSchool;
    @BindView(R.id.tv_title)
    protected TextView tvTitle;

    private CoachListAdapter dataAdapter;
    private List<Map<String, Object>> listItems;

    /**
     * Rows asked for per request, and also the cut-off for the last page: a reply with fewer rows
     * than this ends paging.
     */
    private int PAGE_SIZE = 15;
    /**
     * Zero-based index of the last page requested; loadData sends it plus one as pageNo, so index
     * 2 asks for page 3.
     */
    private int curPageIndex = 0;
    private int totalPages = 0;

    /**
     * Name from the last accepted search or swipe. Later load-more requests reuse it without
     * re-reading the text box, so paging stays on the same query even if the typed text has
     * changed since.
     */
    private String coachName = "";


    /**
     * Sent as rankType on every request; nothing in this class changes it from "0".
     */
    private String filterComplexType= "0";

    private String cityCode;
    private String cityName;
    private String dsId = ""; //驾校id

    public static CoachSearchFragment newInstance(int index) {
        CoachSearchFragment fragment = new CoachSearchFragment();
        Bundle b = new Bundle();
        b.putInt("index", index);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the school id from the fragment arguments; loadData adds it to the request only
        // when it is not blank.
        dsId = getArguments().getString("dsId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come before setupRecyclerView and the editor listener below, since both
        // use the bound views and would otherwise find null fields.
        ButterKnife.bind(this, view);
        setupRecyclerView();

        cityCode = SharedPrefs.getString(App.INSTANCE, "fav_school_city_code", "");
        tvTitle.setText("搜索教练");
        etSchool.setHint("请输入要查询的教练姓名");


        // The keyboard's search key hides the keyboard and then clicks the search view, so it goes
        // through the same blank-name check in onSearchClick as a tap.
        etSchool.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imputManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imputManager.hideSoftInputFromWindow(etSchool.getWindowToken(), 0);
                    ivSearch.performClick();

                    // Returning true consumes the search action; any other action returns false so
                    // the EditText handles it as usual.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the host activity; every item, handled here or not,
        // reports true.
        if(item.getItemId() == android.R.id.home) {
            getActivity().finish();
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
        // A row tap opens SingleFragmentActivity hosting CoachDetailFragment, passing the tapped
        // coach's id as a string and showComment as false.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CoachListAdapter.CoachListAdapterEntity item = (CoachListAdapter.CoachListAdapterEntity) adapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("fragment",CoachDetailFragment.class.getName());
                intent.putExtra("id",String.valueOf(item.getID()));
                intent.putExtra("showComment",false);
                startActivity(intent);
            }
        });

        //创建适配器
        dataAdapter = new CoachListAdapter(getActivity(), null);
        //每次显示都执行动画
        dataAdapter.isFirstOnly(false);
        //设置动画效果(SCALEIN、ALPHAIN、SLIDEIN_BOTTOM、SLIDEIN_LEFT、SLIDEIN_RIGHT)
        dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN); //ALPHAIN
        //监听加载事件
        dataAdapter.setOnLoadMoreListener(this);
        // The adapter starts with no rows; the first successful refresh fills it through
        // setNewData.
        recyclerView.setAdapter(dataAdapter);

    }


    /**
     * Posts the change to the layout's UI-thread queue instead of applying it at once, so it runs
     * after any layout work already pending, whether it is called during setup or from a request
     * callback.
     */
    public void setRefreshing(final boolean isRefresh) {
        refreshLayout.post(new Runnable() {
            @Override public void run() {
                refreshLayout.setRefreshing(isRefresh);
            }
        });
    }

    /**
     * Requests one page of coaches matching coachName and applies it to the adapter. isRefresh
     * chooses between replacing the list and appending to it. The curPageIndex parameter shadows
     * the field, so the callback writes the field through CoachSearchFragment.this when it rolls
     * the index back.
     */
    public void loadData(final boolean hasStatus, final boolean isRefresh, int curPageIndex, int pageSize) {
        BaseMapParameter baseMapParameter = new BaseMapParameter();
        baseMapParameter.put("coachName",coachName);
        baseMapParameter.put("rankType",filterComplexType);
        baseMapParameter.put("regionCode","");
        baseMapParameter.put("pageNo", curPageIndex + 1);
        baseMapParameter.put("pageSize", pageSize);
        // dsId is added only when it is not blank, so the request is either narrowed to that
        // school id or sent without it.
        if(!StringUtils.isBlank(dsId)){
            baseMapParameter.put("dsId", dsId);
        }
        String url = AppConfig.createUrl("/m/business/getAllCoachOrderByGradeList");
        SitHttpClient.getInstance().newEncryptedPostRequest(url, baseMapParameter)
                .tag(this)
                .execute(new ResponseCallback() {
                    @Override public void onSuccess(SitResponseResult responseResult, Call call, Response response) {
                        // Code 100 is the only value handled as a good reply; any other code goes
                        // to the error branch at the end.
                        if(responseResult.getResponseCode() == 100) {
                            PagedObjRowsResponse pagedObjResponse = null;
                            // A parse exception is caught and leaves pagedObjResponse null, which
                            // lands in the same error branch as a reply that reports failure.
                            try {
                                pagedObjResponse = ResponseParser
                                        .parsePagedObjRows(responseResult.getContent(), CoachListAdapter.CoachListAdapterEntity.class);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            if(pagedObjResponse != null && pagedObjResponse.isSuccess()){
                                PagedObjRowsResponse.PagedListObj pagedListObj = pagedObjResponse.getData();
                                totalPages = pagedListObj.getPageCount(PAGE_SIZE);
                                List<CoachListAdapter.CoachListAdapterEntity> listItems = pagedListObj.getRows();
                                // A non-empty page is shown and paging is told whether more may
                                // follow. With 15 rows it calls loadMoreComplete and asks again on
                                // the next scroll; with 7 rows it calls loadMoreEnd. If the last
                                // page holds exactly 15, the next request comes back empty and the
                                // else branch ends paging.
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
                                    // An empty load-more page just ends paging; an empty refresh
                                    // clears the list and shows the empty view with its refresh
                                    // option.
                                    if(!isRefresh){
                                        dataAdapter.loadMoreEnd();
                                    }else{
                                        dataAdapter.setNewData(null);
                                        TextViewUtils.showEmptyWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                        dataAdapter.notifyDataSetChanged();
                                    }
                                }

                            }else{
                                // A failed load-more undoes the increment from onLoadMoreRequested
                                // so a retry asks for the same page, e.g. index 3 goes back to 2.
                                if(!isRefresh){
                                    CoachSearchFragment.this.curPageIndex--;
                                    dataAdapter.loadMoreFail();
                                }
                                TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                                dataAdapter.notifyDataSetChanged();
                            }
                        }else{
                            // A server code other than 100 gets the same rollback for load-more
                            // and the same error view.
                            if(!isRefresh){
                                CoachSearchFragment.this.curPageIndex--;
                                dataAdapter.loadMoreFail();
                            }
                            TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                            dataAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onAfter(@Nullable SitResponseResult t, @Nullable Exception e) {
                        // onAfter receives either a result or an exception, so the spinner is
                        // switched off here for both outcomes.
                        super.onAfter(t, e);
                        setRefreshing(false);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A transport error rolls the index back and clamps it at 0. After a
                        // failed load-more from index 3 it becomes 2; after a failed refresh it
                        // goes from 0 to -1 and back to 0.
                        CoachSearchFragment.this.curPageIndex = CoachSearchFragment.this.curPageIndex - 1;
                        if(CoachSearchFragment.this.curPageIndex < 0){
                            CoachSearchFragment.this.curPageIndex = 0;
                        }
                        if(!isRefresh){
                            dataAdapter.loadMoreFail();
                        }
                        TextViewUtils.showErrorWithRefresh(dataAdapter, (ViewGroup) recyclerView.getParent());
                        dataAdapter.notifyDataSetChanged();
                    }
                });


    }

    @OnClick(R.id.v_search)
    void onSearchClick(View view) {
        // The trimmed text becomes the new query; blank input only shows an error on the field and
        // sends nothing.
        coachName = etSchool.getText().toString().trim();
        if (TextUtils.isEmpty(coachName)) {
            etSchool.setError("请输入教练姓名");
        } else {
            etSchool.setError(null);
            //进行搜索
            setRefreshing(true);
            // A new search starts from the first page and replaces the list.
            curPageIndex = 0;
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
        // Only RESULT_OK reloads. The reload asks for the first page and replaces the list.
        if(resultCode == Activity.RESULT_OK){
            // Keeps the city code and name from the returned intent.
            cityCode = data.getStringExtra("code");
            cityName = data.getStringExtra("name");
            curPageIndex = 0;
            loadData(true, true, curPageIndex, PAGE_SIZE);
        }
    }

    @Override
    public void onRefresh() {
        // A swipe also needs a name. When the field is blank, the spinner the gesture started is
        // stopped and no request is sent. Otherwise coachName is replaced by the current text, so
        // a swipe searches for whatever is typed now.
        curPageIndex = 0;
        coachName = etSchool.getText().toString().trim();
        if (TextUtils.isEmpty(coachName)) {
            etSchool.setError("请输入教练姓名");
            setRefreshing(false);
        }else {
            etSchool.setError(null);

            setRefreshing(true);
            loadData(true, true, curPageIndex, PAGE_SIZE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; the failure paths in loadData step it back.
        curPageIndex++;
        loadData(false, false, curPageIndex, PAGE_SIZE);
    }

    //收起键盘
    public void closeKeyBoard() {
        // Takes the window token from the decor view, so the keyboard closes whichever view in the
        // window has focus.
        View v = getActivity().getWindow().peekDecorView();
        InputMethodManager imputManager = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        imputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
