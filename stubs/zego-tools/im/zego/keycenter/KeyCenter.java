// Stand-in for KeyCenter of the ZEGO example projects (im.zego.keycenter, not published): holds the app's ID and sign.
package im.zego.keycenter;

public class KeyCenter {
    private static final KeyCenter sInstance = new KeyCenter();
    private long appID = 1L;
    private String appSign = "local-app-sign";

    public static KeyCenter getInstance() {
        return sInstance;
    }

    public long getAppID() {
        return appID;
    }

    public String getAppSign() {
        return appSign;
    }
}
