/*
 * Loads a page given by the url and title arguments into a WebView, with pull-to-refresh, a
 * progress bar and a tip view for failures. onCreate reads the two arguments. onViewCreated binds
 * the views, sets the title, configures the WebView and its two clients, and links refresh to
 * scroll position, then hands control to loadForSinglePage in the LazyFragment base class.
 * lazyLoadData and onRefresh both start a LoadTask, which checks connectivity off the UI thread
 * and then either loads url or shows a network error tip. The loadError flag is shared by the
 * client callbacks of one page load: cleared when it starts, set on a main-frame error or an
 * error-like title, and read when it finishes to show either the page or the tip.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.base.LazyFragment;
import com.miravel.util.NetworkChecker;
import com.miravel.util.StringUtils;

/**
 * 网页 fragment
 */

public class WebViewFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.scroll_view)
    protected ScrollView scrollView;//scrollview

    @BindView(R.id.webview)
    protected WebView webView;//webview

    @BindView(R.id.pb_progress)
    protected ProgressBar progressBar;//进度

    @BindView(R.id.load_tip_content)
    protected
    View vTipContent;

    @BindView(R.id.refresh_layout)
    protected SwipeRefreshLayout refreshLayout;//下拉刷新

    @BindView(R.id.tv_title)
    protected TextView title;//标题栏

    private String url;//访问连接
    private String titleBar; //标题
    /**
     * Reset in onPageStarted, set by onReceivedError or by the title check in onPageFinished, and
     * read in onPageFinished to choose between showing the page and showing the tip.
     */
    private boolean loadError = false;//是否加载出错

    /**
     * The values go into the argument bundle so onCreate can read them back, including when
     * Android recreates the fragment.
     */
    public static WebViewFragment newInstance(String url, String title) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so the fragment has to be created through
        // newInstance.
        url = getArguments().getString("url");
        titleBar = getArguments().getString("title");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grade_survey, container, false);
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        title.setText(titleBar);
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage, the web database and the app cache are enabled, and
        // LOAD_DEFAULT lets the WebView use cached content under normal HTTP cache rules.
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new SelfWebViewClient());
        webView.setWebChromeClient(new SalfWebChromeClient());

        if (scrollView != null) {
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (refreshLayout != null) {
                        // Refresh is enabled only while the web view is at the top (scrollY 0), so
                        // a pull-down in the middle of the page scrolls the content instead of
                        // reloading it.
                        if (webView.getScrollY() == 0) {
                            refreshLayout.setEnabled(true);
                        } else {
                            refreshLayout.setEnabled(false);
                        }
                    }
                }
            });
        }
        loadForSinglePage();
    }

    public void setupRecyclerView() {
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        //下拉刷新
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 设置刷新 加载状态
     *
     * @param isRefreshing false 可在回调中取消刷新
     */
    public void setRefreshing(final boolean isRefreshing) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(isRefreshing);
            }
        });
    }


    @Override
    protected void lazyLoadData() {
        // The connectivity check runs on LoadTask's background thread, and the page load itself
        // starts in onPostExecute.
        new LoadTask().execute();
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        getActivity().finish();
    }

    @Override
    public void onRefresh() {
        new LoadTask().execute();
    }


    //网页加载
    private class SelfWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open in this same WebView, and returning true marks the navigation as handled
            // here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Clearing the flag at the start of each page lets a reload succeed after an earlier
            // failure.
            loadError = false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // This overload also fires for failed subresources; only a main-frame failure marks
            // the page as failed.
            if (!request.isForMainFrame()) {
                return;
            }
            Log.d("test", "onReceivedError");
            // Set so that onPageFinished for this load keeps the web view hidden and the tip
            // visible.
            loadError = true;
            TextView tipText = (TextView) vTipContent.findViewById(R.id.tip_content);
            tipText.setText("网页加载失败\n向下滑动可以刷新");
            vTipContent.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setRefreshing(false);
            String title = view.getTitle();
            // A title containing one of the listed words counts as a failure even when no error
            // callback fired, for example a server error page whose title includes error; a blank
            // or null title skips the check.
            if (!StringUtils.isBlank(title) && (title.contains("找不到网页") || title.contains("不存在") || title.contains("error")))
                loadError = true;
            // The tip is hidden only on success; on failure the web view becomes INVISIBLE and
            // keeps its space in the layout.
            if (!loadError) {
                webView.setVisibility(View.VISIBLE);
                vTipContent.setVisibility(View.GONE);
            } else {
                webView.setVisibility(View.INVISIBLE);
                TextView tipText = (TextView) vTipContent.findViewById(R.id.tip_content);
                tipText.setText("网页加载失败\n向下滑动可以刷新");
                vTipContent.setVisibility(View.VISIBLE);
            }
        }
    }

    //webview部件
    private class SalfWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; below that it is shown and its value is updated.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    public class LoadTask extends AsyncTask<String, Integer, Boolean> {
        @Override
        protected Boolean doInBackground(String... url) {
            // Connectivity is checked against the application instance rather than the fragment's
            // activity; the url parameters are ignored.
            boolean isNet = NetworkChecker.isConnected(App.INSTANCE);
            return isNet;
        }

        @Override
        protected void onPostExecute(Boolean isNet) {
            super.onPostExecute(isNet);
            // The spinner stops as soon as the check finishes; onPageFinished stops it again after
            // the page has loaded.
            setRefreshing(false);
            if (isNet) {
                webView.loadUrl(url);
            } else {
                // Without a network the tip is shown, but the web view's visibility is left as it
                // was.
                TextView tipText = (TextView) vTipContent.findViewById(R.id.tip_content);
                tipText.setText("网络连接出错\n向下滑动可以刷新");
                vTipContent.setVisibility(View.VISIBLE);
            }
        }
    }
}
