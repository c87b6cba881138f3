package com.android.mt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.function.BooleanSupplier;

import mt.server.StubServer;

/** The stand-in server, started once in the test JVM before the app reads its base URL. */
public final class TestServer {
    private static StubServer sServer;

    public static synchronized StubServer get() throws Exception {
        if (sServer == null) {
            sServer = StubServer.start(0);
            System.setProperty("mt.server", sServer.url());
        }
        return sServer;
    }

    /** A new account with a random phone, signed in on this device as the login screens leave it. */
    public static JsonObject signIn(Context context) throws Exception {
        JsonObject u = get().accounts.create("139" + String.format("%08d", new Random().nextInt(100000000)));
        SPHelper.setString(context, Constant.TOKEN, get().accounts.signIn(u));
        SPHelper.setString(context, Constant.id, u.get("id").getAsString());
        SPHelper.setString(context, Constant.account_number, u.get("account_number").getAsString());
        SPHelper.setString(context, Constant.phone, u.get("phone").getAsString());
        SPHelper.setString(context, Constant.userName, u.get("name").getAsString());
        return u;
    }

    /** The pay provider's notice that an order is paid: what only a completed payment sends (tests alone). */
    public static void paid(String order) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(get().url() + "api/pay_notify").openConnection();
        c.setDoOutput(true);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(("order_no=" + order).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        assertTrue(c.getResponseCode() == 200);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
