/*
 * Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview): wheels for the fields
 * setType turns on (year, month, day, hour, minute, second); returnData() gives the picked Date.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, true, true, true};
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];
    private View wheelView;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder b) {
        super(b.context);
        listener = b.listener;
        if (b.type != null) type = b.type;
        title = b.title;
        titleColor = b.titleColor;
        submitColor = b.submitColor;
        cancelColor = b.cancelColor;
        textColorCenter = b.textColorCenter;
        dividerColor = b.dividerColor;
        layoutRes = b.layoutRes;
        customListener = b.customListener;
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar == null ? System.currentTimeMillis() : calendar.getTimeInMillis());
        syncWheels();
    }

    @Override
    View createWheels() {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            NumberPicker np = wheel();
            np.setOnValueChangedListener((p, o, n) -> readWheels());
            wheels[i] = np;
            np.setVisibility(type.length > i && type[i] ? View.VISIBLE : View.GONE);
            row.addView(np, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheelView = row;
        syncWheels();
        return row;
    }

    private void syncWheels() {
        if (wheels[0] == null) return;
        int[][] range = {{1900, 2100}, {1, 12}, {1, date.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            wheels[i].setMinValue(range[i][0]);
            wheels[i].setMaxValue(range[i][1]);
            wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    private void readWheels() {
        date.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (i != 2) date.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
        }
        date.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        syncWheels();
    }

    @Override
    public void returnData() {
        if (wheels[0] != null) readWheels();
        if (listener != null) listener.onTimeSelect(date.getTime(), wheelView);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type;
        private String title = "";
        private int titleColor = 0xFF000000, submitColor = 0xFF057DFF, cancelColor = 0xFF000000;
        private int textColorCenter = 0xFF000000, dividerColor = 0xFFD5D5D5;
        private int layoutRes;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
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

        public Builder setLayoutRes(int res, CustomListener listener) {
            layoutRes = res;
            customListener = listener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
