package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Replaces OkGo 2's PersistentCookieStore (not served): an OkHttp cookie jar per host, kept in
 * SharedPreferences so the cookies outlive the process. Needs OkGo.init first.
 */
public class PersistentCookieStore implements CookieJar {

    private final SharedPreferences prefs;

    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public PersistentCookieStore() {
        prefs = OkGo.getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (String host : prefs.getAll().keySet()) {
            HttpUrl url = HttpUrl.get("http://" + host + "/");
            for (String text : prefs.getStringSet(host, new HashSet<String>())) {
                Cookie cookie = Cookie.parse(url, text);
                if (cookie != null) hostCookies(host).put(cookie.name(), cookie);
            }
        }
    }

    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new HashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        Map<String, Cookie> map = hostCookies(url.host());
        for (Cookie cookie : list) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                map.remove(cookie.name());
            } else {
                // Cookies are keyed by name alone within a host, so a same-named cookie for
                // another domain replaces this one; the library's store keys them by name and
                // domain.
                map.put(cookie.name(), cookie);
            }
        }
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : map.values()) {
            texts.add(cookie.toString());
        }
        prefs.edit().putStringSet(url.host(), texts).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie cookie : hostCookies(url.host()).values()) {
            if (cookie.expiresAt() >= System.currentTimeMillis() && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
