package com.lzy.okgo.cache;

/**
 * Replaces OkGo 2's CacheMode (not served): the app only asks for no cache.
 */
public enum CacheMode {
    NO_CACHE
}
