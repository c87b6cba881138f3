// Stand-in for the ZEGO Express SDK (im.zego.zegoexpress, native, not served).
package im.zego.zegoexpress.constants;

public enum ZegoRangeAudioSpeakMode {
    ALL(0),
    WORLD(1),
    TEAM(2);

    private final int value;

    ZegoRangeAudioSpeakMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
