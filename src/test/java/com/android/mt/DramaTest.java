/*
 * Tests the short-drama screens under Robolectric against the test server: the drama tab's grid
 * and categories, VideoPlayerActivity's playing, resuming and episode gate, likes and shares, a
 * theater page, and the category, newest, ranking and history lists. Most tests build the player
 * through player(), which waits for the episode grid and then runs the main looper past the
 * player's delayed page selection; pick() then taps an episode the way a user would. The gate is
 * judged by whether the shown player is playing, whether its lock view is visible, and which
 * dialog or activity follows. Tests set up their state by editing the signed-in account's JSON or
 * the server state before the screen loads it.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.AllWebViewActivity;
import com.android.mt.activity.MainActivity;
import com.android.mt.activity.login.LoginActivity;
import com.android.mt.activity.shortplay.CategoryActivity;
import com.android.mt.activity.shortplay.HistoryListActivity;
import com.android.mt.activity.shortplay.NewListActivity;
import com.android.mt.activity.shortplay.RankListActivity;
import com.android.mt.activity.shortplay.TheaterPersonActivity;
import com.android.mt.activity.shortplay.VideoPlayerActivity;
import com.android.mt.view.RechargeDialog2;
import com.android.mt.view.ShareDialog;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Short dramas and the episode gate of VideoPlayerActivity.getPlayStatus. */
@RunWith(RobolectricTestRunner.class)
public class DramaTest extends AppTest {

    /** The player as the drama home's grid starts it (drama_id = the series, drama_id_children = the theater). */
    private static VideoPlayerActivity player(String identification, int series, int theater) throws Exception {
        // These are the same extras the drama home's grid puts on its intent, as
        // homeListsDramasByCategoryAndOpensOne checks for identification and drama_id.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("identification", identification).putExtra("drama_id", series).putExtra("drama_id_children", theater);
        VideoPlayerActivity a = Robolectric.buildActivity(VideoPlayerActivity.class, i).setup().get();
        RecyclerView episodes = a.findViewById(R.id.rv_view);
        // The episode grid fills only after the server answers; settle() then runs the delayed
        // page selection, so a page is shown before the caller looks at it.
        TestServer.idleUntil(() -> episodes.getAdapter() != null && episodes.getAdapter().getItemCount() > 0);
        settle();
        return a;
    }

