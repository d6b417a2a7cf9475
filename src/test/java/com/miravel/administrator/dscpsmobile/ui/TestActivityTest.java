/*
 * Checks that the practice screen starts from a plain intent and that tapping its back icon
 * finishes the activity.
 */
package com.miravel.administrator.dscpsmobile.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void thePracticeLayoutShowsAndBackClosesIt() throws Exception {
        Activity screen = Screens.start(new Intent(App.INSTANCE, TestActivity.class));
        Screens.click(screen.findViewById(R.id.iv_back));
        // isFinishing turns true once finish() has been called, which shows that the back icon's
        // handler closed the screen.
        assertTrue(screen.isFinishing());
    }
}
