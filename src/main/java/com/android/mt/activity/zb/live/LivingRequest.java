/*
 * Builds request parameters for the live room screen and hands each set to LivingFragment.post,
 * together with a numeric code and a Constant endpoint. Most methods fill a fresh HashMap from
 * their arguments (room id, user or anchor id, paging values, fixed flags) and post at most once;
 * nothing is returned here. The only shared state is the fragment passed to the constructor. Many
 * methods first call checkFragmentNotRequest, so nothing is posted while that fragment is missing
 * or not visible; the others post unconditionally and need a non-null fragment. Some endpoints are
 * posted under two codes, such as LIVE_USER_INFO with 106 and 131, and CON_INFORMATION with 99 and
 * 112.
 */
package com.android.mt.activity.zb.live;

import android.text.TextUtils;

import com.android.mt.bean.GiftBean;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

import java.util.HashMap;
import java.util.Map;

public class LivingRequest {
    /**
     * Target of every post call; its visibility also decides whether the guarded methods send
     * anything.
     */
    private LivingFragment livingFragment;  //直播界面

    /**
     * The unguarded methods dereference this fragment directly, so it must be non-null for them to
     * work.
     */
    public LivingRequest(LivingFragment fragment) {
        this.livingFragment = fragment;
    }

    /**
     * Leaves livingFragment null, so guarded methods return at once and unguarded ones would throw
     * NullPointerException.
     */
    private LivingRequest() {
    }

    /**
     * 不需要请求的条件判断
     */
    private boolean checkFragmentNotRequest() {
        // True when no fragment is set or Fragment.isVisible() is false, for example while it is
        // hidden or before its view is attached; guarded methods then drop the request silently.
        return null == livingFragment || !livingFragment.isVisible();
    }

