/*
 * Stand-in for the social-share SDK (com.bilibili.socialize.share, not served; nothing leaves the
 * machine): the image downloader type, holding the download listener under its obfuscated names.
 */
package com.bilibili.socialize.share.a;

public interface d {

    interface a_2 {
        /** The download starts. */
        void a();

        /** The image is at filePath. */
        void a(String filePath);

        /** The image at imageUrl could not be had. */
        void b(String imageUrl);
    }
}
