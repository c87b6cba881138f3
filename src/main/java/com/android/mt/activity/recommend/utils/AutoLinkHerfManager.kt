/*
 * Puts text into an AutoLinkTextView with hashtag, mention and URL spans made clickable, and only
 * logs taps on hashtags and mentions.
 */
package com.android.mt.activity.recommend.utils

import android.text.TextUtils
import android.util.Log
import android.view.View
import com.android.mt.activity.recommend.utils.autolinktextview.AutoLinkMode
import com.android.mt.activity.recommend.utils.autolinktextview.AutoLinkTextView

object AutoLinkHerfManager{
    fun setContent(content: String?,autoLinkTextView: AutoLinkTextView){
        // Null or empty content returns early, leaving the view's visibility and text unchanged.
        if(TextUtils.isEmpty(content)){
            return
        }
        autoLinkTextView.visibility = View.VISIBLE
        autoLinkTextView.addAutoLinkMode(
                AutoLinkMode.MODE_HASHTAG,
                AutoLinkMode.MODE_MENTION,
                AutoLinkMode.MODE_URL
        )
        autoLinkTextView.setText(content)
        // URL taps fall into the else branch and do nothing here.
        autoLinkTextView.setAutoLinkOnClickListener { autoLinkMode: AutoLinkMode?, matchedText: String ->
            when (autoLinkMode) {
                AutoLinkMode.MODE_HASHTAG->Log.i("minfo","话题 $matchedText")
                AutoLinkMode.MODE_MENTION->Log.i("minfo","at $matchedText")
                else->{}
            }
        }

    }

}
