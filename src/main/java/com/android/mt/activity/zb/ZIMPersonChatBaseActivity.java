/*
 * Runs a one-to-one chat screen on top of the ZIM SDK reached through the SDKManager singleton.
 * Setup in initView reads the conversation from the Intent and loads the emoji table. It registers
 * SDK listeners for revokes, sent status and call invitations, then starts the profile, follow and
 * block requests. Typed text is not sent straight to ZIM: request 95 asks the app server first,
 * and only a success in httpCallBack hands the text to the overridable sendMsg(String, boolean).
 * Media files go to ZIM directly through sendFile. Server replies all return to httpCallBack keyed
 * by request ID, and the shared fields mCurrentCallID, messageLoadType and userid link the flows;
 * initData needs userid already set by initView.
 */
package com.android.mt.activity.zb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.application.MyApplication;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.EmojBean;
import com.android.mt.bean.IsCanSendBean;
import com.android.mt.bean.RoomUserInfo;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.eventbus.EventT;
import com.android.mt.soft.SoftKeyBoardListener;
import com.android.mt.utils.GetJsonDataUtil;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.ali.SoftHideKeyBoardUtil;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.ChatMoreDialog;
import com.android.mt.view.ConfirmDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.leon.lfilepickerlibrary.LFilePicker;
import com.garvalio.baseframe.Constant;

import im.zego.zim.ZIM;
import im.zego.zim.callback.ZIMMediaMessageSentCallback;
import im.zego.zim.callback.ZIMMessageDeletedCallback;
import im.zego.zim.callback.ZIMMessageQueriedCallback;
import im.zego.zim.callback.ZIMMessageReceiptsInfoQueriedCallback;
import im.zego.zim.callback.ZIMMessageRevokedCallback;
import im.zego.zim.callback.ZIMUsersInfoQueriedCallback;
import im.zego.zim.entity.ZIMAudioMessage;
import im.zego.zim.entity.ZIMCallAcceptConfig;
import im.zego.zim.entity.ZIMCallCancelConfig;
import im.zego.zim.entity.ZIMCallInvitationAcceptedInfo;
import im.zego.zim.entity.ZIMCallInvitationCancelledInfo;
import im.zego.zim.entity.ZIMCallInvitationReceivedInfo;
import im.zego.zim.entity.ZIMCallInvitationRejectedInfo;
import im.zego.zim.entity.ZIMCallInviteConfig;
import im.zego.zim.entity.ZIMCallRejectConfig;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMErrorUserInfo;
import im.zego.zim.entity.ZIMFileMessage;
import im.zego.zim.entity.ZIMImageMessage;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMMessageDeleteConfig;
import im.zego.zim.entity.ZIMMessageReceiptInfo;
import im.zego.zim.entity.ZIMMessageRevokeConfig;
import im.zego.zim.entity.ZIMMessageSendConfig;
import im.zego.zim.entity.ZIMMessageSentStatusChangeInfo;
import im.zego.zim.entity.ZIMPushConfig;
import im.zego.zim.entity.ZIMRevokeMessage;
import im.zego.zim.entity.ZIMUserFullInfo;
import im.zego.zim.entity.ZIMVideoMessage;
import im.zego.zim.enums.ZIMConversationType;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMMessageReceiptStatus;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zimexample.SDKManager;
import im.zego.zimexample.entity.MessageInfo;
import im.zego.zimexample.enums.ChatItemType;
import im.zego.zimexample.enums.MessageLoadType;
import im.zego.zimexample.ui.chat.base.adapter.ChatContentAdapter;
import im.zego.zimexample.ui.chat.base.adapter.OnItemClickListener;
import im.zego.zimexample.ui.chat.group.ZIMReceiptGroupMemberActivity;
import im.zego.zimexample.util.MediaFile;
import im.zego.zimexample.util.UriToPathUtils;
import im.zego.zimexample.util.widget.SelectorDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 1v1 聊天 公共页面
 */
public class ZIMPersonChatBaseActivity extends BaseActivity implements ZIMMessageQueriedCallback {

