package com.android.mt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
