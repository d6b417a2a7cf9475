/*
 * Stand-in for the social-share SDK (com.bilibili.socialize.share, not served; nothing leaves the
 * machine): a web page to share (title, text, link, thumbnail), with the setters under the
 * obfuscated names the app calls.
 */
package com.bilibili.socialize.share.core.shareparam;

public class ShareParamWebPage extends BaseShareParam {

    private final String targetUrl;
    private ShareImage thumb;

    public ShareParamWebPage(String title, String text, String targetUrl) {
        super(title, text, null);
        this.targetUrl = targetUrl;
    }

    /** setThumb */
    public void a(ShareImage thumb) {
        this.thumb = thumb;
    }

    /** setText */
    public void a(String text) {
        setText(text);
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public ShareImage getThumb() {
        return thumb;
    }
}
