/*
 * Drives the publish flows end to end under Robolectric against the test server: a picture picked
 * in photo mode and published with a title, a camera photo whose cover is chosen again plus a
 * broken file whose upload fails, and a text post. Screens are chained by taking the Intent each
 * activity started and building the next activity from it, so each step has to follow the tap that
 * starts it. Results are checked in toasts and in the server's JSON state, where the newest entry
 * of the videos array is taken as the post just made.
 */
package com.android.mt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.my.MyInfoActivity;
import com.android.mt.activity.shortvideo.CoverChooseActivity;
import com.android.mt.activity.shortvideo.PublishActivity;
import com.android.mt.activity.shortvideo.ShortVideoActivity;
import com.android.mt.activity.shortvideo.TextPublishActivity;
import com.android.mt.fragment.OpusFragment;
import com.android.mt.fragment.dynamic.DynamicListFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Publish a picked picture with a title, and a text post, from MainActivity's publish button. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends AppTest {

    /** MainActivity's publish button opens ShortVideoActivity (the camera screen). */
    private ShortVideoActivity camera() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_publish);
        // The camera screen is built from the very Intent MainActivity started, so whatever extras
        // it carries reach ShortVideoActivity.
        return Robolectric.buildActivity(ShortVideoActivity.class, next(main, ShortVideoActivity.class)).setup().get();
    }

    /**
     * Takes the next recorded activity start of from and fails unless it targets cls;
     * getNextStartedActivity removes it from the queue, so a second call sees the start after it,
     * and when nothing was started the null Intent throws on getComponent.
     */
    private static Intent next(Activity from, Class<?> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The shown list (R.id.rv) of a fragment of that class in the activity, once it has rows, after a tap on the tab titled so. */
    private static RecyclerView shownList(FragmentActivity a, String tab, Class<? extends Fragment> cls) throws Exception {
        // The tab is found by its shown label; if no shown TextView carries that text, find
        // returns null and performClick throws.
        View t = find(a.getWindow().getDecorView(), tab);
        t.performClick();
        List<RecyclerView> out = new ArrayList<>();
        TestServer.idleUntil(() -> {
            // Only a fragment of cls whose view is currently shown counts, so a hidden tab holding
            // a list of the same class is passed over.
            for (Fragment f : all(a.getSupportFragmentManager()))
                if (cls.isInstance(f) && f.getView() != null && f.getView().isShown()) {
                    RecyclerView r = f.getView().findViewById(R.id.rv);
                    // Both checks matter: the adapter can hold rows before the RecyclerView has
                    // laid any out, and callers read getChildAt(0).
                    if (r.getAdapter().getItemCount() > 0 && r.getChildCount() > 0) { out.add(r); return true; }
                }
            return false;
        });
        // out gets at most one list, added in the same pass that returns true.
        return out.get(0);
    }

    /**
     * Depth-first search, in child order, for the first shown TextView whose whole text equals
     * text; subclasses such as buttons match too, and null means no view in the tree qualified.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        return null;
    }

    /**
     * Newest entry of the server's videos array, the one the publish just before should have
     * appended; on an empty array v.get(-1) throws.
     */
    private JsonObject last() {
        JsonArray v = mServer.state().getAsJsonArray("videos");
        return v.get(v.size() - 1).getAsJsonObject();
    }

    /** Photo mode, 相册 → the picked picture goes to PublishActivity, which uploads it; with a title it publishes. */
    @Test
    public void publishAPickedPictureWithATitle() throws Exception {
        // signIn returns the account JSON; its id is later compared with the post's user_id.
        String me = TestServer.signIn(mApp).get("id").getAsString();
        ShortVideoActivity cam = camera();
        tap(cam, R.id.rbPhoto);
        // PictureSelector ignores an open within 600 ms of the last one; its static clock mark outlives each test's device
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The field is static, so the target object is null; setting it to 0 places the last open
        // far in the past.
        lastClick.setLong(null, 0);
        // Advancing the main looper a full second also lets the 600 ms window pass for any mark
        // set while the screens were built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(cam, R.id.rl_open_photos);
        // The picture bytes come from the test server so the stored upload can later be compared
        // with them byte for byte.
        byte[] png = new java.net.URL(mServer.url() + "img/picked.png").openStream().readAllBytes();
        File f = new File(mApp.getCacheDir(), "beach.png");
        Files.write(f.toPath(), png);
        LocalMedia m = LocalMedia.create();
        m.setRealPath(f.getAbsolutePath());
        m.setPath(f.getAbsolutePath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // Instead of driving the selector's screens, the picked list goes straight to the result
        // callback in the selector's shared config, which is what makes the camera screen start
        // PublishActivity.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);

        PublishActivity p = Robolectric.buildActivity(PublishActivity.class, next(cam, PublishActivity.class)).setup().get();
        tap(p, R.id.rl_sure_publish);
        // With no description the publish tap is refused at once, whatever the upload state.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.eit_publish_desc)).setText("海边的傍晚");
        // Counted before publishing so the check below proves exactly one entry was added.
        int before = mServer.state().getAsJsonArray("videos").size();
        // until the upload is in, 发布 only asks to wait
        TestServer.idleUntil(() -> {
            // Reset each round so only this tap's toast is read; the loop ends once a tap yields
            // any other toast, or none at all.
            ShadowToast.reset();
            tap(p, R.id.rl_sure_publish);
            return !"等待图片或者视频上传完成".equals(ShadowToast.getTextOfLatestToast());
        });
        TestServer.idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, mServer.state().getAsJsonArray("videos").size());
        JsonObject w = last();
        assertEquals(me, w.get("user_id").getAsString());
        assertEquals("海边的傍晚", w.get("brief_introduction").getAsString());
        // The picture post is stored with data_type 3, while the text post in publishATextPost is
        // stored with 5.
        assertEquals(3, w.get("data_type").getAsInt());
        assertEquals("0", w.get("dynamic_privacy_type").getAsString());
        String url = w.getAsJsonArray("picture_collection").get(0).getAsString();
        // The stored name is what follows /files/ in the URL, 7 being the length of "/files/": a
        // URL ending in /files/ab.png resolves to ab.png under the server's files directory.
        assertArrayEquals(png, Files.readAllBytes(mServer.filesDir().resolve(url.substring(url.indexOf("/files/") + 7))));
        assertTrue(p.isFinishing());

        // it shows on top of the moments list and in my works
        RecyclerView moments = shownList(Robolectric.buildActivity(MainActivity.class).setup().get(), "动态", DynamicListFragment.class);
        // getChildAt(0) is the top row, so the new post must come first in the moments list.
        assertEquals("海边的傍晚", ((TextView) moments.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView works = shownList(Robolectric.buildActivity(MyInfoActivity.class).setup().get(), "作品", OpusFragment.class);
        // Counts laid-out rows, not adapter items; one row means this post is the only work shown.
        assertEquals(1, works.getChildCount());
    }

    /** A photo from the camera: its cover can be chosen again; an upload that fails says so. */
    @Test
    public void aCapturedPhotosCoverAndAFailedUpload() throws Exception {
        TestServer.signIn(mApp);
        File f = new File(mApp.getCacheDir(), "shot.png");
        Files.write(f.toPath(), new java.net.URL(mServer.url() + "img/picked.png").openStream().readAllBytes());
        // PublishActivity is started directly with the photo path in filepath_photo, skipping the
        // camera screen.
        PublishActivity p = Robolectric.buildActivity(PublishActivity.class,
                new Intent(mApp, PublishActivity.class).putExtra("filepath_photo", f.getAbsolutePath())).setup().get();
        tap(p, R.id.iv_publish_cover);
        // The cover tap starts the cover chooser; its Intent is kept so the result can be handed
        // back to p below.
        Intent chooser = shadowOf(p).getNextStartedActivity();
        CoverChooseActivity c = Robolectric.buildActivity(CoverChooseActivity.class, chooser).setup().get();
        RecyclerView covers = c.findViewById(R.id.rv_cover);
        // The cover list is measured and laid out by hand so that its first row exists to be
        // tapped.
        covers.measure(0, 0);
        covers.layout(0, 0, 1080, 1000);
        tap(covers.getChildAt(0));
        // Delivers the chooser's result code and Intent to p as its activity result, since the two
        // Robolectric activities are not linked by the system.
        shadowOf(p).receiveResult(chooser, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // After a pick the chooser closes while the publish screen stays open.
        assertTrue(c.isFinishing() && !p.isFinishing());

        File broken = new File(mApp.getCacheDir(), "broken.jpg");
        // Text bytes saved under a .jpg name; publishing this file has to end in the
        // upload-failure toast.
        Files.write(broken.toPath(), "no picture".getBytes());
        // No tap follows, so the failure toast has to come from setting up the screen alone, which
        // shows the upload starts as soon as the path arrives.
        Robolectric.buildActivity(PublishActivity.class,
                new Intent(mApp, PublishActivity.class).putExtra("filepath_photo", broken.getAbsolutePath())).setup();
        TestServer.idleUntil(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The text mode opens TextPublishActivity; empty text is refused, a text is published and closes both screens. */
    @Test
    public void publishATextPost() throws Exception {
        String me = TestServer.signIn(mApp).get("id").getAsString();
        ShortVideoActivity cam = camera();
        // Text mode starts TextPublishActivity straight away, with no further tap on the camera
        // screen.
        tap(cam, R.id.rbText);
        Intent i = next(cam, TextPublishActivity.class);
        TextPublishActivity t = Robolectric.buildActivity(TextPublishActivity.class, i).setup().get();
        int before = mServer.state().getAsJsonArray("videos").size();
        tap(t, R.id.rl_sure_publish);
        // Empty text is refused with a toast before any request is made.
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        ((EditText) t.findViewById(R.id.edit_text_text)).setText("今天的心情很好");
        tap(t, R.id.rl_sure_publish);
        TestServer.idleUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(t.isFinishing());
        // Read only after the success toast, so the new post is already in the server state.
        JsonObject w = last();
        assertEquals(before + 1, mServer.state().getAsJsonArray("videos").size());
        assertEquals(me, w.get("user_id").getAsString());
        // The text post is stored with data_type 5, unlike the 3 of the picture post.
        assertEquals(5, w.get("data_type").getAsInt());
        assertEquals("今天的心情很好", w.get("brief_introduction").getAsString());
        assertEquals("0", w.get("dynamic_privacy_type").getAsString());
    }
}
