/*
 * Holds one Application in a static field so code without a Context can fetch it via get(), which
 * returns null until setApplication has run.
 */
package im.zego.zimexample.util.debug.log;

import android.app.Application;
import android.content.Context;

/**
 * 获取context的方法
 */

public class EnContext {

    private static Application INSTANCE = null;

    public static Application setApplication(Application application) {
        INSTANCE = application;
        return application;
    }

    public static Context get() {
        return INSTANCE;
    }
}
