/*
 * Receives live-room SDK callbacks for one FullScreenLivingView and applies the few that matter to
 * it. Most callbacks only call the base implementation and sometimes log. Two of them change the
 * view: a video size change resizes playView to the stream's shape, and the first received video
 * frame hides the cover image. The only state is the view passed in at construction, reached
 * through its public playView and ivCover fields.
 */
package com.android.mt.activity.recommend.view

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.android.mt.R
import com.android.mt.utils.ScreenUtils

import im.zego.commontools.logtools.AppLogger
import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo
import im.zego.zegoexpress.entity.ZegoRoomExtraInfo
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser

import java.util.ArrayList

import org.json.JSONObject

/**
 * 直播回调
 */
class LivingEventHandler (private val livingView: FullScreenLivingView) : IZegoEventHandler() {



    /**
     * 收到广播消息回调。
     * 房间收到 IM 广播消息时，SDK 会回调此函数，其中包含发送者 ID(userID) 、 消息内容(message)。
     * @param roomID 房间 ID
     * @param messageList 消息列表
     */
    override fun onIMRecvBroadcastMessage(roomID: String, messageList: ArrayList<ZegoBroadcastMessageInfo>) {
        super.onIMRecvBroadcastMessage(roomID, messageList)
        // Only the last message of the batch is logged; indexing at size-1 requires the SDK to
        // pass a non-empty list.
        val content = messageList[messageList.size-1].message
        val userID = messageList[messageList.size-1].fromUser.userID
        AppLogger.getInstance().callApi("Received BroadcastMessage:%s", content);
        Log.e("接收消息", "onIMRecvBroadcastMessage=" + content)
    }

    /**
     * 收到自定义信令通知回调。
     * 房间收到 IMCustomCommand 时，SDK 会回调此函数。
     * 其中包含发送者 ID(fromUser) ，自定义内容( command) 。
     * @param roomID 房间 ID
     * @param fromUser 发送者用户信息
     * @param command 自定义内容
     */
    override fun onIMRecvCustomCommand(roomID: String, fromUser: ZegoUser, command: String) {
        super.onIMRecvCustomCommand(roomID, fromUser, command)
        AppLogger.getInstance().callApi("Received CustomCommand: %s UserID:%s", command, fromUser.userID)
    }

    /**
     * 收到聊天室弹幕消息回调。
     * 房间收到 IM 弹幕消息时，SDK 会回调此函数，其中包含发送者 ID(userID) 、 消息内容(message)。
     * @param roomID 房间 ID
     * @param messageList 消息列表
     */
    override fun onIMRecvBarrageMessage(roomID: String, messageList: ArrayList<ZegoBarrageMessageInfo>) {
        super.onIMRecvBarrageMessage(roomID, messageList)
        // As with broadcasts, only the last barrage message is read, so the list must be
        // non-empty.
        val content = messageList[messageList.size-1].message
        val userID = messageList[messageList.size-1].fromUser.userID
        AppLogger.getInstance().callApi("Received BarrageMessage:%s", content);
        Log.e("接收消息", "onIMRecvBarrageMessage=" +  content)
    }

    /**
     * 房间扩展信息更新回调。
     * 当房间额外信息变更，房间内其它用户会收到该回调。其中包含更新后最新的额外信息列表。
     * @param roomID 房间 ID
     * @param roomExtraInfoList 更新后的房间内的额外信息列表
     */
    override fun onRoomExtraInfoUpdate(roomID: String, roomExtraInfoList: ArrayList<ZegoRoomExtraInfo>) {
        super.onRoomExtraInfoUpdate(roomID, roomExtraInfoList)
        // Only the value of the last extra-info entry is logged; earlier entries in the same
        // update are ignored.
        val message = roomExtraInfoList[roomExtraInfoList.size-1].value
        AppLogger.getInstance().callApi("RoomExtraInfoUpdated:%s", message)
    }

    override fun onRoomStreamExtraInfoUpdate(roomID: String, streamList: ArrayList<ZegoStream>) {
        super.onRoomStreamExtraInfoUpdate(roomID, streamList)
    }

    /**
     * Room state changes are ignored entirely, without calling the base implementation.
     */
    override fun onRoomStateChanged(roomID: String, reason: ZegoRoomStateChangedReason, errorCode: Int, extendedData: JSONObject) {
    }

    override fun onPublisherStateUpdate(streamID: String, state: ZegoPublisherState, errorCode: Int, extendedData: JSONObject) {
        super.onPublisherStateUpdate(streamID, state, errorCode, extendedData)
    }

    override fun onRoomStreamUpdate(roomID: String, updateType: ZegoUpdateType, streamList: ArrayList<ZegoStream>, extendedData: JSONObject) {
        super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
    }
    override fun onPlayerStateUpdate(streamID: String, state: ZegoPlayerState, errorCode: Int, extendedData: JSONObject) {
        super.onPlayerStateUpdate(streamID, state, errorCode, extendedData)
    }

    override fun onRoomUserUpdate(roomID: String, updateType: ZegoUpdateType, userList: ArrayList<ZegoUser>) {
        super.onRoomUserUpdate(roomID, updateType, userList)
    }
    override fun onPlayerRecvSEI(streamID: String, data: ByteArray) {
        super.onPlayerRecvSEI(streamID, data)
        // The SEI payload is decoded with the platform default charset, which is UTF-8 on Android.
        val string=String(data)
    }
    override fun onPlayerSyncRecvSEI(streamID: String, data: ByteArray) {
        super.onPlayerSyncRecvSEI(streamID, data)
        val string=String(data)
    }

    override fun onPlayerVideoSizeChanged(streamID: String, width: Int, height: Int) {
        super.onPlayerVideoSizeChanged(streamID, width, height)
        Log.e("onPlayerVideoSizeChanged","width=$width,height=$height")
        // Posting to playView runs the resize on the main thread after this callback returns,
        // whatever thread the SDK calls from; if playView is null, nothing is scheduled.
        livingView.playView?.post {
            val screenWith=ScreenUtils.getScreenWidth()
            // The cast requires playView's params to be RelativeLayout.LayoutParams; a null view
            // or another params type throws here.
            val layoutParams:RelativeLayout.LayoutParams= livingView.playView?.layoutParams as RelativeLayout.LayoutParams
            // 横屏视频按屏宽等比缩放并下移，竖屏视频铺满
            if (width>height){
                // Landscape streams are moved down by the dp_160 dimension, converted to whole
                // pixels.
                layoutParams.topMargin=livingView.resources.getDimensionPixelOffset(R.dimen.dp_160)
                layoutParams.width=screenWith
                // Height keeps the stream's aspect ratio using integer division: a 1920x1080
                // stream on a 1080 px wide screen gives 1080*1080/1920 = 607.
                layoutParams.height=screenWith*height/width
            }else{
                layoutParams.topMargin=0
                layoutParams.width=screenWith
                // Portrait and square streams (width equal to height lands here) fill the parent's
                // height at full screen width.
                layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT
            }
            // Reassigning the params is what requests a new layout with the changed sizes.
            livingView.playView?.layoutParams=layoutParams
        }
    }


    override fun onPlayerRecvVideoFirstFrame(streamID: String?) {
        super.onPlayerRecvVideoFirstFrame(streamID)
        // The cover is hidden on the first received frame, before that frame is rendered;
        // setLivingData makes it visible again for new data.
        livingView.ivCover?.visibility=View.GONE
    }

    override fun onPlayerRenderVideoFirstFrame(streamID: String?) {
        super.onPlayerRenderVideoFirstFrame(streamID)
        Log.e("=======================","===================onPlayerRenderVideoFirstFrame")
    }

}
