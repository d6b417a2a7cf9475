/*
 * Shows complaint history as a paged list with pull-to-refresh and load-more at the bottom. Both
 * gestures end in loadData. onRefresh resets curPageIndex to 0 and reloads after a 500 ms delay,
 * replacing the list, while onLoadMoreRequested advances curPageIndex and appends. curPageIndex is
 * the zero-based page last asked for, shared by both paths, and failed page loads step it back so
 * the next attempt asks for the same page. Server pages are one-based, so loadData adds one when
 * building the request.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.request.PostRequest;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.administrator.dscpsmobile.config.AppConfig;
import com.miravel.administrator.dscpsmobile.model.response.PagedObjResponse;
import com.miravel.administrator.dscpsmobile.params.BaseMapParameter;
import com.miravel.administrator.dscpsmobile.ui.adapter.ComplaintHistoryAdapter;
import com.miravel.http.SitHttpClient;
import com.miravel.http.SitResponseResult;
import com.miravel.http.callback.ResponseCallback;
import com.miravel.util.ResponseParser;
import com.miravel.util.TextViewUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ComplaintHistoryFragment extends LazyFragment implements
		SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

	private static final int MAX_PAGES = 100;

	@BindView(R.id.refresh_layout)
	protected SwipeRefreshLayout refreshLayout;

	@BindView(R.id.pull_refresh_list)
	protected RecyclerView recyclerView;

	private ComplaintHistoryAdapter dataAdapter;

	/**
	 * Rows requested per page, and also the threshold that marks the last page: a page with fewer
	 * than 15 rows ends load-more.
	 */
	private int PAGE_SIZE = 15;

	/**
	 * Zero-based index of the page most recently requested. onRefresh resets it,
	 * onLoadMoreRequested increments it, and failures step it back.
	 */
	private int curPageIndex = 0;
	private int totalPages = 0;
	private List<Map<String, Object>> listItems;
	private String paramVehicleType = "";
	private String paramProductType = "";
	private String areaId = "";

	public static ComplaintHistoryFragment newInstance(int index) {
		ComplaintHistoryFragment fragment = new ComplaintHistoryFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.fragment_complaint_history, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ButterKnife.bind(this, view);

		// The adapter must exist before any load, because loadData's callbacks write into it.
		setupRecyclerView();

		loadForSinglePage();
	}

	@Override
	protected void lazyLoadData() {
		setRefreshing(true);

		// Reads curPageIndex when the delay ends (0 after onRefresh) and replaces the adapter's
		// rows, since freshList is true.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				loadData(true, true, curPageIndex, PAGE_SIZE);
			}
		}, 500);
	}

	public void setupRecyclerView() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		// 启用平滑滚动条
		layoutManager.setSmoothScrollbarEnabled(true);

		refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
		refreshLayout.setOnRefreshListener(this);

		recyclerView.setItemAnimator(new DefaultItemAnimator()); // 添加默认的动画
		recyclerView.setLayoutManager(layoutManager);

		// The adapter starts with no rows; data arrives later through setNewData or addData in
		// loadData.
		dataAdapter = new ComplaintHistoryAdapter(null);
		// With isFirstOnly false, the alpha-in animation replays each time a row comes into view,
		// not only the first time.
		dataAdapter.isFirstOnly(false);
		dataAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN); // ALPHAIN,
																	// SLIDEIN_LEFT,
																	// SLIDEIN_RIGHT
		// 此功能需要onLoadMore接口
		dataAdapter.setOnLoadMoreListener(this);

		recyclerView.setAdapter(dataAdapter);
	}

	public void setRefreshing(final boolean refreshing) {
		// Posting to the layout's queue applies the change on the UI thread after pending layout
		// work, so the call is fine from any callback.
		refreshLayout.post(new Runnable() {
			@Override
			public void run() {
				refreshLayout.setRefreshing(refreshing);
			}
		});
	}

	public void loadData(boolean isPagingFilter, final boolean freshList,
			final int pageNo, int pageSize) {

		BaseMapParameter parameter = new BaseMapParameter();

		// Converts the zero-based index to the server's one-based page: curPageIndex 2 requests
		// pageNo 3.
		parameter.put("pageNo", pageNo + 1);
		parameter.put("pageSize", pageSize);

		String url = AppConfig.createUrl("/m/business/getComplaintByStudentId");

		PostRequest request = SitHttpClient.getInstance()
				.newEncryptedPostRequest(url, parameter);
		// Tags the request with this fragment so the HTTP client's tag-based lookups can find it.
		request.tag(this);

		request.execute(new ResponseCallback() {
			@Override
			public void onSuccess(final SitResponseResult result, Call call,
					Response response) {

				if (result.getResponseCode() == 100) {

					PagedObjResponse objectResponse = null;
					try {
						// Parse errors are swallowed and leave objectResponse null, which falls
						// into the error branch below.
						objectResponse = ResponseParser.parsePagedObj(
								result.getContent(), Map.class);

					} catch (Exception e) {
						e.printStackTrace();
					}

					if (objectResponse != null && objectResponse.isSuccess()) {

						PagedObjResponse.PagedListObj pagedListObj = objectResponse
								.getData();
						totalPages = pagedListObj.getPageCount(PAGE_SIZE);

						List<Map<String, Object>> listItems = pagedListObj
								.getList();

						if (listItems != null && listItems.size() > 0) {

							// A refresh replaces the rows and a load-more appends them. A page of
							// 9 rows (under PAGE_SIZE 15) marks the end; exactly 15 leaves
							// load-more open, and if the next page is empty the empty branch ends
							// it.
							if (freshList) {
								dataAdapter.setNewData(listItems);
							} else {
								dataAdapter.addData(listItems);
							}

							// 判断是否还有数据
							if (listItems.size() < PAGE_SIZE) {
								dataAdapter.loadMoreEnd();
							} else {
								dataAdapter.loadMoreComplete();
							}

						} else {

							// 如果服务器返回的listItems为空，
							if (!freshList) { // 当滚动到底部，继续加载时，
								dataAdapter.loadMoreEnd();
							} else { // 当刷新列表时，
								// An empty refresh clears the rows and shows the empty view with
								// its refresh action.
								dataAdapter.setNewData(null);

								TextViewUtils
										.showEmptyWithRefresh(
												dataAdapter,
												(ViewGroup) recyclerView
														.getParent());

								dataAdapter.notifyDataSetChanged();
							}
						}

					} else {
						// Only a failed load-more rolls the page back, so retrying asks for the
						// same page. A failed refresh keeps curPageIndex and just shows the error
						// view.
						if (!freshList) {
							curPageIndex--;
							dataAdapter.loadMoreFail();
						}
						TextViewUtils.showErrorWithRefresh(dataAdapter,
								(ViewGroup) recyclerView.getParent());

						dataAdapter.notifyDataSetChanged();
					}

				} else {
					if (!freshList) {
						curPageIndex--;
						dataAdapter.loadMoreFail();
					}
					TextViewUtils.showErrorWithRefresh(dataAdapter,
							(ViewGroup) recyclerView.getParent());

					dataAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onAfter(@Nullable SitResponseResult result,
					@Nullable Exception e) {
				super.onAfter(result, e);

				// Hides the spinner once the request has finished, on the success path or the
				// error path.
				setRefreshing(false);
			}

			@Override
			public void onError(Call call, Response response, Exception e) {
				super.onError(call, response, e);

				// Decrements on any transport error and clamps at 0: a failed refresh stays on
				// page 0, and a failed load-more returns to the previous page.
				curPageIndex--;
				curPageIndex = curPageIndex < 0 ? 0 : curPageIndex;
				if (!freshList) {
					dataAdapter.loadMoreFail();
				}

				TextViewUtils.showErrorWithRefresh(dataAdapter,
						(ViewGroup) recyclerView.getParent());

				dataAdapter.notifyDataSetChanged();
			}
		});
	}

	@OnClick(R.id.iv_back)
	void onBackClick(View view) {
		getActivity().finish();
	}

	@Override
	public void onRefresh() {
		// Resetting to 0 makes lazyLoadData reload the first page.
		curPageIndex = 0;
		lazyLoadData();
	}

	@Override
	public void onLoadMoreRequested() {
		// Incremented before the request; the failure branches undo it.
		curPageIndex++;
		loadData(false, false, curPageIndex, PAGE_SIZE);
	}
}
