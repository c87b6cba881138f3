/*
 * Drives the app's home feed, comments, share menu, author follow, moments list, my works and
 * report screens under Robolectric, and checks both what the views show and what the test server
 * keeps in its JSON state. feed and list find the shown rvRecommend list once it has rows.
 * controller scrolls a row into place and returns its ControllerView. dialog waits for a
 * DialogFragment of a given class to be showing. work and follows read records straight from
 * mServer.state(). Every test signs in before it builds a screen or calls the server, so the token
 * and id in SPHelper are already set. likeAWorkWithTenThousandLikes puts back the seeded value it
 * changes.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.my.ShortVideoPlayActivity;
import com.android.mt.activity.recommend.dialog.CommentDialog;
import com.android.mt.activity.recommend.dialog.JubaoDialog;
import com.android.mt.activity.recommend.dialog.LongPressDialog;
import com.android.mt.activity.recommend.dialog.ShareDialog;
import com.android.mt.activity.recommend.view.ControllerView;
import com.android.mt.activity.zb.ReportActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home feed's works, likes, comments and replies, comment reports, pin/delete of my own works, following an
 * author and opening their page, the moments list (chat, follow, block, preview), my works full-screen, reports. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTest {

    /** The home tab's 推荐 page (the page MainActivity opens on), once its works are in. */
    private RecyclerView feed() throws Exception {
        // setup() takes the activity through create, start and resume. Each call builds a new
        // MainActivity, so calling feed() again makes the rows load and bind afresh.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return list(main.getSupportFragmentManager());
    }

    /**
     * Walks every fragment that all(fm) yields and keeps the first whose rvRecommend view is shown
     * and already has items. The isShown check skips a list on a page that is present but hidden.
     */
    private static RecyclerView list(FragmentManager fm) throws Exception {
        // A lambda may only capture effectively final locals, so this one-slot list carries the
        // found view out of the condition.
        List<RecyclerView> rv = new ArrayList<>();
        TestServer.idleUntil(() -> {
            for (Fragment f : all(fm)) {
                View v = f.getView() == null ? null : f.getView().findViewById(R.id.rvRecommend);
                // The cast assumes rvRecommend is a RecyclerView with an adapter set. A row count
                // of zero keeps the wait going until the works have arrived.
                if (v != null && v.isShown() && ((RecyclerView) v).getAdapter().getItemCount() > 0) { rv.add((RecyclerView) v); return true; }
            }
            return false;
        });
        // Holds the list the condition matched once the wait has ended.
        return rv.get(0);
    }

    /** The shown dialog of that class, once it is up. */
    private static <T extends DialogFragment> T dialog(RecyclerView rv, Class<T> type) throws Exception {
        // The same one-slot holder as in list, for the same lambda rule.
        List<T> found = new ArrayList<>();
        TestServer.idleUntil(() -> {
            // Searches the fragment manager of the activity that owns the RecyclerView, so the
            // context must be a FragmentActivity. The dialog counts only once its view exists and
            // its Dialog is showing.
            for (Fragment f : all(((androidx.fragment.app.FragmentActivity) rv.getContext()).getSupportFragmentManager()))
                if (type.isInstance(f) && f.getView() != null && ((DialogFragment) f).getDialog().isShowing()) { found.add(type.cast(f)); return true; }
            return false;
        });
        return found.get(0);
    }

    /**
     * scrollToPosition only requests a layout. Idling the main looper runs that layout, so
     * findViewHolderForAdapterPosition finds a bound holder instead of returning null for a row
     * not yet laid out.
     */
    private static ControllerView controller(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.controller);
    }

    /**
     * Reads a view's text as a String. The cast assumes the id belongs to a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Does a linear scan of the server's videos array, comparing ids as strings, so a numeric id
     * 901 matches "901". It returns null when nothing matches, which is what assertNotNull on a
     * work relies on.
     */
    private JsonObject work(String id) {
        for (JsonElement e : mServer.state().getAsJsonArray("videos"))
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        return null;
    }

    /**
     * Runs thirty rounds of idling the main looper with a 20 ms sleep after each, about 600 ms of
     * real time. This is for results that do not arrive within a single idle.
     */
    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
    }

    /**
     * True when social.follows holds an entry with exactly this from and to. Both are compared as
     * strings, so callers pass ids like "9002".
     */
    private boolean follows(String from, String to) {
        for (JsonElement e : mServer.state().getAsJsonObject("social").getAsJsonArray("follows"))
            if (from.equals(e.getAsJsonObject().get("from").getAsString()) && to.equals(e.getAsJsonObject().get("to").getAsString())) return true;
        return false;
    }

    /**
     * Signs in the account whose id field equals id. It stores the returned token and the id under
     * the same SPHelper keys the app and the other tests read.
     */
    private void signInAs(String id) {
        SPHelper.setString(mApp, Constant.TOKEN, mServer.accounts.signIn(mServer.accounts.byField("id", id)));
        SPHelper.setString(mApp, Constant.id, id);
    }

    /**
     * Needs at least four seeded works. One list-height scroll must land row 1 exactly at the top,
     * and row 1 must differ from row 0 in its nickname or its text.
     */
    @Test
    public void feedShowsSeededWorksAndScrollsToTheNext() throws Exception {
        TestServer.signIn(mApp);
        RecyclerView rv = feed();
        assertTrue(rv.getAdapter().getItemCount() >= 4);
        String first = text(controller(rv, 0), R.id.tvNickname);
        // Moves by exactly one row height when each row fills the list, which the top-of-zero
        // check then confirms.
        rv.scrollBy(0, rv.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        View next = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(0, next.getTop());
        assertFalse(first.equals(text(next, R.id.tvNickname)) && text(next, R.id.etv).equals(text(controller(rv, 0), R.id.etv)));
    }

    /**
     * A tap on the like area raises the shown count by one, adds my id to the work's favored_by on
     * the server, and a new MainActivity shows the raised count.
     */
    @Test
    public void likeRaisesTheCountAndTheServerKeepsIt() throws Exception {
        String me = TestServer.signIn(mApp).get("id").getAsString();
        RecyclerView rv = feed();
        ControllerView c = controller(rv, 0);
        settle(); // the bound item's counts (obtain_likes_and_comments) are in
        // The count must be a plain integer here. From 10000 up it is shown abbreviated and would
        // not parse.
        int before = Integer.parseInt(text(c, R.id.tvLikecount));
        tap(c.findViewById(R.id.rlLike));
        TestServer.idleUntil(() -> text(c, R.id.tvLikecount).equals(String.valueOf(before + 1)));
        // The work's id comes from the adapter's first data item, the same row the like was made
        // on.
        String id = String.valueOf(((com.android.mt.activity.recommend.adapter.RecommendListAdapter) rv.getAdapter()).getDatas().get(0).getId());
        // Checks the quoted id inside favored_by's JSON text, so "1" cannot match inside "11".
        assertTrue(work(id).get("favored_by").toString().contains("\"" + me + "\""));
        // a new start reads the count back from the server
        ControllerView again = controller(feed(), 0);
        TestServer.idleUntil(() -> text(again, R.id.tvLikecount).equals(String.valueOf(before + 1)));
    }

    /** A count of 10000 or more shows abbreviated (1.2万); a like still counts from the work's number. */
    @Test
    public void likeAWorkWithTenThousandLikes() throws Exception {
        TestServer.signIn(mApp);
        // A first feed is built only to learn the first work's id. The count is changed before the
        // second feed binds.
        String id = String.valueOf(((com.android.mt.activity.recommend.adapter.RecommendListAdapter) feed().getAdapter()).getDatas().get(0).getId());
        // Keeps the seeded favored_by, possibly null, so the finally block can put it back.
        JsonElement saved = work(id).get("favored_by");
        JsonArray fans = new JsonArray();
        // 12000 entries make a count of 12000. 12000 / 10000 = 1.2, shown as 1.2万.
        for (int i = 0; i < 12000; i++) fans.add("fan" + i);
        work(id).add("favored_by", fans);
        try {
            // A new feed makes the row bind again with the changed count.
            ControllerView c = controller(feed(), 0);
            TestServer.idleUntil(() -> text(c, R.id.tvLikecount).equals("1.2万"));
            tap(c.findViewById(R.id.rlLike));
            // The server gains my id as entry 12001. 12001 / 10000 = 1.2001, still 1.2万 at one
            // decimal, so the label stays the same.
            TestServer.idleUntil(() -> work(id).getAsJsonArray("favored_by").size() == 12001);
            settle();
            assertEquals("1.2万", text(c, R.id.tvLikecount));
        } finally {
            // Removes the key when the seed had none, so later tests see the seeded work
            // unchanged.
            if (saved == null) work(id).remove("favored_by"); else work(id).add("favored_by", saved);
        }
    }

    /**
     * Covers the comment dialog: an empty send is refused, a comment is posted, a reply is added
     * through the long-press menu, and a comment is reported with the first type.
     */
    @Test
    public void commentReplyAndReportAComment() throws Exception {
        TestServer.signIn(mApp);
        RecyclerView rv = feed();
        ControllerView c = controller(rv, 0);
        tap(c.findViewById(R.id.rl_comment));
        CommentDialog d = dialog(rv, CommentDialog.class);
        View root = d.getView();
        EditText input = root.findViewById(R.id.et_content);
        // Nothing has been typed yet, so this send only shows the toast.
        tap(root.findViewById(R.id.send_view));
        assertEquals("请输入文本后再发送消息", ShadowToast.getTextOfLatestToast());

        // Moves the looper clock forward 1.1 s before each later send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        input.setText("拍得真好");
        tap(root.findViewById(R.id.send_view));
        RecyclerView comments = root.findViewById(R.id.recyclerView);
        // The new comment must appear as the first row of the dialog's list.
        TestServer.idleUntil(() -> comments.getChildCount() > 0 && text(comments.getChildAt(0), R.id.tv_comment).equals("拍得真好"));

        // long press: reply, then report
        comments.getChildAt(0).findViewById(R.id.tv_comment).performLongClick();
        // Long-pressing a comment's text opens a LongPressDialog, found the same way as other
        // dialogs.
        LongPressDialog lp = dialog(rv, LongPressDialog.class);
        // After choosing reply, the next send from the same input goes out as a reply to that
        // comment.
        tap(lp.getView().findViewById(R.id.ll_reply));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        input.setText("谢谢");
        tap(root.findViewById(R.id.send_view));
        // Waits for both sides of the reply: a row in the comment's child list, and the reply's
        // text in the server's comments.
        TestServer.idleUntil(() -> {
            RecyclerView kids = comments.getChildAt(0).findViewById(R.id.rv_comment_children);
            return kids.getChildCount() > 0 && JsonParser.parseString(mServer.state().get("comments").toString())
                    .getAsJsonArray().toString().contains("谢谢");
        });

        // Each menu choice needs a new long press, which opens a new LongPressDialog.
        comments.getChildAt(0).findViewById(R.id.tv_comment).performLongClick();
        LongPressDialog lp2 = dialog(rv, LongPressDialog.class);
        tap(lp2.getView().findViewById(R.id.ll_jubao));
        JubaoDialog j = dialog(rv, JubaoDialog.class);
        RecyclerView types = j.getView().findViewById(R.id.rv_jubao);
        // The report types load into the dialog's list, so the wait lasts until the first row
        // exists.
        TestServer.idleUntil(() -> types.getChildCount() > 0);
        TextView type = types.getChildAt(0).findViewById(R.id.tv_text);
        assertEquals("色情低俗", type.getText().toString());
        tap(type);
        // Counts the stored reports before submitting, so exactly one more is expected.
        int reports = mServer.state().getAsJsonArray("comment_reports").size();
        tap(j.getView().findViewById(R.id.tv_submit));
        TestServer.idleUntil(() -> mServer.state().getAsJsonArray("comment_reports").size() == reports + 1);
    }

    /** ShareDialog on my own work (my works list, ShortVideoPlayActivity type 3) pins and deletes it; on another's it offers only report. */
    @Test
    public void pinAndDeleteOnlyMyOwnWork() throws Exception {
        // Signing in as 9001 makes that account the owner of the work added below.
        signInAs("9001");
        RecyclerView home = feed();   // the home feed stays open below, on my work 4
        // A work of user 9001 with the identification the player is opened with. Its favored_by
        // starts empty.
        JsonObject mine = JsonParser.parseString("{\"id\":901,\"user_id\":9001,\"data_type\":5,\"identification\":\"work-901\","
                + "\"operation_object\":\"1\",\"brief_introduction\":\"我的作品\",\"dynamic_privacy_type\":\"0\",\"favored_by\":[]}").getAsJsonObject();
        mServer.state().getAsJsonArray("videos").add(mine);
        // Type 3 with userId and identification opens the player on one user's works, as
        // myWorksPlayFullScreen also sees.
        ShortVideoPlayActivity a = Robolectric.buildActivity(ShortVideoPlayActivity.class,
                new Intent(mApp, ShortVideoPlayActivity.class).putExtra("type", 3).putExtra("userId", 9001)
                        .putExtra("identification", "work-901")).setup().get();
        RecyclerView rv = list(a.getSupportFragmentManager());
        // Finds the row of work-901 by identification. The loop runs past the end if that work is
        // not in the list.
        int pos = 0;
        List<?> datas = ((com.android.mt.activity.recommend.adapter.RecommendListAdapter) rv.getAdapter()).getDatas();
        while (!"work-901".equals(((com.android.mt.activity.recommend.entity.VideoBean2) datas.get(pos)).getIdentification())) pos++;
        ControllerView c = controller(rv, pos);
        tap(c.findViewById(R.id.rl_share));
        ShareDialog share = dialog(rv, ShareDialog.class);
        RecyclerView items = share.getView().findViewById(R.id.rvShare);
        // On my own work the share menu offers five items. Item 3 pins and item 4 deletes.
        assertEquals(5, items.getAdapter().getItemCount());
        tap(items.getChildAt(3));
        TestServer.idleUntil(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
        // Read from the object that was added to videos above, after the pin succeeds.
        assertEquals(1, mine.get("is_topping").getAsInt());
        assertFalse(work("4").has("is_topping") && work("4").get("is_topping").getAsInt() == 1);   // only the work named

        tap(c.findViewById(R.id.rl_share));
        ShareDialog share2 = dialog(rv, ShareDialog.class);
        RecyclerView items2 = share2.getView().findViewById(R.id.rvShare);
        // The first ShareDialog was used up by the pin, so the delete goes through a second one.
        tap(items2.getChildAt(4));
        TestServer.idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mServer.state().getAsJsonArray("videos").contains(mine));
        // Deleting work 901 leaves my seeded work 4 in place.
        assertNotNull(work("4"));

        // another user's work (the seeded 阿杰's): copy link, share and report only
        int other = 0;
        // Skips rows whose owner is 9001 to reach the first work of another user.
        while (((com.android.mt.activity.recommend.entity.VideoBean2) ((com.android.mt.activity.recommend.adapter.RecommendListAdapter)
                home.getAdapter()).getDatas().get(other)).getUser_id() == 9001) other++;
        tap(controller(home, other).findViewById(R.id.rl_share));
        RecyclerView others = dialog(home, ShareDialog.class).getView().findViewById(R.id.rvShare);
        // Four items on another's work, one fewer than on my own.
        assertEquals(4, others.getAdapter().getItemCount());
    }

    /** The server refuses pinning or deleting another user's work, whatever a client sends. */
    @Test
    public void pinOrDeleteOfAnotherUsersWorkIsRefused() throws Exception {
        JsonObject u = TestServer.signIn(mApp);
        String token = SPHelper.getString(mApp, Constant.TOKEN);
        for (String path : new String[]{"dynamic_top", "delete_work"}) {
            // Posts straight to the API with the signed-in token and arc_id=2, without going
            // through any screen.
            java.net.HttpURLConnection h = (java.net.HttpURLConnection) new java.net.URL(mServer.url() + "api/" + path + "?arc_id=2").openConnection();
            h.setRequestMethod("POST");
            h.setRequestProperty("authorization", token);
            // getInputStream throws on an HTTP error status. So the refusal is read from the JSON
            // body's code field while the HTTP status must be a success.
            String body = new String(h.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertEquals(403, JsonParser.parseString(body).getAsJsonObject().get("code").getAsInt());
        }
        // Work 2 must still exist after both refused calls.
        assertNotNull(work("2"));
        assertNotNull(u);
    }

    /** On another user's work, 关注 follows the author (the server keeps it), the head opens their page; a live item enters the room. */
    @Test
    public void followTheAuthorAndOpenTheirPage() throws Exception {
        // EnterRoomUtils starts the room from the MainActivity on the app's activity stack: not one of an earlier test
        java.lang.reflect.Field stack = com.android.mt.manager.AppManager.class.getDeclaredField("sActivities");
        // The field may not be public, so reflection needs setAccessible before the list can be
        // read and cleared.
        stack.setAccessible(true);
        ((List<?>) stack.get(null)).clear();
        String me = TestServer.signIn(mApp).get("id").getAsString();
        RecyclerView rv = feed();
        ControllerView c = controller(rv, 0);
        // The first row's owner, kept as a string to match follows and the intent extra.
        String author = String.valueOf(((com.android.mt.activity.recommend.adapter.RecommendListAdapter) rv.getAdapter()).getDatas().get(0).getUser_id());
        assertEquals(View.VISIBLE, c.findViewById(R.id.ivFocus).getVisibility());
        settle(); // the row's own counts request (162) answers first, as it does on a phone
        tap(c.findViewById(R.id.ivFocus));
        // The follow is confirmed by its toast before the server state and the button are checked.
        TestServer.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows(me, author));
        // Once the author is followed, the follow button is hidden.
        assertEquals(View.GONE, c.findViewById(R.id.ivFocus).getVisibility());
        tap(c.findViewById(R.id.ivHead));
        // The head tap starts MyInfoActivity from the feed's activity, with the author's id as the
        // string extra user_id.
        Intent page = shadowOf((android.app.Activity) rv.getContext()).getNextStartedActivity();
        assertEquals(com.android.mt.activity.my.MyInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(author, page.getStringExtra("user_id"));
        // Building the started page with its intent checks that it sets up from that extra.
        Robolectric.buildActivity(com.android.mt.activity.my.MyInfoActivity.class, page).setup();

        // a live room on air (after the works) enters the room: the loading screen, then the room
        List<com.android.mt.activity.recommend.entity.VideoBean2> d = ((com.android.mt.activity.recommend.adapter.RecommendListAdapter) rv.getAdapter()).getDatas();
        // Finds the first item with data_type 1. The loop runs past the end if there is no such
        // item.
        int live = 0;
        while (d.get(live).getData_type() != 1) live++;
        // Looks up the MainActivity from AppManager's list, which the test cleared first, so it is
        // this test's activity.
        android.app.Activity main = com.android.mt.manager.AppManager.getActivity(MainActivity.class);
        tap(controller(rv, live).findViewById(R.id.fl_enterliving));
        // The first start is LoadingActivity. getNextStartedActivity takes it off the queue, so
        // the later peek sees only what follows.
        assertEquals(com.android.mt.activity.zb.live.LoadingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // peekNextStartedActivity leaves the intent queued. The wait ends once LivingActivity is
        // the next start.
        TestServer.idleUntil(() -> {
            Intent i = shadowOf(main).peekNextStartedActivity();
            return i != null && com.android.mt.activity.zb.live.LivingActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    /** The home tab's 动态 page (DynamicFragment, its first list: everyone's moments), once its rows are in. */
    private RecyclerView moments(MainActivity main) throws Exception {
        // findText returns null when no shown view reads 动态, and then the click throws.
        View title = findText(main.getWindow().getDecorView(), "动态");
        title.performClick();
        List<RecyclerView> rv = new ArrayList<>();
        // Waits for a shown DynamicListFragment whose rv list has rows. Other fragments and hidden
        // pages are passed over.
        TestServer.idleUntil(() -> {
            for (Fragment f : all(main.getSupportFragmentManager()))
                if (f instanceof com.android.mt.fragment.dynamic.DynamicListFragment && f.getView() != null && f.getView().isShown()) {
                    RecyclerView r = f.getView().findViewById(R.id.rv);
                    if (r.getAdapter().getItemCount() > 0) { rv.add(r); return true; }
                }
            return false;
        });
        return rv.get(0);
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals the given text.
     * Returns null when there is none.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View hit = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    /**
     * Returns the first row of that user and scrolls it into place. Idling lays it out, so the
     * caller's findViewHolderForAdapterPosition is non-null. Throws AssertionError when the user
     * has no row.
     */
    private static int row(RecyclerView rv, int userId) {
        List<com.android.mt.activity.recommend.entity.VideoBean2> d = ((com.android.mt.adapter.DynamicListAdapter) rv.getAdapter()).getDatas();
        for (int i = 0; i < d.size(); i++) if (d.get(i).getUser_id() == userId) { rv.scrollToPosition(i); shadowOf(Looper.getMainLooper()).idle(); return i; }
        throw new AssertionError("no row of " + userId);
    }

    /** The moments list shows the works; 私聊 opens the chat, 关注 follows, the preview opens, 拉黑 hides the user's posts. */
    @Test
    public void momentsChatFollowPreviewAndBlock() throws Exception {
        // Covers the moments list: chat with 9002, follow 9002, open the media preview, then block
        // 9003 and check that no 9003 row is left.
        String me = TestServer.signIn(mApp).get("id").getAsString();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = moments(main);
        assertTrue(rv.getAdapter().getItemCount() >= 4);
        View r2 = rv.findViewHolderForAdapterPosition(row(rv, 9002)).itemView;
        tap(r2.findViewById(R.id.tvAccost));
        Intent chat = shadowOf(main).getNextStartedActivity();
        // The chat is started with the user id as its conversationID.
        assertEquals("9002", chat.getStringExtra("conversationID"));
        tap(r2.findViewById(R.id.tvFocus));
        TestServer.idleUntil(() -> follows(me, "9002"));
        tap(r2.findViewById(R.id.ivCover));
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(com.android.mt.activity.dynamic.MediaPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Building the preview with its intent checks that it sets up from what the cover tap
        // passed.
        Robolectric.buildActivity(com.android.mt.activity.dynamic.MediaPreviewActivity.class, preview).setup();

        View r3 = rv.findViewHolderForAdapterPosition(row(rv, 9003)).itemView;
        tap(r3.findViewById(R.id.ivMore));
        // The more button opens a dialog. Its block option opens a second dialog, whose confirm is
        // tapped next.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvToBlack));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.sure_view));
        // The server's blocks must hold an entry to 9003. The adapter's data is checked after
        // that.
        TestServer.idleUntil(() -> mServer.state().getAsJsonArray("blocks").toString().contains("\"to\":\"9003\""));
        for (com.android.mt.activity.recommend.entity.VideoBean2 v : ((com.android.mt.adapter.DynamicListAdapter) rv.getAdapter()).getDatas())
            assertFalse(v.getUser_id() == 9003);
    }

    /** My works list on my page (MyInfoActivity, 作品) draws my works; a tap plays them full-screen from that one. */
    @Test
    public void myWorksPlayFullScreen() throws Exception {
        // User 9001's page. Without a user_id extra the intent opens it as my own page.
        signInAs("9001");
        com.android.mt.activity.my.MyInfoActivity page = Robolectric.buildActivity(com.android.mt.activity.my.MyInfoActivity.class,
                new Intent(mApp, com.android.mt.activity.my.MyInfoActivity.class)).setup().get();
        View tab = findText(page.getWindow().getDecorView(), "作品");
        tab.performClick();
        List<RecyclerView> grid = new ArrayList<>();
        TestServer.idleUntil(() -> {
            for (Fragment f : all(page.getSupportFragmentManager()))
                if (f instanceof com.android.mt.fragment.OpusFragment && f.getView() != null && f.getView().isShown()) {
                    RecyclerView r = f.getView().findViewById(R.id.rv);
                    // Waits until the works grid draws exactly two children, the two works this
                    // account has in the seed.
                    if (r.getChildCount() == 2) { grid.add(r); return true; }
                }
            return false;
        });
        // Taps the second work so that starting from that one can be checked, not merely starting
        // at the top.
        tap(grid.get(0).getChildAt(1).findViewById(R.id.iv));
        Intent play = shadowOf(page).getNextStartedActivity();
        // The started intent carries type 3, the same value pinAndDeleteOnlyMyOwnWork opens the
        // player with.
        assertEquals(3, play.getIntExtra("type", 0));
        ShortVideoPlayActivity a = Robolectric.buildActivity(ShortVideoPlayActivity.class, play).setup().get();
        RecyclerView rv = list(a.getSupportFragmentManager());
        assertEquals(2, rv.getAdapter().getItemCount());
        // The first visible position must be the tapped work, matched through the identification
        // extra.
        int at = ((androidx.recyclerview.widget.LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals(play.getStringExtra("identification"),
                ((com.android.mt.activity.recommend.adapter.RecommendListAdapter) rv.getAdapter()).getDatas().get(at).getIdentification());
    }

    /** ReportActivity from the moments' 举报: choose a type, send; the server keeps it. */
    @Test
    public void reportAUser() throws Exception {
        // Opens ReportActivity for user 9002 with six report types. A send with no type is
        // refused, then one report is stored for 9002.
        TestServer.signIn(mApp);
        ReportActivity a = Robolectric.buildActivity(ReportActivity.class,
                new Intent(mApp, ReportActivity.class).putExtra("user_id", "9002")).setup().get();
        android.view.ViewGroup chips = a.findViewById(R.id.flowviewgroup);
        // Waits for the six type chips to be added.
        TestServer.idleUntil(() -> chips.getChildCount() == 6);
        // No chip is chosen yet, so this send only shows the toast.
        tap(a, R.id.sure_view);
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
        int before = mServer.state().getAsJsonArray("reports").size();
        // Chooses the second type through its base_view. Idling lets the selection take effect
        // before sending.
        chips.getChildAt(1).findViewById(R.id.base_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(a, R.id.sure_view);
        TestServer.idleUntil(() -> mServer.state().getAsJsonArray("reports").size() == before + 1);
        JsonArray all = mServer.state().getAsJsonArray("reports");
        // The newest stored report, the last in the array, must name user 9002.
        assertEquals("9002", all.get(all.size() - 1).getAsJsonObject().get("user_id").getAsString());
    }
}
