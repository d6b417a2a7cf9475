/*
 * Connects CoachDetailFragment's view fields and click handlers to the views of an inflated
 * layout, and later undoes that wiring. The constructor looks up each view by id in source and
 * stores it in a field of the fragment. For six of those views it also keeps a private reference
 * and installs a DebouncingOnClickListener that forwards the click to a fragment method. unbind()
 * must follow the constructor and may run only once. It nulls every field the constructor
 * assigned, detaches the six listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.widget.SimulateListView;

/**
 * The type parameter lets the same binding serve CoachDetailFragment or any subclass of it. target
 * holds the fragment from construction until unbind().
 */
public class CoachDetailFragment_ViewBinding<T extends CoachDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Each view2131... field keeps one view that received a click listener, so unbind() can remove
   * exactly those listeners later.
   */
  private View view2131690130;

  private View view2131690133;

  private View view2131690128;

  private View view2131690120;

  private View view2131689772;

  private View view2131690124;

  @UiThread
  public CoachDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.vTipContent = Utils.findRequiredView(source, R.id.load_tip_content, "field 'vTipContent'");
    target.vContent = Utils.findRequiredView(source, R.id.v_content, "field 'vContent'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
    target.tvCoachName = Utils.findRequiredViewAsType(source, R.id.tv_coach_name, "field 'tvCoachName'", TextView.class);
    target.tvCoachScore = Utils.findRequiredViewAsType(source, R.id.tv_coach_srore, "field 'tvCoachScore'", TextView.class);
    target.tvStuNum = Utils.findRequiredViewAsType(source, R.id.tv_stu_num, "field 'tvStuNum'", TextView.class);
    target.tvDsName = Utils.findRequiredViewAsType(source, R.id.tv_coach_school, "field 'tvDsName'", TextView.class);
    target.tvCoachTel = Utils.findRequiredViewAsType(source, R.id.tv_coach_tel, "field 'tvCoachTel'", TextView.class);
    target.rlTel = Utils.findRequiredView(source, R.id.v_school_tel_container, "field 'rlTel'");
    target.vCommentCountContainer = Utils.findRequiredView(source, R.id.v_coach_comment_lb, "field 'vCommentCountContainer'");
    target.vCommentTipContent = Utils.findRequiredView(source, R.id.comments_tip_content, "field 'vCommentTipContent'");
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // tv_comment is both a field and a click source, so it is fetched once as a plain View, cast
    // for the field and then kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onCommentClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view2131690130 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the main thread, so a fast double tap calls onCommentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshListView'", SimulateListView.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore' and method 'onCommentMoreClick'");
    target.tvCommentMore = Utils.castView(view, R.id.tv_comment_more, "field 'tvCommentMore'", TextView.class);
    view2131690133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentMoreClick(p0);
      }
    });
    // ll_comNum and tv_comment_more are separate click sources: ll_comNum goes to
    // onCommentMoreClick2, while tv_comment_more goes to onCommentMoreClick.
    view = Utils.findRequiredView(source, R.id.ll_comNum, "field 'll_comNum' and method 'onCommentMoreClick2'");
    target.ll_comNum = Utils.castView(view, R.id.ll_comNum, "field 'll_comNum'", LinearLayout.class);
    view2131690128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentMoreClick2(p0);
      }
    });
    target.tvComNum = Utils.findRequiredViewAsType(source, R.id.tv_comNum, "field 'tvComNum'", TextView.class);
    target.tvTeachType = Utils.findRequiredViewAsType(source, R.id.tv_coach_teach_type, "field 'tvTeachType'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.image_v, "field 'ivFlag'", ImageView.class);
    // The address, back and phone containers only carry click handlers. No fragment field receives
    // them, so the private reference is the only thing kept.
    view = Utils.findRequiredView(source, R.id.v_school_addr_container, "method 'onAddrClick'");
    view2131690120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddrClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131689772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    // onPhoneClick is attached to v_coach_tel_container, which is a different view from
    // v_school_tel_container, the one stored in rlTel.
    view = Utils.findRequiredView(source, R.id.v_coach_tel_container, "method 'onPhoneClick'");
    view2131690124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and checking it for null makes a second unbind() fail fast instead
    // of dereferencing cleared fields.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the fragment outlive its view hierarchy without keeping those views
    // reachable.
    target.scrollView = null;
    target.vTipContent = null;
    target.vContent = null;
    target.imageView = null;
    target.tvCoachName = null;
    target.tvCoachScore = null;
    target.tvStuNum = null;
    target.tvDsName = null;
    target.tvCoachTel = null;
    target.rlTel = null;
    target.vCommentCountContainer = null;
    target.vCommentTipContent = null;
    target.tvCommentCount = null;
    target.tvComment = null;
    target.refreshLayout = null;
    target.pullRefreshListView = null;
    target.tvCommentMore = null;
    target.ll_comNum = null;
    target.tvComNum = null;
    target.tvTeachType = null;
    target.ivFlag = null;

    // Each forwarding listener captures target, so a listener left attached would keep the
    // fragment reachable from its view. The stored references are the only way to reach those
    // views here.
    view2131690130.setOnClickListener(null);
    view2131690130 = null;
    view2131690133.setOnClickListener(null);
    view2131690133 = null;
    view2131690128.setOnClickListener(null);
    view2131690128 = null;
    view2131690120.setOnClickListener(null);
    view2131690120 = null;
    view2131689772.setOnClickListener(null);
    view2131689772 = null;
    view2131690124.setOnClickListener(null);
    view2131690124 = null;

    // target is cleared last, which marks the binding as spent so the guard above trips on any
    // later call.
    this.target = null;
  }
}
