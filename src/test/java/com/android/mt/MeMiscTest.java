/*
 * Robolectric tests that drive the Me tab's secondary screens against the stub server held in
 * mServer. Each test starts MainActivity and taps a row. The start and follow helpers then take
 * the Intent the tapped activity recorded and build the next activity from it, as the system
 * would. Server effects are checked by reading mServer.state() or by sending requests directly
 * through post. Asynchronous work is awaited with TestServer.idleUntil polling a condition, and
 * toasts, SPHelper preferences and view visibility are the other outputs the tests read.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.CommonWebViewActivity;
import com.android.mt.activity.MainActivity;
import com.android.mt.activity.history.HistoryActivity;
import com.android.mt.activity.my.ChildrenActivity;
import com.android.mt.activity.my.ChildrenSettingConfirmPwdActivity;
import com.android.mt.activity.my.ChildrenSettingPwdActivity;
import com.android.mt.activity.my.CloseChildrenActivity;
import com.android.mt.activity.my.FeedBackActivity;
import com.android.mt.activity.my.SettingActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tuo.customview.VerificationCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import mt.server.StubServer;

/** Watch history, feedback, youth mode, customer service and the H5 pages of the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeMiscTest extends AppTest {


    /** The Me tab of a freshly started main screen. */
    private static MainActivity meTab() {
        // setup() runs the whole create-start-resume sequence, so the tab bar exists before tab_my
        // is tapped; each call builds a new MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tab_my));
        return main;
    }

    /** Starts the activity that {@code from} asked for, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        return start(from, cls).get();
    }

    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) throws Exception {
        // The click may start the next screen only after background work, so this waits until a
        // start is queued; peek leaves it queued, while getNextStartedActivity below removes it,
        // so a later call on the same activity sees the following start.
        TestServer.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with both class names when the tap opened a different screen than expected.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Building with the recorded Intent hands its extras to the new activity, which matters
        // where one screen passes data to the next.
        return Robolectric.buildActivity(cls, next).setup();
    }

    private static void waitToast(String text) throws Exception {
        // Polls because the toast appears only after the server's answer is handled on the main
        // looper; a toast with other text keeps the wait going.
        TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A request as the app's HTTP layer sends it (form body, token in "authorization"); answers the JSON code. */
    private int post(String token, String api, String... kv) throws Exception {
        // kv holds name and value pairs in order; values are URL-encoded and pairs joined with
        // '&', e.g. ("a","1","b","x y") gives a=1&b=x+y, and an odd-length kv throws
        // ArrayIndexOutOfBoundsException on the last name.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // The URL is the server URL with api/ and the API name appended directly.
        HttpURLConnection c = (HttpURLConnection) new URL(mServer.url() + "api/" + api).openConnection();
        // setDoOutput makes HttpURLConnection send the written body as a POST.
        c.setDoOutput(true);
        c.setRequestProperty("authorization", token);
        try (OutputStream o = c.getOutputStream()) { o.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        // getInputStream throws IOException for an HTTP status of 400 or more, so only other
        // statuses reach the JSON parse.
        String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Returns the code field of the JSON reply, which the tests compare with 200; the HTTP
        // status itself is not returned.
        return com.google.gson.JsonParser.parseString(answer).getAsJsonObject().get("code").getAsInt();
    }

    /**
     * The history pages nest a RecyclerView with id rv inside each child, so the count is the sum
     * of the inner adapters' item counts over laid-out children only; an inner list without an
     * adapter yet adds 0.
     */
    private static int rows(RecyclerView rv) {
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView inner = rv.getChildAt(i).findViewById(R.id.rv);
            n += inner.getAdapter() == null ? 0 : inner.getAdapter().getItemCount();
        }
        return n;
    }

    /**
     * Filters the server's watch_history by this user's id and the given history_type; ids are
     * compared as strings so numeric and string ids still match.
     */
    private JsonArray history(JsonObject me, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mServer.state().getAsJsonArray("watch_history")) {
            JsonObject h = e.getAsJsonObject();
            if (h.get("user_id").getAsString().equals(me.get("id").getAsString()) && h.get("history_type").getAsInt() == type) out.add(h);
        }
        return out;
    }

    /** Rooms and episodes watched show on their tabs; 清空 clears the shown tab only. */
    @Test
    public void historyShowsWhatWasWatchedAndClears() throws Exception {
        // The token is read after the second signIn, so the posts below are made as me, and
        // anchor's id only serves as the room number.
        JsonObject anchor = TestServer.signIn(mApp);
        JsonObject me = TestServer.signIn(mApp);
        String token = SPHelper.getString(mApp, Constant.TOKEN);
        // One room entry and one episode operation are recorded before the history screen opens,
        // giving one row of each kind.
        assertEquals(200, post(token, "enter_and_exit", "room_number", anchor.get("id").getAsString(), "entry_type", "1"));
        assertEquals(200, post(token, "add_sv", "operation_type", "1", "identification", "ep-1", "operation_object", "2"));

        // The first pager page lists rooms; waiting for exactly one row covers the list filling
        // after its request returns.
        HistoryActivity history = follow(tapJilu(), HistoryActivity.class);
        RecyclerView live = ((View) history.findViewById(R.id.vp)).findViewById(R.id.rv);
        TestServer.idleUntil(() -> rows(live) == 1);
        TextView name = live.getChildAt(0).findViewById(R.id.rv).findViewById(R.id.tvName);
        assertEquals(anchor.get("name").getAsString(), name.getText().toString());

        // Switching pages without animation and idling the main looper makes the second page
        // current before tv_right is tapped, so the clear applies to that page.
        androidx.viewpager2.widget.ViewPager2 vp = history.findViewById(R.id.vp);
        vp.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, history(me, 3).size());
        tap(history.findViewById(R.id.tv_right));
        // Clearing goes through the server, so its state is polled; the type-1 row still counting
        // one shows that only the shown page was cleared.
        TestServer.idleUntil(() -> history(me, 3).size() == 0);
        assertEquals(1, history(me, 1).size());
    }

    /**
     * Returns the main screen itself, since it is the activity that records the start of
     * HistoryActivity.
     */
    private static Activity tapJilu() {
        MainActivity main = meTab();
        tap(main.findViewById(R.id.jilu_view));
        return main;
    }

    /** An empty description is refused on the phone; text with an uploaded image reaches the server. */
    @Test
    public void feedbackNeedsTextAndIsKeptWithItsImage() throws Exception {
        // Submitting with an empty input must toast at once, before any server round trip, since
        // the toast is read without waiting.
        JsonObject me = TestServer.signIn(mApp);
        MainActivity main = meTab();
        tap(main.findViewById(R.id.ts_view));
        FeedBackActivity feedback = follow(main, FeedBackActivity.class);
        tap(feedback.findViewById(R.id.sure_view));
        assertEquals("请输入建议内容", ShadowToast.getTextOfLatestToast());

        // The photo picker (PictureSelector) asks the gallery for a picture; the gallery answers with a file.
        shadowOf(mApp).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // Advancing the main looper a second runs what falls due, so time-based click guards and
        // delayed tasks are past before the image slot is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(feedback.findViewById(R.id.imageview1));
        // The image slot shows a chooser dialog; its choose_photo_view row starts the gallery pick
        // checked next.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose_photo_view));
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picture is fetched from the stub server's img path into the cache dir and returned
        // as the pick result with a plain path Uri, as a gallery hands back a file.
        File png = new File(feedback.getCacheDir(), "shot.png");
        Files.write(png.toPath(), new URL(mServer.url() + "img/shot.png").openStream().readAllBytes());
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(png.getAbsolutePath())));
        // clear_view1 becoming visible marks that the slot accepted the picked file.
        TestServer.idleUntil(() -> feedback.findViewById(R.id.clear_view1).getVisibility() == View.VISIBLE);

        ((EditText) feedback.findViewById(R.id.input_view)).setText("播放页卡顿");
        tap(feedback.findViewById(R.id.sure_view));
        // The success toast comes only after the upload and the submit requests complete.
        waitToast("提交成功");
        // Scans every complaint and keeps the last one by this user's id.
        JsonObject kept = null;
        for (JsonElement e : mServer.state().getAsJsonArray("complaints")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(me.get("id").getAsString())) kept = e.getAsJsonObject();
        }
        assertNotNull(kept);
        assertEquals("播放页卡顿", kept.get("description").getAsString());
        String image = kept.getAsJsonArray("images").get(0).getAsString();
        assertEquals(1, kept.getAsJsonArray("images").size());
        // The stored image URL must answer 200, so the upload reached the server rather than
        // leaving a device path.
        assertEquals(200, ((HttpURLConnection) new URL(image).openConnection()).getResponseCode());
        // A successful submit also finishes the feedback screen.
        assertTrue(feedback.isFinishing());
    }

    /**
     * VerificationCodeView takes one character per setText, so digits are typed one by one, e.g.
     * "2580" sets the edit text four times; idling afterwards runs the handler that acts on the
     * completed code.
     */
    private static void enter(Activity a, String digits) {
        VerificationCodeView code = a.findViewById(R.id.vv_code);
        for (char d : digits.toCharArray()) code.getEditText().setText(String.valueOf(d));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Set a PIN twice, then closing youth mode takes the right PIN only. */
    @Test
    public void youthModePinSetThenClosedWithTheRightPin() throws Exception {
        MainActivity main = meTab();
        tap(main.findViewById(R.id.qsnms_view));
        ActivityController<ChildrenActivity> youth = start(main, ChildrenActivity.class);
        ChildrenActivity children = youth.get();
        // Before any PIN is stored the close-youth-mode block is GONE.
        assertEquals(View.GONE, children.findViewById(R.id.base_close_children).getVisibility());
        // The PIN screen passes the first entry on to the confirm screen; the same digits there
        // save the PIN.
        tap(children.findViewById(R.id.sure_view));
        ChildrenSettingPwdActivity set = follow(children, ChildrenSettingPwdActivity.class);
        enter(set, "2580");
        ChildrenSettingConfirmPwdActivity confirm = follow(set, ChildrenSettingConfirmPwdActivity.class);
        enter(confirm, "2580");
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The PIN is kept in preferences as the plain digits under children_pwd.
        assertEquals("2580", SPHelper.getString(mApp, Constant.children_pwd));
        assertTrue(set.isFinishing() && confirm.isFinishing());

        // Pausing and resuming makes ChildrenActivity show the close block now that a PIN is
        // stored.
        youth.pause().resume();
        assertEquals(View.VISIBLE, children.findViewById(R.id.base_close_children).getVisibility());
        tap(children.findViewById(R.id.close_view));
        CloseChildrenActivity close = follow(children, CloseChildrenActivity.class);
        // A wrong PIN toasts an error and leaves the stored PIN unchanged.
        enter(close, "1234");
        assertEquals("密码输入错误，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("2580", SPHelper.getString(mApp, Constant.children_pwd));

        // The close screen is opened by a fresh tap; follow takes the new Intent because the
        // earlier one was already consumed.
        tap(children.findViewById(R.id.close_view));
        close = follow(children, CloseChildrenActivity.class);
        enter(close, "2580");
        assertEquals("关闭青少年模式成功", ShadowToast.getTextOfLatestToast());
        // After the right PIN the stored value reads as an empty string.
        assertEquals("", SPHelper.getString(mApp, Constant.children_pwd));
    }

    /** A confirmation that differs from the first PIN stores nothing. */
    @Test
    public void youthModeConfirmMismatchStoresNothing() throws Exception {
        // Starts the confirm screen directly with the password extra that the set screen would
        // pass, after clearing any PIN left in preferences.
        SPHelper.setString(mApp, Constant.children_pwd, "");
        Intent i = new Intent(mApp, ChildrenSettingConfirmPwdActivity.class).putExtra("password", "1111");
        ChildrenSettingConfirmPwdActivity confirm = Robolectric.buildActivity(ChildrenSettingConfirmPwdActivity.class, i).setup().get();
        // A confirmation that differs in one digit must toast the mismatch and keep children_pwd
        // empty.
        enter(confirm, "1112");
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPHelper.getString(mApp, Constant.children_pwd));
    }

    /** Without WeChat on the device the customer-service rows open nothing. */
    @Test
    public void customerServiceWithoutWeChatOpensNothing() {
        MainActivity main = meTab();
        // With no WeChat app installed, neither customer-service row records an activity start, so
        // the queue stays empty.
        tap(main.findViewById(R.id.kf_view));
        tap(main.findViewById(R.id.kf_view_my));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The help centre and every agreement SettingActivity opens load from the server. */
    @Test
    public void helpAndAgreementPagesLoad() throws Exception {
        MainActivity main = meTab();
        tap(main.findViewById(R.id.help_view));
        assertPage(main, "帮助中心");
        // SettingActivity is built directly rather than reached by taps; its three rows each start
        // one web page.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting.findViewById(R.id.tvAgree));
        assertPage(setting, "用户协议");
        tap(setting.findViewById(R.id.tvPrivacy));
        assertPage(setting, "隐私政策");
        tap(setting.findViewById(R.id.about_us_view));
        assertPage(setting, "关于我们");
    }

    private static void assertPage(Activity from, String title) throws Exception {
        // Consumes the next started Intent, so each call must follow its own tap in order.
        Intent web = shadowOf(from).getNextStartedActivity();
        // The started class may be CommonWebViewActivity or any subclass of it.
        assertTrue(CommonWebViewActivity.class.isAssignableFrom(Class.forName(web.getComponent().getClassName())));
        assertEquals(title, web.getStringExtra("title"));
        // The page's url extra is fetched and must answer 200; the URL is passed as the failure
        // message.
        HttpURLConnection c = (HttpURLConnection) new URL(web.getStringExtra("url")).openConnection();
        assertEquals(web.getStringExtra("url"), 200, c.getResponseCode());
    }
}
