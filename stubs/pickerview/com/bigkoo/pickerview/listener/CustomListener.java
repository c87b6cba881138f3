/*
 * Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview): called with the inflated
 * custom picker layout so the caller can set its title and buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
