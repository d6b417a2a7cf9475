/*
 * Connects HomeFragment's views and click handlers, following ButterKnife's Unbinder pattern for
 * its @BindView and @OnClick annotations. The constructor looks up the banner and the refresh view
 * and stores them in the fragment's fields. It then attaches to each of the eight tiles a
 * debouncing click listener that calls the matching fragment method. Each tile view is also kept
 * in its own field so that unbind can detach its listener; unbind clears everything and may run
 * only once.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.miravel.administrator.dscpsmobile.R;
import com.yalantis.phoenix.PullToRefreshView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null, which marks the bindings as cleared.
     */
    protected T target;

    /**
     * Tile views are kept only so that unbind can remove their click listeners.
     */
    private View drivingExamView;
    private View drivingExamUyghurView;
    private View drivingCheatView;

    private View studyQueryView;
    private View studyProductView;

    private View crossSchoolApplyView;
    private View schoolAndDriverView;
    private View complainView;

    /**
     * Must run on the UI thread, with source being the view inflated from the fragment's layout.
     */
    @UiThread
    public HomeFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted name goes into that error message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'",
                BGABanner.class);
        target.mPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh,
                "field 'mPullToRefreshView'", PullToRefreshView.class);

        View v;
        // One View variable is reused for every tile, and each tile is stored in its field before
        // its listener is attached.
        v = Utils.findRequiredView(source, R.id.main_drivingExam, "method 'onDrivingExamClick'");
        drivingExamView = v;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap does not start the screen twice.
        v.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onDrivingExamClick(v);
            }
        });

        v = Utils.findRequiredView(source, R.id.main_drivingExam_uyghur, "method 'onDrivingExamUyghurClick'");
        drivingExamUyghurView = v;
        v.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onDrivingExamUyghurClick(v);
            }
        });

        v = Utils.findRequiredView(source, R.id.main_drivingCheat, "method 'onDrivingCheatClick'");
        drivingCheatView = v;
        v.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onDrivingCheatClick(v);
            }
        });

        v = Utils.findRequiredView(source, R.id.main_studyQuery, "method 'onStudyQueryClick'");
        studyQueryView = v;
        v.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onStudyQueryClick(v);
            }
        });

        v = Utils.findRequiredView(source, R.id.main_studyProduct, "method 'onStudyProductClick'");
        studyProductView = v;
        v.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onStudyProductClick(v);
            }
        });

        v = Utils.findRequiredView(source, R.id.main_cross_school_apply, "method 'onCrossSchoolApplyClick'");
        crossSchoolApplyView = v;
        v.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onCrossSchoolApplyClick(v);
            }
        });

        v = Utils.findRequiredView(source, R.id.main_school_and_driver, "method 'onSchoolAndDriverClick'");
        schoolAndDriverView = v;
        v.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onSchoolAndDriverClick(v);
            }
        });

        v = Utils.findRequiredView(source, R.id.main_complain, "method 'onComplainClick'");
        complainView = v;
        v.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onComplainClick(v);
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.banner = null;
        target.mPullToRefreshView = null;

        // Removing the listeners drops their references to the fragment, so views that outlive the
        // binding do not keep it alive.
        drivingExamView.setOnClickListener(null);
        drivingExamView = null;

        drivingExamUyghurView.setOnClickListener(null);
        drivingExamUyghurView = null;

        drivingCheatView.setOnClickListener(null);
        drivingCheatView = null;

        studyQueryView.setOnClickListener(null);
        studyQueryView = null;

        studyProductView.setOnClickListener(null);
        studyProductView = null;

        crossSchoolApplyView.setOnClickListener(null);
        crossSchoolApplyView = null;

        schoolAndDriverView.setOnClickListener(null);
        schoolAndDriverView = null;

        complainView.setOnClickListener(null);
        complainView = null;

        this.target = null;
    }
}
