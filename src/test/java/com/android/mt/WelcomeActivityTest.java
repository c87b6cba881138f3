/*
 * Runs WelcomeActivity under Robolectric against TestServer, whose shared "client" JSON is what
 * the tests edit to control the version check. firstStart drives the first launch: it expects the
 * agreement dialog, taps agree, then idles until either a next screen is started or an
 * UpdateVersionDialog is showing. Tests that change "client" rely on setUp taking a snapshot and
 * tearDown writing it back, so the edits don't reach later tests.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.WelcomeActivity;
import com.android.mt.view.AgreeDialog;
import com.android.mt.view.UpdateVersionDialog;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The agreement on first start, then the version check. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private JsonObject mClient;
    private JsonObject mSaved;

    @Before
    public void setUp() throws Exception {
        mClient = TestServer.get().state().getAsJsonObject("client");
        // A deep copy, so a test's addProperty calls on mClient cannot also change the snapshot
        // that tearDown restores from.
        mSaved = mClient.deepCopy();
        MainActivity.mInstance = null; // a main screen left by another test is not this start's
    }

    @After
    public void tearDown() {
        // Writes every saved key back into the live object that the server keeps.
        for (String key : mSaved.keySet()) mClient.add(key, mSaved.get(key));
    }

    /**
     * Returns the started intent, or null when the update dialog appeared first.
     */
    private Intent firstStart() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog agree = ShadowDialog.getLatestDialog();
        assertTrue(agree instanceof AgreeDialog);
        agree.findViewById(R.id.tvAgree).performClick();
        // The agreement must already be stored right after the click, before any idling.
        assertTrue(SPHelper.getBoolean(welcome, Constant.isAgree, false));
        // A one-slot array because the lambda cannot assign a local variable. The intent has to be
        // kept here, since getNextStartedActivity hands each started intent out only once.
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null
                || ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        return next[0];
    }

    @Test
    public void agreeingOnSameVersionOpensMain() throws Exception {
        Intent next = firstStart();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void liveRoomLinkOpensMainWithTheRoom() throws Exception {
        // The link carries scene 3, room 9 and user 7. The assertions below expect them as
        // business_scenario "3", the extra room_id "9" and share_uid "7".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mtapp://open?scene=3&room_id=9&userId=7"));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAgree).performClick();
        TestServer.idleUntil(() -> "7".equals(SPHelper.getString(welcome, Constant.share_uid)));
        Intent[] started = new Intent[1];
        // A started intent without a room_id extra is taken off the queue and skipped; idling
        // continues until one carries a room_id.
        TestServer.idleUntil(() -> {
            Intent next = shadowOf(welcome).getNextStartedActivity();
            if (next != null && next.getStringExtra("room_id") != null) started[0] = next;
            return started[0] != null;
        });
        Intent main = started[0];
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("9", main.getStringExtra("room_id"));
        assertEquals("3", SPHelper.getString(welcome, Constant.business_scenario));
    }

    @Test
    public void refusingEndsTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Refusing stores no agreement and starts nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDisagree).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(SPHelper.getBoolean(welcome, Constant.isAgree, false));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void newerVersionShowsUpdateDialogThatMayBeSkipped() throws Exception {
        // "client" now reports version 9.9.9 with an update description, so firstStart must stop
        // at the update dialog and return null.
        mClient.addProperty("android_version", "9.9.9");
        mClient.addProperty("android_update_description", "Faster episodes");
        assertNull(firstStart());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("Faster episodes", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
        View later = update.findViewById(R.id.tv_cancel);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        // Read from the application's shadow, not the welcome activity's.
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateCannotBeSkipped() throws Exception {
        mClient.addProperty("android_version", "9.9.9");
        // With android_force "1", the later button is expected to be GONE. A tap on update must
        // leave the dialog showing.
        mClient.addProperty("android_force", "1");
        assertNull(firstStart());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel).getVisibility());
        update.findViewById(R.id.tv_update).performClick();
        assertTrue(update.isShowing());
    }
}