    /** Runs the player's delayed page selection (1 s) and the double-tap guards past their windows. */
    private static void settle() {
        // Advances the main looper's clock by 1100 ms, past the 1 s delay, and runs every task
        // that falls due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Picks episode n (1-based) from the 选集 grid, as a user does. */
    private static void pick(VideoPlayerActivity a, int n) throws Exception {
        RecyclerView episodes = a.findViewById(R.id.rv_view);
        // A RecyclerView binds no holders until it is measured and laid out, so without this
        // findViewHolderForAdapterPosition would return null. The n - 1 turns the 1-based episode
        // into the adapter position, so pick(a, 3) taps position 2.
        episodes.measure(0, 0);
        episodes.layout(0, 0, 1080, 4000);
        tap(episodes.findViewHolderForAdapterPosition(n - 1).itemView.findViewById(R.id.base_view));
        // Lets the page change and any gate dialog or started activity run before the caller
        // checks them.
        settle();
    }

    private static StandardGSYVideoPlayer shownPlayer(VideoPlayerActivity a) {
        RecyclerView pages = a.findViewById(R.id.video_play_view);
        // findViewById searches the pages list's subtree and returns the first item_player it
        // meets.
        return pages.findViewById(R.id.item_player);
    }

    private JsonArray history(JsonObject me) {
        JsonArray out = new JsonArray();
        // Keeps only this user's entries of the server's watch_history, in server order, as their
        // key values such as "101-1".
        for (JsonElement e : mServer.state().getAsJsonArray("watch_history"))
            if (e.getAsJsonObject().get("user_id").getAsString().equals(me.get("id").getAsString())) out.add(e.getAsJsonObject().get("key"));
        return out;
    }

    private static void signOut(Context c) {
        // Overwrites any token left behind by an earlier test's sign-in.
        SPHelper.setString(c, Constant.TOKEN, "");
    }

    /** The drama tab shows the banner, three slots and the grid; a category narrows it; a cell opens its first episode. */
    @Test
    public void homeListsDramasByCategoryAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_short_play);
        RecyclerView grid = main.findViewById(R.id.rv_theater);
        // With no category chosen, the grid holds four dramas; the three-slot row becomes visible
        // once its data arrives.
        TestServer.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
        TestServer.idleUntil(() -> main.findViewById(R.id.ll_three).getVisibility() == View.VISIBLE);
        settle();
        com.zhengsr.tablib.view.flow.LabelFlowLayout tabs = main.findViewById(R.id.singleflow);
        tap(tabs.getChildAt(2)); // 古装
        // The category tap narrows the grid from four dramas to two.
        TestServer.idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        // Laid out so the grid has child views to read and tap.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        View cell = grid.getChildAt(0);
        assertEquals("长安风云", ((TextView) cell.findViewById(R.id.tv_text)).getText().toString());
        tap(cell);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        // A cell opens its drama's first episode; identification is the series id, a hyphen and
        // the episode number, here 201-1.
        assertEquals("201-1", next.getStringExtra("identification"));
        assertEquals(201, next.getIntExtra("drama_id", -1));
    }

    /** A free episode plays and is recorded; when it completes the next one plays; a new start resumes there. */
    @Test
    public void watchPlaysNextAndResumes() throws Exception {
        // signIn returns the account's JSON, whose id is used to filter the server's watch
        // history.
        JsonObject me = TestServer.signIn(mApp);
        VideoPlayerActivity a = player("101-1", 101, 1);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, shownPlayer(a).getCurrentState());
        // Playing the free first episode records 101-1 in this user's history.
        TestServer.idleUntil(() -> history(me).contains(new com.google.gson.JsonPrimitive("101-1")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)); // the clip completes
        settle();
        // When the clip completes the player moves on to episode 2 and records that too.
        TestServer.idleUntil(() -> history(me).contains(new com.google.gson.JsonPrimitive("101-2")));
        a.finish();

        VideoPlayerActivity again = player("101-1", 101, 1);
        // The update label comes from the server's data: five episodes for series 101.
        assertEquals("更新至第5集", ((TextView) again.findViewById(R.id.update_view)).getText().toString());
        RecyclerView pages = again.findViewById(R.id.video_play_view);
        TextView title = pages.getChildAt(0).findViewById(R.id.title_view);
        // The new start resumes at the last watched episode, so the first page shows episode 2
        // even though the intent asked for 101-1.
        assertEquals("第2集", title.getText().toString());
    }

    // ---- the gate: getPlayStatus (free, bought, VIP, pay, log in) ----

    /** Logged out: a free episode plays; a paid one asks for login and stays stopped. */
    @Test
    public void gateLoggedOutFreePlaysPaidAsksLogin() throws Exception {
        signOut(mApp);
        VideoPlayerActivity a = player("101-1", 101, 1);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, shownPlayer(a).getCurrentState());
        // Episode 3 is the paid episode that these gate tests use.
        pick(a, 3);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The player can start other activities first, so the loop drains started intents until it
        // reaches a LoginActivity one or none are left.
        while (next != null && !LoginActivity.class.getName().equals(next.getComponent().getClassName()))
            next = shadowOf(a).getNextStartedActivity();
        assertTrue("login asked", next != null);
        // The page's lock view stays visible, so the paid episode is blocked.
        assertEquals(View.VISIBLE, ((RecyclerView) a.findViewById(R.id.video_play_view)).findViewById(R.id.lock_view).getVisibility());
    }

    /** Logged in, neither bought nor VIP: a paid episode opens the VIP dialog and does not play; its agreement opens the recharge page. */
    @Test
    public void gatePayOpensVipDialog() throws Exception {
        TestServer.signIn(mApp);
        VideoPlayerActivity a = player("101-1", 101, 1);
        pick(a, 3);
        Dialog d = ShadowDialog.getLatestDialog();
        // A logged-in user who has neither bought the episode nor holds VIP gets RechargeDialog2.
        assertTrue(d instanceof RechargeDialog2 && d.isShowing());
        RecyclerView pages = a.findViewById(R.id.video_play_view);
        assertEquals(View.VISIBLE, pages.findViewById(R.id.lock_view).getVisibility());
        tap(d.findViewById(R.id.agreement_view));
        Intent web;
        // The web page is started from the application, and other intents may come first, so the
        // loop skips to the AllWebViewActivity one.
        do web = shadowOf(mApp).getNextStartedActivity();
        while (!AllWebViewActivity.class.getName().equals(web.getComponent().getClassName()));
        // The agreement link opens the recharge terms URL from Constant.
        assertEquals(Constant.recharge, web.getStringExtra("url"));
    }

    /** An episode the server lists as bought plays, on any new start. */
    @Test
    public void gateBoughtPlays() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        JsonArray bought = new JsonArray();
        bought.add("101-3");
        // The test edits the returned account object and relies on the server answering from it on
        // later requests.
        me.add("drama_bought", bought);
        VideoPlayerActivity a = player("101-3", 101, 1);
        pick(a, 3);
        // A bought episode is not locked, plays, and brings up no recharge dialog.
        assertEquals(View.GONE, ((RecyclerView) a.findViewById(R.id.video_play_view)).findViewById(R.id.lock_view).getVisibility());
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, shownPlayer(a).getCurrentState());
        // getLatestDialog is null when no dialog was shown at all, which also passes.
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof RechargeDialog2));
    }

    /** Drama VIP for this series (the_vip_theater_i_video) opens every episode. */
    @Test
    public void gateVipPlays() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        JsonArray vip = new JsonArray();
        vip.add(101);
        // the_vip_theater_i_video holds series ids, so 101 covers every episode of that series,
        // including episode 4 picked below.
        me.add("the_vip_theater_i_video", vip);
        VideoPlayerActivity a = player("101-1", 101, 1);
        pick(a, 4);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, shownPlayer(a).getCurrentState());
        assertTrue(ShadowDialog.getLatestDialog() == null || !(ShadowDialog.getLatestDialog() instanceof RechargeDialog2));
    }

    /** Drama VIP through RechargeDialog2: the order answers unpaid; only the provider's paid notice (tests alone) opens the drama. */
    @Test
    public void vipOrderIsUnpaidUntilThePaidNotice() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        // Registers a package under the payment app's name so the app finds it installed and goes
        // on to create the order.
        shadowOf(mApp.getPackageManager()).installPackage(alipay);
        VideoPlayerActivity a = player("101-1", 101, 1);
        pick(a, 3);
        Dialog d = ShadowDialog.getLatestDialog();
        JsonArray orders = mServer.state().getAsJsonArray("orders");
        // Counts the orders first so the new one can be found by index once it arrives.
        int before = orders.size();
        // fl_right, then the Alipay method, then the agreement box, then confirm; each tap gets
        // one looper pass.
        tap(d.findViewById(R.id.fl_right));
        tap(d.findViewById(R.id.ali_pay_view));
        tap(d.findViewById(R.id.base_is_check_view));
        tap(d.findViewById(R.id.sure_view));
        TestServer.idleUntil(() -> orders.size() == before + 1);
        JsonObject order = orders.get(before).getAsJsonObject();
        // The dialog's order is a drama VIP order.
        assertEquals("vip_drama", order.get("kind").getAsString());
        // The payment comes back as cancelled, and the account gets no drama VIP from the order
        // alone.
        TestServer.idleUntil(() -> "支付取消".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(me.has("the_vip_theater_i_video"));
        // TestServer.paid delivers the provider's paid notice for this order number; only after it
        // does a new player let episode 3 play.
        TestServer.paid(order.get("order_no").getAsString());
        VideoPlayerActivity again = player("101-1", 101, 1);
        pick(again, 3);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, shownPlayer(again).getCurrentState());
    }

    /** Like an episode (count from the server), then share it by copying its link. */
    @Test
    public void likeAndShareEpisode() throws Exception {
        TestServer.signIn(mApp);
        // The share link's base is read from shared preferences; this points it at the test
        // server's page.
        SPHelper.setString(mApp, Constant.shareTab, mServer.url() + "h5/share.html?a=1");
        VideoPlayerActivity a = player("201-1", 201, 2);
        TextView likes = a.findViewById(R.id.like_view);
        tap(a, R.id.base_like_view);
        // The count shown is the server's answer: 1 after the first like.
        TestServer.idleUntil(() -> "1".equals(likes.getText().toString()));
        tap(a, R.id.base_share_view);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof ShareDialog);
        // fzlj_view copies the link and shows the success toast.
        tap(d.findViewById(R.id.fzlj_view));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link carries scene=2 and this episode's identification.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().contains("scene=2&identification=201-1"));
    }

    /** A theater's page (as the feed opens it) shows its dramas; 关注 follows its account. */
    @Test
    public void theaterPageFollows() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        Intent i = new Intent(mApp, TheaterPersonActivity.class)
                .putExtra("user_id", "9101").putExtra("dra_id", 1).putExtra("identification", "102-1");
        Activity a = Robolectric.buildActivity(TheaterPersonActivity.class, i).setup().get();
        RecyclerView works = a.findViewById(R.id.rv_rank);
        TextView follow = a.findViewById(R.id.tv_guanzhu);
        // Both the list and the follow label come from server answers, so the test waits for both.
        TestServer.idleUntil(() -> works.getAdapter() != null && "关注".contentEquals(follow.getText()));
        assertEquals(2, works.getAdapter().getItemCount());
        assertEquals("星光剧场", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        tap(follow);
        TestServer.idleUntil(() -> "取关".contentEquals(follow.getText()));
        // The follow is stored in the server's social state as from this user to 9101.
        assertTrue(mServer.state().getAsJsonObject("social").getAsJsonArray("follows").toString()
                .contains("\"from\":\"" + me.get("id").getAsString() + "\",\"to\":\"9101\""));
    }

    /** The text of view id in row position of the screen's list, "" while it hasn't arrived. */
    private static String row(Activity a, int position, int id) {
        RecyclerView list = a.findViewById(R.id.rv_view);
        // Returns "" while the list has no adapter or too few items, so callers can poll this
        // inside idleUntil until the row arrives.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return "";
        list.measure(0, 0);
        // Measured and laid out so the holder at position is bound before it is read.
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Category, newest, ranking and my history lists come from the server's dramas and watches. */
    @Test
    public void listsByCategoryNewestRankAndHistory() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        // asList() gives a view backed by the array, so clearing it empties the server's own
        // watch_history.
        mServer.state().getAsJsonArray("watch_history").asList().clear(); // earlier tests' watches
        for (int n = 1; n <= 4; n++) { // watched 长安风云 to its 4th episode: the most watched
            JsonObject watch = new JsonObject();
            watch.addProperty("user_id", me.get("id").getAsString());
            watch.addProperty("history_type", 3);
            watch.addProperty("key", "201-" + n);
            mServer.state().getAsJsonArray("watch_history").add(watch);
        }
        Activity category = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        // The first category lists 逆袭人生 on top; picking the second category brings 长安风云 to the
        // top.
        TestServer.idleUntil(() -> "逆袭人生".equals(row(category, 0, R.id.textview)));
        RecyclerView cates = category.findViewById(R.id.choose_view);
        cates.measure(0, 0);
        // The category strip needs only a short layout for its second holder to be bound.
        cates.layout(0, 0, 1080, 200);
        tap(cates.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.base_view));
        TestServer.idleUntil(() -> "长安风云".equals(row(category, 0, R.id.textview)));
        Activity newest = Robolectric.buildActivity(NewListActivity.class).setup().get();
        TestServer.idleUntil(() -> "江湖小记".equals(row(newest, 0, R.id.name_view)));
        Activity rank = Robolectric.buildActivity(RankListActivity.class).setup().get();
        // Waits only for any first entry, so a wrong name fails at the assertion below instead of
        // by timing out.
        TestServer.idleUntil(() -> !row(rank, 0, R.id.name_view).isEmpty());
        // 长安风云 ranks first because of the four watches added above.
        assertEquals("长安风云", row(rank, 0, R.id.name_view));
        Activity history = Robolectric.buildActivity(HistoryListActivity.class).setup().get();
        TestServer.idleUntil(() -> "长安风云".equals(row(history, 0, R.id.name_view)));
        tap(((RecyclerView) history.findViewById(R.id.rv_view)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.base_view));
        // Tapping the history row resumes at the last episode watched, 201-4, not at the first.
        assertEquals("201-4", shadowOf(history).getNextStartedActivity().getStringExtra("identification"));
    }
}
