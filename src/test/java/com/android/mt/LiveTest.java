/*
 * Drives the viewer side of live rooms against the stub server. Most tests sign in, then call
 * enter(). enter() opens the live tab, taps an anchor's card, catches the LivingActivity intent
 * the tap starts and builds that activity. The test then acts in the room and waits for the result
 * the server drives. Where a test needs to see requests, it wraps a route's handler and puts the
 * original back in a finally block. mMain and mRoom hold the screens that the latest liveTab() and
 * enter() built, so liveTab() has to run before hot() or the card scan.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.zb.LiveByCdn;
import com.android.mt.activity.zb.live.EnterRoomUtils;
import com.android.mt.activity.zb.live.LivingActivity;
import com.android.mt.manager.AppManager;
import com.android.mt.bean.LiveBean;
import com.android.mt.view.AnchorWishListDialog;
import com.android.mt.view.LiveFansDialog;
import com.android.mt.view.LiveFinishDialog;
import com.android.mt.view.LiveRankDialog;
import com.android.mt.view.MoreLiveDialog;
import com.android.mt.view.PersonDialog;
import com.android.mt.view.ReaderRechargeDialog;
import com.android.mt.view.SlSendMessageDialog;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonObject;

import im.zego.zim.internal.ZIMImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Live rooms (viewer side), the door check (kick / block) and the gift balance. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest extends AppTest {
    /**
     * Set by liveTab(); hot() and enter() read its fragments and its started activities.
     */
    private MainActivity mMain;
    /** The room enter() opened last. */
    private org.robolectric.android.controller.ActivityController<LivingActivity> mRoom;

    /** Each test is a new app process: no screens of earlier tests on AppManager's stack, no EnterRoomUtils of an old app. */
    @Before
    public void newProcess() throws Exception {
        // The static activity list lives on across tests run in the same JVM, so it is emptied
        // through reflection; renaming that private field breaks every test in this class.
        Field stack = AppManager.class.getDeclaredField("sActivities");
        stack.setAccessible(true);
        ((List<?>) stack.get(null)).clear();
        // Clearing the static field leaves no EnterRoomUtils instance from an earlier test in
        // place.
        Field single = EnterRoomUtils.class.getDeclaredField("enterRoomUtils");
        single.setAccessible(true);
        single.set(null, null);
    }

    /** The live tab of the main screen, once its hot page (热门, page 1) lists the rooms. */
    private RecyclerView liveTab() throws Exception {
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(mMain, R.id.tab_live);
        ViewPager pager = mMain.findViewById(R.id.vp_view);
        // The wait needs an adapter, page 1 selected, and the hot page's list holding more than
        // three children; hot(pager) stays null until that page's fragment has a view.
        TestServer.idleUntil(() -> pager.getAdapter() != null && pager.getCurrentItem() == 1 && hot(pager) != null
                && hot(pager).getChildCount() > 3);
        return hot(pager);
    }

    private RecyclerView hot(ViewPager pager) {
        for (Fragment tab : mMain.getSupportFragmentManager().getFragments()) {
            if (!tab.isAdded() || !tab.isVisible()) continue;
            // Pages are looked up by the android:switcher:<pager id>:1 tag, the form
            // FragmentPagerAdapter gives its pages, inside each visible tab's child fragments.
            Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_view + ":1");
            if (page != null && page.getView() != null) return page.getView().findViewById(R.id.rv_view);
        }
        // Null tells the waiting caller that the hot page is not ready yet.
        return null;
    }

    /** Taps the room card with that anchor name and builds the room screen EnterRoomUtils starts. */
    private LivingActivity enter(String anchor) throws Exception {
        RecyclerView rv = liveTab();
        View card = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.name_view);
            // Every child is checked and the last card showing that name wins; rows without
            // name_view are skipped.
            if (name != null && anchor.equals(name.getText().toString())) card = rv.getChildAt(i).findViewById(R.id.base_view);
        }
        // Fails with the anchor's name as the message when no card shows it.
        assertNotNull(anchor, card);
        tap(card);
        Intent[] living = new Intent[1];
        // The tap can start other screens first, such as the loading screen, so started intents
        // are drained until one for LivingActivity turns up; the one-slot array lets the lambda
        // hand it out.
        TestServer.idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(mMain).getNextStartedActivity()) != null)
                if (next.getComponent().getClassName().equals(LivingActivity.class.getName())) living[0] = next;
            return living[0] != null;
        });
        // Robolectric records started activities without creating them, so the room is built from
        // that intent here, and the controller is kept for recreation.
        mRoom = Robolectric.buildActivity(LivingActivity.class, living[0]).setup();
        LivingActivity a = mRoom.get();
        // The room counts as ready once it shows that anchor's name and at least one audience
        // entry.
        TestServer.idleUntil(() -> name(a).equals(anchor) && a.findViewById(R.id.ll_audience) != null
                && ((ViewGroup) a.findViewById(R.id.ll_audience)).getChildCount() > 0);
        return a;
    }

    private static String name(Activity a) {
        TextView tv = a.findViewById(R.id.tv_name);
        // Returns an empty string when tv_name is absent, so wait conditions comparing it never
        // hit a null.
        return tv == null ? "" : tv.getText().toString();
    }

    private JsonObject signIn(String phone) throws Exception {
        // Looks the seeded account up by phone number, signs it in and stores its token and id in
        // SPHelper, as TestServer.signIn does for the default user.
        JsonObject u = mServer.accounts.byField("phone", phone);
        SPHelper.setString(mApp, Constant.TOKEN, mServer.accounts.signIn(u));
        SPHelper.setString(mApp, Constant.id, u.get("id").getAsString());
        return u;
    }

    private static void say(LivingActivity a, String line) {
        // Opens the input dialog, types the line and taps send without waiting, so callers wait
        // for the result themselves.
        tap(a, R.id.tv_say);
        SlSendMessageDialog d = (SlSendMessageDialog) ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.input_view)).setText(line);
        tap(d.findViewById(R.id.send_view));
    }

    private static String lastChat(LivingActivity a) {
        RecyclerView chat = a.findViewById(R.id.rv_chat);
        // An empty list gives an empty string, which managerMutes expects; otherwise the text1 of
        // the last laid-out child is read.
        if (chat.getChildCount() == 0) return "";
        return ((TextView) chat.getChildAt(chat.getChildCount() - 1).findViewById(android.R.id.text1)).getText().toString();
    }

    /** The live tab lists the categories and the rooms on air, hottest first. */
    @Test
    public void browseByCategory() throws Exception {
        TestServer.signIn(mApp);
        RecyclerView rv = liveTab();
        List<String> names = new ArrayList<>();
        // Only children with a name_view count, so rows that are not room cards are skipped, and
        // names keep the list's order.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.name_view);
            if (name != null) names.add(name.getText().toString());
        }
        assertEquals("[小鹿主播, 唱歌的阿杰, 夜猫子]", names.toString());
        ViewPager pager = mMain.findViewById(R.id.vp_view);
        assertEquals(5, pager.getAdapter().getCount()); // 同城, 热门 and the three categories
    }

    /** A card opens the room (anchor, audience), and a swipe goes to the next room, telling the server the first was left. */
    @Test
    public void enterAndSwipe() throws Exception {
        TestServer.signIn(mApp);
        List<String> left = java.util.Collections.synchronizedList(new ArrayList<>());
        mt.server.StubServer.Handler enterAndExit = mServer.handler("/api/enter_and_exit");
        mServer.route("/api/enter_and_exit", r -> {
            // entry_type 2 marks leaving a room; its room_number is recorded, and every request
            // still goes to the original handler.
            if (r.num("entry_type", 0) == 2) left.add(r.str("room_number"));
            return enterAndExit.handle(r);
        });
        try {
            LivingActivity a = enter("小鹿主播");
            ViewPager2 vp2 = a.findViewById(R.id.vp2);
            // Jumps without animation to position 1 of the room pager, the next room.
            vp2.setCurrentItem(1, false);
            TestServer.idleUntil(() -> {
                for (Fragment f : a.getSupportFragmentManager().getFragments())
                    if (f.isResumed() && f.getView() != null && "唱歌的阿杰".equals(((TextView) f.getView().findViewById(R.id.tv_name)).getText().toString())) return true;
                return false;
            });
            // Leaving the first room is reported for room 9301, 小鹿主播's room.
            TestServer.idleUntil(() -> left.contains("9301"));
        } finally {
            // Puts the original route back even when the test fails, so the route does not stay
            // wrapped for later tests.
            mServer.route("/api/enter_and_exit", enterAndExit);
        }
    }

    /** The door: a kicked user, and one blocked by the anchor, are refused by LIVE_ROOM_INFO's status. */
    @Test
    public void doorRefusesKickedAndBlocked() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        JsonObject kick = new JsonObject();
        kick.addProperty("room", "9301");
        kick.addProperty("user_id", me.get("id").getAsString());
        // The kick record goes straight into the server's live state for room 9301 before the list
        // is opened.
        mServer.state().getAsJsonObject("live").getAsJsonArray("kicks").add(kick);
        RecyclerView rv = liveTab();
        // Child 1 is the card of room 9301, the room the kick names.
        rv.getChildAt(1).findViewById(R.id.base_view).performClick();
        Activity loading = next(mMain);   // the loading screen shows before the room's answer comes
        TestServer.idleUntil(() -> "您已被踢出直播间，暂时无法进入".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(loading.isFinishing());   // and closes with the refusal
        JsonObject block = new JsonObject();
        block.addProperty("from", "9302");
        block.addProperty("to", me.get("id").getAsString());
        // Anchor 9302 blocks the signed-in user, and the next tap goes to child 2, that anchor's
        // card.
        mServer.state().getAsJsonArray("blocks").add(block);
        tap(rv.getChildAt(2).findViewById(R.id.base_view));
        TestServer.idleUntil(() -> "您已被主播拉黑，暂时无法进入".equals(ShadowToast.getTextOfLatestToast()));
        Intent next;
        // Drains every intent the main screen started; none may be for LivingActivity, so neither
        // refusal reached the room.
        while ((next = shadowOf(mMain).getNextStartedActivity()) != null)
            assertTrue(!next.getComponent().getClassName().equals(LivingActivity.class.getName()));
    }

    /**
     * Once the server takes a line it goes to the room through ZIM and shows when ZIM reports it sent; another
     * member's line comes in through ZIMBridge's room-message callback; an empty one is refused by the dialog.
     */
    @Test
    public void chatOnPublicScreen() throws Exception {
        TestServer.signIn(mApp);
        LivingActivity a = enter("小鹿主播");
        // Input made only of spaces counts as empty and the dialog refuses it with a toast.
        say(a, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        say(a, "主播晚上好");
        TestServer.idleUntil(() -> lastChat(a).equals("我：主播晚上好"));
        // Injects a message from member 9305 in room 9301; type 4 carries the sender's name and
        // text, which the chat shows as name：text.
        ZIMImpl.receiveRoomTextMessage("9305", "9301", "{\"type\":4,\"name\":\"路过的观众\",\"message\":\"欢迎欢迎\"}");
        TestServer.idleUntil(() -> lastChat(a).equals("路过的观众：欢迎欢迎"));
    }

    /** Opens the gift panel and sends the gift in row n once. */
    private static void sendGift(LivingActivity a, int n) throws Exception {
        tap(a, R.id.tv_gift);
        RecyclerView gifts = a.findViewById(R.id.rv_view);
        // The panel holds exactly three gifts here; callers pick one by its index from 0.
        TestServer.idleUntil(() -> gifts.getChildCount() == 3);
        // The tap on base_view selects the gift, and the tap on view1 sends it.
        tap(gifts.getChildAt(n).findViewById(R.id.base_view));
        tap(gifts.getChildAt(n).findViewById(R.id.view1));
    }

    /** A gift takes its price from the diamonds; combo sends again; too few opens the quick recharge. */
    @Test
    public void giftBalance() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        // 12 diamonds pay for one 10-diamond rose and leave 2, too few for a second.
        me.addProperty("diamonds", "12");
        LivingActivity a = enter("小鹿主播");
        sendGift(a, 1); // 玫瑰, 10
        TestServer.idleUntil(() -> ((TextView) a.findViewById(R.id.tv_balance)).getText().toString().equals("钻石 2"));
        assertEquals("我：送出 玫瑰 x1", lastChat(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_combo).getVisibility());
        tap(a, R.id.tv_combo); // 10 more: only 2 left
        // The recharge dialog is found under the empty fragment tag; the server's balance stays at
        // 2, so the failed combo charged nothing.
        TestServer.idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("") instanceof ReaderRechargeDialog);
        assertEquals("2", me.get("diamonds").getAsString());
    }

    /** A room the system recreates (e.g. on rotation) with its gift panel open still sends a gift from that panel. */
    @Test
    public void giftPanelAfterRecreation() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        me.addProperty("diamonds", "12");
        List<String> rooms = java.util.Collections.synchronizedList(new ArrayList<>());
        mt.server.StubServer.Handler giftList = mServer.handler("/api/gift_list");
        mServer.route("/api/gift_list", r -> {
            // Each gift-list request records its room_id before the original handler answers.
            rooms.add(r.str("room_id"));
            return giftList.handle(r);
        });
        try {
            tap(enter("小鹿主播"), R.id.tv_gift);
            // The room is recreated while the gift panel is open, so the restored panel asks for
            // the gift list a second time.
            mRoom.recreate();
            LivingActivity a = mRoom.get();
            sendGift(a, 1); // 玫瑰, 10
            TestServer.idleUntil(() -> "2".equals(me.get("diamonds").getAsString()));
            assertEquals("[9301, 9301]", rooms.toString()); // the panel asks for this room's gifts, and the restored panel again
        } finally {
            mServer.route("/api/gift_list", giftList);
        }
    }

    /** The fans-group button joins the anchor's group and shows its members. */
    @Test
    public void joinFansGroup() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        LivingActivity a = enter("唱歌的阿杰");
        tap(a, R.id.tv_fans);
        // The fans dialog appears after the join answer, and the toast checked next comes from
        // that join.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LiveFansDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("已加入粉丝团", ShadowToast.getTextOfLatestToast());
        // One member after joining: the signed-in user is the group's only member in this seeded
        // room.
        assertEquals("粉丝团成员1", ((TextView) d.findViewById(R.id.count_view1)).getText().toString());
        RecyclerView rv = d.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> rv.getChildCount() == 1);
        assertEquals(me.get("name").getAsString(), ((TextView) rv.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
    }

    /** Guard: 守护 shows the notes and plans; a plan takes its price in diamonds and the 守护 tab lists the new guard. */
    @Test
    public void openGuard() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        // 500 diamonds less the 300 of the month plan leaves 200, the balance waited for below.
        me.addProperty("diamonds", "500");
        LivingActivity a = enter("小鹿主播");
        tap(a, R.id.tv_guard);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        org.robolectric.shadows.ShadowAlertDialog plans = shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals("守护主播，享专属标识与特权", plans.getTitle().toString());
        assertEquals("月守护  300钻石 / 30天", plans.getItems()[0].toString());
        // Choosing item 0 buys the month plan.
        plans.clickOnItem(0);
        TestServer.idleUntil(() -> ((TextView) a.findViewById(R.id.tv_balance)).getText().toString().equals("钻石 200"));
        assertEquals("已开通月守护", ShadowToast.getTextOfLatestToast());
        tap(a, R.id.tv_online);
        Dialog d = ShadowDialog.getLatestDialog();
        // base_view3 selects the guard tab of the online dialog, whose header then reads 守护（1）.
        tap(d.findViewById(R.id.base_view3));
        RecyclerView rv = d.findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> rv.getChildCount() == 1);
        assertEquals(me.get("name").getAsString(), ((TextView) rv.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        assertEquals("守护（1）", ((TextView) d.findViewById(R.id.textview3)).getText().toString());
    }

    /** The room ranking lists the givers by diamonds. */
    @Test
    public void roomRanking() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        // Only five diamonds: the send goes through only if gift 0 costs no more, which the wait
        // on the chat line confirms.
        me.addProperty("diamonds", "5");
        LivingActivity a = enter("夜猫子");
        sendGift(a, 0);
        TestServer.idleUntil(() -> lastChat(a).startsWith("我：送出"));
        tap(a, R.id.tv_rank);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LiveRankDialog);
        RecyclerView rv = d.findViewById(R.id.rank_view);
        TestServer.idleUntil(() -> rv.getChildCount() == 1);
        assertEquals(me.get("name").getAsString(), ((TextView) rv.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
    }

    /** The seeded room manager mutes a viewer from the user card; that viewer's next line is refused. */
    @Test
    public void managerMutes() throws Exception {
        // Phone 13900300004 is the seeded room manager.
        signIn("13900300004");
        LivingActivity a = enter("小鹿主播");
        ViewGroup audience = a.findViewById(R.id.ll_audience);
        View viewer = null;
        for (int i = 0; i < audience.getChildCount(); i++)
            if ("路过的观众".equals(((TextView) audience.getChildAt(i)).getText().toString())) viewer = audience.getChildAt(i);
        tap(viewer);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PersonDialog);
        // zbgd_view opens the manage actions, where jy_view, the mute action, becomes visible for
        // a manager.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.zbgd_view));
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.jy_view) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.jy_view).getVisibility() == View.VISIBLE);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.jy_view));
        TestServer.idleUntil(() -> "已禁言".equals(ShadowToast.getTextOfLatestToast()));
        // The manager's room is closed before signing in as the muted viewer.
        a.finish();

        // 13900300005 is the viewer muted above.
        signIn("13900300005");
        LivingActivity b = enter("小鹿主播");
        say(b, "我还能说话吗");
        TestServer.idleUntil(() -> "您已被禁言".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing reaches the chat list, because the muted line is refused before it is posted.
        assertEquals("", lastChat(b));
    }

    /** Wishes: the anchor's wish list (WISH_LIST); "help" sends the wished gift and the count goes up. */
    @Test
    public void wishList() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        me.addProperty("diamonds", "30");
        LivingActivity a = enter("小鹿主播");
        tap(a, R.id.tv_wish);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AnchorWishListDialog);
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        TestServer.idleUntil(() -> rv.getChildCount() == 1);
        String had = ((TextView) rv.getChildAt(0).findViewById(R.id.count_view)).getText().toString(); // roses given so far / 10
        // Adds one to the count before the slash: 3/10 becomes 4/10.
        String next = (Integer.parseInt(had.substring(0, had.indexOf('/'))) + 1) + "/10";
        tap(rv.getChildAt(0).findViewById(R.id.sure_view));
        // Helping spends 10 of the 30 diamonds; the wait also needs a shown dialog whose list is a
        // new view, meaning the wish list was opened again with fresh data.
        TestServer.idleUntil(() -> "20".equals(me.get("diamonds").getAsString()) && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view) != rv);
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The reopened list must show the count raised by one.
        TestServer.idleUntil(() -> again.getChildCount() == 1
                && next.equals(((TextView) again.getChildAt(0).findViewById(R.id.count_view)).getText().toString()));
    }

    /** A room page not on air (is_live 0): LIVE_FINISH_INFO shows the end page with the rooms on air. */
    @Test
    public void finishedRoom() throws Exception {
        TestServer.signIn(mApp);
        // Opening the live tab first builds the main screen and loads the rooms on air.
        liveTab();
        LiveBean bean = new LiveBean();
        bean.setRoom_number("9303");
        bean.setUser_id("9303");
        bean.setIs_live("0");
        // LivingActivity is built below without an intent, so the room it opens comes from these
        // static fields: one bean that is not on air, at position 0.
        com.android.mt.Constant.IntentParams.livingBeans = new ArrayList<>(java.util.Collections.singletonList(bean));
        com.android.mt.Constant.IntentParams.livingPosition = 0;
        Robolectric.buildActivity(LivingActivity.class).setup();
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LiveFinishDialog);
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The end page names room 9303's anchor, then fills its list with two rooms.
        assertEquals("夜猫子", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name_view)).getText().toString());
        TestServer.idleUntil(() -> rv.getChildCount() == 2);
    }

    /** "more" lists the other rooms on air. */
    @Test
    public void moreRooms() throws Exception {
        TestServer.signIn(mApp);
        LivingActivity a = enter("小鹿主播");
        tap(a, R.id.tv_more);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof MoreLiveDialog);
        RecyclerView rv = d.findViewById(R.id.recycler_view);
        // The dialog's list must reach three rooms.
        TestServer.idleUntil(() -> rv.getChildCount() == 3);
    }

    /** LiveByCdn plays a room's stream from its CDN address (the stand-in reports it playing). */
    @Test
    public void playFromCdn() throws Exception {
        TestServer.signIn(mApp);
        LiveBean bean = new LiveBean();
        bean.setRoom_number("9301");
        bean.setUser_id("9301");
        // The room goes to LiveByCdn as a LiveBean extra, with room and user id 9301.
        LiveByCdn a = Robolectric.buildActivity(LiveByCdn.class, new Intent(mApp, LiveByCdn.class).putExtra("LiveBean", bean)).setup().get();
        TextView button = a.findViewById(R.id.playStreamFromUrlButton);
        tap(button);
        // Playing is shown by a leading U+2705 check mark on the button text.
        TestServer.idleUntil(() -> button.getText().toString().startsWith("\u2705"));
    }
}
