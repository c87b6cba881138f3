// Stand-in for the ZEGO Express SDK (im.zego.zegoexpress, native, not served).
package im.zego.zegoexpress.constants;

public enum ZegoRangeAudioMode {
    WORLD(0),
    TEAM(1),
    SECRET_TEAM(2);

    private final int value;

    ZegoRangeAudioMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
