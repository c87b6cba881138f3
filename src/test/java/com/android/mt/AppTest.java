package com.android.mt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.android.mt.activity.MainActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.Constants;
import com.garvalio.baseframe.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import mt.server.StubServer;

/** Where each screen test starts: the stand-in server, the app with its terms accepted, no main screen left over. */
public abstract class AppTest {
    protected StubServer mServer;
    protected Application mApp;

    @Before
    public void startApp() throws Exception {
        mServer = TestServer.get();
        mApp = RuntimeEnvironment.getApplication();
        SPHelper.setBoolean(mApp, Constant.isAgree, true);
        MainActivity.mInstance = null;
        // Screens of earlier tests stay registered on the default bus; this test starts with a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The double-tap guards keep the last tap's time in statics, while each test's clock starts again.
        for (String guard : new String[]{"lastClickTime1", "lastClickTime2"}) {
            Field f = Constants.class.getDeclaredField(guard);
            f.setAccessible(true);
            f.setLong(null, 0);
        }
    }

    /** A click, then the main looper runs (ButterKnife takes one click per looper pass). */
    protected static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }
}
