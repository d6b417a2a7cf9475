/*
 * Drives the app from its launcher screen to its main screen in one Robolectric test and saves a
 * PNG of each screen once it is shown.
 */
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.miravel.administrator.dscpsmobile.R;

import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.MainLooper;
import testsupport.Screens;

/**
 * The start (README): the replacement server, then the manifest's launcher Activity under Robolectric, whose start
 * button (on the third guide page) opens the main screen; both screens are written to target/guide.png and
 * target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.reset();
        Context app = RuntimeEnvironment.getApplication();
        Activity guide = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        png(guide, "target/guide.png");
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        // ViewPager builds only the pages near the current item, so moving to index 2 puts the
        // third page's button into the view tree. The button is found by its label, and get(0)
        // fails the test if it is absent.
        ArrayList<View> startButton = new ArrayList<>();
        guide.getWindow().getDecorView().findViewsWithText(startButton, "立即体验", View.FIND_VIEWS_WITH_TEXT);
        Screens.click(startButton.get(0));
        Activity main = Screens.next(guide);
        MainLooper.idleFor(1000);
        png(main, "target/main.png");
    }

    private static void png(Activity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The window must already have a size, since createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must exist, because FileOutputStream does not create it; the stream
        // is closed even when compress fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
