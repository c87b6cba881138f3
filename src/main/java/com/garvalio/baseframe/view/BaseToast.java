/*
 * Wraps one Toast around a custom view inflated from base_toast, keeping its image and text
 * children so the style setters can change them before a show. Both show methods set the text, the
 * duration and the view on every call, so a layout swapped in by setView takes effect on the next
 * show. cancel dismisses the current toast and swaps in a new one that keeps the old gravity and
 * offsets.
 */
package com.garvalio.baseframe.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mt.R;

public class BaseToast {
    private Context context;
    private Toast toast;
    private View view;

    private  ImageView toastImage;
    private  TextView toastText;

    public BaseToast(Context ctx) {
        context=ctx;
        // The view is inflated with no parent because the toast, not a view hierarchy, will hold
        // it.
        view = LayoutInflater.from(context).inflate(R.layout.base_toast, null);
        toastImage=(ImageView) view.findViewById(R.id.toast_view_img);
        toastText=(TextView) view.findViewById(R.id.toast_view_text);
        toast=new Toast(context);
    }

    /**
     * 快速显示一个较短时间的Toast
     */
    public void showShortToast(int id) {
        String txt = context.getResources().getString(id);
        showShortToast(txt);
    }

    /**
     * 快速显示一个较短时间的Toast
     */
    public void showShortToast(String txt) {
        toastText.setText(txt);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 快速显示一个较长时间的Toast
     */
    public void showLongToast(String txt) {
        toastText.setText(txt);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }

    /**
     * 创建一个toast样式
     * @param layout 布局文件
     */
    public void setView(int layout){
        // The whole view is replaced, so styling applied earlier through setBgColor,
        // setBgDrawable, setTextColor or setTextSize is lost. The new layout needs the
        // toast_view_img and toast_view_text ids for the references below to be found.
        view = LayoutInflater.from(context).inflate(layout, null);
        toastImage=(ImageView) view.findViewById(R.id.toast_view_img);
        toastText=(TextView) view.findViewById(R.id.toast_view_text);
    }


    /**
     * 根据颜色参数设置toast
     * @param bg_color
     */
    public void setBgColor(int bg_color){
        view.setBackgroundColor(bg_color);
    }


    /**
     * 根据颜色参数Drawable设置toast
     * @param bg_drawable
     */
    public void setBgDrawable(int bg_drawable){
        // The background is set on the text view only, whereas setBgColor colours the whole toast
        // view.
        toastText.setBackgroundResource(bg_drawable);
    }


    /**
     * 根据图片参数Drawable设置toast
     * @param bg_img
     */
    public void setImageResource(int bg_img){
        toastImage.setImageResource(bg_img);
        // After this call the image stays visible for later toasts, since nothing in this class
        // hides it again.
        toastImage.setVisibility(View.VISIBLE);
    }


    /**
     * 根据颜色参数Drawable设置toast文字
     * @param bg_color
     */
    public void setTextColor(int bg_color){
        toastText.setTextColor(bg_color);
    }

    /**
     * 设置文字Size
     * @param text_size
     */
    public void setTextSize(float text_size){
        toastText.setTextSize(text_size);
    }
    /**
     * 设置toast位置
     * @param gravity
     */
    public void setGravity(int gravity){
        // The toast is placed at the gravity edge with no x or y offset.
        toast.setGravity(gravity, 0, 0);
    }
    public void setGravity(int gravity, int x, int y){
        toast.setGravity(gravity, x, y);
    }

    /**
     * toast消失
     */
    public void cancel(){
        if(toast!=null){
            toast.cancel();
            // A fresh Toast with the same position replaces the cancelled one, so later shows still work.
            Toast old=toast;
            toast=new Toast(context);
            toast.setGravity(old.getGravity(), old.getXOffset(), old.getYOffset());
        }
    }
}
