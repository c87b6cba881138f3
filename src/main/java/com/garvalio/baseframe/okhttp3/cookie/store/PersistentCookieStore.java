/*
 * Keeps cookies in SharedPreferences, one string set per host holding each cookie's Set-Cookie
 * text. add merges new cookies over the stored ones, and get filters them for a request. Both
 * methods are synchronized, so OkHttp threads do not interleave a load and a write.
 */
package com.garvalio.baseframe.okhttp3.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * cookie 按域名存在 SharedPreferences 里（Set-Cookie 文本），过期的丢弃
 */
public class PersistentCookieStore {
    private static final String COOKIE_PREFS = "CookiePrefsFile";
    private final SharedPreferences mPrefs;

    public PersistentCookieStore(Context context) {
        mPrefs = context.getSharedPreferences(COOKIE_PREFS, Context.MODE_PRIVATE);
    }

    public synchronized void add(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = new ArrayList<>();
        for (Cookie old : load(url.host())) {
            boolean replaced = false;
            // A stored cookie is replaced by any new one with the same name and path.
            for (Cookie c : cookies) {
                if (c.name().equals(old.name()) && c.path().equals(old.path())) replaced = true;
            }
            if (!replaced) kept.add(old);
        }
        kept.addAll(cookies);
        Set<String> texts = new HashSet<>();
        long now = System.currentTimeMillis();
        for (Cookie c : kept) {
            // Expired persistent cookies are dropped, so a server that resends a cookie with a
            // past expiry removes it. Session cookies are kept.
            if (c.persistent() && c.expiresAt() < now) continue;
            texts.add(c.toString());
        }
        mPrefs.edit().putStringSet(url.host(), texts).apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        for (Cookie c : load(url.host())) {
            if (c.matches(url) && c.expiresAt() >= System.currentTimeMillis()) result.add(c);
        }
        return result;
    }

    private List<Cookie> load(String host) {
        List<Cookie> cookies = new ArrayList<>();
        HttpUrl hostUrl = new HttpUrl.Builder().scheme("http").host(host).build();
        for (String text : mPrefs.getStringSet(host, new HashSet<>())) {
            Cookie c = Cookie.parse(hostUrl, text);
            if (c != null) cookies.add(c);
        }
        return cookies;
    }
}
