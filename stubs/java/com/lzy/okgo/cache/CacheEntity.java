package com.lzy.okgo.cache;

/**
 * Replaces OkGo 2's CacheEntity (not served): only the constant the app reads.
 */
public class CacheEntity {

    /** A cache time that never runs out. */
    public static final long CACHE_NEVER_EXPIRE = -1;
}
