/*
 * Stand-in for the social-share SDK (com.bilibili.socialize.share, not served; nothing leaves the
 * machine): its abstract image downloader, under the obfuscated name the app extends
 * (ShareFrescoImageDownloader). A subclass fetches imageUrl into filePath and reports to listener.
 */
package com.bilibili.socialize.share.a;

public abstract class a_2 {

    public a_2() {
    }

    protected abstract void downloadDirectly(String imageUrl, String filePath, d.a_2 listener);
}
