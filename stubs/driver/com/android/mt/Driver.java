/*
 * Stand-in for the phone's screen and finger (stubs/, not part of the app): runs the app under
 * Robolectric from its launcher and reads typed commands from standard input. Started by
 * stubs/run-app through JUnitCore; named so that surefire skips it. Its microphone, player and video surface are
 * in Phone.
 * Commands: screen | tap <id-name or text> | type <id-name> <text> | back | wait [ms] | shot <file.png>
 *           | start (launch the app again, as from the launcher icon) | quit
 *           | open <class under com.android.mt> [key=value ...] (an intent for a screen that nothing in the app starts)
 *           | message <user id> <text> (that user's text arrives on ZIM) | pick <file> (the open picker returns it, or PictureSelector's listener gets it)
 */
package com.android.mt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import com.android.mt.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi", shadows = {Phone.Microphone.class, Phone.Player.class, Phone.Surface.class})   // a common phone's screen
public class Driver {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private Intent prompt;              // the system's permission prompt that is open, and the screen that asked
    private Activity promptActivity;

    @Test
    public void run() throws Exception {
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        long last = System.currentTimeMillis();
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split(" ", 3);
            if (a[0].isEmpty()) continue;
            if (a[0].equals("quit")) break;
            try {
                // the app's clock moves as the user's time passes between commands (at most 10 s a step)
                long now = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10000, Math.max(1, now - last))));
                last = now;
                command(a);
                settle(300);
                System.out.println("activity " + (top() == null ? "none" : top().getClass().getName()));
            } catch (Throwable e) {
                System.out.println("error: " + e);
                for (Throwable c = e; c != null; c = c.getCause()) {
                    for (StackTraceElement f : c.getStackTrace()) {
                        if (f.getClassName().startsWith("com.android.mt")) System.out.println("    at " + f);
                    }
                }
            }
            System.out.flush();
        }
    }

    /** Starts the launcher activity; -Dmt.link=<uri> hands it a deep link. */
    private void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeActivity.class.getName());
        String link = System.getProperty("mt.link", "");
        if (!link.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(link));
        stack.push(Robolectric.buildActivity(WelcomeActivity.class, intent).setup());
        settle(3000);
        System.out.println("activity " + (top() == null ? "none" : top().getClass().getName()));
    }

    private void command(String[] a) throws Exception {
        switch (a[0]) {
            case "screen":
                screen();
                break;
            case "hold": {      // a long press
                View v = find(line(a, 1));
                while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                if (!v.performLongClick()) throw new IllegalStateException("nothing happens on hold " + line(a, 1));
                break;
            }
            case "tap": {
                View v = find(line(a, 1));
                if (v.getParent() instanceof android.widget.AbsListView) {     // a row of a dialog's list
                    android.widget.AbsListView list = (android.widget.AbsListView) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    break;
                }
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                if (!v.performClick()) throw new IllegalStateException("nothing happens on tap " + line(a, 1));
                break;
            }
            case "type": {
                View v = find(a[1]);
                String text = a.length > 2 ? a[2] : "";
                if (v instanceof EditText) ((EditText) v).setText(text);
                else for (char c : text.toCharArray()) editText(v).setText(String.valueOf(c));   // code boxes: one key at a time
                break;
            }
            case "back": {
                Dialog d = topDialog();
                if (d != null) d.onBackPressed();
                else if (top() != null) top().onBackPressed();
                break;
            }
            case "wait":
                settle(a.length > 1 ? Long.parseLong(a[1]) : 5000);
                break;
            case "start":
                launch();
                break;
            case "open": {      // open <class under com.android.mt> [key=value ...]: an intent for a screen nothing in the app starts
                Intent i = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.android.mt." + a[1])
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (a.length > 2) for (String kv : a[2].split(" ")) i.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
                RuntimeEnvironment.getApplication().startActivity(i);
                break;
            }
            case "shot":
                shot(a[1]);
                break;
            case "message":     // a peer text from another user's device reaches the signed-in ZIM user
                // the sender's device logged in to ZIM with the name and avatar the server has for them
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                        com.garvalio.baseframe.Constant.API + "get_other_user_info?user_id=" + a[1]).openConnection();
                com.google.gson.JsonElement d = com.google.gson.JsonParser.parseReader(
                        new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject().get("data");
                com.google.gson.JsonObject sender = d != null && d.isJsonObject() ? d.getAsJsonObject() : null;
                im.zego.zim.internal.ZIMImpl.receivePeerTextMessage(a[1],
                        sender == null ? a[1] : sender.get("name").getAsString(), sender == null ? "" : sender.get("head_100").getAsString(),
                        im.zego.zimexample.SDKManager.sharedInstance().zimUserInfo.userID, a.length > 2 ? a[2] : "");
                break;
            case "swipe": {     // a swipe on a pager: to the next page, or with "back" to the previous one
                View v = find(a[1]);
                int step = a.length > 2 && a[2].equals("back") ? -1 : 1;
                if (v instanceof androidx.viewpager2.widget.ViewPager2) {
                    androidx.viewpager2.widget.ViewPager2 p = (androidx.viewpager2.widget.ViewPager2) v;
                    p.setCurrentItem(p.getCurrentItem() + step, false);
                } else if (v instanceof androidx.viewpager.widget.ViewPager) {
                    androidx.viewpager.widget.ViewPager p = (androidx.viewpager.widget.ViewPager) v;
                    p.setCurrentItem(p.getCurrentItem() + step, false);
                } else if (v instanceof androidx.recyclerview.widget.RecyclerView) {     // a full-screen feed: one screen on
                    v.scrollBy(0, step * v.getHeight());
                } else throw new IllegalStateException("not a pager: " + a[1]);
                break;
            }
            case "allow":       // the system's permission prompt: the user grants, or denies, what the screen asked for
            case "deny": {
                if (prompt == null) throw new IllegalStateException("no permission is asked");
                String[] names = prompt.getStringArrayExtra(PERMISSION_NAMES);
                boolean allow = a[0].equals("allow");
                if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                else shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
                int[] results = new int[names.length];
                java.util.Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                Intent asked = prompt;
                prompt = null;
                shadowOf(promptActivity).receiveResult(asked, Activity.RESULT_OK,
                        new Intent().putExtra(PERMISSION_NAMES, names).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
                System.out.println((allow ? "allowed " : "denied ") + String.join(", ", names));
                break;
            }
            case "pick": {      // the picker the app opened for a result returns this file
                org.robolectric.shadows.ShadowActivity sa = shadowOf(top());
                if (pictureSelectorPick(line(a, 1))) break;
                org.robolectric.shadows.ShadowActivity.IntentForResult asked = sa.getNextStartedActivityForResult();
                if (asked == null) throw new IllegalStateException("no picker is open");
                java.io.File f = new java.io.File(line(a, 1)).getAbsoluteFile();
                // a pick from the media store (the system gallery) hands back its item, which PictureSelector reads as a path
                boolean gallery = asked.intent.getData() != null && "media".equals(asked.intent.getData().getAuthority());
                sa.receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(gallery ? Uri.parse(f.getPath()) : Uri.fromFile(f)));
                break;
            }
            default:
                throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    /** PictureSelector (forResult with a listener, e.g. the publish screen's 相册) returns the file to that listener. */
    private boolean pictureSelectorPick(String path) {
        Activity picker = top();
        if (!picker.getClass().getName().startsWith("com.luck.picture.lib.")) return false;
        com.luck.picture.lib.config.SelectorConfig c = com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig();
        if (c == null || c.onResultCallListener == null) return false;
        java.io.File f = new java.io.File(path).getAbsoluteFile();
        com.luck.picture.lib.entity.LocalMedia m = com.luck.picture.lib.entity.LocalMedia.create();
        m.setRealPath(f.getPath());
        m.setPath(f.getPath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> result = new java.util.ArrayList<>();
        result.add(m);
        c.onResultCallListener.onResult(result);
        picker.finish();
        return true;
    }

    /** The EditText inside a widget (e.g. a code-box view), or an error when it holds none. */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                try { return editText(((ViewGroup) v).getChildAt(i)); } catch (IllegalArgumentException ignored) { }
            }
        }
        throw new IllegalArgumentException("no text field in " + idName(v));
    }

    private static String line(String[] a, int from) {
        StringBuilder sb = new StringBuilder(a[from]);
        for (int i = from + 1; i < a.length; i++) sb.append(' ').append(a[i]);
        return sb.toString();
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** Shown window root views of the foreground, bottom first by window type: activity, dialogs, popups. */
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        for (View v : WindowManagerGlobal.getInstance().getWindowViews()) {
            Activity owner = activityOf(v.getContext());
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().getWindow().getDecorView() == v) owner = c.get();
            }
            if (v.isShown() && (owner == null || owner == top())) out.add(v);
        }
        out.sort(Comparator.comparingInt(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type));
        return out;
    }

    private static Activity activityOf(Context c) {
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** Runs the main looper until the screen stays the same for a while (HTTP answers arrive), bounded by ms. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms, stableSince = System.currentTimeMillis();
        String last = null;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            String now = signature();
            if (!now.equals(last) || httpBusy()) {
                last = now;
                stableSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 400);
    }

    /** OkHttp names the thread that runs a call after its URL. */
    private static boolean httpBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }

    private String signature() {
        StringBuilder sb = new StringBuilder(String.valueOf(top())).append(ShadowToast.getTextOfLatestToast());
        for (View w : windows()) dump(w, 0, sb);
        return sb.toString();
    }

    /** Launches what the app started, drops finished activities and resumes the one below. */
    private void follow() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                prompt = next;
                promptActivity = top();
                System.out.println("asks " + String.join(", ", next.getStringArrayExtra(PERMISSION_NAMES)) + " (allow / deny)");
                continue;
            }
            if (next.getComponent() == null) {
                System.out.println("intent " + next + " (no app on this device handles it)");
                continue;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> same = singleTask(cls);
                if (same != null) {                     // singleTask: clear what stands above it, hand it the intent
                    for (ActivityController<? extends Activity> c : stack) {
                        if (c == same) break;
                        c.get().finish();
                    }
                    same.newIntent(next);
                    continue;
                }
                if (!stack.isEmpty() && !top().isDestroyed()) stack.peek().pause().stop();
                stack.push(Robolectric.buildActivity(cls, next).setup());
            } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
                System.out.println("intent " + next + " (not in this build)");
            }
        }
        ActivityController<? extends Activity> oldTop = stack.peek();
        for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
            ActivityController<? extends Activity> c = it.next();
            if (!c.get().isFinishing() && !c.get().isDestroyed()) continue;
            it.remove();
            if (c == oldTop && !c.get().isDestroyed()) c.pause().stop();
            if (!c.get().isDestroyed()) c.destroy();
        }
        if (oldTop != stack.peek() && !stack.isEmpty()) {
            stack.peek().restart();     // onRestart + onStart
            if (oldTop.get().isFinishing()) result(oldTop.get(), stack.peek().get());
            stack.peek().resume();
        }
    }

    /** A screen started for a result hands its result to the screen below when it finishes, as the system does. */
    private static void result(Activity done, Activity below) throws Exception {
        Object shadowInstrumentation = shadowOf(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        java.lang.reflect.Method asked = shadowInstrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
        asked.setAccessible(true);
        Object targetAndCode;
        try {
            targetAndCode = asked.invoke(shadowInstrumentation, done.getIntent());
        } catch (java.lang.reflect.InvocationTargetException notStartedByTheApp) {
            return;
        }
        java.lang.reflect.Field code = targetAndCode.getClass().getDeclaredField("requestCode");
        code.setAccessible(true);
        if (code.getInt(targetAndCode) < 0) return;      // a plain start, not for a result
        shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private ActivityController<? extends Activity> singleTask(Class<?> cls) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), cls), 0);
        if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) return null;
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && !c.get().isFinishing()) return c;
        }
        return null;
    }

    private void screen() {
        if (top() != null) System.out.println("foreground " + top().getClass().getName());
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("toast \"" + toast + "\"");
        for (View w : windows()) {
            StringBuilder sb = new StringBuilder();
            sb.append("window ").append(w.getClass().getSimpleName()).append('\n');
            dump(w, 1, sb);
            System.out.print(sb);
        }
    }

    private static void dump(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean interesting = v instanceof TextView || v.getId() != View.NO_ID && (v.getId() >>> 24) != 0 || v.isClickable();
        if (interesting) {
            sb.append("  ".repeat(depth)).append(idName(v)).append(' ').append(v.getClass().getSimpleName());
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                sb.append(" \"").append(t.getText()).append('"');
                if (t.getText().length() == 0 && t.getHint() != null) sb.append(" hint=\"").append(t.getHint()).append('"');
            }
            if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            if (v.isSelected()) sb.append(" (selected)");
            if (!v.isEnabled()) sb.append(" (disabled)");
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                if (!offPage(g, g.getChildAt(i))) dump(g.getChildAt(i), interesting ? depth + 1 : depth, sb);
        }
    }

    /**
     * A page a pager keeps built beside the one on screen (ViewPager's children, or ViewPager2's inner
     * RecyclerView's): it is laid out outside the pager, so the user neither sees nor taps it.
     */
    private static boolean offPage(ViewGroup g, View child) {
        boolean pager = g instanceof androidx.viewpager.widget.ViewPager || g.getParent() instanceof androidx.viewpager2.widget.ViewPager2;
        if (!pager || g.getWidth() == 0 || g.getHeight() == 0) return false;
        g.computeScroll();      // a paging scroll moves on only as the pager is drawn: bring it to where the clock says
        int left = child.getLeft() - g.getScrollX(), top = child.getTop() - g.getScrollY();
        return left + child.getWidth() <= 0 || left >= g.getWidth() || top + child.getHeight() <= 0 || top >= g.getHeight();
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return "-";
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }

    /** A view by id name or shown text, topmost window first. */
    /** The view with that id name or text, topmost first; "key#n" picks the n-th of several, in screen order, and
     *  "key/n" the n-th child of that view (a row of a list, a picture of a grid). */
    private View find(String key) {
        int slash = key.lastIndexOf('/');
        if (slash > 0 && key.substring(slash + 1).matches("\\d+"))
            return ((ViewGroup) find(key.substring(0, slash))).getChildAt(Integer.parseInt(key.substring(slash + 1)) - 1);
        List<View> ws = windows();
        int hash = key.lastIndexOf('#');
        if (hash > 0 && key.substring(hash + 1).matches("\\d+")) {
            List<View> all = new ArrayList<>();
            for (int i = ws.size() - 1; i >= 0; i--) collect(ws.get(i), key.substring(0, hash), all);
            int n = Integer.parseInt(key.substring(hash + 1));
            if (n >= 1 && n <= all.size()) return all.get(n - 1);
        }
        for (int i = ws.size() - 1; i >= 0; i--) {
            View v = find(ws.get(i), key);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private static void collect(View v, String key, List<View> into) {
        if (!v.isShown()) return;
        if (key.equals(idName(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (!offPage((ViewGroup) v, ((ViewGroup) v).getChildAt(i))) collect(((ViewGroup) v).getChildAt(i), key, into);
        }
    }

    private static View find(View v, String key) {
        if (!v.isShown()) return null;
        if (key.equals(idName(v)) || v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                if (offPage(g, g.getChildAt(i))) continue;
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Draws the windows, bottom first, each centred like a dialog when smaller than the screen. */
    private void shot(String file) throws Exception {
        List<View> ws = windows();
        if (ws.isEmpty()) throw new IllegalStateException("no window shown");
        View base = ws.get(0);
        Bitmap b = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        for (View w : ws) {
            int save = c.save();
            c.translate((base.getWidth() - w.getWidth()) / 2f, (base.getHeight() - w.getHeight()) / 2f);
            w.draw(c);
            c.restoreToCount(save);
        }
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("wrote " + file + " " + b.getWidth() + "x" + b.getHeight());
    }
}
