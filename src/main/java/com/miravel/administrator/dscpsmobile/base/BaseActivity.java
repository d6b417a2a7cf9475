/*
 * Base activity for the app's screens. Setting a layout by resource id also tints the status bar.
 * The back key either closes the screen, or, when a subclass makes onBackQuit return true, needs a
 * second press within QUIT_INTERVAL before the activity finishes. lastBackTime is the only state
 * kept between presses.
 */
package com.miravel.administrator.dscpsmobile.base;

import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.miravel.administrator.dscpsmobile.R;

public class BaseActivity extends AppCompatActivity {

    /**
     * 两次按返回键的间隔（毫秒），在此之内第二次按下才退出
     */
    private static final long QUIT_INTERVAL = 2000;

    /**
     * Starts at 0, so the first press after launch is always outside the interval and only shows
     * the hint.
     */
    private long lastBackTime;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This runs after the layout is set, so every subclass that uses this overload gets the
        // colour, and a subclass can override setStatusBar to change it.
        setStatusBar();
    }

    /**
     * 设置状态栏，默认与标题栏同色
     */
    protected void setStatusBar() {
        // setStatusBarColor exists only from API 21, so older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.header));
        }
    }

    /**
     * 返回键是否退出应用；默认只关闭当前界面
     */
    public boolean onBackQuit() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!onBackQuit()) {
            super.onBackPressed();
            return;
        }
        long now = System.currentTimeMillis();
        // Example: presses at 10000 and 11500 ms are 1500 apart, within 2000, so the second
        // finishes; presses at 10000 and 12500 are 2500 apart, which only resets the time and
        // shows the hint again; exactly 2000 apart finishes.
        if (now - lastBackTime > QUIT_INTERVAL) {
            lastBackTime = now;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            finish();
        }
    }
}
