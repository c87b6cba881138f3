/*
 * Robolectric tests for the Me tab's account display and for MyActivity, the profile editor,
 * against the stub server. Each test signs in, opens the Me tab through meTab and reaches the
 * editor with editProfile or start, which take the next recorded Intent from the launching
 * activity. Edits go through the dialogs, pickers and child activities a user would use. Results
 * are checked on the JsonObject returned by signIn, which the tests read as the server's live
 * account record, and on stored upload bytes, preferences and shown text. Gallery picks are handed
 * straight to PictureSelector's result listener.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.my.BgActivity;
import com.android.mt.activity.my.DesActivity;
import com.android.mt.activity.my.MyActivity;
import com.android.mt.activity.my.MyInfoActivity;
import com.android.mt.activity.my.PlayRecordActivity;
import com.android.mt.activity.my.RecordActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import mt.server.StubServer;

/** The Me tab's own data, and editing my profile (name, avatar, fields, background, signature, voice). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {


    private static void waitToast(String text) throws Exception {
        // Polls because the toast appears only after the server's answer is handled.
        TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns the controller rather than the activity so tests can pause and resume the main
     * screen to make it reload.
     */
    private static ActivityController<MainActivity> meTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        tap(c.get().findViewById(R.id.tab_my));
        return c;
    }

    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> cls) throws Exception {
        // Waits for a queued start, then consumes it and builds the activity from its Intent so
        // extras carry over.
        TestServer.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** MyActivity opened from the Me tab's 编辑资料, with my profile loaded. */
    private MyActivity editProfile(JsonObject me) throws Exception {
        MainActivity main = meTab().get();
        tap(main.findViewById(R.id.update_view));
        MyActivity my = start(main, MyActivity.class).get();
        // Waiting for the nickname ensures the profile request has returned before any edit
        // begins.
        TestServer.idleUntil(() -> text(my, R.id.nick_name_view).equals(me.get("name").getAsString()));
        return my;
    }

    /** A file on the device, as the picker or the microphone leaves it. */
    private File deviceFile(String name, byte[] bytes) throws Exception {
        // Files go in the app's cache dir, which the pick result will point at.
        File f = new File(mApp.getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    private static byte[] png() throws Exception {
        // Picture bytes come from the stub server's img path so uploads can be compared byte for
        // byte.
        return new java.net.URL(TestServer.get().url() + "img/picked.png").openStream().readAllBytes();
    }

    /** Taps 从相册选择 in the shown ChooseImageDialog and hands PictureSelector's result listener the file. */
    private static void pickFromGallery(File file) throws Exception {
        // PictureSelector ignores an open within 600 ms of the last one; its static clock mark outlives each test's device
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        // The field is private static, so setAccessible is needed and null is the target; the
        // one-second idle after it lets the looper clock pass the guard as well.
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the tap the selector config holds the app's result listener, which is then called
        // directly with one LocalMedia whose real path and path both name the file.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.choose_photo_view));
        LocalMedia m = LocalMedia.create();
        m.setRealPath(file.getAbsolutePath());
        m.setPath(file.getAbsolutePath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(m);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    private static byte[] stored(String url) throws Exception {
        // Maps a stored URL to the server's files directory by taking everything after /files/
        // (seven characters), e.g. …/files/user_img/a.png resolves to user_img/a.png under
        // filesDir(); a URL without /files/ gives indexOf -1 and a substring from index 6.
        return Files.readAllBytes(TestServer.get().filesDir().resolve(url.substring(url.indexOf("/files/") + 7)));
    }

    /** The Me tab shows my balances and ID, caches them, and 复制 puts the ID on the clipboard. */
    @Test
    public void meTabShowsMyAccountAndCopiesTheId() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        // Changing score and diamonds on the account object before the tab opens changes what the
        // server answers, since the object is its record.
        me.addProperty("score", "1250");
        me.addProperty("diamonds", "88");
        MainActivity main = meTab().get();
        // Waits on the score text because it shows only after the user-info request answers.
        TestServer.idleUntil(() -> text(main, R.id.tb_view).equals("1250"));
        assertEquals(me.get("name").getAsString(), text(main, R.id.nick_name_view));
        assertEquals("88", text(main, R.id.zs_view));
        assertEquals("ID:" + me.get("account_number").getAsString(), text(main, R.id.id_view));
        // The tab also caches diamonds as a double and account_number under unionid.
        assertEquals(88.0, SPHelper.getDouble(mApp, Constant.diamonds, 0), 0.001);
        assertEquals(me.get("account_number").getAsString(), SPHelper.getString(mApp, Constant.unionid));

        // The copy button puts the bare account number, without the ID: prefix, on the clipboard.
        tap(main.findViewById(R.id.fzid_view));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.get("account_number").getAsString(), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A new name and avatar show on the Me tab and on my home page. */
    @Test
    public void newNameAndAvatarShowOnMeTabAndMyHomePage() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        ActivityController<MainActivity> main = meTab();
        tap(main.get().findViewById(R.id.update_view));
        MyActivity my = start(main.get(), MyActivity.class).get();
        TestServer.idleUntil(() -> text(my, R.id.nick_name_view).equals(me.get("name").getAsString()));

        // An empty name is refused with a toast and the dialog stays open, so the same dialog is
        // used again.
        tap(my.findViewById(R.id.nick_name_view));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_view)).setText("");
        tap(dialog.findViewById(R.id.sure_view));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edit_view)).setText("晚风");
        tap(dialog.findViewById(R.id.sure_view));
        TestServer.idleUntil(() -> text(my, R.id.nick_name_view).equals("晚风"));

        byte[] picked = png();
        tap(my.findViewById(R.id.head_view));
        pickFromGallery(deviceFile("head.png", picked));
        // The upload is done when head_100 points into /files/user_img/, and the stored file must
        // equal the picked bytes.
        TestServer.idleUntil(() -> me.get("head_100").getAsString().contains("/files/user_img/"));
        assertArrayEquals(picked, stored(me.get("head_100").getAsString()));
        String head = me.get("head_100").getAsString();
        // The new avatar URL is also cached under headImage.
        TestServer.idleUntil(() -> head.equals(SPHelper.getString(mApp, Constant.headImage)));

        // Finishing the editor and pausing and resuming the main screen makes the Me tab reload
        // and show the new name.
        my.finish();
        main.pause().resume();
        TestServer.idleUntil(() -> text(main.get(), R.id.nick_name_view).equals("晚风"));
        // The Me tab's avatar opens MyInfoActivity, which must also show the new name, while the
        // cached avatar is unchanged.
        tap(main.get().findViewById(R.id.head_view));
        MyInfoActivity info = start(main.get(), MyInfoActivity.class).get();
        TestServer.idleUntil(() -> text(info, R.id.nick_name_view).equals("晚风"));
        assertEquals(head, SPHelper.getString(mApp, Constant.headImage));
    }

    /** A picked file that is no picture is refused by the upload, and the avatar stays. */
    @Test
    public void avatarThatIsNoPictureIsRefused() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        String before = me.get("head_100").getAsString();
        MyActivity my = editProfile(me);
        tap(my.findViewById(R.id.head_view));
        // Text bytes under a .png name must be rejected with the toast 只能上传图片, and head_100 keeps
        // its earlier value.
        pickFromGallery(deviceFile("notes.png", "just text".getBytes("UTF-8")));
        waitToast("只能上传图片");
        assertEquals(before, me.get("head_100").getAsString());
    }

    /** The OK button of a picker dialog (the pickerview stand-in's bar). */
    private static View button(View root, String label) {
        // Depth-first search for the first TextView whose text equals label, returning null when
        // none matches.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = button(((ViewGroup) root).getChildAt(i), label);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Pickers are collected depth-first, so indexes 0, 1 and 2 follow the wheels' order in the
     * view tree; an index past the count throws IndexOutOfBoundsException.
     */
    private static NumberPicker wheel(View root, int index) {
        ArrayList<NumberPicker> all = new ArrayList<>();
        collect(root, all);
        return all.get(index);
    }

    private static void collect(View v, ArrayList<NumberPicker> into) {
        if (v instanceof NumberPicker) into.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), into);
    }

    /** Gender from its list, birthday from the date wheels (the age follows) and the area from the province wheels. */
    @Test
    public void genderBirthdayAndAreaArePickedAndKept() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        MyActivity my = editProfile(me);

        tap(my.findViewById(R.id.base_xb_view));
        Dialog sex = ShadowDialog.getLatestDialog();
        RecyclerView rows = sex.findViewById(R.id.recyclerView);
        // The gender list is laid out by hand so its second row exists before it is tapped.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        tap(rows.getChildAt(1).findViewById(R.id.textview));
        tap(sex.findViewById(R.id.sure_view));
        TestServer.idleUntil(() -> text(my, R.id.xb_view).equals("女"));

        tap(my.findViewById(R.id.base_sr_view));
        View date = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // setValue sets year 2000, month 5 and day 20 directly; after 确定 the field shows
        // 2000-05-20 with zero-padded parts.
        wheel(date, 0).setValue(2000);
        wheel(date, 1).setValue(5);
        wheel(date, 2).setValue(20);
        tap(button(date, "确定"));
        TestServer.idleUntil(() -> text(my, R.id.sr_view).equals("2000-05-20"));
        // Only a lower bound on the age is checked, because the exact age depends on today's date.
        assertTrue(Integer.parseInt(me.get("age").getAsString()) >= 24);

        TestServer.idleUntil(() -> {   // the province list loads on a thread of its own
            // Each attempt reopens the area dialog; a dialog whose first wheel has no displayed
            // values yet is dismissed and the poll retries.
            tap(my.findViewById(R.id.base_szdq_view));
            Dialog d = ShadowDialog.getLatestDialog();
            if (!d.isShowing()) return false;
            if (wheel(d.getWindow().getDecorView(), 0).getDisplayedValues() != null) return true;
            d.dismiss();
            return false;
        });
        // Confirming at the default wheel positions must store province as three '-'-separated
        // parts; the -1 limit keeps empty trailing parts in the count, and no part may be empty at
        // the start.
        tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        TestServer.idleUntil(() -> me.has("province"));
        String area = me.get("province").getAsString();
        assertEquals(3, area.split("-", -1).length);
        assertFalse(area.startsWith("-"));
        TestServer.idleUntil(() -> text(my, R.id.szdq_view).equals(area));
    }

    /** A picked picture becomes my space background. */
    @Test
    public void backgroundIsUploadedAndShown() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        MyActivity my = editProfile(me);
        // kjfm_view opens BgActivity, whose upload sets space_cover to a stored file equal to the
        // picked bytes.
        tap(my.findViewById(R.id.kjfm_view));
        BgActivity bg = start(my, BgActivity.class).get();
        byte[] picked = png();
        tap(bg.findViewById(R.id.imageview1));
        pickFromGallery(deviceFile("bg.png", picked));
        TestServer.idleUntil(() -> me.has("space_cover"));
        assertArrayEquals(picked, stored(me.get("space_cover").getAsString()));
    }

    /** The signature is saved and shows on the edit page. */
    @Test
    public void signatureIsSaved() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        ActivityController<MainActivity> main = meTab();
        tap(main.get().findViewById(R.id.update_view));
        ActivityController<MyActivity> edit = start(main.get(), MyActivity.class);
        MyActivity my = edit.get();
        // A fresh account shows the default signature text.
        TestServer.idleUntil(() -> text(my, R.id.gxqm_view).equals("这个人很懒，什么也没留下~"));
        tap(my.findViewById(R.id.gxqm_view));
        DesActivity des = start(my, DesActivity.class).get();
        ((EditText) des.findViewById(R.id.input_view)).setText("慢慢来，比较快");
        // The counter shows typed characters against 30; the signature has 7 characters.
        assertEquals("7/30", text(des, R.id.count_view));
        tap(des.findViewById(R.id.sure_view));
        waitToast("保存成功");
        assertTrue(des.isFinishing());
        assertEquals("慢慢来，比较快", me.get("personal_signature").getAsString());
        // Pausing and resuming the editor reloads the profile so the new signature shows.
        edit.pause().resume();
        TestServer.idleUntil(() -> text(my, R.id.gxqm_view).equals("慢慢来，比较快"));
    }

    /** Without the microphone permission nothing records; with it the voice goes up, plays, and 重录 clears it. */
    @Test
    public void voiceIntroIsRecordedPlayedAndCleared() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        MyActivity my = editProfile(me);
        tap(my.findViewById(R.id.yyjs_view));
        RecordActivity record = start(my, RecordActivity.class).get();
        // Without RECORD_AUDIO the tap only requests the permission, and the label stays 点击录音.
        tap(record.findViewById(R.id.record_view));
        assertEquals("点击录音", text(record, R.id.record_view));
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(record).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(mApp).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // After granting, the same tap starts recording and the label changes to 点击停止.
        tap(record.findViewById(R.id.record_view));
        assertEquals("点击停止", text(record, R.id.record_view));
        // mFile is private, so reflection fetches the recording path and the test writes bytes
        // there in the microphone's place.
        Field f = RecordActivity.class.getDeclaredField("mFile");
        f.setAccessible(true);
        // ISO-8859-1 turns each char of the literal into exactly one byte.
        byte[] voice = "\0\0\0\u0018ftypM4A sound".getBytes("ISO-8859-1");
        Files.write(((File) f.get(record)).toPath(), voice);   // what the microphone recorded
        // The second tap stops the recording and uploads it; voice_introduction must then name a
        // stored file equal to those bytes.
        tap(record.findViewById(R.id.record_view));
        waitToast("保存成功");
        assertTrue(record.isFinishing());
        String url = me.get("voice_introduction").getAsString();
        assertArrayEquals(voice, stored(url));

        // ShadowMediaPlayer needs media info registered for the URL before it can prepare it; a
        // 5400 ms duration with no preparation delay is shown as 5''.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mApp, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(5400, 0));
        // With a voice saved, the same row opens the player with the URL in videoUrl instead of
        // the recorder.
        my = editProfile(me);
        tap(my.findViewById(R.id.yyjs_view));
        Intent next = shadowOf(my).getNextStartedActivity();
        assertEquals(url, next.getStringExtra("videoUrl"));
        PlayRecordActivity play = Robolectric.buildActivity(PlayRecordActivity.class, next).setup().get();
        assertEquals("5''", text(play, R.id.last_m_view));
        // tv_right clears the voice on the server, finishes the player and starts RecordActivity
        // for a new recording.
        tap(play.findViewById(R.id.tv_right));
        TestServer.idleUntil(play::isFinishing);
        assertEquals("", me.get("voice_introduction").getAsString());
        assertEquals(RecordActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }
}
