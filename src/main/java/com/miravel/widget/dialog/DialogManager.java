package com.miravel.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.xinty.dscps.client.R;

/**
 * Dialogs shown while the screen waits for data.
 */
public class DialogManager {

    /**
     * Shows a spinning wheel in the middle of the screen and returns its dialog, for the caller to
     * dismiss. cancelable lets the back key close it.
     */
    public static Dialog showCenterDialog(Activity activity, boolean cancelable) {
        Dialog dialog = new Dialog(activity, R.style.LoginDialog);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
