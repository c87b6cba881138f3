/*
 * Wraps native range-audio instances, which the JNI layer identifies by integer index, behind
 * ZegoRangeAudio objects. A static concurrent map links each Java object to an IdxAndHandler
 * holding its native index and its event handler. createRangeAudio adds an entry,
 * destroyRangeAudio destroys the native side and removes it, and every other method looks up
 * `this` in the map first. Calls on an object with no entry, whether never created through the
 * factory or already destroyed, do nothing, and getIndex returns -1 for it.
 */
package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoRangeAudio;
import im.zego.zegoexpress.callback.IZegoRangeAudioEventHandler;
import im.zego.zegoexpress.constants.ZegoRangeAudioListenMode;
import im.zego.zegoexpress.constants.ZegoRangeAudioMode;
import im.zego.zegoexpress.constants.ZegoRangeAudioSpeakMode;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoRangeAudioInternalImpl extends ZegoRangeAudio {

    /**
     * Static, so one handler bound to the main thread's looper is shared by every instance.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds an entry only between createRangeAudio and destroyRangeAudio for that object. Being
     * static and concurrent, it is shared across all instances and threads.
     */
    public static ConcurrentHashMap<ZegoRangeAudio, ZegoRangeAudioInternalImpl.IdxAndHandler> rangeAudioToIdxAndEventhandler = new ConcurrentHashMap<>();

    public static ZegoRangeAudio createRangeAudio() {
        // The native layer reports failure with a negative index. In that case no Java object is
        // created and null is returned, so callers must check the result.
        int idx = ZegoRangeAudioJniAPI.createRangeAudioJni();

        if (idx >= 0) {
            ZegoRangeAudio rangeAudio = new ZegoRangeAudioInternalImpl();
            ZegoRangeAudioInternalImpl.IdxAndHandler idxAndHandler = new ZegoRangeAudioInternalImpl.IdxAndHandler(idx);

            rangeAudioToIdxAndEventhandler.put(rangeAudio, idxAndHandler);
            return rangeAudio;
        } else {
            return null;
        }
    }

    /**
     * Does a linear scan matching keys by reference (==) rather than equals. A null or
     * unregistered argument, or a second destroy of the same object, finds no entry and does
     * nothing.
     */
    public static void destroyRangeAudio(ZegoRangeAudio rangeAudio) {
        for (Iterator<Map.Entry<ZegoRangeAudio, ZegoRangeAudioInternalImpl.IdxAndHandler>> iterator = rangeAudioToIdxAndEventhandler
                .entrySet().iterator(); iterator.hasNext();) {
            Map.Entry<ZegoRangeAudio, ZegoRangeAudioInternalImpl.IdxAndHandler> item = iterator.next();

            if (item.getKey() == rangeAudio) {
                // The handler is cleared before the native instance is destroyed, so code still
                // holding this IdxAndHandler sees no handler.
                item.getValue().eventHandler = null;
                int idx = item.getValue().kRangeAudioIdx;
                ZegoRangeAudioJniAPI.destroyRangeAudioJni(idx);

                // Removes the entry through the iterator, which a ConcurrentHashMap iterator
                // supports. After this, every instance method on the object becomes a no-op.
                iterator.remove();

                break;
            }
        }
    }

    /**
     * Only stores the handler in the map entry and makes no native call. It is ignored if the
     * object is not registered.
     */
    @Override
    public void setEventHandler(IZegoRangeAudioEventHandler eventHandler) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            idxAndHandler.eventHandler = eventHandler;
        }
    }

    /**
     * 设置范围语音模式
     * 
     * @param mode 范围语音模式，详见{@link ZegoRangeAudioMode}
     */
    @Override
    public void setRangeAudioMode(ZegoRangeAudioMode mode) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // The enum is converted to its numeric value for the native call. A null mode would
            // throw NullPointerException here.
            ZegoRangeAudioJniAPI.setRangeAudioModeJni(mode.value(), idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 设置音频说话者和听者模式。
     * 
     * @param speakMode 说话者模式，详见{@link ZegoRangeAudioSpeakMode}
     * @param listenMode 听者模式，详见{@link ZegoRangeAudioListenMode}
     */
    @Override
    public void setRangeAudioCustomMode(ZegoRangeAudioSpeakMode speakMode, ZegoRangeAudioListenMode listenMode) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // Both enums are converted to numeric values and passed together with the same native
            // index in one call.
            ZegoRangeAudioJniAPI.setRangeAudioCustomModeJni(speakMode.value(), listenMode.value(),
                    idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 设置位置同步频率
     * 
     * @param frequency 位置同步频率
     */
    @Override
    public void setPositionUpdateFrequency(int frequency) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {

            // The frequency is forwarded unchanged, with no range check on the Java side.
            ZegoRangeAudioJniAPI.setPositionUpdateFrequencyJni(frequency, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 设置范围语音系统模块音量
     * 
     * @param volume 音量值
     */
    @Override
    public void setRangeAudioVolume(int volume) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoRangeAudioJniAPI.setRangeAudioVolumeJni(volume, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 单独设置流的发声距离
     * 
     * @param streamID 流ID
     * @param vocalRange 发声距离
     */
    @Override
    public void setStreamVocalRange(String streamID, float vocalRange) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // The range applies to the single stream named by streamID. The argument is passed
            // through without validation.
            ZegoRangeAudioJniAPI.setStreamVocalRangeJni(streamID, vocalRange, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 更新流的位置
     * 
     * @param streamID 流ID
     * @param position 流位置
     */
    @Override
    public void updateStreamPosition(String streamID, float[] position) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // The position array is handed to native code as is, so its length and element order
            // are decided there.
            ZegoRangeAudioJniAPI.updateStreamPositionJni(streamID, position, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 设置队伍号
     * 
     * @param teamID 队伍号
     */
    @Override
    public void setTeamID(String teamID) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoRangeAudioJniAPI.setTeamIDJni(teamID, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 设置音频接收范围
     * 
     * @param range 音频接收范围
     */
    @Override
    public void setAudioReceiveRange(float range) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoRangeAudioJniAPI.setAudioReceiveRangeJni(range, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 设置是否使用麦克风
     * 
     * @param enable 是否使用麦克风
     */
    @Override
    public void enableMicrophone(boolean enable) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoRangeAudioJniAPI.enableMicrophoneJni(enable, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 设置是否使用扬声器
     * 
     * @param enable 是否使用扬声器
     */
    @Override
    public void enableSpeaker(boolean enable) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoRangeAudioJniAPI.enableSpeakerJni(enable, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 设置是否使用spatializer
     * 
     * @param enable 是否使用spatializer
     */
    @Override
    public void enableSpatializer(boolean enable) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoRangeAudioJniAPI.enableSpatializerJni(enable, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * 更新音频源
     * 
     * @param userID 用户ID
     * @param position 音源对象的位置
     */
    @Override
    public void updateAudioSource(String userID, float[] position) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            // Like updateStreamPosition, but keyed by user ID instead of stream ID. The array is
            // passed through unchecked.
            ZegoRangeAudioJniAPI.updateAudioSourceJni(userID, position, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * All four arrays are forwarded in one native call, so the position and the forward, right and
     * up axes update together.
     */
    @Override
    public void updateSelfPosition(float[] position, float[] axisForward, float[] axisRight, float[] axisUp) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoRangeAudioJniAPI.updateSelfPositionJni(position, axisForward, axisRight, axisUp,
                    idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * The mute flag for the given user is forwarded to the native instance selected by this
     * object's index.
     */
    @Override
    public void muteUser(String userID, boolean mute) {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            ZegoRangeAudioJniAPI.muteUserJni(userID, mute, idxAndHandler.kRangeAudioIdx);
        }
    }

    /**
     * Returns the native index, or -1 when the object is unregistered. For example, it returns -1
     * after destroyRangeAudio, which matches the failure sign used by createRangeAudioJni.
     */
    public int getIndex() {
        IdxAndHandler idxAndHandler = rangeAudioToIdxAndEventhandler.get(this);

        if (idxAndHandler != null) {
            return idxAndHandler.kRangeAudioIdx;
        }

        return -1;
    }

    /**
     * The per-instance state kept in the map. The index is fixed at construction, while
     * eventHandler is set later through setEventHandler and cleared on destroy.
     */
    static class IdxAndHandler {
        int kRangeAudioIdx;
        IZegoRangeAudioEventHandler eventHandler;

        IdxAndHandler(int idx) {
            kRangeAudioIdx = idx;
        }
    }

}
