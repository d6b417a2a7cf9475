/*
 * Shows one article in a WebView. onCreate reads the URL from ArticleService.articles at
 * ArticleService.curArticleIndex, so the list screen must set that index before starting this
 * activity. The back icon only finishes the activity, and onDestroy detaches and destroys the
 * WebView before the base teardown runs.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.base.BaseActivity;
import com.miravel.administrator.dscpsmobile.service.ArticleService;

public class CheatArticleActivity extends BaseActivity {

    @BindView(R.id.cheatArticle_webView)
    protected WebView cheatArticle_webView;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheatarticle);
        ButterKnife.bind(this);

        // The index is not checked here; it relies on CheatListActivity having set it from a
        // tapped row, e.g. tapping the third row gives index 2.
        String url = ArticleService.articles.get(ArticleService.curArticleIndex).getUrl();
        if (cheatArticle_webView != null) {
            // The settings applied after this call turn on pinch zoom, wide-viewport layout and
            // JavaScript for the page.
            cheatArticle_webView.loadUrl(url);
            //启用支持缩放模式
            cheatArticle_webView.getSettings().setBuiltInZoomControls(true);
            cheatArticle_webView.getSettings().setSupportZoom(true);
            cheatArticle_webView.getSettings().setUseWideViewPort(true);
            cheatArticle_webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    @OnClick(R.id.iv_back)
    void onBackClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy() so it is no longer part of the
        // window when released. Nulling the field keeps later code from touching a destroyed view.
        if (cheatArticle_webView != null) {
            ViewGroup parent = (ViewGroup)cheatArticle_webView.getParent();
            if (parent != null) {
                parent.removeView(cheatArticle_webView);
            }
            cheatArticle_webView.removeAllViews();
            cheatArticle_webView.destroy();
            cheatArticle_webView = null;
        }
        super.onDestroy();
    }
}
