package com.miravel.widget.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xinty.dscps.client.R;

/**
 * A CustomerDialog that also shows a download's progress, as a bar and a text ("42%", or a word
 * such as "下载完成").
 */
public class CustomerProgressDialog extends CustomerDialog {

    private ProgressBar progressBar;
    private TextView progressText;

    protected CustomerProgressDialog(Builder builder) {
        super(builder);
        findViewById(R.id.v_dialog_progress).setVisibility(android.view.View.VISIBLE);
        progressBar = (ProgressBar) findViewById(R.id.pb_dialog_progress);
        progressText = (TextView) findViewById(R.id.tv_dialog_progress);
    }

    /**
     * progress is in percent, 0 to 100.
     */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    public void updateProgress(String text) {
        progressText.setText(text);
    }

    public static class Builder extends CustomerDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public CustomerProgressDialog create() {
            return new CustomerProgressDialog(this);
        }
    }
}
