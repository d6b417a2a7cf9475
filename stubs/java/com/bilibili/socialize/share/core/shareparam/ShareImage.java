/*
 * Stand-in for the social-share SDK (com.bilibili.socialize.share, not served; nothing leaves the
 * machine): an image to share, here a drawable resource.
 */
package com.bilibili.socialize.share.core.shareparam;

public class ShareImage {

    private final int resId;

    public ShareImage(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
