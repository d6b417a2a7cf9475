package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;

import server.DscpsServer;
import server.Store;
import testsupport.MainLooper;
import testsupport.Screens;

/**
 * What the tests of the school, coach and home screens share (a rule: it resets the app's state
 * before each test): the rows a test adds to the replacement server's store, taken out again after
 * it; taps on list rows; a tab's page; a school or coach opened as a user does from the app's start.
 */
final class Browse extends ExternalResource {

    private final List<Object[]> added = new ArrayList<>();

    private Store store;

    @Override
    protected void before() throws Throwable {
        Screens.reset();
        // Glide's singleton keeps the Application of the test that first loaded an image, and its
        // loads fail in later tests: it starts again with this test's.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        store = DscpsServer.start();
    }

    @Override
    protected void after() {
        for (Object[] row : added) {
            store.list((String) row[0]).remove(row[1]);
            // with an added student, what the app wrote as that student
            for (String written : "students".equals(row[0]) ? new String[] {"comments", "votes"} : new String[0]) {
                store.list(written).removeIf(r -> ((JSONObject) row[1]).getString("id").equals(((JSONObject) r).getString("studentId")));
            }
        }
    }

    /** Adds a row to the store's collection: field, value, field, value, ...; it gets the next id. */
    JSONObject add(String collection, Object... fields) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        added.add(new Object[] {collection, store.insert(collection, row)});
        return row;
    }

    /** Adds a comment of a student on a school ("1") or coach ("0"). */
    JSONObject comment(Object studentId, String type, Object relevanceId, double grade, String date, Object... more) {
        JSONObject comment = add("comments", "studentId", studentId, "commentsType", type, "relevanceId", relevanceId,
                "commentsGrade", grade, "anonymous", "0", "commentsDate", date, "commentsContent", "评价" + date);
        for (int i = 0; i < more.length; i += 2) {
            comment.put((String) more[i], more[i + 1]);
        }
        return comment;
    }

    /** A student of that school, who studied with these coaches (a study record of subject 101 each), logged in. */
    JSONObject student(String idNumber, Object dsId, Object... coachIds) throws Exception {
        JSONObject student = add("students", "idNumber", idNumber, "password", "135790", "studentName", "测试学员", "gender", "1", "dsId", dsId);
        for (Object coachId : coachIds) {
            add("studyRecords", "studentId", student.get("id"), "coachId", coachId, "subject", "101");
        }
        Screens.login(idNumber, "135790");
        return student;
    }

    /** The view of the main screen's tab page that shows this fragment. */
    static View page(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment fragment : main.getFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + cls);
    }

    /** The main screen with that tab chosen. */
    static MainActivity tab(int tabId) throws Exception {
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        Screens.click(main.findViewById(tabId));
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** Waits until the list holds that many rows. */
    static RecyclerView waitRows(RecyclerView list, int count) throws InterruptedException {
        MainLooper.idleUntil(() -> rows(list).size() == count && !list.isLayoutRequested());
        return list;
    }

    /** The text of that view in the list's row at that position (scrolled to). */
    static String text(RecyclerView list, int position, int textId) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getLayoutManager().findViewByPosition(position).findViewById(textId)).getText().toString();
    }

    /** Scrolls the list to its last row, which asks for the next page. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(rows(list).size() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row at that position as a finger does (the adapters' item listeners watch the list's touches). */
    static void tap(RecyclerView list, int position) {
        tap(list, position, View.NO_ID);
    }

    /** Taps the row's view with that id (NO_ID: the row) at its centre. */
    static void tap(RecyclerView list, int position, int viewId) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        View target = viewId == View.NO_ID ? row : row.findViewById(viewId);
        Rect rect = new Rect();
        target.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(target, rect);
        float x = rect.exactCenterX();
        float y = rect.exactCenterY();
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name into a search screen and searches; its results list. */
    static RecyclerView search(Activity search, String name) {
        ((EditText) search.findViewById(R.id.et_ds_name)).setText(name);
        Screens.click(search.findViewById(R.id.v_search));
        return search.findViewById(R.id.pull_refresh_list);
    }

    /** From the app's start: a tab (schools or coaches), its search, the name, the one result: its detail screen. */
    static Activity open(int tabId, Class<? extends Fragment> tabPage, String name) throws Exception {
        MainActivity main = tab(tabId);
        Screens.click(page(main, tabPage).findViewById(R.id.iv_search));
        Activity search = Screens.next(main);
        tap(waitRows(search(search, name), 1), 0);
        Activity detail = Screens.next(search);
        MainLooper.idleUntil(() -> detail.findViewById(R.id.scroll_view).getVisibility() == View.VISIBLE);
        return detail;
    }
}
