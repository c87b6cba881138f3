/*
 * Collects string constants that name app events, such as follow-status refresh, account change,
 * comment additions, work deletion, live-room dialogs, pinning a post and switching to the
 * short-play tab; all values are distinct.
 */
package com.android.mt.eventbus;

public class EventConstants {

    public static final String ADD_MESSAGE_SIZE = "add_message_size";

    /**
     * 关注
     */
    public static final String REFRESH_FOLLOWSTATUS = "refresh_followstatus";
    public static final String REFRESH_CHANGE_ACCOUNT= "refresh_change_account";

    /**
     * The value adds a suffix to the constant's name, so code that matches on the string must use
     * the value rather than the name.
     */
    public static final String Living_show_webView = "Living_show_webView_103";
    public static final String Living_show_persion_dialog = "Living_show_persion_dialog";
    /**
     * 关闭弹窗
     */
    public static final String CLOSE_LIVING_MESSAGE_DIALOG = "close_living_message_dialog";
    /**
     * 添加主评论事件
     */
    public static final String COMMENT_ADDMESSAGE="comment_addmessage";


    /**
     * 添加子评论数量
     */
    public static final String COMMENT_ADDMESSAGE_PARENTS="comment_addmessage_parents";

    public static final String DELETE_WORKS="delete_works";
    public static final String DELETE_WORKS_SUCCESS="delete_works_success";

    public static final String REFRESH_MESSAGE_FRAGMENT="refresh_message_fragment";


    public static final String Living_Exit = "Living_Exit";
    /*
    置顶动态
     */
    public static final String DYNAMIC_TOPPING="dynamic_topping";

    //长按弹窗的举报
    public static final String SHOW_LONG_PRESS_DIALOG = "show_long_press_dialog";

    // 点击短视频切换到短剧tab的事件
    public static final String SWITCH_TO_SHORT_PLAY = "switch_to_short_play";

}