    //获取房间用户信息 ROOM_USER_INFO
    public void getRoomUserInfo(String user_id){
        if (checkFragmentNotRequest()) return;

        // A null or empty id sends nothing.
        if (user_id == null || TextUtils.isEmpty(user_id)) return;

        String userId = user_id;
        // replace removes every occurrence of "zb", not just a prefix: "zb123" becomes "123" and
        // "zbazb" becomes "a".
        if (user_id.contains("zb")) {
            userId = user_id.replace("zb","");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        livingFragment.post(75, Constant.ROOM_USER_INFO, map);

    }

    //获取直播间、主播信息 LIVE_USER_INFO
    public void getLiveUserInfo(String roomID){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        // Posted with code 106; refreshLiveUserInfo sends the same endpoint and room_id key with
        // code 131.
        livingFragment.post(106, Constant.LIVE_USER_INFO,map );
    }

    //我是否加入粉丝团 IS_JOIN_FANS_GROUP
    public void isJoinFansGroup(String roomAnchorId){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        // The anchor id is sent under zb_user_id here and in getFansGroup, but under user_id in
        // getRoomPkInfo.
        map.put("zb_user_id", roomAnchorId);
        livingFragment.post(98, Constant.IS_JOIN_FANS_GROUP,map );
    }

    //我的粉丝团 MY_FANS_GROUP
    public void getFansGroup(String zb_user_id){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("zb_user_id", zb_user_id);
        livingFragment.post(96, Constant.MY_FANS_GROUP,map );
    }

    //常用语 COMMON_PHRASES
    public void getCommonPhrases(){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        // Both values are fixed at 1 for every call.
        map.put("user_types",1);
        map.put("scene", 1);
        livingFragment.post(80, Constant.COMMON_PHRASES,map);
    }

    //本地账号信息 LOCAL_FIELD_VALUE
    public void getLocalFieldValue(String roomID){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        livingFragment.post(87, Constant.LOCAL_FIELD_VALUE,map);
    }

    //高昌用户 HIGH_USER
    public void getHighUser(String roomID){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        livingFragment.post(93, Constant.HIGH_USER, map);
    }

    //获取直播间人数 ROOM_PERSON
    public void roomPerson(String roomID) {
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        livingFragment.post(105, Constant.ROOM_PERSON, map);
    }

    //直播间排行榜 ROOM_RANK
    public void roomRank(int currentDate ,int serviceType,String roomID) {
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        // Mapping to keep in mind: currentDate is sent as list_type and serviceType as list_id.
        map.put("list_type",currentDate);
        map.put("list_id", serviceType);
        livingFragment.post(104, Constant.ROOM_RANK, map);
    }


    //主播想要数据列表 WISH_LIST
    public void getWishList(String roomID){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        livingFragment.post(91, Constant.WISH_LIST, map);
    }

    //头条 HEAD_LINES
    public void getHeadLinesList(){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        // Posts an empty map rather than null, unlike getUserInfoPost2.
        livingFragment.post(57, Constant.HEAD_LINES, map);
    }

    //主播房间PK信息ROOM_PK_INFO
    public void getRoomPkInfo(String roomAnchorId){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        // The anchor id goes under user_id for this endpoint.
        map.put("user_id", roomAnchorId);
        livingFragment.post(52, Constant.ROOM_PK_INFO,map );
    }

    //直播间：获取直播间信息 LIVE_USER_INFO
    public void refreshLiveUserInfo(String roomID){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        // Differs from getLiveUserInfo only in passing code 131 instead of 106.
        livingFragment.post(131, Constant.LIVE_USER_INFO, map);
    }

    //获取用户信息 GET_USER_INFO
    public void getUserInfoPost2(){
        // No visibility check, and null is passed instead of a parameter map; getUserInfoPost
        // posts the same code and endpoint.
        livingFragment.post(135, Constant.GET_USER_INFO, null);
    }

    //关注主播
    public void followTheanchor(String user_id) {
        Map<String, Object> map = new HashMap<>();
        // Follow and unfollow post without the visibility check, so they are sent even while the
        // fragment is hidden.
        map.put("user_id", user_id);
        livingFragment.post(88, Constant.FOLLOW_THEANCHOR, map);
    }

    //取消关注主播
    public void cancelFollowTheanchor(String user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        livingFragment.post(89, Constant.CANCEL_FOLLOW_THEANCHOR, map);
    }
    
    public void getMoreLive(int type, int page){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("more_type", type);
        map.put("page", page);
        // Page size is fixed at 20; type and page are passed through unchanged.
        map.put("list_rows", 20);
        livingFragment.post(61, Constant.MORE_LIVE, map);
    }		

    //系统消息列表 SYSTEM_MESSAGE_LIST
    public void getSystemMessageList(){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("id", "");
        livingFragment.post(55, Constant.SYSTEM_MESSAGE_LIST, map);
    }

    //行业消息列表 TRADE_MESSAGE_LIST
    public void getTradeMessageList(){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("guild_news_id", "");
        livingFragment.post(140, Constant.TRADE_MESSAGE_LIST, map);
    }

    //礼物列表 GIFT_LIST
    public void getGiftList(String gift_type, String roomID){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        map.put("gift_type", gift_type);
        // scene_type is fixed at 1; gift_type is sent as the caller's string.
        map.put("scene_type", 1);

        livingFragment.post(77, Constant.GIFT_LIST, map);
    }

    //获取礼物类型 GET_GIFT_TYPE
    public void getGiftTypeList(){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        livingFragment.post(111, Constant.GET_GIFT_TYPE, map);
    }

    //获取用户账户 GET_USER_ACCOUNT
    public void getUserAccount(){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        livingFragment.post(181, Constant.GET_USER_ACCOUNT, map);
    }

    //发消息 SEND_MESSAGE
    public void sendMessage(int send_a_message_type,String user_id, String message_content,String roomID){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        // The message type, target user and text are sent as given; only the visibility guard is
        // applied.
        map.put("send_a_message_type", send_a_message_type);
        map.put("room_id", roomID);
        map.put("user_id", user_id);
        map.put("message_content", message_content);
        livingFragment.post(95, Constant.SEND_MESSAGE, map);
    }

    //我的好友 MY_FRIENDS
    public void getMyFriends(){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        livingFragment.post(58, Constant.MY_FRIENDS, map);
    }

    //我的关注 MY_ATTENTION
    public void getMyAttention(){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        livingFragment.post(59, Constant.MY_ATTENTION, map);
    }

    //按钮权限USER_PERMISSONS
    public void getUserPermissons(String user_id,String roomID){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("room_id", roomID);
        livingFragment.post(78, Constant.USER_PERMISSONS,map );
    }

    //拉黑
    public void setBlock(String user_id,String roomID){
        Map<String, Object> map = new HashMap<>();
        // Block, unblock, mute, unmute, kick and joining the fan group all post without the
        // visibility check.
        map.put("user_id", user_id);
        map.put("room_id", roomID);
        livingFragment.post(115, Constant.BLOCK,map );
    }

    //取消拉黑
    public void setCancelBlock(String user_id,String roomID){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("room_id", roomID);
        livingFragment.post(67, Constant.REMOVE_BLOCK,map );
    }

    //举报类型
    public void getReport(){
        Map<String, Object> map = new HashMap<>();
        // Posts an empty map to REPORT_TYPE with no visibility check.
        livingFragment.post(110, Constant.REPORT_TYPE,map );
    }

    //禁言
    public void setProhibition(String user_id,String roomID){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("room_id", roomID);
        livingFragment.post(116, Constant.PROHIBITION,map );
    }

    //取消禁言
    public void setCancelProhibition(String user_id,String roomID){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("room_id", roomID);
        livingFragment.post(66, Constant.REMOVE_PROHIBITION,map );
    }

    //加入粉丝团
    public void joinFansGroup(String roomID){
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        livingFragment.post(97, Constant.JOIN_FANS_GROUP,map );
    }

    //CON_INFORMATION
    public void getConInformation(){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        // Fixed category and title select the content; getChooseNum uses the same endpoint with
        // title gift_quantity and code 112.
        map.put("category", "live");
        map.put("title", "guardian_instructions");
        livingFragment.post(99, Constant.CON_INFORMATION,map );
    }

    //szsh: 掩护ID
    //开启
    public void openSh(String szsh,String roomID){
        Map<String, Object> map = new HashMap<>();
        // The szsh argument is sent under key denfen_id.
        map.put("denfen_id", szsh);
        map.put("room_id", roomID);
        livingFragment.post(100, Constant.OPEN_SH,map );
    }
    //选择
    public void chooseSh(int denfen_type,String roomAnchorId){
        Map<String, Object> map = new HashMap<>();
        // denfen_type is passed through as an int together with the anchor id.
        map.put("denfen_type", denfen_type);
        map.put("zb_user_id", roomAnchorId);
        livingFragment.post(103, Constant.CHOOSE_SH_LIST,map );
    }

    /**
     * Posts SH_LIST with code 101 for the given anchor and room, with no visibility check.
     */
    public void shtInfo(String roomAnchorId,String roomID){
        Map<String, Object> map = new HashMap<>();
        map.put("zb_user_id", roomAnchorId);
        map.put("room_id", roomID);
        livingFragment.post(101, Constant.SH_LIST,map );
    }

    /**发送礼物*/
    public void sendGift(int send_a_message_type,String user_id, String message_content,String roomID,final GiftBean mGiftBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("send_a_message_type", send_a_message_type);
        map.put("room_id", roomID);
        map.put("user_id", user_id);
        // mGiftBean must be non-null; its count and id become gift_num and gift_id.
        map.put("gift_num", mGiftBean.getGiftCount());
        map.put("gift_id", mGiftBean.getId());
        map.put("message_content", message_content);
        // is_paodao is read from shared preferences under Constant.open_run at send time, so it
        // follows the latest stored value.
        map.put("is_paodao", SPHelper.getString(livingFragment.getContext(), Constant.open_run));
        livingFragment.post(83, Constant.SEND_GIFT, map);
        // Progress starts after the post is issued; sendGiftMore builds the identical request with
        // code 83 but leaves progress untouched.
        livingFragment.startProgress();
    }

    /**发送礼物*/
    public void sendGiftMore(int send_a_message_type,String user_id, String message_content,String roomID,final GiftBean mGiftBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("send_a_message_type", send_a_message_type);
        map.put("room_id", roomID);
        map.put("user_id", user_id);
        map.put("gift_num", mGiftBean.getGiftCount());
        map.put("gift_id", mGiftBean.getId());
        map.put("message_content", message_content);
        map.put("is_paodao", SPHelper.getString(livingFragment.getContext(), Constant.open_run));
        // Same parameters, code and endpoint as sendGift, without calling startProgress.
        livingFragment.post(83, Constant.SEND_GIFT, map);

    }

    //礼物数字
    public void getChooseNum(){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("category", "live");
        map.put("title", "gift_quantity");
        // Code 112 distinguishes this CON_INFORMATION call from getConInformation, which uses 99.
        livingFragment.post(112, Constant.CON_INFORMATION,map );
    }


    //踢用户
    public void setKick(String user_id,String roomID){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("room_id", roomID);
        livingFragment.post(62, Constant.KICK,map );
    }


    //进入与退出房间
    public void enterAndExit(int entry_type,String user_id){
        Map<String, Object> map = new HashMap<>();
        // The user_id argument is sent as room_number, alongside entry_type.
        map.put("room_number", user_id);
        map.put("entry_type", entry_type);
        livingFragment.post(56, Constant.ENTER_AND_EXIT,map );
    }

    //直播结束信息
    public void getFinishInfo(String roomID) {
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        livingFragment.post(53, Constant.LIVE_FINISH_INFO,map );
    }
    //一键抢占头条
    public void getOneKeyHeadLines(String roomID){
        if (checkFragmentNotRequest()) return;

        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        // Guarded like the other room queries; only room_id is sent.
        livingFragment.post(139, Constant.ONE_CLICK_GRAB_HEADLINES,map);
    }
    /**获取用户信息*/
    private void getUserInfoPost() {
        // Same code, endpoint and null map as getUserInfoPost2.
        livingFragment.post(135, Constant.GET_USER_INFO,null );
    }
    //踢用户
    private void setKickoutRoomUser(String to_user_id,String CustomReason,String roomID){
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        map.put("to_user_id", to_user_id);
        // CustomReason is sent under a key of the same spelling, next to room_id and to_user_id.
        map.put("CustomReason", CustomReason);
        livingFragment.post(81, Constant.KICHOUT_ROOM,map );
    }



    //退出当前直播间
    private void setDestroyRoom(String to_user_id,String CustomReason,String roomID){
        Map<String, Object> map = new HashMap<>();
        // Only roomID is put in the map; to_user_id and CustomReason are not sent.
        map.put("room_id", roomID);
        livingFragment.post(82, Constant.DESTROY_ROOM,map );
    }
    //礼物与文字群发
    private void setGroupMessage(String to_user_id,String roomID){
        Map<String, Object> map = new HashMap<>();
        map.put("to_user_id", to_user_id);
        map.put("room_id", roomID);

        // Code 84 with SEND_GROUP_MESSAGE, carrying the target user and room.
        livingFragment.post(84, Constant.SEND_GROUP_MESSAGE,map );
    }
    //发送房间消息
    private void setRoomMessage(String roomID){
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        livingFragment.post(85, Constant.SEND_ROOM_MESSAGE,map );
    }
    //点对点聊天

    private void setRoomMessage(String to_user_id,String roomID){
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        map.put("to_user_id", to_user_id);
        livingFragment.post(86, Constant.SEND_PEER_MESSAGE,map );
    }

    //添加主播心愿单
    private void addAnchorWishList(String roomID) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        // The same boxed value 10 is put under both num and gift_id.
        Integer i = 10;
        map.put("num", i);
        map.put("gift_id", i);

        livingFragment.post(51, Constant.ANCHOR_ADD_WISH_LIST, map);
    }
    //主播心愿单列表
    private void getAnchorWishList(String roomID) {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);

        // Code 49 with ANCHOR_WISH_LIST, keyed only by room_id.
        livingFragment.post(49, Constant.ANCHOR_WISH_LIST, map);
    }
}
