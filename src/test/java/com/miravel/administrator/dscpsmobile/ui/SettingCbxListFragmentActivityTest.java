/*
 * Tests the settings list screen with the "point_place" data, which `setUp` puts in the settings
 * cache before each test so the screen has items to show. In checkbox mode, tapping a row adds its
 * code to the selection, and the check-all button selects every code or clears them all. OK then
 * returns `RESULT_OK` and closes the screen. In radio mode, check-all is hidden, and a second tap
 * replaces the first choice.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.model.SettingDataFactory;
import com.miravel.administrator.dscpsmobile.model.SettingDataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class SettingCbxListFragmentActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        // Without this cached data, the screen would have no "point_place" items to list.
        SettingDataHelper.addCacheSettingData("point_place", SettingDataFactory.initPointPlaceSettingData());
    }

    private static Activity list(String viewType) throws Exception {
        return Screens.start(new Intent(App.INSTANCE, SettingCbxListFragmentActivity.class)
                .putExtra("page", "point_place").putExtra("view_type", viewType));
    }

    private static void tap(Activity screen, int position) {
        ListView rows = screen.findViewById(R.id.setting_list);
        // Passes the row's own child view and position, as a real tap would.
        rows.performItemClick(rows.getChildAt(position), position, 0);
        // Runs any work the click posted to the main looper before the selection is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkboxItemsAreTickedOneByOneOrAllAtOnce() throws Exception {
        Activity screen = list("checkbox");
        TextView checkAll = screen.findViewById(R.id.checkAll);
        assertEquals(View.VISIBLE, checkAll.getVisibility());
        tap(screen, 1);
        // Tapping row 1 selects only the code "011".
        assertEquals("011", SettingDataHelper.getSelectedCodes("point_place"));
        Screens.click(checkAll);
        // Check-all selects both codes and changes its label, so a second click clears them again.
        assertEquals("010,011", SettingDataHelper.getSelectedCodes("point_place"));
        assertEquals("取消全选", checkAll.getText().toString());
        Screens.click(checkAll);
        assertEquals("", SettingDataHelper.getSelectedCodes("point_place"));

        Screens.click(screen.findViewById(R.id.btn_ok));
        // OK sets `RESULT_OK` and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRadioItemIsTheOnlyOneChosen() throws Exception {
        Activity screen = list("radio");
        assertEquals(View.GONE, screen.findViewById(R.id.checkAll).getVisibility());
        tap(screen, 0);
        // Two taps leave only row 1's title, so the second tap removed the first choice.
        tap(screen, 1);
        assertEquals("文化宫湾检查站", SettingDataHelper.getSelectedTitles("point_place", ","));
    }
}
