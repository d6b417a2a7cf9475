/*
 * Binds a BillListFragment's refresh layout and recycler view, and a click handler on the back
 * view, from views found under a given root, then clears them in unbind. The constructor must run
 * first, and unbind can run only once, because it nulls target and a second call throws.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravel.administrator.dscpsmobile.R;

public class BillListFragment_ViewBinding<T extends BillListFragment> implements Unbinder {
	protected T target;

	private View ivBackView;

	@UiThread
	public BillListFragment_ViewBinding(final T target, View source) {
		this.target = target;

		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_list, "field 'recyclerView'", RecyclerView.class);

		ivBackView = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
		ivBackView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onBackClick(view);
			}
		});

	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// The null check on target is what turns a repeated unbind into an IllegalStateException
		// instead of a silent no-op.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.refreshLayout = null;
		target.recyclerView = null;

		ivBackView.setOnClickListener(null);
		ivBackView = null;

		this.target = null;
	}
}
