/*
 * Stand-in for the social-share SDK (com.bilibili.socialize.share, not served; nothing leaves the
 * machine): a web page to share (title, text, link, thumbnail).
 */
package com.bilibili.socialize.share.core.shareparam;

public class ShareParamWebPage extends BaseShareParam {

    private final String targetUrl;
    private ShareImage thumb;

    public ShareParamWebPage(String title, String text, String targetUrl) {
        super(title, text, null);
        this.targetUrl = targetUrl;
    }

    public void setThumb(ShareImage thumb) {
        this.thumb = thumb;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public ShareImage getThumb() {
        return thumb;
    }
}
