package com.miravel.administrator.dscpsmobile.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.R;
import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.miravel.administrator.dscpsmobile.ui.GuidePageActivity;

import java.security.Permission;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class CrashScreenTest {

    /**
     * The start-up installs the crash handler unless the process already has one of the library's; in this JVM an
     * earlier test's Application may have left its own, so the test starts as a new process does, without one.
     */
    @BeforeClass
    public static void newProcess() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void anUncaughtExceptionOnTheMainThreadOpensTheErrorScreen() throws Exception {
        GuidePageActivity guide = Screens.start(new Intent(App.INSTANCE, GuidePageActivity.class));
        // the handler ends the process after opening the error screen; keep this JVM
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), new IllegalStateException("boom"));
        } catch (SecurityException exit) {
            assertEquals("exit 10", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(guide.isFinishing());
        Intent error = shadowOf(App.INSTANCE).getNextStartedActivity();
        assertEquals(DefaultErrorActivity.class.getName(), error.getComponent().getClassName());
        assertTrue(CustomActivityOnCrash.getStackTraceFromIntent(error).contains("IllegalStateException: boom"));
        DefaultErrorActivity screen = Screens.start(error);
        assertTrue(screen.findViewById(R.id.customactivityoncrash_error_activity_restart_button).isShown());
    }
}
