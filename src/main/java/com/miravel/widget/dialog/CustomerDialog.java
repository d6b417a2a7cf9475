/*
 * Builds the dialog from a Builder that only stores values. create() passes the Builder to the
 * constructor, which inflates the layout and then fills or hides the title, message and each
 * button in one pass. Button clicks go through a listener made in showButton, which calls the
 * caller's DialogInterface listener and then closes the dialog.
 */
package com.miravel.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xinty.dscps.client.R;

/**
 * 提示对话框: a title, a message and up to two buttons, built with its Builder. A button calls
 * its listener with the dialog and closes it; a part left unset is hidden.
 */
public class CustomerDialog extends Dialog {

    /**
     * Reads every Builder field once, here, so setters called on the same Builder after create()
     * do not change this dialog.
     */
    protected CustomerDialog(Builder builder) {
        super(builder.context, R.style.LoginDialog);
        // The layout must be set before showText and showButton run, because their findViewById
        // calls look up views inside it.
        setContentView(R.layout.dialog_customer);
        setCancelable(builder.cancelable);
        showText(R.id.tv_dialog_title, builder.title);
        showText(R.id.tv_dialog_message, builder.message);
        showButton(R.id.btn_dialog_positive, builder.positiveText, builder.positiveListener, BUTTON_POSITIVE);
        showButton(R.id.btn_dialog_negative, builder.negativeText, builder.negativeListener, BUTTON_NEGATIVE);
    }

    private void showText(int id, String text) {
        TextView textView = (TextView) findViewById(id);
        // Null and an empty string both hide the view.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    private void showButton(int id, String text, final OnClickListener listener, final int which) {
        Button button = (Button) findViewById(id);
        // Only null hides a button; an empty string still shows it, blank, unlike showText.
        if (text == null) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener set on both
                    // buttons can tell them apart.
                    listener.onClick(CustomerDialog.this, which);
                }
                // Runs after the listener whether or not one was given, so a listener cannot keep
                // the dialog open.
                dismiss();
            }
        });
    }

    public static class Builder {
        /**
         * Protected so that subclass builders can read it, as TelSelectDialog's setTelArray does.
         */
        protected Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int title) {
            return setTitle(context.getString(title));
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A second call replaces both the text and the listener; null text hides the button.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomerDialog create() {
            return new CustomerDialog(this);
        }
    }
}
