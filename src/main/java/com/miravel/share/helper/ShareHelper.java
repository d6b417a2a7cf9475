package com.miravel.share.helper;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.SocializeShare;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.xinty.dscps.client.R;

/**
 * 分享面板: lists the share targets in a dialog, in a window over the whole screen or in a window
 * under a view. Choosing one asks the callback for the content, shares it and reports back:
 * getShareContent, onShareStart, onShareComplete (200 shared), then onDismiss as the panel closes.
 * "复制链接" puts the text on the clipboard, "更多" hands it to the system's share chooser and Weibo
 * hands it to the social-share SDK, whose answer goes on to the callback.
 */
public class ShareHelper {

    public interface Callback {
        BaseShareParam getShareContent(ShareHelper helper, SocializeMedia target);

        void onShareStart(ShareHelper helper);

        void onShareComplete(ShareHelper helper, int code);

        void onDismiss(ShareHelper helper);
    }

    public static final int SHARE_SUCCESS = 200;

    private FragmentActivity activity;
    private Callback callback;
    private Dialog dialog;
    private PopupWindow window;

    private ShareHelper(FragmentActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public static ShareHelper instance(FragmentActivity activity, Callback callback) {
        return new ShareHelper(activity, callback);
    }

    public void showShareDialog() {
        reset();
        dialog = new Dialog(activity, R.style.LoginDialog);
        dialog.setContentView(createPanel());
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                callback.onDismiss(ShareHelper.this);
            }
        });
        dialog.show();
    }

    /**
     * The panel at the bottom of a dimmed window over the whole screen; a tap on the dimmed part
     * closes it.
     */
    public void showShareFullScreenWindow(View anchor) {
        showWindow(ViewGroup.LayoutParams.MATCH_PARENT, 0xb0000000);
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * The panel in a window just under anchor.
     */
    public void showShareWarpWindow(View anchor) {
        showWindow(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        window.showAsDropDown(anchor);
    }

    private void showWindow(int size, int background) {
        reset();
        window = new PopupWindow(createPanel(), ViewGroup.LayoutParams.MATCH_PARENT, size, true);
        window.setBackgroundDrawable(new ColorDrawable(background));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                callback.onDismiss(ShareHelper.this);
            }
        });
    }

    /**
     * Closes the panel if it is shown.
     */
    public void reset() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }

    private View createPanel() {
        View panel = LayoutInflater.from(activity).inflate(R.layout.share_panel, null);
        bindTarget(panel, R.id.share_sina, SocializeMedia.SINA);
        bindTarget(panel, R.id.share_generic, SocializeMedia.GENERIC);
        bindTarget(panel, R.id.share_copy, SocializeMedia.COPY);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        };
        panel.findViewById(R.id.share_cancel).setOnClickListener(close);
        panel.setOnClickListener(close);
        return panel;
    }

    private void bindTarget(View panel, int id, final SocializeMedia target) {
        panel.findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(target);
            }
        });
    }

    private void share(SocializeMedia target) {
        BaseShareParam content = callback.getShareContent(this, target);
        callback.onShareStart(this);
        if (target == SocializeMedia.COPY) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(content.getTitle(), content.getText()));
        } else if (target == SocializeMedia.GENERIC) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
            send.putExtra(Intent.EXTRA_TEXT, content.getText());
            activity.startActivity(Intent.createChooser(send, "分享到"));
        } else {
            SocializeShare.share(activity, target, content, new SocializeShare.Listener() {
                @Override
                public void onShareComplete(int code) {
                    complete(code);
                }
            });
            return;
        }
        complete(SHARE_SUCCESS);
    }

    private void complete(int code) {
        callback.onShareComplete(this, code);
        reset();
    }
}
