package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;

import java.time.Duration;

import server.DscpsServer;
import testsupport.MainLooper;
import testsupport.Screens;

/** Steps the tests of the course, order, bill and appointment screens share. */
public final class CourseSteps {

    /** Opens the main screen and taps an entry of its home grid or, when tab is given, of that tab first. */
    public static Activity fromMain(int tab, int entry) throws Exception {
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        if (tab != 0) Screens.click(main.findViewById(tab));
        Screens.click(main.findViewById(entry));
        return Screens.next(main);
    }

    /** Lets the screen's load start (it waits delayMs first) and waits until its spinner stopped: the answer is shown. */
    public static void loaded(View screen, long delayMs) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMs + 50));
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        MainLooper.idleUntil(() -> !refresh.isRefreshing());
    }

    /** The row of the list at that position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view (a row, or a button of a row) of the list as a finger does. */
    public static void tap(RecyclerView list, View view) {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(view, rect);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The orders (accounts) the server keeps. */
    public static JSONArray orders() throws Exception {
        return DscpsServer.start().list("productSelects");
    }

    /** Reserves, as the logged-in student, a course that has one payment mode (picked by the screen itself); the new order. */
    public static JSONObject reserve(String productId, String paymentMode) throws Exception {
        int before = orders().size();
        Activity reserve = Screens.start(Screens.fragment(ProductReserveFragment.class).putExtra("productId", productId)
                .putExtra("productName", "").putExtra("productCount", "").putExtra("paymentMode", paymentMode).putExtra("vehicleType", ""));
        Screens.click(reserve.findViewById(R.id.btn_submit));
        MainLooper.idleUntil(reserve::isFinishing);
        if (orders().size() != before + 1) throw new AssertionError("no order saved");
        return orders().getJSONObject(before);
    }
}
