package im.zego.zimexample.util.debug.log;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 悬浮窗控制接口
 */

public interface IFloatingView {
    /**
     * 将悬浮窗添加到Activity上
     *
     * @return 传入的FloatingView
     */
    public FloatingView attach(Activity activity);

    /**
     * 将悬浮窗添加到ViewGroup上
     *
     * @return 传入的FloatingView
     */
    public FloatingView attach(FrameLayout viewGroup);

    /**
     * 从指定的Activity上解绑
     *
     * @return 传入的FloatingView
     */
    public FloatingView detach(Activity activity);

    /**
     * 从指定的ViewGroup上解绑
     *
     * @return 传入的FloatingView
     */
    public FloatingView detach(FrameLayout viewGroup);

    /**
     * 添加悬浮窗
     *
     * @return 传入的FloatingView
     */
    public FloatingView add();

    /**
     * 移除悬浮窗
     *
     * @return 传入的FloatingView
     */
    public FloatingView remove();

    /**
     * 设置悬浮窗属性
     *
     * @param params 布局参数
     * @return 传入的FloatingView
     */
    public FloatingView layoutParams(ViewGroup.LayoutParams params);

    /**
     * This is the only member typed to EnFloatingView; every other method returns a FloatingView.
     */
    public EnFloatingView getView();
}
