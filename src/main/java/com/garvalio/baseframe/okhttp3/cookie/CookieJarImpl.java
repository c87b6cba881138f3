/*
 * Connects OkHttp's cookie hooks to PersistentCookieStore. Cookies from every response are merged
 * into the store, and each request gets the stored cookies that match its url.
 */
package com.garvalio.baseframe.okhttp3.cookie;

import com.garvalio.baseframe.okhttp3.cookie.store.PersistentCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 把响应的 cookie 存到 store，请求时带上
 */
public class CookieJarImpl implements CookieJar {
    private final PersistentCookieStore mCookieStore;

    public CookieJarImpl(PersistentCookieStore cookieStore) {
        mCookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return mCookieStore.get(url);
    }
}
