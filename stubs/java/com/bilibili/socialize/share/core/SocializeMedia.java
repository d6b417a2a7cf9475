/*
 * Stand-in for the social-share SDK (com.bilibili.socialize.share, not served; nothing leaves the
 * machine): the share targets the app names.
 */
package com.bilibili.socialize.share.core;

public enum SocializeMedia {
    SINA, GENERIC, COPY
}
