/*
 * Finds the article WebView in the given root view, stores it in the activity, and routes
 * back-icon clicks to onBackClick along with the clicked view. unbind clears the field, removes
 * the listener and drops the target. Calling unbind a second time throws IllegalStateException.
 */
package com.miravel.administrator.dscpsmobile.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class CheatArticleActivity_ViewBinding<T extends CheatArticleActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View view2131689772;

  @UiThread
  public CheatArticleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cheatArticle_webView = Utils.findRequiredViewAsType(source, R.id.cheatArticle_webView, "field 'cheatArticle_webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131689772 = view;
    // The clicked view p0 is passed on to match the onBackClick(View) signature.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cheatArticle_webView = null;

    view2131689772.setOnClickListener(null);
    view2131689772 = null;

    this.target = null;
  }
}
