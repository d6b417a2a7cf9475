/*
 * Robolectric tests of the settings screen, which setUp opens with no login from the main screen's
 * me tab. One test checks the version row, the about screen's version and the feedback entry. The
 * other test shares through the popup panel's copy item and reads the clipboard. The open helper
 * clicks a row and returns the fragment in the content container of the next single-fragment
 * screen.
 */
package com.miravel.administrator.dscpsmobile.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.ui.MainActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screens;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * The settings screen that setUp opens for each test; open reads the screens started from it.
     */
    private SingleFragmentActivity settings;

    @Before
    public void setUp() throws Exception {
        Screens.reset();
        // The reset comes first and no login follows, so the settings screen is seen logged out.
        MainActivity main = Screens.start(new Intent(App.INSTANCE, MainActivity.class));
        Screens.click(main.findViewById(R.id.main_tab_me));
        Screens.click(main.findViewById(R.id.v_setting));
        settings = Screens.next(main);
    }

    /** The fragment a click on the settings row opens in SingleFragmentActivity. */
    private Object open(int row) throws Exception {
        Screens.click(settings.findViewById(row));
        // Each opened row shows its fragment in the content container of the next started screen.
        return Screens.next(settings).getFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void checkVersionShowsTheInstalledVersionAboutShowsItTooAndFeedbackOpens() throws Exception {
        // The expected version name is read from the package manager for this package.
        String installed = App.INSTANCE.getPackageManager().getPackageInfo(App.INSTANCE.getPackageName(), 0).versionName;
        // logged out: no password row
        assertEquals(View.GONE, settings.findViewById(R.id.v_password_container).getVisibility());

        // Bugly has no upgrade here (it is not set up, and never reaches its server): the installed version shows
        TextView version = settings.findViewById(R.id.tv_check_version_name);
        // The version row shows the installed version after the check-version click, and the
        // new-version mark stays invisible.
        assertEquals("", version.getText().toString()); // filled 50 ms after start
        Screens.click(settings.findViewById(R.id.tv_check_version));
        assertEquals(installed, version.getText().toString());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.iv_version_new).getVisibility());

        AboutFragment about = (AboutFragment) open(R.id.tv_about);
        assertEquals(installed, ((TextView) about.getView().findViewById(R.id.tv_version_name)).getText().toString());

        assertTrue(open(R.id.tv_appeal) instanceof AppealFragment);
    }

    @Test
    public void shareCopiesTheLinkThroughTheSharePanel() throws Exception {
        Screens.click(settings.findViewById(R.id.tv_share));
        PopupWindow panel = shadowOf(App.INSTANCE).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        // Copying puts the text on the clipboard, shows the share-success toast and closes the
        // panel.
        Screens.click(panel.getContentView().findViewById(R.id.share_copy));

        ClipboardManager clipboard = (ClipboardManager) App.INSTANCE.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // Only the ending of the copied text is fixed, and the assert message is the copied text
        // itself, so a failure shows what was copied.
        assertTrue(copied, copied.endsWith(" http://share.example/framework-web/dsBuBsWeixin/download"));
        assertEquals(settings.getString(R.string.bili_share_sdk_share_success), ShadowToast.getTextOfLatestToast());
        assertFalse(panel.isShowing());
    }
}
