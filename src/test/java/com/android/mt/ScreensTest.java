/*
 * Checks screens outside the main flows: the novel reader with its tabs, bookshelf, story detail
 * and the web page's JS bridge, the goods search with its history, price filter and empty result,
 * a set of "me" screens by title, placeholder fragments, and the QR scanner fed a made-up camera
 * frame. Navigation is followed as the system would do it, by waiting for the Intent an activity
 * started and building its target from it. Lists are measured and laid out by hand before rows are
 * read, since rows are taken from the RecyclerView's children.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.CommonWebViewActivity;
import com.android.mt.activity.MainActivity;
import com.android.mt.activity.my.AuthenticationActivity;
import com.android.mt.activity.my.CustomerServiceActivity;
import com.android.mt.activity.my.HostBackstageActivity;
import com.android.mt.activity.my.LiveRevenueActivity;
import com.android.mt.activity.my.MallActivity;
import com.android.mt.activity.reader.BookRackActivity;
import com.android.mt.activity.reader.StoryActivity;
import com.android.mt.activity.reader.StoryDetailActivity;
import com.android.mt.activity.reader.WebViewJsBridge;
import com.android.mt.activity.search.SearchActivity;
import com.android.mt.activity.search.SearchResultActivity;
import com.android.mt.activity.shortvideo.ShortTestActivity;
import com.android.mt.fragment.HomeFragment4;
import com.android.mt.fragment.HomeViewPagerFragment;
import com.android.mt.fragment.LiveFragment;
import com.android.mt.fragment.OtherInfoFragment;
import com.android.mt.fragment.PlayFragment;
import com.android.mt.fragment.VideoFragment;
import com.android.mt.zxing.activity.CaptureActivity;
import com.garvalio.baseframe.view.BaseTitle;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Novel reader, goods search, the "me" leftovers, placeholders, scanner. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTest {

    /** Starts the activity that {@code from} asked for, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        // peek leaves the Intent queued while waiting; get then takes it off the queue.
        TestServer.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // A start of any other class fails the test here.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String title(Activity a) {
        // Reads the title inside the shared base_title bar, so every screen using that bar is
        // checked the same way.
        return ((TextView) a.findViewById(R.id.base_title).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Novel reader: a tab's stories, the bookshelf from the title's icon, a story's detail; pages get the JS bridge. */
    @Test
    public void readerShowsStoriesBookshelfAndDetail() throws Exception {
        TestServer.signIn(mApp);
        StoryActivity story = Robolectric.buildActivity(StoryActivity.class).setup().get();
        RecyclerView stories = story.findViewById(R.id.rv_view);
        TestServer.idleUntil(() -> stories.getAdapter().getItemCount() == 2);
        // A bare 1080 is an UNSPECIFIED MeasureSpec of size 1080; the following layout then
        // creates the visible rows.
        stories.measure(1080, 1920);
        stories.layout(0, 0, 1080, 1920);
        assertEquals("星河旅人", text(stories.getChildAt(0), R.id.name_view));
        RecyclerView tabs = story.findViewById(R.id.choose_view);
        // The fourth tab (index 3) is tapped; the list has to reload with a different first title.
        tap(tabs.getChildAt(3).findViewById(R.id.base_view)); // 口碑
        // Count, laid-out rows and first title are awaited together, since the old rows linger
        // until the reload is laid out.
        TestServer.idleUntil(() -> stories.getAdapter().getItemCount() == 2 && stories.getChildCount() > 0
                && "长安夜雨".equals(text(stories.getChildAt(0), R.id.name_view)));

        tap(story, R.id.base_right_view);
        BookRackActivity rack = follow(story, BookRackActivity.class);
        RecyclerView shelf = rack.findViewById(R.id.rv_view);
        // At least three books on the shelf, so the first row exists to tap.
        TestServer.idleUntil(() -> shelf.getAdapter().getItemCount() >= 3);
        shelf.measure(1080, 1920);
        shelf.layout(0, 0, 1080, 1920);
        tap(shelf.getChildAt(0).findViewById(R.id.base_view));
        StoryDetailActivity detail = follow(rack, StoryDetailActivity.class);
        assertNotNull(detail.findViewById(R.id.read_view));

        // The page address comes in the url extra; only the bridge binding is checked, not the
        // page.
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class,
                new Intent().putExtra("url", mServer.url() + "h5/service.html")).setup().get();
        // The shadow WebView records objects added as JavaScript interfaces by name; the one under
        // WebViewJsBridge must be a WebViewJsBridge.
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view))
                .getJavascriptInterface("WebViewJsBridge") instanceof WebViewJsBridge);
    }

    /** Search from the home tab's icon: an empty query is refused, a word finds the goods whose title holds it and stays in the history. */
    @Test
    public void searchFromHomeFindsGoods() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_search);
        SearchActivity search = follow(main, SearchActivity.class);
        tap(search, R.id.search_view);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // An empty query starts no screen.
        assertTrue(shadowOf(search).peekNextStartedActivity() == null);

        ((EditText) search.findViewById(R.id.edit_view)).setText("茶");
        tap(search, R.id.search_view);
        SearchResultActivity result = follow(search, SearchResultActivity.class);
        // the search screen, opened again, shows the word under 搜索历史
        android.view.ViewGroup history = Robolectric.buildActivity(SearchActivity.class).setup().get().findViewById(R.id.history_view);
        assertEquals("茶", ((TextView) history.getChildAt(0)).getText().toString());
        RecyclerView goods = result.findViewById(R.id.rv_view1);
        // Two goods hold the word; the first laid-out row is checked by title.
        TestServer.idleUntil(() -> goods.getAdapter().getItemCount() == 2);
        goods.measure(1080, 1920);
        goods.layout(0, 0, 1080, 1920);
        assertEquals("蜂蜜柚子茶", text(goods.getChildAt(0), R.id.tv_text));
        GridView categories = result.findViewById(R.id.gridview);
        // The category grid is filled from the same result, with two categories.
        TestServer.idleUntil(() -> categories.getAdapter().getCount() == 2);

        tap(result, R.id.base_choose_view); // 筛选: a price range needs both bounds
        ((EditText) result.findViewById(R.id.input_view1)).setText("20");
        tap(result, R.id.sure_view);
        // Only the lower bound was given, so the filter is refused with the max-price toast.
        assertEquals("请输入最高价", ShadowToast.getTextOfLatestToast());
        ((EditText) result.findViewById(R.id.input_view2)).setText("30");
        tap(result, R.id.sure_view);
        // With the range 20 to 30, one of the two goods remains.
        TestServer.idleUntil(() -> goods.getAdapter().getItemCount() == 1);

        ((EditText) result.findViewById(R.id.edit_view)).setText("没有的东西");
        tap(result, R.id.search_view);
        // A word that matches nothing shows the no-data view.
        TestServer.idleUntil(() -> result.findViewById(R.id.no_data_view).getVisibility() == View.VISIBLE);
    }

    /** Mall, bill, live revenue, customer service and the anchor back office open with their titles; the tabs switch. */
    @Test
    public void meLeftoversOpen() throws Exception {
        TestServer.signIn(mApp);
        // screens and titles are parallel arrays: the i-th screen must show the i-th title.
        Class<?>[] screens = {MallActivity.class, AuthenticationActivity.class, LiveRevenueActivity.class,
                CustomerServiceActivity.class, HostBackstageActivity.class};
        String[] titles = {"商城", "账单", "直播收益", "客服中心", "主播后台"};
        for (int i = 0; i < screens.length; i++) {
            // The cast lets buildActivity take an element of the Class<?> array; its unchecked
            // warning is suppressed.
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<Activity>) screens[i]).setup().get();
            assertEquals(titles[i], title(a));
        }
        LiveRevenueActivity revenue = Robolectric.buildActivity(LiveRevenueActivity.class).setup().get();
        // Tapping the second tab shows view2 and hides view1.
        tap(revenue, R.id.type_view2);
        assertEquals(View.VISIBLE, revenue.findViewById(R.id.view2).getVisibility());
        assertEquals(View.GONE, revenue.findViewById(R.id.view1).getVisibility());
    }

    /** ShortTestActivity and the placeholder fragments show their layouts; HomeViewPagerFragment its argument's items. */
    @Test
    public void placeholdersShowTheirLayouts() throws Exception {
        // android.R.id.content exists once the activity has set up its window, so this checks that
        // setup finishes.
        assertNotNull(Robolectric.buildActivity(ShortTestActivity.class).setup().get().findViewById(android.R.id.content));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        // The fragment builds its grid from the JSON array in categoryStr; two entries mean two
        // items.
        args.putString("categoryStr", "[{\"title\":\"饮品\",\"logo\":\"\"},{\"title\":\"零食\",\"logo\":\"\"}]");
        HomeViewPagerFragment pager = new HomeViewPagerFragment();
        pager.setArguments(args);
        Fragment[] all = {new HomeFragment4(), new PlayFragment(), new VideoFragment(), new OtherInfoFragment(), new LiveFragment(), pager};
        for (Fragment f : all) {
            // commitNow adds each fragment synchronously, so its view exists by the next line; all
            // share the same container.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
            assertNotNull(f.getView());
        }
        RecyclerView grid = pager.getView().findViewById(R.id.rv_view);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** The scanner: with the camera allowed, a frame holding a QR code returns its text. */
    @Test
    public void captureReturnsTheScannedText() throws Exception {
        // Camera permission is granted before setup, so the scanner can open the camera.
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // Camera.open returns the shadow camera, whose preview size sets the frame's dimensions.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR code is square, with side equal to the frame height, so it fits the frame from
        // top to bottom.
        BitMatrix qr = new QRCodeWriter().encode("mtapp://open?scene=3&room_id=9701", BarcodeFormat.QR_CODE, size.height, size.height);
        // A YUV 4:2:0 frame: width × height luminance bytes plus half as many for colour, e.g. 640
        // × 480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = (byte) (x < qr.getWidth() && qr.get(x, y) ? 0 : 255);
        // The frame goes straight to the activity's preview callback, as the camera would deliver
        // it.
        capture.onPreviewFrame(frame, camera);
        // The activity finishes once it has decoded the frame.
        TestServer.idleUntil(capture::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // The decoded text comes back unchanged in the result extra.
        assertEquals("mtapp://open?scene=3&room_id=9701", shadowOf(capture).getResultIntent().getStringExtra("result"));
        // The camera opened above is released before the test ends.
        camera.release();
    }
}
