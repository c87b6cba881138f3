package com.android.mt;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.MainActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.Constants;
import com.garvalio.baseframe.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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

    /** Builds the activity the given one just started, with its intent. */
    protected static Activity next(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", i);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            return Robolectric.buildActivity(c, i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void toast(String text) throws InterruptedException {
        TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row of the list whose view textId shows text, once it is there. */
    protected static View row(RecyclerView list, int textId, String text) throws InterruptedException {
        View[] found = new View[1];
        TestServer.idleUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(textId);
                if (t != null && text.equals(t.getText().toString())) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Every fragment under fm, nested ones included. */
    protected static List<Fragment> all(FragmentManager fm) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            if (f.isAdded()) out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }
}