    private static final int SELECT_PHOTO = 7679;
    private static final int SELECT_FILE = 76792;
    public static final String TAG = "ZIMPersonChatBaseActivi";
    /**
     * Launcher for the gallery picker started in fileSelector; its result callback turns the
     * returned Uri into a file path and hands it to sendFile.
     */
    ActivityResultLauncher<Intent> activityPickResult;
    ActivityResultLauncher<Intent> activityFileResult;
    /**
     * Holds the message rows for msg_list; index 0 is the top row, and add() inserts there while
     * addMessageToBottom appends.
     */
    public ChatContentAdapter chatContentAdapter;
    RecyclerView recyclerView;
    LinearLayoutManager linearLayoutManager;
    public EditText editText;
    public TextView textView;
    private FrameLayout fl_back;
    private EditText content;
    private RecyclerView msg_list;
    private TextView flow_view;
    /**
     * Its checked state is copied into ZIMMessageSendConfig.hasReceipt for every media message
     * sent from sendFile.
     */
    protected CheckBox hasReceipt;
    private ImageView iv_left;
    private TextView tv_title;
    private EditText et_push_resource_id;
    private LinearLayout scrollToInput;
    private RelativeLayout rootView;
    private RelativeLayout relative_chat_base;
    private ImageView iv_head;
    private TextView tv_address;
    private LinearLayout title_view, base_input_view;
    private FrameLayout more_view, fl_volice;
    private RecyclerView emoj_recyclerview;
    private ImageView emoj_view, iv_volice;
    private RelativeLayout gift_view, base_emoj_view;
    private TextView send_view;
    private TextView tv_sign;
    private CheckBox isCommand;
    private TextView tvId;
    private TextView tvbirth;
    private TextView tvage;
    private TextView tvXinzuo;
    private TextView tvheight;
    private TextView tvweight;
    private TextView tvQinggan;
    private TextView tvNianshouru;
    /**
     * Tracks whether the voice introduction is playing, so the same button alternates start and
     * pause; the completion listener in setInfo resets it to false.
     */
    private boolean isPlay;
    /**
     * Emoji grid adapter; it is built over the empty mEmojList and then filled from mEmojBeanList
     * in setAdapter.
     */
    private CommonRecyclerViewAdapter<EmojBean> mEmojAdapter;
    private List<EmojBean> mEmojList = new ArrayList<>();
    /**
     * Full emoji table parsed from emoj.json; besides feeding the grid, afterTextChanged and
     * setRichText use its names to recognise bracket tokens in the input.
     */
    private List<EmojBean> mEmojBeanList = new ArrayList<>();
    private LinearLayout ll_online;
    /**
     * Taken from the "user_online" extra with false as the default; it only decides whether
     * ll_online is shown.
     */
    private boolean user_online = false;
   /**
    * Filled from the room-user-info reply (request 75); public so subclasses can read whether the
    * other user is live.
    */
   public int is_live;
    @Override
    protected void initView() {
        // The layout must be inflated before ButterKnife.bind and the findViewById calls below, or
        // every lookup returns null.
        setContentView(R.layout.activity_person_chat_base);
        ButterKnife.bind(this);
        SoftHideKeyBoardUtil.assistActivity(this);
        requestPermissions();
        // Created before bindView and setItemClickEvent because both attach to this instance.
        chatContentAdapter = new ChatContentAdapter(this);
        // The conversation ID extra is required: a missing extra makes contains() throw. userid is
        // the same ID with every "zb" removed, e.g. "zb1024" gives "1024", and it is the ID sent
        // to the app server, while conversationID stays as is for ZIM calls.
        conversationID = getIntent().getStringExtra("conversationID");
        userid = conversationID;
        if (conversationID.contains("zb")) {
            userid = userid.replace("zb", "");
        }
        conversationName = getIntent().getStringExtra("conversationName");
        room_id = getIntent().getStringExtra("room_id");
        user_online = getIntent().getBooleanExtra("user_online",false);
        // The emoji table must be loaded before setAdapter fills the grid and before the text
        // watcher first runs, since both read mEmojBeanList.
        String JsonData = new GetJsonDataUtil().getJson(this, "emoj.json");//获取emoj.json文件数据
        mEmojBeanList = JSON.parseArray(JsonData, EmojBean.class);
        bindView();
        setItemClickEvent();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Back
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Registered during setup, since the Activity Result API requires launchers to be
        // registered before the activity is started; a cancelled pick or a result without data is
        // ignored here, and sendFile itself rejects a null or empty path.
        activityPickResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getData() != null) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent intent = result.getData();
                            Uri uri = intent.getData();
                            String path = UriToPathUtils.getRealPathFromUri(this, uri);
                            sendFile(path);
                        }
                    }
                });

        initCallInviteCallbacks();
        // ZIM reports revokes for every conversation, so only those whose conversation ID equals
        // this screen's conversationID are applied to the list.
        SDKManager.sharedInstance().setRevokedReceivedCallback(new SDKManager.OnRevokedReceivedCallback() {
            @Override
            public void onMessageRevokeReceived(ZIM zim, ArrayList<ZIMRevokeMessage> messageList) {
                Log.d(TAG, "onMessageRevokeReceived: ");
                for (ZIMRevokeMessage zimRevokeMessage : messageList) {

                    if (zimRevokeMessage.getConversationID().equals(conversationID)) {
                        revokeChatMessage(zimRevokeMessage);
                    }
                }
            }
        });
        // Each changed message is wrapped as a right-side (own) row and passed to the adapter,
        // which updates the row it already shows for that message.
        SDKManager.sharedInstance().setMessageSentStatusChangedCallback(new SDKManager.OnMessageSentStatusChangedCallback() {
            @Override
            public void onMessageSentStatusChanged(ZIM zim, ArrayList<ZIMMessageSentStatusChangeInfo> changedInfos) {
                Log.d(TAG, "onMessageSentStatusChanged: ");
                for (ZIMMessageSentStatusChangeInfo changedInfo : changedInfos) {
                    Log.d(TAG, "onMessageSentStatusChanged: 收到消息");
                    ZIMMessage message = changedInfo.message;
                    MessageInfo messageInfo = new MessageInfo();
                    messageInfo.setZIMMessage(message);
                    messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
                    chatContentAdapter.updateMessageWhenDiffSentStatus(messageInfo);
                }
            }
        });
        iv_left = findViewById(R.id.iv_left);
        tv_title = findViewById(R.id.tv_title);
        flow_view = findViewById(R.id.flow_view);
        more_view = findViewById(R.id.fl_more);
        hasReceipt = findViewById(R.id.hasReceipt);
        fl_back = findViewById(R.id.fl_back);
        fl_back.setOnClickListener(this);
        flow_view.setOnClickListener(this);
        more_view.setOnClickListener(this);
        msg_list = findViewById(R.id.msg_list);
        content = findViewById(R.id.content);
        emoj_view = findViewById(R.id.emoj_view);
        gift_view = findViewById(R.id.gift_view);
        send_view = findViewById(R.id.send_view);
        isCommand = findViewById(R.id.isCommand);
        et_push_resource_id = findViewById(R.id.et_push_resource_id);
        scrollToInput = findViewById(R.id.scrollToInput);
        rootView = findViewById(R.id.rootView);
        tv_address = findViewById(R.id.tv_address);
        tv_sign = findViewById(R.id.tv_sign);
        tvId = findViewById(R.id.tvId);
        tvbirth = findViewById(R.id.tvbirth);
        tvage = findViewById(R.id.tvage);
        tvXinzuo = findViewById(R.id.tvXinzuo);
        tvheight = findViewById(R.id.tvheight);
        tvweight = findViewById(R.id.tvweight);
        tvQinggan = findViewById(R.id.tvQinggan);
        tvNianshouru = findViewById(R.id.tvNianshouru);
        iv_head = findViewById(R.id.iv_head_chat);
        fl_volice = findViewById(R.id.fl_volice);
        iv_volice = findViewById(R.id.iv_volice);
        ll_online = findViewById(R.id.ll_online);
        // The online badge reflects only the value passed in the Intent; nothing here refreshes it
        // later.
        if(user_online){
            ll_online.setVisibility(View.VISIBLE);
        }else{
            ll_online.setVisibility(View.GONE);
        }
        // setInfo keeps this button GONE until the player reports it is prepared, so a tap here
        // acts on a prepared MediaPlayer; each tap flips isPlay and swaps the play/pause icon.
        fl_volice.setOnClickListener(v -> {
            if (!isPlay) {
                isPlay=true;
                mediaPlayer.start();
                iv_volice.setBackgroundResource(R.mipmap.fs_pause);
            } else {
                isPlay=false;
                mediaPlayer.pause();
                iv_volice.setBackgroundResource(R.mipmap.fs_play);
            }
        });
        title_view = findViewById(R.id.title_view);
        base_input_view = findViewById(R.id.base_input_view);
        emoj_recyclerview = findViewById(R.id.emoj_recyclerview);
        base_emoj_view = findViewById(R.id.base_emoj_view);
        base_emoj_view.setOnClickListener(this);

        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilt on every edit, including the setText inside setRichText, so it always
                // follows the current text. Entries come in text order of their fragments and, within
                // one fragment, in mEmojBeanList order, so setRichText gives entry n to the n-th
                // bracket token it finds.
                mIntLevelList.clear();
                // Splitting on "]" leaves each bracket token as its own fragment without the
                // closing bracket, e.g. "hi[smile]ok[cry]" gives "hi[smile", "ok[cry". Each
                // fragment is then tested against every emoji name in table order through
                // getEmojImg.
                String[] emojArray = editable.toString().split("]");
                for (String emojFragment : emojArray) {
                    for (int i = 0; i < mEmojBeanList.size(); i++) {
                        EmojBean mEmojBean = mEmojBeanList.get(i);
                        getEmojImg(new String[]{emojFragment}, mEmojBean);
                    }
                }
            }
        });

        // 编辑框获取焦点
        content.setOnFocusChangeListener((view, b) -> {
            Log.d(TAG, "onFocusChange: b:" + b);
            if (b) {
                Log.d(TAG, "onFocusChange: 输入框获得焦点消息列表定位到底部");
                recyclerView.scrollToPosition(chatContentAdapter.getItemCount() - 1);
                chatContentAdapter.notifyDataSetChanged();
            } else {
                hideSoft();
            }
        });
        // setAdapter needs emoj_recyclerview, which is looked up above, so it runs after the view
        // lookups.
        setAdapter();
        getRoomUserInfo();
        getPullBlackState();
    }

    /**
     * Drawable resource IDs for the emoji tokens in the input, in text order; afterTextChanged
     * rebuilds it and setRichText reads entry n for the n-th recognised token.
     */
    private List<Integer> mIntLevelList = new ArrayList<>();

    /**
     * Appends one resource ID for each fragment that contains "[" followed by the emoji name; the
     * image name is resolved as a mipmap in package com.android.mt, and getIdentifier returns 0
     * when no such resource exists.
     */
    private void getEmojImg(String[] emojArray, EmojBean mEmojBean) {
        for (int j = 0; j < emojArray.length; j++) {
            String emoj = emojArray[j];
            if (emoj.contains("[" + mEmojBean.getName())) {
                int levelIcon = getResources().getIdentifier(mEmojBean.getImg(), "mipmap", "com.android.mt");
                mIntLevelList.add(levelIcon);
            }
        }
    }

    public String conversationID;
    public String conversationName;
    public String room_id;

    @Override
    protected void initData() {
        // When the keyboard appears, the scroll to the last row is posted with a 100 ms delay
        // instead of running at once, so it happens on a later message-loop turn than the show
        // event.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //键盘展示
                Log.d(TAG, "keyBoardShow: 软键盘显示");
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(chatContentAdapter.getItemCount() - 1);
                    }
                }, 100);

            }

            @Override
            public void keyBoardHide(int height) {
                //键盘隐藏
            }
        });
        // Depends on userid set in initView; a non-empty ID fetches the other user's profile,
        // whose reply (request 16) fills the header through setUserInfo.
        userInfoPost(userid);
    }

    private void getUserName() {
        SDKManager.sharedInstance().queryUsersInfo(Collections.singletonList(conversationID), new ZIMUsersInfoQueriedCallback() {
            @Override
            public void onUsersInfoQueried(ArrayList<ZIMUserFullInfo> userList, ArrayList<ZIMErrorUserInfo> errorUserList, ZIMError errorInfo) {
                Log.d(TAG, "onUsersInfoQueried: ");
                if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                    tv_title.setText(userList.get(0).baseInfo.userName);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * ID of the call this screen is inviting to or being invited to; the empty string means no
     * call. While it is non-empty, any new incoming invitation is rejected automatically.
     */
    private String mCurrentCallID = "";
    /**
     * The delete confirmation is built once and reused, so its positive button reads
     * mDeleteMessageInfo at click time, which is always the message from the latest
     * showDeleteDialog call.
     */
    private AlertDialog mDeleteDialog = null;
    private MessageInfo mDeleteMessageInfo = null;
    private AlertDialog mLongClickDialog = null;
    /**
     * Created with the activity and released in onDestroy; setInfo gives it the voice introduction
     * as its data source.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Removes the original by server message ID and inserts a centre notice at the top of the list
     * (index 0), not at the original position.
     */
    private void revokeChatMessage(ZIMRevokeMessage zimRevokeMessage) {
        chatContentAdapter.delete(zimRevokeMessage.getMessageID());
        MessageInfo revokeInfo = new MessageInfo();
        revokeInfo.setType(ChatItemType.CHAT_ITEM_TYPE_CENTER);
        // The revoke message itself becomes the centre row, so the adapter renders the notice from
        // the revoked message's data.
        revokeInfo.setZIMMessage(zimRevokeMessage);
        chatContentAdapter.add(revokeInfo);
        chatContentAdapter.notifyItemInserted(0);
    }

    /**
     * Six SDK listeners cover the call lifecycle. Events about this user's outgoing invitation
     * (timeout, accepted, rejected) close inviteDialog, while events about an incoming one
     * (cancelled, timeout) close invitationDialog. A new invitation opens a dialog only when no
     * call is current.
     */
    private void initCallInviteCallbacks() {
        SDKManager.sharedInstance().setCallInviteesAnsweredTimeoutCallback(new SDKManager.OnCallInviteesAnsweredTimeoutCallback() {
            @Override
            public void onCallInviteesAnsweredTimeout(ZIM zim, ArrayList<String> invitees, String callID) {
                Log.d(TAG, "onCallInviteesAnsweredTimeout: ");
                showToastAndDismissDialog(callID, "接受方超时", inviteDialog);
            }
        });
        SDKManager.sharedInstance().setCallInvitationAcceptedCallback(new SDKManager.OnCallInvitationAcceptedCallback() {
            @Override
            public void onCallInvitationAccepted(ZIM zim, ZIMCallInvitationAcceptedInfo info, String callID) {
                Log.d(TAG, "onCallInvitationAccepted: ");
                showToastAndDismissDialog(callID, "对方已接收邀请，请使用音视频通话工具进行通话。ZIM只提供接口", inviteDialog);
            }
        });
        SDKManager.sharedInstance().setCallInvitationReceivedCallback(new SDKManager.OnCallInvitationReceivedCallback() {
            @Override
            public void onCallInvitationReceived(ZIM zim, ZIMCallInvitationReceivedInfo info, String callID) {
                Log.d(TAG, "onCallInvitationReceived: ");
                if (mCurrentCallID.isEmpty()) {
                    showInvitationDialog(callID, info.inviter + "邀请你语音通话");
                } else {
                    callReject(callID);
                }
            }
        });
        SDKManager.sharedInstance().setCallInvitationRejectedCallback(new SDKManager.OnCallInvitationRejectedCallback() {
            @Override
            public void onCallInvitationRejected(ZIM zim, ZIMCallInvitationRejectedInfo info, String callID) {
                Log.d(TAG, "onCallInvitationRejected: ");
                showToastAndDismissDialog(callID, "接受方拒绝", inviteDialog);
            }
        });
        SDKManager.sharedInstance().setCallInvitationCancelledCallback(new SDKManager.OnCallInvitationCancelledCallback() {
            @Override
            public void onCallInvitationCancelled(ZIM zim, ZIMCallInvitationCancelledInfo info, String callID) {
                Log.d(TAG, "onCallInvitationCancelled: ");
                showToastAndDismissDialog(callID, "呼叫方取消", invitationDialog);
            }
        });
        SDKManager.sharedInstance().setCallInvitationTimeoutCallBack(new SDKManager.OnCallInvitationTimeoutCallBack() {
            @Override
            public void onCallInvitationTimeout(ZIM zim, String callID) {
                Log.d(TAG, "onCallInvitationTimeout: ");
                showToastAndDismissDialog(callID, "呼叫方超时", invitationDialog);
            }
        });
    }

    /**
     * Only the write permission is checked, but when it is missing both write and read storage
     * access are requested together under request code 100.
     */
    public void requestPermissions() {
        int hasWriteExternalStoragePermission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},
                    100
            );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar Up button, enabled in initView, simply closes the screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts as null and is set only by onMessageQueried; onScrolled treats null like any state
     * other than LOADING or NO_DATA, so the first time the top is reached a load is started.
     */
    private MessageLoadType messageLoadType;

    private void bindView() {
        editText = findViewById(R.id.content);
        recyclerView = findViewById(R.id.msg_list);
        textView = findViewById(R.id.title);
        relative_chat_base = findViewById(R.id.relative_chat_base);
        hasReceipt = findViewById(R.id.hasReceipt);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Rows are laid out from the top of the list rather than anchored to the bottom.
        linearLayoutManager.setStackFromEnd(false);
        // Stable IDs must be set before setAdapter; RecyclerView rejects the change once the
        // adapter has observers.
        chatContentAdapter.setHasStableIds(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(chatContentAdapter);
        // Removing the item animator makes inserts and changes from notifyItem* calls appear
        // immediately with no animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d(TAG, "onScrolled: aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // onLoadMsg can fire on each scroll callback while row 0 is the first visible row,
                // unless messageLoadType is LOADING or NO_DATA at that moment.
                if (position == 0 && messageLoadType != MessageLoadType.MESSAGE_LOAD_TYPE_LOADING && messageLoadType != MessageLoadType.MESSAGE_LOAD_TYPE_NO_DATA) {
                    onLoadMsg();
                }
            }
        });

        // Tapping the chat background is the way to dismiss the keyboard outside the list.
        relative_chat_base.setOnClickListener(view -> hideSoft());
    }

    private void setAdapter() {
        // Nine emoji per row; the adapter starts over the empty mEmojList and refreshDatas then
        // loads the whole parsed table.
        emoj_recyclerview.setLayoutManager(new GridLayoutManager(this, 9));
        mEmojAdapter = new CommonRecyclerViewAdapter<EmojBean>(this, mEmojList) {

            @Override
            public void convert(CommonRecyclerViewHolder holder, EmojBean entity, int position) {
                try {
                    ImageView imageview = (ImageView) holder.getView(R.id.imageview);
                    String iconName = entity.getImg();// 获取对应的图标名
                    // Each cell looks up its image by name among the app's mipmap resources, the
                    // same way getEmojImg does for typed text.
                    int levelIcon = getResources().getIdentifier(iconName, "mipmap", "com.android.mt");
                    imageview.setBackgroundResource(levelIcon);
                    imageview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Editable et = content.getText();//先获取Edittext中的内容

                            int start = content.getSelectionStart();
                            // Inserting "[name]" at the cursor triggers afterTextChanged, which
                            // rebuilds mIntLevelList before setRichText reads it, so the new token
                            // already has its resource ID.
                            et.insert(start, "[" + entity.getName() + "]");//设置新的内容
                            String lastText = et.toString();
                            setRichText(content, lastText);
                        }
                    });

                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_emoj;
            }

        };
        mEmojAdapter.setLoadMore(false);
        emoj_recyclerview.setAdapter(mEmojAdapter);
        mEmojAdapter.refreshDatas(mEmojBeanList, true);
    }

    /**
     * 将文本中的[表情]替换为表情图片
     *
     * @param textView
     * @param text
     */
    private void setRichText(EditText textView, String text) {
        // Emoji are drawn 10 px taller than the text and keep their aspect ratio: with 40 px text
        // the height is 50, and a 100×80 drawable scales by 50/80 = 0.625 to bounds 62×50.
        float imageSize = textView.getTextSize() + 10;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Matches one bracketed token with no "]" inside, such as "[smile]". Tokens that name no
        // emoji, and tokens beyond the size of mIntLevelList, stay as plain text.
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]");
        Matcher matcher = pattern.matcher(text);
        int countSize = 0;
        while (matcher.find()) {
            matcher.group();
            boolean isEmoj = false;
            // A token counts as an emoji when it contains "[" followed by any table name; because
            // every match starts with "[", this is a prefix test, so "[smiley]" also matches a
            // name "smile".
            for (EmojBean bean : mEmojBeanList) {
                isEmoj |= matcher.group().contains("[" + bean.getName());
            }
            if (!isEmoj) {
                continue;
            }
            // countSize advances only for recognised tokens, keeping it aligned with the entries
            // afterTextChanged added in text order.
            if (mIntLevelList.size() > 0 && countSize <= mIntLevelList.size() - 1) {
                Drawable drawableFromLocal = getResources().getDrawable(mIntLevelList.get(countSize));
                float scaleWidth = imageSize / drawableFromLocal.getIntrinsicHeight();
                drawableFromLocal.setBounds(0, 0, (int) (drawableFromLocal.getIntrinsicWidth() * scaleWidth), (int) imageSize);
                ImageSpan imageSpan = new ImageSpan(drawableFromLocal, ImageSpan.ALIGN_CENTER);
                spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                countSize++;
            }
        }
        // setText runs the text watcher again and the cursor is then moved to the end, so an emoji
        // inserted in the middle leaves the cursor after the last character.
        textView.setText(spannableString);
        textView.setSelection(textView.getText().toString().length());
        textView.setFocusableInTouchMode(true);
        textView.setFocusable(true);
    }

    /**
     * Returns the bottom row when the list has rows; on an empty list it asks the adapter for
     * index 0.
     */
    public MessageInfo getStartMessage() {
        if (chatContentAdapter.getItemCount() > 0) {
            return chatContentAdapter.getMessage(chatContentAdapter.getItemCount() - 1);
        } else {
            return chatContentAdapter.getMessage(0);
        }
    }

    /**
     * Runs on the UI thread so it can be called from SDK callbacks; duplicates found by isExist
     * are dropped, the row goes in at index 0, and the list then scrolls to the bottom.
     */
    public void addMsgToTop(MessageInfo messageInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isExist(messageInfo)) {
                    return;
                }
                chatContentAdapter.add(messageInfo);
                chatContentAdapter.notifyItemInserted(0);
                scrollToPositionBottom();
            }
        });
    }

    /**
     * Same as addMsgToTop but appends at the bottom, so on each call the inserted row is the last
     * one.
     */
    public void addMsg(MessageInfo messageInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isExist(messageInfo)) {
                    return;
                }
                chatContentAdapter.addMessageToBottom(messageInfo);
                chatContentAdapter.notifyItemInserted(chatContentAdapter.getItemCount() - 1);
                scrollToPositionBottom();
            }
        });
    }

    /**
     * Room messages are never treated as duplicates. For other messages a row matches when the
     * sender is the same and, for non-command messages, the local message ID is equal, or, for
     * command messages, the server message ID is equal. The scan visits every row and skips null
     * ones.
     */
    public boolean isExist(MessageInfo messageInfo) {
        if (messageInfo.getZIMMessage().getConversationType() == ZIMConversationType.ROOM) {
            return false;
        }
        for (int i = 0; i < chatContentAdapter.getItemCount(); i++) {
            MessageInfo info = chatContentAdapter.getMessage(i);
            if (info == null) {
                continue;
            }
            if (info.getZIMMessage().getSenderUserID().equals(messageInfo.getZIMMessage().getSenderUserID()) && (((messageInfo.getZIMMessage().getType() != ZIMMessageType.COMMAND) && (info.getZIMMessage().getLocalMessageID() == messageInfo.getZIMMessage().getLocalMessageID())) || (((messageInfo.getZIMMessage().getType() == ZIMMessageType.COMMAND) && (info.getZIMMessage().getMessageID() == messageInfo.getZIMMessage().getMessageID()))))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears every row on the UI thread and redraws the whole list.
     */
    public void clearAllMsg() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatContentAdapter.clearInfo();
                chatContentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * With rows present this targets the last index; an empty list gives -1.
     */
    public void scrollToPositionBottom() {
        scrollToPosition(chatContentAdapter.getItemCount() - 1);
    }

    public void scrollToPositionTop() {
        scrollToPosition(0);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    /**
     * Does not send anything to ZIM itself: it starts the server check (request 95), and
     * httpCallBack continues the send on success.
     */
    public void sendMsg(View view) {
        sendMessage();

    }

    public void back(View view) {
        finish();
    }

    /**
     * Hook for subclasses, called from httpCallBack with the approved text and iszhubo after the
     * server check succeeds; the base class does nothing.
     */
    protected void sendMsg(String content, boolean iszhubo) {
    }

    /**
     * Rejects a null or empty path with a toast. Otherwise it maps the file type to a ZIM message:
     * no detected type becomes a generic file message, while audio, image and video types get
     * their own message classes.
     */
    protected void sendFile(String path) {
        if (path == null || "".equals(path)) {
            toast(getString(R.string.no_file));
            return;
        }
        MediaFile.MediaFileType mediaFileType = MediaFile.getFileType(path);

        // 增加自定义推送配置
        Map<String, Object> pushDataMap = new HashMap<String, Object>() {
            {
                put("conversation_id", conversationID);
                put("conversation_name", conversationName);
                put("conversation_type", ZIMConversationType.PEER.value());
            }
        };
        ZIMPushConfig pushConfig = new ZIMPushConfig();
        pushConfig.payload = new JSONObject(pushDataMap).toString();
        ZIMMediaMessage message = null;
        if (mediaFileType == null) {
            message = new ZIMFileMessage(path);
        } else if (MediaFile.isAudioFileType(mediaFileType.fileType)) {
            message = new ZIMAudioMessage(path, 1);
        } else if (MediaFile.isImageFileType(mediaFileType.fileType)) {
            message = new ZIMImageMessage(path);
        } else if (MediaFile.isVideoFileType(mediaFileType.fileType)) {
            message = new ZIMVideoMessage(path, 1);
        }
        ZIMMessageSendConfig config = new ZIMMessageSendConfig();
        config.pushConfig = pushConfig;
        config.hasReceipt = hasReceipt.isChecked();
        // Upload progress callbacks call addMsg, which adds the row once and then drops repeats
        // through isExist's local-ID check. onMessageSent replaces that row with the final message
        // state and, in a group, queries its read receipts.
        SDKManager.sharedInstance().sendMediaMessage(message, conversationID, zimConversationType, config, new ZIMMediaMessageSentCallback() {
            @Override
            public void onMessageSent(ZIMMediaMessage message, ZIMError errorInfo) {
                Log.d(TAG, "onMessageSent: ");

                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setZIMMessage(message);
                messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
                // 消息发送之后刷新该消息的状态
                chatContentAdapter.set(messageInfo);
                if (zimConversationType == ZIMConversationType.GROUP) {
                    ArrayList<ZIMMessage> messages = new ArrayList<>();
                    messages.add(message);
                    queryMessageReceipt(messages);
                }
            }

            @Override
            public void onMessageAttached(ZIMMediaMessage message) {

            }

            @Override
            public void onMediaUploadingProgress(ZIMMediaMessage message, long currentFileSize, long totalFileSize) {
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setZIMMessage(message);
                messageInfo.setType(ChatItemType.CHAT_ITEM_TYPE_RIGHT);
                addMsg(messageInfo);
            }
        });
        // The text input is cleared after any media send, whatever it contained.
        editText.setText("");
    }

    /**
     * Hook for subclasses, called from onScrolled when the top row is reached; the base class
     * loads nothing.
     */
    protected void onLoadMsg() {

    }

    private void setItemClickEvent() {
        // Tapping a message only hides the keyboard; a long press opens the revoke/delete menu.
        chatContentAdapter.addItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(String messageID) {
                Log.d(TAG, "onItemClick: cvvvvvvvvvvvvvvvvvvvvv");
                hideSoft();//editText失去焦点
            }

            @Override
            public void onItemLongClick(MessageInfo messageInfo) {
                showLongClickDialog(messageInfo);
            }
        });
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoft() {
        // When nothing has focus getCurrentFocus returns null, and the resulting exception is
        // caught and logged instead of closing the screen.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Does nothing once the activity is finishing, so no dialog is attached to a closing window.
     */
    private void showDeleteDialog(MessageInfo messageInfo) {
        if (isFinishing()) {
            return;
        }
        mDeleteMessageInfo = messageInfo;
        if (mDeleteDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("确定删除？");
            builder.setTitle("提示");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    final MessageInfo messageInfo = mDeleteMessageInfo;
                    ArrayList<ZIMMessage> messageList = new ArrayList<>();
                    messageList.add(messageInfo.getZIMMessage());
                    ZIMMessageDeleteConfig deleteConfig = new ZIMMessageDeleteConfig();
                    // The message is removed on the server as well as locally, and it leaves the
                    // list only after ZIM reports success; failures show the error code and
                    // message instead.
                    deleteConfig.isAlsoDeleteServerMessage = true;
                    SDKManager.sharedInstance().deleteMessage(messageInfo.getZIMMessage().getConversationID(), messageInfo.getZIMMessage().getConversationType(), messageList, deleteConfig, new ZIMMessageDeletedCallback() {
                        @Override
                        public void onMessageDeleted(String conversationID, ZIMConversationType conversationType, ZIMError errorInfo) {
                            Log.d(TAG, "onMessageDeleted: ");
                            if (errorInfo.code != ZIMErrorCode.SUCCESS) {
                                toast("删除失败，" + errorInfo.code + "，" + errorInfo.message);
                                return;
                            }
                            deleteMessage(messageInfo);
                            chatContentAdapter.notifyDataSetChanged();
                            toast("删除成功");
                        }
                    });
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            mDeleteDialog = builder.create();
        }
        mDeleteDialog.show();
    }

    private void showLongClickDialog(MessageInfo messageInfo) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择");
        final String[] item;
        // Read-member and unread-member entries appear only in group chats whose message receipt
        // status is PROCESSING; otherwise the menu has just revoke and delete, and "which" is the
        // index into these arrays.
        if (zimConversationType == ZIMConversationType.GROUP && messageInfo.getZimMessageReceiptStatus() == ZIMMessageReceiptStatus.PROCESSING) {
            item = new String[]{"撤回", "删除", "查看已读成员", "查看未读成员"};
        } else {
            item = new String[]{"撤回", "删除"};
        }
        builder.setSingleChoiceItems(item, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which 下标从0开始
                if (which == 0) {
                    revokeMessage(messageInfo);
                } else if (which == 1) {
                    showDeleteDialog(messageInfo);
                } else if (which == 2) {
                    ZIMReceiptGroupMemberActivity.actionStart(ZIMPersonChatBaseActivity.this, conversationID, true, messageInfo.getZIMMessage());
                } else if (which == 3) {
                    ZIMReceiptGroupMemberActivity.actionStart(ZIMPersonChatBaseActivity.this, conversationID, false, messageInfo.getZIMMessage());
                }
                dialog.dismiss();
            }
        });
        mLongClickDialog = builder.create();
        mLongClickDialog.show();
    }

    /**
     * Revoke push shows a fixed text under the sender's name; when the silent-push field is
     * filled, its text becomes the push resource ID together with a fixed payload.
     */
    private void revokeMessage(MessageInfo messageInfo) {
        ZIMPushConfig pushConfig = new ZIMPushConfig();
        pushConfig.content = "撤回了一条消息";
        pushConfig.title = messageInfo.getUserName();
        EditText silencePushResource = findViewById(R.id.et_push_resource_id);
        if (silencePushResource != null && !TextUtils.isEmpty(silencePushResource.getText().toString())) {
            pushConfig.payload = "{test:{\"key\":\"撤回消息静默推送测试\"}}";
            pushConfig.resourcesID = silencePushResource.getText().toString();
        }
        ZIMMessageRevokeConfig config = new ZIMMessageRevokeConfig();
        config.pushConfig = pushConfig;
        SDKManager.sharedInstance().revokeMessage(messageInfo.getZIMMessage(), config, new ZIMMessageRevokedCallback() {
            @Override
            public void onMessageRevoked(ZIMMessage zimMessage, ZIMError zimError) {
                Log.d(TAG, "onMessageRevoked: ");
                if (zimError.code == ZIMErrorCode.SUCCESS) {
                    // On success the callback's message is cast to ZIMRevokeMessage and handled
                    // exactly like a revoke received from the other side.
                    revokeChatMessage((ZIMRevokeMessage) zimMessage);
                } else {
                    toast("撤回消息失败，" + zimError.code + "，" + zimError.message);
                }
            }
        });
    }

    private void deleteMessage(MessageInfo messageInfo) {
        chatContentAdapter.delete(messageInfo);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity finishes tearing down, freeing its native
        // resources.
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onMessageQueried(String conversationID, ZIMConversationType conversationType, ArrayList<ZIMMessage> messageList, ZIMError errorInfo) {
        // Only updates load state: a successful query with no messages sets NO_DATA, which stops
        // onScrolled from loading again; any other outcome, including an error, sets
        // LOAD_COMPLETE.
        if (errorInfo.code == ZIMErrorCode.SUCCESS && messageList.size() == 0) {
            messageLoadType =MessageLoadType.MESSAGE_LOAD_TYPE_NO_DATA;
        } else {
            messageLoadType =MessageLoadType.MESSAGE_LOAD_TYPE_LOAD_COMPLETE;
        }
    }
    SelectorDialog selectorDialog;
    /**
     * Request code given to the file picker and matched in onActivityResult.
     */
    public int FROM_ACTIVITY = 1000;
    /**
     * Offers three actions: the file picker (result through onActivityResult), the gallery (result
     * through activityPickResult), or a voice call invitation.
     */
    public void fileSelector(View view){
        if (isFinishing()) {
            return;
        }
        selectorDialog = SelectorDialog.createDialog(this);
        selectorDialog.setClick(new SelectorDialog.SelectorOnClick() {
            @Override
            public void onClickFile() {
                selectorDialog.cancel();
                new LFilePicker()
                        .withActivity(ZIMPersonChatBaseActivity.this)
                        .withRequestCode(FROM_ACTIVITY)
                        .withMutilyMode(false)
                        .withStartPath("/storage/emulated/0/")
                        .withIsGreater(false)
                        .withFileSize(512000000L)
                        .start();
            }

            @Override
            public void onClickImage() {
                // The picker targets the image store but also offers video through the extra MIME
                // types, so sendFile may receive either.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
                activityPickResult.launch(intent);
                selectorDialog.cancel();
            }

            @Override
            public void onClickCall() {
                selectorDialog.cancel();
                // In a peer chat the invitee is the conversation ID itself; other conversation
                // types defer to the onClickCallAction hook.
                if (zimConversationType == ZIMConversationType.PEER) {
                    List<String> list = new ArrayList<>();
                    list.add(conversationID);
                    callInvite(list);
                } else {
                    onClickCallAction();
                }
            }
        });
        selectorDialog.show();
    }

    protected void onClickCallAction() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the file picker are handled, and only the first of the
        // returned "paths" is sent.
        if (resultCode == Activity.RESULT_OK && requestCode == FROM_ACTIVITY) {
            List<String> list = data.getStringArrayListExtra("paths");
            if (list.size() > 0) {
                sendFile(list.get(0));
            }
        }
    }

    /**
     * Starts as PEER; it selects the receipt query after media sends, the extra menu entries on
     * long press and the call path in fileSelector.
     */
    public ZIMConversationType zimConversationType = ZIMConversationType.PEER;

    /**
     * The invitee list of the last invitation, kept because callCancel must name the same
     * invitees.
     */
    private List<String> mInvitees;

    /**
     * Ignores a null or empty invitee list. The invitation times out after 60, pushes a fixed
     * resource ID unless the silent-push field overrides it, and on success lists each invitee
     * followed by a comma, e.g. ["a","b"] gives "a,b,".
     */
    protected void callInvite(List<String> invitees) {
        if (invitees == null || invitees.isEmpty()) {
            return;
        }
        mInvitees = invitees;

        ZIMPushConfig pushConfig = new ZIMPushConfig();
        pushConfig.resourcesID = "push_resources_soundlimit";
        pushConfig.content = getString(R.string.callInvite);
        pushConfig.title = MyApplication.sUserId;
        EditText silencePushResource = findViewById(R.id.et_push_resource_id);
        if (silencePushResource != null && !TextUtils.isEmpty(silencePushResource.getText().toString())) {
            pushConfig.payload = "{test:{\"key\":\"呼叫邀请静默推送测试\"}}";
            pushConfig.resourcesID = silencePushResource.getText().toString();
        }
        ZIMCallInviteConfig config = new ZIMCallInviteConfig();
        config.timeout = 60;
        config.pushConfig = pushConfig;
        SDKManager.sharedInstance().callInvite(invitees, config, (callID, info, errorInfo) -> {
            Log.d(TAG, "callInvite: ");
            if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                StringBuilder content = new StringBuilder();
                for (String invitee : invitees) {
                    content.append(invitee).append(",");
                }
                showCallInviteDialog(callID, "参与通话的还有：\n" + content);
            } else {
                toast(errorInfo.message);
            }
        });
    }

    /**
     * Dialog for an invitation received from the other side; inviteDialog below is for one this
     * user sent.
     */
    private AlertDialog invitationDialog;

    private AlertDialog inviteDialog;

    /**
     * Records the call as current; the only button cancels the invitation through callCancel.
     */
    private void showCallInviteDialog(String callID, String content) {
        if (isFinishing()) {
            return;
        }
        mCurrentCallID = callID;
        inviteDialog = new AlertDialog.Builder(this)
                .setMessage(content)
                .setNegativeButton(R.string.cancelInvite, (dialogInterface, i) -> callCancel(callID))
                .show();
    }

    /**
     * Records the incoming call as current; its buttons accept or reject that call ID.
     */
    private void showInvitationDialog(String callID, String content) {
        if (isFinishing()) {
            return;
        }
        mCurrentCallID = callID;
        invitationDialog = new AlertDialog.Builder(this)
                .setMessage(content)
                .setPositiveButton(R.string.accept, (dialogInterface, i) -> callAccept(callID))
                .setNegativeButton(R.string.reject, (dialogInterface, i) -> callReject(callID))
                .show();
    }

    /**
     * The current call ID is cleared only when the event is for that call, so an event about
     * another call leaves it set.
     */
    private void showToastAndDismissDialog(String callID, String toast, AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        toast(toast);
        if (mCurrentCallID.equals(callID)) {
            mCurrentCallID = "";
        }
    }

    /**
     * Needs the invitee list saved by callInvite; without one no cancel request is made.
     */
    private void callCancel(String callID) {
        if (mInvitees == null || mInvitees.isEmpty()) {
            return;
        }
        SDKManager.sharedInstance().callCancel(mInvitees, callID, new ZIMCallCancelConfig(), (cancelledCallID, errorInvitees, errorInfo) -> {
            if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                mCurrentCallID = "";
                toast(String.format("callCancel %s success", callID));
                if (inviteDialog != null && inviteDialog.isShowing()) {
                    inviteDialog.dismiss();
                    inviteDialog = null;
                }
            } else {
                toast(errorInfo.message);
            }
        });
    }

    /**
     * On success the call stops being current and the incoming dialog is closed; errors only show
     * the message.
     */
    private void callAccept(String callID) {
        SDKManager.sharedInstance().callAccept(callID, new ZIMCallAcceptConfig(), (acceptedCallID, errorInfo) -> {
            if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                toast("已接收邀请，请使用音视频通话工具进行通话。ZIM只是");
                mCurrentCallID = "";
                if (invitationDialog != null && invitationDialog.isShowing()) {
                    invitationDialog.dismiss();
                    invitationDialog = null;
                }
            } else {
                toast(errorInfo.message);
            }
        });
    }

    /**
     * Also used to turn away invitations that arrive while another call is current; on success the
     * current call ID is cleared.
     */
    private void callReject(String callID) {
        SDKManager.sharedInstance().callReject(callID, new ZIMCallRejectConfig(), (callID1, errorInfo) -> {
            Log.d(TAG, "onCallRejectionSent: ");
            if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                mCurrentCallID = "";
                toast(String.format("callReject %s success", callID1));
                if (invitationDialog != null && invitationDialog.isShowing()) {
                    invitationDialog.dismiss();
                    invitationDialog = null;
                }
            } else {
                toast(errorInfo.message);
            }
        });
    }

    /**
     * For each receipt returned, finds the row with the same server message ID, copies the status
     * and unread count into it and redraws only that row; failed queries change nothing.
     */
    protected void queryMessageReceipt(List<ZIMMessage> needQueryReceiptMessageList) {
        SDKManager.sharedInstance().queryMessageReceiptsInfo(needQueryReceiptMessageList, conversationID, zimConversationType, new ZIMMessageReceiptsInfoQueriedCallback() {
            @Override
            public void onMessageReceiptsInfoQueried(ArrayList<ZIMMessageReceiptInfo> infos, ArrayList<Long> errorMessageIDs, ZIMError errorInfo) {
                Log.d(TAG, "onMessageReceiptsInfoQueried: ");
                if (errorInfo.code == ZIMErrorCode.SUCCESS) {
                    for (ZIMMessageReceiptInfo info : infos) {
                        List<MessageInfo> messageInfoList = chatContentAdapter.getMessageInfoList();
                        for (int i = 0; i < messageInfoList.size(); i++) {
                            if (messageInfoList.get(i).getZIMMessage().getMessageID() == info.messageID) {
                                messageInfoList.get(i).setZimMessageReceiptStatus(info.status);
                                messageInfoList.get(i).setReceiptUnreadMemberCount(info.unreadMemberCount);
                                chatContentAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }
    private void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Raw response body of the block-state request (133), passed as is to
     * ChatMoreDialog.setStatus.
     */
    private String pullBlackState = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_emoj_view:
                // 0 为显示    8为隐藏
                if (emoj_recyclerview.getVisibility() == View.VISIBLE) {
                    emoj_recyclerview.setVisibility(View.GONE);
                    showKeyboard();
                    emoj_view.setBackgroundResource(R.mipmap.xl);

                } else {
                    emoj_recyclerview.setVisibility(View.VISIBLE);
                    hideKeyboard();
                    emoj_view.setBackgroundResource(R.mipmap.xl2);
                }
                break;

            case R.id.fl_back:
                // The keyboard is hidden before finishing so it does not stay open over the
                // previous screen.
                hideKeyboard();
                finish();
                break;
            case R.id.fl_more:
                    ChatMoreDialog mChatMoreDialog = new ChatMoreDialog(this);
                    mChatMoreDialog.show();
                    mChatMoreDialog.setStatus(pullBlackState);
                    mChatMoreDialog.setOnItemClickListener(new ChatMoreDialog.OnItemClickListener() {
                        @Override
                        public void onChoose(int type) {
                            switch (type){
                                case 1:
                                    // Choice 1 clears the whole peer conversation; finish() runs
                                    // as soon as the request is issued, not after the callback
                                    // reports the result.
                                    ZIMMessageDeleteConfig deleteConfig = new ZIMMessageDeleteConfig();
                                    SDKManager.sharedInstance().deleteAllMessage(conversationID, ZIMConversationType.PEER, deleteConfig, new ZIMMessageDeletedCallback() {
                                        @Override
                                        public void onMessageDeleted(String conversationID, ZIMConversationType conversationType, ZIMError errorInfo) {
                                            Log.d(TAG, "onMessageDeleted: ");
                                            if (errorInfo.code != ZIMErrorCode.SUCCESS) {
                                                Toast.makeText(ZIMPersonChatBaseActivity.this, "Failed to clear message error: " + errorInfo.code.name(), Toast.LENGTH_LONG).show();
                                            } else {
                                                Toast.makeText(ZIMPersonChatBaseActivity.this, "Clear success", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                    finish();
                                    break;
                                case 2:
                                    // Choice 2 opens the report screen for userid; choices 3 and 4
                                    // confirm before blocking or unblocking.
                                    startActivity(new Intent(ZIMPersonChatBaseActivity.this, ReportActivity.class).putExtra("user_id",userid));
                                    break;
                                case 3:
                                    ConfirmDialog mConfirmDialog = new ConfirmDialog(ZIMPersonChatBaseActivity.this);
                                    mConfirmDialog.show();
                                    mConfirmDialog.setInfo("拉黑", "暂不", "拉黑后，你将不再收到对方的消息，且对方无法关注你");
                                    mConfirmDialog.setOnConfirmItemClickListener(new ConfirmDialog.OnConfirmItemClickListener() {
                                        @Override
                                        public void onConfirmItemClick() {
                                            setBlock();
                                            mChatMoreDialog.dismiss();
                                        }
                                    });
                                    break;
                                case 4:
                                    ConfirmDialog mConfirmDialogEmpty = new ConfirmDialog(ZIMPersonChatBaseActivity.this);
                                    mConfirmDialogEmpty.show();
                                    mConfirmDialogEmpty.setInfo("取消拉黑", "暂不", "取消拉黑后，你将继续收到对方的消息");
                                    mConfirmDialogEmpty.setOnConfirmItemClickListener(new ConfirmDialog.OnConfirmItemClickListener() {
                                        @Override
                                        public void onConfirmItemClick() {
                                            setCancelBlock();
                                            mChatMoreDialog.dismiss();
                                        }
                                    });
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                break;
            case R.id.flow_view:
                // The button's own label decides the action; replies to requests 75, 88 and 89
                // keep the label in step with the server state.
                if ("关注".equals(flow_view.getText().toString())) {
                    followTheanchor();
                } else {
                    cancelFollowTheanchor();
                }
                break;
        }
    }

    protected void showKeyboard() {
        // The keyboard toggle runs 200 ms later on the Timer's background thread, after the emoji
        // grid has been hidden.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200);
    }

    /**
     * Each request posts with a numeric ID that httpCallBack switches on; 88 follows and 89
     * unfollows the user in userid.
     */
    private void followTheanchor() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        post(88, Constant.FOLLOW_THEANCHOR, map);
    }

    private void cancelFollowTheanchor() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        post(89, Constant.CANCEL_FOLLOW_THEANCHOR, map);
    }

    private void setKick() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        map.put("room_id", room_id);
        post(62, Constant.KICK, map);
    }

    /**
     * Block (115) and unblock (67) both send the user and room IDs, and their replies re-query the
     * block state.
     */
    private void setBlock() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        map.put("room_id", room_id);
        post(115, Constant.BLOCK, map);
    }

    private void getReport() {
        showProgressDialog("加载中...");
        Map<String, Object> map = new HashMap<>();
        post(110, Constant.REPORT_TYPE, map);
    }

    private void setCancelBlock() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        map.put("room_id", room_id);
        post(67, Constant.REMOVE_BLOCK, map);
    }

    /**
     * Request 75 returns whether the user is live and whether they are followed, used to set
     * is_live and the follow button.
     */
    private void getRoomUserInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);
        post(75, Constant.ROOM_USER_INFO, map);
    }

    /**
     * Sends the input text with conversationID as the recipient for the server check (95).
     * httpCallBack re-reads the input on success, so text edited while waiting is what gets sent.
     */
    private void sendMessage() {
        String message = editText.getText().toString();
        Map<String, Object> map = new HashMap<>();
        map.put("to_user_id", conversationID);
        map.put("message_content", message);
        post(95, Constant.SEND_PERSON_MESSAGE, map);
    }

    /**
     * Reply 133 stores the raw block state used by the "more" dialog.
     */
    private void getPullBlackState() {
        Map<String,Object> map = new HashMap<>();
        map.put("user_id", userid);
        post(133,Constant.PULL_BLACK_STATE,map);
    }

    private String userid = "";

    @Override
    public void userInfoPost(String user_id) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(user_id)) {
            map.put("user_id", user_id);
            post(16, Constant.GET_OTHER_USER_INFO, map);
        } else {
            post(16, Constant.GET_USER_INFO, map);
        }

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Any request ID not listed here is left to the superclass handling above.
        switch (requestId) {
            case 95:
                if (responseCode == 200) {
                    // A 200 status is not enough: the body's code must also be 1, otherwise its
                    // message is shown and the input is kept.
                    IsCanSendBean mIsCanSendBean = new Gson().fromJson(returnStr, IsCanSendBean.class);
                    if (mIsCanSendBean.getCode() != 1) {
                        showToast(mIsCanSendBean.getMsg());
                        return;
                    }
                    String content = editText.getText().toString();
                    editText.setText("");
                    sendMsg(content, iszhubo);
                } else {
                    showToast(msg);
                }
                break;
            case 67:
                if (responseCode == 200) {
                    showToast("取消拉黑成功");
                    getPullBlackState();
                } else {
                    showToast(msg);
                }
                break;
            case 88:
                if (responseCode == 200) {
                    // Other screens are told through EventBus that the follow state changed, 1 for
                    // followed and 0 for unfollowed.
                    EventT eventT = new EventT<>("refresh_followstatus", 1);
                    EventBus.getDefault().post(eventT);
                    flow_view.setText("取关");
                    flow_view.setTextColor(Color.parseColor("#929292"));
                    flow_view.setBackgroundResource(R.drawable.btm_chat_follow);
                } else {
                    showToast(msg);
                }
                break;
            case 89:
                if (responseCode == 200) {
                    EventT eventT = new EventT<>("refresh_followstatus", 0);
                    EventBus.getDefault().post(eventT);
                    flow_view.setText("关注");
                    flow_view.setTextColor(Color.parseColor("#FFFFFF"));
                    flow_view.setBackgroundResource(R.drawable.btm_chat_unfollow);
                } else {
                    showToast(msg);
                }
                break;
            case 75:
                if (responseCode == 200) {
                    RoomUserInfo mInfo = new Gson().fromJson(returnStr, RoomUserInfo.class);
                    is_live = mInfo.getIs_live();
                    // The string "1" in the reply means the user is already followed, so the
                    // button offers unfollow.
                    if ("1".equals(mInfo.getWhether_to_pay_attention())) {
                        flow_view.setText("取关");
                        flow_view.setTextColor(Color.parseColor("#929292"));
                        flow_view.setBackgroundResource(R.drawable.btm_chat_follow);
                    } else {
                        flow_view.setText("关注");
                        flow_view.setTextColor(Color.parseColor("#FFFFFF"));
                        flow_view.setBackgroundResource(R.drawable.btm_chat_unfollow);
                    }
                } else {
                    showToast(msg);
                }
                break;
            case 115:
                if (responseCode == 200) {
                    showToast("拉黑成功");
                    getPullBlackState();
                } else {
                    showToast(msg);
                }
                break;
            case 133:
                if(responseCode==200){
                    // The body is stored unparsed; the "more" dialog interprets it.
                    pullBlackState = returnStr;
                }else{
                    showToast(msg);
                }
                break;
            case 16:
                if (responseCode == 200) {
                    setUserInfo(returnStr);
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    /**
     * True when the fetched profile has host authentication with status "1"; it is passed to
     * sendMsg and stays unchanged when the profile has no authentication object.
     */
    private boolean iszhubo = false;

    @Override
    public void setUserInfo(String returnStr) {
        UserInfoBean mUserInfoBean = JsonUtil.fromJson(returnStr, new TypeReference<UserInfoBean>() {
        });
        if (mUserInfoBean == null) {
            return;
        } else {
            setInfo(mUserInfoBean);
        }
    }


    /**
     * Fills the header from the profile: avatar, name, location, signature and the detail lines.
     * Each detail line is a label followed by the value in a font tag using color_3D3D3D, rendered
     * through Html.fromHtml.
     */
    private void setInfo(UserInfoBean mUserInfoBean) {
        if (mUserInfoBean.getIs_host_authentication() != null) {
            if ("1".equals(mUserInfoBean.getIs_host_authentication().getStatus())) {
                iszhubo = true;
            } else {
                iszhubo = false;
            }
        }
        GlideUtils.loadHeadImage(ZIMPersonChatBaseActivity.this, mUserInfoBean.getHead_100(), iv_head);
        tv_title.setText(mUserInfoBean.getName());
        tv_address.setText(Html.fromHtml("所在地：" + mUserInfoBean.getProvince()));
        tv_sign.setText(mUserInfoBean.getPersonal_signature());
        String strId = "ID：" + "<font color = '" + getResources().getColor(R.color.color_3D3D3D) + "'>" + " " + mUserInfoBean.getId() + "</font>";
        tvId.setText(Html.fromHtml(strId));
        String strBirth = "生日：" + "<font color = '" + getResources().getColor(R.color.color_3D3D3D) + "'>" + " " + mUserInfoBean.getBirthday() + "</font>";
        tvbirth.setText(Html.fromHtml(strBirth));
        String strAge = "年龄：" + "<font color = '" + getResources().getColor(R.color.color_3D3D3D) + "'>" + " " + mUserInfoBean.getAge() + "</font>";
        tvage.setText(Html.fromHtml(strAge));
        String strXinzuo = "星座：" + "<font color = '" + getResources().getColor(R.color.color_3D3D3D) + "'>" + " " + mUserInfoBean.getConstellation() + "</font>";
        tvXinzuo.setText(Html.fromHtml(strXinzuo));
        String strHeight = "身高：" + "<font color = '" + getResources().getColor(R.color.color_3D3D3D) + "'>" + " " + mUserInfoBean.getStature() + "</font>";
        tvheight.setText(Html.fromHtml(strHeight));
        String strWeight = "体重：" + "<font color = '" + getResources().getColor(R.color.color_3D3D3D) + "'>" + " " + mUserInfoBean.getWeight() + "</font>";
        tvweight.setText(Html.fromHtml(strWeight));
        String strQingnian = "情感状态：" + "<font color = '" + getResources().getColor(R.color.color_3D3D3D) + "'>" + " " + mUserInfoBean.getEmotional_state() + "</font>";
        tvQinggan.setText(Html.fromHtml(strQingnian));
        String strIncome = "年收入：" + "<font color = '" + getResources().getColor(R.color.color_3D3D3D) + "'>" + " " + mUserInfoBean.getIncome() + "</font>";
        tvNianshouru.setText(Html.fromHtml(strIncome));
        String getVoice_introduction = mUserInfoBean.getVoice_introduction();
        // The voice button is shown only when a voice introduction URI is present and prepared.
        if (!TextUtils.isEmpty(getVoice_introduction)) {
            fl_volice.setVisibility(View.GONE);
            Uri uri = Uri.parse(getVoice_introduction);
            try {
                mediaPlayer.setDataSource(this, uri);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnPreparedListener(mp -> fl_volice.setVisibility(View.VISIBLE));
                // prepareAsync returns at once; the prepared listener set above shows the button
                // when the stream is ready, and if setDataSource fails the error is only logged
                // and the button stays hidden.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                Log.e(TAG, "setDataSource: " + e.getMessage());
            }
            // 设置播放完成监听器
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // 播放完成时执行的操作
                    isPlay = false;
                    iv_volice.setBackgroundResource(R.mipmap.fs_play);
                }
            });


        } else {
            fl_volice.setVisibility(View.GONE);
        }
    }
}
