/*
 * Stand-in for Android-PickerView's BasePickerView (com.bigkoo.pickerview): a bottom dialog with a
 * title bar (cancel / title / submit) above the wheels. A custom layout (setLayoutRes) replaces the
 * default bar; its wheels go into the view with id "timepicker"/"optionspicker", else at its end.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerView {
    protected final Context context;
    private Dialog dialog;
    String title = "";
    int titleColor = Color.BLACK, submitColor = 0xFF057DFF, cancelColor = Color.BLACK;
    int textColorCenter = Color.BLACK, dividerColor = 0xFFD5D5D5, contentTextSize = 18;
    int layoutRes;
    CustomListener customListener;

    BasePickerView(Context context) {
        this.context = context;
    }

    /** The wheels, built with the current data. */
    abstract View createWheels();

    /** Hands the picked value to the caller's listener. */
    public abstract void returnData();

    /**
     * This stub always shows a bottom Dialog; the library by default adds its view to the
     * activity's decor view and uses a dialog only when asked to.
     */
    public void show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(createContent());
            Window w = dialog.getWindow();
            if (w != null) {
                w.setGravity(Gravity.BOTTOM);
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private View createContent() {
        View wheels = createWheels();
        if (layoutRes != 0) {
            View root = LayoutInflater.from(context).inflate(layoutRes, null);
            ViewGroup box = null;
            for (String name : new String[]{"timepicker", "optionspicker"}) {
                int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
                if (id != 0 && root.findViewById(id) instanceof ViewGroup) box = root.findViewById(id);
            }
            if (box == null && root instanceof ViewGroup) box = (ViewGroup) root;
            if (box != null) box.addView(wheels);
            if (customListener != null) customListener.customLayout(root);
            return root;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText("取消", cancelColor, 0);
        cancel.setOnClickListener(v -> dismiss());
        TextView submit = barText("确定", submitColor, 0);
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        TextView tvTitle = barText(title, titleColor, 1);
        tvTitle.setGravity(Gravity.CENTER);
        bar.addView(cancel);
        bar.addView(tvTitle);
        bar.addView(submit);
        root.addView(bar);
        View line = new View(context);
        line.setBackgroundColor(dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(wheels);
        return root;
    }

    /** Gives a wheel the centre text colour and size the builder set. */
    NumberPicker wheel() {
        NumberPicker np = new NumberPicker(context);
        // Below API 29 the wheels keep NumberPicker's default colour and size, whereas the
        // library's own wheel view always takes the builder's centre colour and text size.
        if (Build.VERSION.SDK_INT >= 29) {
            np.setTextColor(textColorCenter);
            np.setTextSize(contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        }
        return np;
    }

    private TextView barText(String text, int color, int weight) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        tv.setPadding(36, 28, 36, 28);
        tv.setLayoutParams(new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }
}
