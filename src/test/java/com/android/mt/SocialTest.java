/*
 * Drives the app's social screens under Robolectric against the test server and checks what their
 * views show. Each test signs in, either as a fresh account through TestServer.signIn or as a
 * seeded user through signInAs, and only then opens a screen, because screens read the saved token
 * and id. The helpers homePage, aboutMy, tapFollow and names each build an activity and then run
 * the main looper until the server's answers arrive. idleUntil waits for a condition, while settle
 * waits a fixed time. Follows and visits are kept by the server, so a later signInAs sees them
 * from the other user's side.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.my.AboutMyActivity;
import com.android.mt.activity.my.MyInfoActivity;
import com.android.mt.activity.zb.ZIMPersonChatActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mt.server.StubServer;

/** A user's home page, following, and the friends / follows / visitors / fans lists. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest extends AppTest {

    /** Signs this device in to a user already there (a seeded one: data.json "users"), as the login screens leave it. */
    private void signInAs(String id) {
        // Saves the token the server issues for the seeded account, and its id, under the SPHelper
        // keys the app reads, so screens opened afterwards act as that user. Any earlier sign-in's
        // values are overwritten.
        SPHelper.setString(mApp, Constant.TOKEN, mServer.accounts.signIn(mServer.accounts.byField("id", id)));
        SPHelper.setString(mApp, Constant.id, id);
    }


    /** The user's home page, opened as AboutMyActivity / MyFragment / the feed open it. */
    private static MyInfoActivity homePage(String userId) throws Exception {
        // The "user_id" extra picks whose page opens, and setup() takes the activity through
        // create, start and resume.
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyInfoActivity.class).putExtra("user_id", userId)).setup().get();
        TextView name = a.findViewById(R.id.nick_name_view);
        // A filled nickname shows the profile answer has arrived. If it is still empty after 10 s,
        // idleUntil fails with "timed out".
        TestServer.idleUntil(() -> name.getText().length() > 0);
        return a;
    }

    /** Runs the main looper for a while, so answers to requests already sent have arrived. */
    private static void settle() throws Exception {
        // There is no condition to wait for: the main looper is idled every 20 ms for 600 ms,
        // about 30 passes. This lets a list that correctly stays empty be read without waiting for
        // rows that never come.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The names a list shows once its answer is in. */
    private static List<String> names(RecyclerView list) throws Exception {
        // Only the attached children are read (getChildCount), not the adapter's full count, so
        // this covers what is laid out on screen.
        settle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name_view)).getText().toString());
        return names;
    }

    /** The names on AboutMyActivity's tab, as MyFragment's counters open it (0 friends, 1 follows, 2 visitors, 3 fans). */
    private static List<String> aboutMy(int position) throws Exception {
        // "position" selects the tab, and every tab's rows are read from the view with id
        // friend_view.
        AboutMyActivity a = Robolectric.buildActivity(AboutMyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutMyActivity.class).putExtra("position", position)).setup().get();
        return names(a.findViewById(R.id.friend_view));
    }

    /** Taps the follow button of the chat page with a user (opened as AboutMyActivity's rows open it); returns it. */
    private static TextView tapFollow(String userId, String name) throws Exception {
        // A bare Activity serves only as the starter, so the Intent that actionStart builds can be
        // taken from its shadow and replayed into the real chat screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ZIMPersonChatActivity.actionStart(from, userId, name, null, false);
        ZIMPersonChatActivity chat = Robolectric.buildActivity(ZIMPersonChatActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        settle();
        TextView follow = chat.findViewById(R.id.flow_view);
        // The button must start in the not-followed state; if the user were already followed, the
        // tap below would unfollow instead.
        assertEquals("关注", follow.getText().toString());
        tap(follow);
        // The label flips only after the server accepts the follow. The button is returned so a
        // caller can tap it again to unfollow.
        TestServer.idleUntil(() -> "取关".equals(follow.getText().toString()));
        return follow;
    }

    @Test
    public void anotherUsersHomePageShowsThemAndRecordsTheVisit() throws Exception {
        // The fresh account is the visitor, and its name is kept so it can be found later in
        // 9001's visitor list.
        String me = TestServer.signIn(mApp).get("name").getAsString();
        MyInfoActivity page = homePage("9001");
        assertEquals("林小雨", ((TextView) page.findViewById(R.id.nick_name_view)).getText().toString());
        assertEquals("6009001", ((TextView) page.findViewById(R.id.id_view)).getText().toString());
        assertEquals("广东省深圳市·23岁", ((TextView) page.findViewById(R.id.tvLocation)).getText().toString());
        // Another user's page has 3 tabs, against 5 on one's own page, and hides the edit button
        // zlbj_view.
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.choose_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.zlbj_view).getVisibility());
        assertEquals("1", ((TextView) page.findViewById(R.id.friend_view)).getText().toString()); // 9002, mutual

        // Viewing as 9001 reads back the visit that opening the page just recorded. Tab 2 is
        // visitors, newest first.
        signInAs("9001");
        assertEquals(me, aboutMy(2).get(0)); // newest visitor first
    }

    /** Another user's page that the system recreates (e.g. on rotation) shows their basic profile again. */
    @Test
    public void anotherUsersHomePageComesBackAfterRecreation() throws Exception {
        TestServer.signIn(mApp);
        // The controller is kept so recreate() can be called. c.get() then returns the new
        // instance, so the condition looks up its views again on every pass.
        org.robolectric.android.controller.ActivityController<MyInfoActivity> c = Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(mApp, MyInfoActivity.class).putExtra("user_id", "9001")).setup();
        c.recreate();
        TestServer.idleUntil(() -> {
            TextView ip = c.get().findViewById(R.id.ip_view);
            return ip != null && ip.getText().toString().startsWith("归属地：广东省");
        });
    }

    @Test
    public void ownHomePageHasPrivateAndLikedTabsAndEditButton() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        MyInfoActivity page = homePage(me.get("id").getAsString());
        assertEquals(me.get("name").getAsString(), ((TextView) page.findViewById(R.id.nick_name_view)).getText().toString());
        assertEquals(5, ((RecyclerView) page.findViewById(R.id.choose_view)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.zlbj_view).getVisibility());
        // Gives the page's pending requests time to answer before checking that none of them
        // raised a toast.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast()); // works list answered (empty), no visit of oneself
    }

    @Test
    public void unknownUsersHomePageSaysSo() throws Exception {
        TestServer.signIn(mApp);
        Robolectric.buildActivity(MyInfoActivity.class,
                new Intent(mApp, MyInfoActivity.class).putExtra("user_id", "99999999")).setup();
        TestServer.idleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void followingListsThemAndTheirFansListYouAndFollowingBackMakesFriends() throws Exception {
        String me = TestServer.signIn(mApp).get("id").getAsString();
        // The name signIn saved on the device, used to find this account in 9003's lists.
        String myName = SPHelper.getString(mApp, Constant.userName);
        tapFollow("9003", "木木");
        // After a one-way follow, 9003 is in the follows tab but not the friends tab, and the own
        // page's follow counter fav_view reads "1".
        assertEquals(Arrays.asList("木木"), aboutMy(1));
        assertEquals(Arrays.asList(), aboutMy(0));
        assertEquals("1", ((TextView) homePage(me).findViewById(R.id.fav_view)).getText().toString());

        // From 9003's side the new account heads the fans tab. Following back makes the two
        // friends, so each one appears on the other's friends tab.
        signInAs("9003");
        assertEquals(myName, aboutMy(3).get(0));
        tapFollow(me, myName);
        assertEquals(myName, aboutMy(0).get(0));

        signInAs(me);
        assertEquals(Arrays.asList("木木"), aboutMy(0));
        assertEquals(Arrays.asList("木木"), aboutMy(3));
    }

    @Test
    public void unfollowingTakesThemOffTheList() throws Exception {
        TestServer.signIn(mApp);
        TextView follow = tapFollow("9002", "阿杰");
        assertEquals(Arrays.asList("阿杰"), aboutMy(1));
        // A second tap on the same returned button unfollows, and the label returns to its initial
        // text.
        tap(follow);
        TestServer.idleUntil(() -> "关注".equals(follow.getText().toString()));
        assertEquals(Arrays.asList(), aboutMy(1));
    }

    @Test
    public void messageTabFriendsShowsFriendsAndFollows() throws Exception {
        TestServer.signIn(mApp);
        tapFollow("9001", "林小雨");
        // MainActivity is built after the follow so that its lists load it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_message));
        tap(main.findViewById(R.id.base_friends_view));
        RecyclerView friends = main.findViewById(R.id.friend_view);
        // The friends chip shown first is empty because the follow is one-way. Chip 1 switches the
        // same RecyclerView to follows.
        assertEquals(Arrays.asList(), names(friends));
        RecyclerView chips = main.findViewById(R.id.choose_view);
        tap(chips.getChildAt(1).findViewById(R.id.base_view));
        assertEquals(Arrays.asList("林小雨"), names(friends));
    }

    @Test
    public void signedOutListsAskToSignInAgain() throws Exception {
        // The token comes from no sign-in made here, so the fans list request should end in the
        // session-expired toast.
        SPHelper.setString(mApp, Constant.TOKEN, "stale");
        Robolectric.buildActivity(AboutMyActivity.class, new Intent(mApp, AboutMyActivity.class).putExtra("position", 3)).setup();
        TestServer.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
