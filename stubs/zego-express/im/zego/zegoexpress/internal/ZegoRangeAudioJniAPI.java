// Stand-in for the ZEGO Express SDK (im.zego.zegoexpress, native, not served).
// Stands in for the JNI bridge of range audio: hands out instance indexes and accepts the settings (0 = success).
package im.zego.zegoexpress.internal;

import java.util.HashSet;
import java.util.Set;

public class ZegoRangeAudioJniAPI {
    private static int sNextIdx = 0;
    private static final Set<Integer> sLive = new HashSet<>();

    public static synchronized int createRangeAudioJni() {
        sLive.add(sNextIdx);
        return sNextIdx++;
    }

    public static synchronized int destroyRangeAudioJni(int idx) {
        return sLive.remove(idx) ? 0 : -1;
    }

    private static synchronized int ok(int idx) {
        return sLive.contains(idx) ? 0 : -1;
    }

    /**
     * Unlike the SDK's native bridge, these calls reach no audio engine: each ignores every
     * argument but idx and only returns 0 for a live index or -1 otherwise.
     */
    public static int setRangeAudioModeJni(int mode, int idx) { return ok(idx); }

    public static int setRangeAudioCustomModeJni(int speakMode, int listenMode, int idx) { return ok(idx); }

    public static int setPositionUpdateFrequencyJni(int frequency, int idx) { return ok(idx); }

    public static int setRangeAudioVolumeJni(int volume, int idx) { return ok(idx); }

    public static int setStreamVocalRangeJni(String streamID, float vocalRange, int idx) { return ok(idx); }

    public static int updateStreamPositionJni(String streamID, float[] position, int idx) { return ok(idx); }

    public static int setTeamIDJni(String teamID, int idx) { return ok(idx); }

    public static int setAudioReceiveRangeJni(float range, int idx) { return ok(idx); }

    public static int enableMicrophoneJni(boolean enable, int idx) { return ok(idx); }

    public static int enableSpeakerJni(boolean enable, int idx) { return ok(idx); }

    public static int enableSpatializerJni(boolean enable, int idx) { return ok(idx); }

    public static int updateAudioSourceJni(String userID, float[] position, int idx) { return ok(idx); }

    public static int updateSelfPositionJni(float[] position, float[] axisForward, float[] axisRight, float[] axisUp, int idx) { return ok(idx); }

    public static int muteUserJni(String userID, boolean mute, int idx) { return ok(idx); }
}
