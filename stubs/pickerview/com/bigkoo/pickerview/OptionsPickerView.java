/*
 * Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview): up to three linked
 * wheels (e.g. province / city / area); returnData() gives the picked indexes.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private View wheelView;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder b) {
        super(b.context);
        listener = b.listener;
        title = b.title;
        titleColor = b.titleColor;
        submitColor = b.submitColor;
        cancelColor = b.cancelColor;
        textColorCenter = b.textColorCenter;
        dividerColor = b.dividerColor;
        contentTextSize = b.contentTextSize;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items1 = options1 == null ? Collections.emptyList() : options1;
        items2 = options2;
        items3 = options3;
        if (wheels[0] != null) refresh(0);
    }

    @Override
    View createWheels() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker np = wheel();
            np.setOnValueChangedListener((p, o, n) -> refresh(level + 1));
            wheels[i] = np;
            row.addView(np, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheelView = row;
        refresh(0);
        return row;
    }

    /** Refills the wheels from level on, each from the choice of the wheel before it. */
    private void refresh(int level) {
        for (int i = level; i < 3; i++) {
            List<?> list = levelItems(i);
            NumberPicker np = wheels[i];
            np.setDisplayedValues(null);
            np.setMinValue(0);
            np.setMaxValue(Math.max(0, list.size() - 1));
            if (!list.isEmpty()) {
                String[] texts = new String[list.size()];
                for (int k = 0; k < texts.length; k++) {
                    Object o = list.get(k);
                    texts[k] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
                }
                np.setDisplayedValues(texts);
            }
            np.setValue(0);
            np.setVisibility(list.isEmpty() && i > 0 && (i == 1 ? items2 : items3) == null ? View.GONE : View.VISIBLE);
        }
    }

    private List<?> levelItems(int level) {
        int a = wheels[0].getValue(), b = wheels[1].getValue();
        if (level == 0) return items1;
        if (level == 1 && items2 != null && a < items2.size()) return items2.get(a);
        if (level == 2 && items3 != null && a < items3.size() && b < items3.get(a).size()) return items3.get(a).get(b);
        return Collections.emptyList();
    }

    @Override
    public void returnData() {
        if (listener == null) return;
        int[] v = new int[3];
        for (int i = 0; i < 3; i++) v[i] = wheels[i] == null ? 0 : wheels[i].getValue();
        listener.onOptionsSelect(v[0], v[1], v[2], wheelView);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int titleColor = 0xFF000000, submitColor = 0xFF057DFF, cancelColor = 0xFF000000;
        private int textColorCenter = 0xFF000000, dividerColor = 0xFFD5D5D5, contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
