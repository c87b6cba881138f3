/*
 * A texture view whose configuration-change override only calls the superclass, so it behaves
 * exactly like TextureView.
 */
package com.android.mt.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.TextureView

class RotateTextureView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): TextureView(context, attrs) {
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }
}
