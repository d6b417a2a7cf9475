/*
 * Connects the product-reserve layout to its fragment. The constructor looks up required views in
 * the source view, writes five of them into the fragment's fields, and attaches debounced click
 * listeners that forward the pay-mode, submit and back clicks to the fragment's handler methods.
 * unbind() reverses this. It may run only once after construction, and a second call throws.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class ProductReserveFragment_ViewBinding<T extends ProductReserveFragment> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept here as well as in the fragment so that unbind() can detach
     * listeners from views that have no field on the target, such as submit and back.
     */
    private View viewPayMode;

    private View viewSubmit;

    private View viewBack;

    @UiThread
    public ProductReserveFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error that quotes this description if the id is missing
        // from the layout. The pay-mode row is both a bound field and a click target.
        view = Utils.findRequiredView(source, R.id.rl_paymode, "field 'rlPayModeContainer' and method 'onPayModeClick'");
        target.rlPayModeContainer = view;
        viewPayMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPayModeClick(clicked);
            }
        });
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvVehicleType = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_type, "field 'tvVehicleType'", TextView.class);
        target.tvProducyPayType = Utils.findRequiredViewAsType(source, R.id.tv_course_paymode, "field 'tvProducyPayType'", TextView.class);
        target.tvProductPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_course_price_total, "field 'tvProductPriceTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSubmitClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the "still bound" flag, so a repeated unbind() is refused rather than
        // dereferencing the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlPayModeContainer = null;
        target.tvProductName = null;
        target.tvVehicleType = null;
        target.tvProducyPayType = null;
        target.tvProductPriceTotal = null;

        // Listeners are removed before the references are dropped so the anonymous listeners stop
        // holding the fragment.
        viewPayMode.setOnClickListener(null);
        viewPayMode = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;

        this.target = null;
    }
}
