/*
 * Connects the fragment's annotated fields and click methods to views inside a given layout, and
 * undoes that on unbind. The constructor looks up each view as required and casts the list view to
 * SimulateListView. It also gives the submit and back views debounced click listeners that call
 * back into the target, while unbind clears the fields, detaches those listeners and drops the
 * target.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.widget.SimulateListView;

public class ComplaintObjectFragmentNew_ViewBinding<T extends ComplaintObjectFragmentNew> implements Unbinder {
    protected T target;

    /**
     * Held only so that unbind can detach the listeners set on the submit and back views.
     */
    private View view2131689861;
    private View view2131689772;

    @UiThread
    public ComplaintObjectFragmentNew_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.vContent = Utils.findRequiredView(source, R.id.content, "field 'vContent'");
        target.vTipContent = Utils.findRequiredView(source, R.id.load_tip_content, "field 'vTipContent'");
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_school_list, "field 'listView'", SimulateListView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onBtnOkClick'");
        view2131689861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnOkClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        view2131689772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vContent = null;
        target.vTipContent = null;
        target.listView = null;

        view2131689861.setOnClickListener(null);
        view2131689861 = null;
        view2131689772.setOnClickListener(null);
        view2131689772 = null;

        this.target = null;
    }
}
