/*
 * Builds MainActivity and taps each bottom tab in turn, checking that the visible fragment is that
 * tab's page and that the tab is selected, then taps publish and checks that the short-video
 * screen was started.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.shortvideo.ShortVideoActivity;
import com.android.mt.fragment.AllHomeFragment2;
import com.android.mt.fragment.LiveHomeFragment2;
import com.android.mt.fragment.MessageFragment;
import com.android.mt.fragment.MyFragment;
import com.android.mt.fragment.ShortPlayHomeFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The main screen: each bottom tab shows its own page, the publish button opens the recorder. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsShowTheirPagesAndPublishOpensRecorder() throws Exception {
        // This class does not extend AppTest, so it obtains TestServer itself before MainActivity
        // is built.
        TestServer.get();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // tabs and pages are parallel arrays: the tab at index i must show the page at index i.
        int[] tabs = {R.id.tab_home, R.id.tab_short_play, R.id.tab_live, R.id.tab_message, R.id.tab_my};
        Class<?>[] pages = {AllHomeFragment2.class, ShortPlayHomeFragment2.class, LiveHomeFragment2.class,
                MessageFragment.class, MyFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            TestServer.idleUntil(() -> true);
            Fragment shown = null;
            // The last visible fragment wins; with one page shown at a time, that is the tab's
            // page.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) shown = f;
            }
            assertEquals(pages[i], shown.getClass());
            assertTrue(main.findViewById(tabs[i]).isSelected());
        }
        main.findViewById(R.id.iv_publish).performClick();
        // Robolectric records the started intent without launching it, so the check reads its
        // component name.
        assertEquals(ShortVideoActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Takes the activity through pause, stop and destroy so its teardown runs inside the test.
        controller.pause().stop().destroy();
    }
}
