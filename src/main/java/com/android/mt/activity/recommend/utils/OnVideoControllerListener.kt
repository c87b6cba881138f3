/*
 * Declares callbacks for head, like, comment, share and enter-room clicks, and implementers must
 * provide all five.
 */
package com.android.mt.activity.recommend.utils

interface OnVideoControllerListener {
    fun onHeadClick()
    fun onLikeClick()
    fun onCommentClick()
    fun onShareClick()
    fun enterRoomClick()
}
