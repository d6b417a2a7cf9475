/*
 * Binds the views of a school detail screen to fields of a SchoolDetailFragment and sends clicks
 * on eight of them to its handler methods. The constructor looks up each view by id in the given
 * root and stores it on the target. For a clickable view it also keeps the view in a private field
 * and attaches a debouncing listener that forwards the click to the target. unbind should run
 * once, after the views are no longer used: it nulls the target's view fields, detaches every
 * listener through the private fields and drops the target, so a second call throws.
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
import com.miravel.widget.text.CheckOverSizeTextView;

/**
 * Generic over the fragment type, so a subclass of SchoolDetailFragment is bound with the same
 * lookups and handler calls.
 */
public class SchoolDetailFragment_ViewBinding<T extends SchoolDetailFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind, and unbind checks it to detect a repeated call.
     */
    protected T target;

    /**
     * Views with click listeners are also held here as plain Views, so unbind can still reach them
     * after it has nulled the target's typed fields; the back and coach views have no target
     * field, so these are their only references.
     */
    private View addrContainerView;
    private View telContainerView;
    private View commentView;
    private View descMoreView;
    private View commentMoreView;
    private View comNumView;
    private View backView;
    private View coachContainerView;

    /**
     * Must run on the UI thread with a fully inflated source; each required lookup throws if the
     * id is absent or the view has another type, and the quoted description names the field or
     * method in the message.
     */
    @UiThread
    public SchoolDetailFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a field and a listener.
        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.vContent = Utils.findRequiredView(source, R.id.v_content, "field 'vContent'");
        target.vTipContent = Utils.findRequiredView(source, R.id.load_tip_content, "field 'vTipContent'");
        target.vCommentTipContent = Utils.findRequiredView(source, R.id.comments_tip_content, "field 'vCommentTipContent'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imageView'", ImageView.class);
        target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tb_grade, "field 'tvGrade'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.vSchoolFirstContainer = Utils.findRequiredView(source, R.id.v_school_first_container, "field 'vSchoolFirstContainer'");
        // One lookup serves both the field and the listener, so the same View instance ends up on
        // the target and in addrContainerView.
        view = Utils.findRequiredView(source, R.id.v_school_addr_container, "field 'vSchoolAddrContainer' and method 'onAddrClick'");
        target.vSchoolAddrContainer = view;
        addrContainerView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // re-enable message it posts after each accepted click, then forwards the click to the
        // target's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAddrClick(view);
            }
        });
        target.tvSchoolAddr = Utils.findRequiredViewAsType(source, R.id.tv_school_addr, "field 'tvSchoolAddr'", TextView.class);
        view = Utils.findRequiredView(source, R.id.v_school_tel_container, "field 'vSchoolTelContainer' and method 'onTelClick'");
        target.vSchoolTelContainer = view;
        telContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTelClick(view);
            }
        });
        target.tvSchoolTel = Utils.findRequiredViewAsType(source, R.id.tv_school_tel, "field 'tvSchoolTel'", TextView.class);
        target.tvSchoolDesc = Utils.findRequiredViewAsType(source, R.id.tv_school_desc, "field 'tvSchoolDesc'", CheckOverSizeTextView.class);
        // castView checks that the found view is a TextView before assigning the field, while the
        // untyped reference goes to commentView for the listener.
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onCommentClick'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCommentClick(view);
            }
        });
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_desc_more, "field 'ivDescMore' and method 'onProductDescMoreClick'");
        target.ivDescMore = Utils.castView(view, R.id.iv_desc_more, "field 'ivDescMore'", ImageView.class);
        descMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onProductDescMoreClick(view);
            }
        });
        target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'pullRefreshListView'", SimulateListView.class);
        view = Utils.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore' and method 'onCommentMoreClick'");
        target.tvCommentMore = Utils.castView(view, R.id.tv_comment_more, "field 'tvCommentMore'", TextView.class);
        commentMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCommentMoreClick(view);
            }
        });
        target.llSchoolIntro = Utils.findRequiredViewAsType(source, R.id.school_introduce, "field 'llSchoolIntro'", LinearLayout.class);
        // Taps on this count row go to onCommentMoreClick2, which is a separate handler from the
        // one bound to tvCommentMore.
        view = Utils.findRequiredView(source, R.id.ll_comNum, "field 'll_comNum' and method 'onCommentMoreClick2'");
        target.ll_comNum = Utils.castView(view, R.id.ll_comNum, "field 'll_comNum'", LinearLayout.class);
        comNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCommentMoreClick2(view);
            }
        });
        target.tvComNum = Utils.findRequiredViewAsType(source, R.id.tv_comNum, "field 'tvComNum'", TextView.class);
        // The back button is bound only for its click; the target holds no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_school_coache_container, "method 'onSchoolAllCoachClick'");
        coachContainerView = view;
        // Unlike the other handlers, onSchoolAllCoachClick takes no argument, so the clicked view
        // is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSchoolAllCoachClick();
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call, because this.target is cleared at the end of
     * the first one.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields lets the fragment outlive its view hierarchy without keeping
        // those views reachable through it.
        target.scrollView = null;
        target.vContent = null;
        target.vTipContent = null;
        target.vCommentTipContent = null;
        target.imageView = null;
        target.tvSchoolName = null;
        target.tvGrade = null;
        target.tvAmount = null;
        target.refreshLayout = null;
        target.vSchoolFirstContainer = null;
        target.vSchoolAddrContainer = null;
        target.tvSchoolAddr = null;
        target.vSchoolTelContainer = null;
        target.tvSchoolTel = null;
        target.tvSchoolDesc = null;
        target.tvComment = null;
        target.tvCommentCount = null;
        target.ivDescMore = null;
        target.pullRefreshListView = null;
        target.tvCommentMore = null;
        target.llSchoolIntro = null;
        target.ll_comNum = null;
        target.tvComNum = null;

        // Each listener is an anonymous class that holds the target, so removing it breaks the
        // reference from the view back to the fragment; the private fields are used here because
        // the target's fields were already cleared above.
        addrContainerView.setOnClickListener(null);
        addrContainerView = null;
        telContainerView.setOnClickListener(null);
        telContainerView = null;
        commentView.setOnClickListener(null);
        commentView = null;
        descMoreView.setOnClickListener(null);
        descMoreView = null;
        commentMoreView.setOnClickListener(null);
        commentMoreView = null;
        comNumView.setOnClickListener(null);
        comNumView = null;
        backView.setOnClickListener(null);
        backView = null;
        coachContainerView.setOnClickListener(null);
        coachContainerView = null;

        this.target = null;
    }
}
