// Stand-in for AppLogger of the ZEGO example projects (im.zego.commontools, not published): keeps the API call log.
package im.zego.commontools.logtools;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppLogger {
    private static final String TAG = "AppLogger";
    private static final AppLogger sInstance = new AppLogger();
    private final List<String> mLogs = new ArrayList<>();

    public static AppLogger getInstance() {
        return sInstance;
    }

    private synchronized void add(String level, String format, Object... args) {
        String line = level + (args == null || args.length == 0 ? format : String.format(format, args));
        mLogs.add(line);
        Log.d(TAG, line);
    }

    public void callApi(String format, Object... args) {
        add("[API] ", format, args);
    }

    public void success(String format, Object... args) {
        add("[OK] ", format, args);
    }

    public void fail(String format, Object... args) {
        add("[FAIL] ", format, args);
    }

    public synchronized List<String> getLogs() {
        return new ArrayList<>(mLogs);
    }
}
