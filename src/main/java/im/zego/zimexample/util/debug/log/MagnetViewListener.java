package im.zego.zimexample.util.debug.log;

/**
 * Both callbacks receive the FloatingMagnetView that was removed or clicked.
 */
public interface MagnetViewListener {
    /**
     * 移除回调
     * @param magnetView 操作view
     */
    void onRemove(FloatingMagnetView magnetView);

    /**
     * 点击回调
     * @param magnetView 操作view
     */
    void onClick(FloatingMagnetView magnetView);
}
