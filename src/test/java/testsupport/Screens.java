package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.miravel.administrator.dscpsmobile.R;
import com.miravel.administrator.dscpsmobile.application.App;
import com.miravel.administrator.dscpsmobile.config.AppContext;
import com.miravel.administrator.dscpsmobile.ui.LoginActivity;
import com.miravel.administrator.dscpsmobile.ui.SingleFragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.DscpsServer;

/** What screen tests share: a clean start, starting screens as the app does, clicks, and logging in. */
public final class Screens {

    /** The screens start made in this test, oldest first. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Call in @Before: starts the replacement server (once per JVM) and drops the static state an earlier test
     * left behind (Robolectric makes a new Application per test, but not new statics): AppContext, with its
     * logged-in student and login listeners, and the Uyghur switch.
     */
    public static void reset() throws Exception {
        DscpsServer.start();
        Field instance = AppContext.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppContext.useUyghur = false;
        started.clear();
    }

    /**
     * Call in @After where a screen leaves a timer or countdown running: closes every screen started, newest
     * first, as the system does, so that none of them posts to the main looper of the tests that follow.
     */
    public static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        started.clear();
    }

    /** Creates, starts, resumes and shows the Activity the intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        started.add(screen);
        return screen.get();
    }

    /** Starts the Activity that the given one asked for last. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("no Activity was started");
        return start(intent);
    }

    /** The app's intent for a screen: SingleFragmentActivity with the fragment class in "fragment"; add extras. */
    public static Intent fragment(Class<? extends Fragment> fragment) {
        return new Intent(App.INSTANCE, SingleFragmentActivity.class)
                .putExtra(SingleFragmentActivity.FRAGMENT_PARAM, fragment.getName());
    }

    /** Clicks, then lets ButterKnife's debouncing listener re-enable clicks (it does so through View.post). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a student in as a user does: LoginActivity, as the Me tab opens it; id number, password, login. */
    public static void login(String idNumber, String password) throws Exception {
        LoginActivity login = start(new Intent(App.INSTANCE, LoginActivity.class).putExtra("gotoTargetPage", false));
        ((EditText) login.findViewById(R.id.et_login_username)).setText(idNumber);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(password);
        int toasts = ShadowToast.shownToastCount();
        click(login.findViewById(R.id.btn_login));
        MainLooper.idleUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        if (!login.isFinishing()) throw new AssertionError("login refused: " + ShadowToast.getTextOfLatestToast());
    }
}
