/*
 * Robolectric tests for the messages tab and one-to-one chat built on the ZIM IM library, run
 * against the stub server. signInWithZim saves a new account, drops any ZIM login and starts
 * MainActivity so the app logs in to ZIM as that user. chat then opens ZIMPersonChatActivity with
 * the extras the tab passes. Incoming traffic is injected through ZIMImpl.receivePeerTextMessage
 * and ZIMBridge callbacks. Effects are read from the chat's ChatContentAdapter, the tab's rows,
 * started Intents and the server's accounts, with TestServer.idleUntil polling between steps.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.zb.ZIMPersonChatActivity;
import com.android.mt.zim.ZiMmanager;
import com.google.gson.JsonObject;

import im.zego.zim.entity.ZIMImageMessage;
import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zim.internal.ZIMBridge;
import im.zego.zim.internal.ZIMImpl;
import im.zego.zimexample.SDKManager;
import im.zego.zimexample.entity.MessageInfo;
import im.zego.zimexample.ui.chat.base.adapter.ChatContentAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The messages tab, one-to-one chat on ZIM, system notices, guild messages. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTest {

    /** A new account's saved session, then the app starts: the main screen signs in to ZIM. */
    private String signInWithZim() throws Exception {
        JsonObject me = TestServer.signIn(mApp);
        // Logging out first keeps a ZIM session from an earlier test from passing for this user's
        // login.
        ZiMmanager.getInstance().logout();
        // Only MainActivity's startup is needed to trigger the ZIM login; the activity itself is
        // not kept.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Both conditions are checked: ZIM is logged in, and the ZIM user ID equals the new
        // account's id.
        TestServer.idleUntil(() -> ZiMmanager.isIsZimLogin()
                && me.get("id").getAsString().equals(SDKManager.sharedInstance().zimUserInfo.userID));
        return me.get("id").getAsString();
    }

    /** The chat with a user, as the messages tab opens it (ZIMPersonChatActivity.actionStart). */
    private static ZIMPersonChatActivity chat(String userId, String name) {
        // setClassName with the app package names the chat screen explicitly; room_id is left
        // empty and user_online false.
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.android.mt", ZIMPersonChatActivity.class.getName())
                .putExtra("conversationID", userId).putExtra("conversationName", name).putExtra("room_id", "").putExtra("user_online", false);
        return Robolectric.buildActivity(ZIMPersonChatActivity.class, intent).setup().get();
    }

    /**
     * Reads the adapter's backing list rather than the views, so counts hold for messages whose
     * rows are not laid out.
     */
    private static List<MessageInfo> shown(Activity a) {
        RecyclerView list = a.findViewById(R.id.msg_list);
        return ((ChatContentAdapter) list.getAdapter()).getMessageInfoList();
    }

    /**
     * Fills the input and taps send; the send may wait for a server answer, so callers poll for
     * its effect.
     */
    private static void send(Activity a, String text) {
        ((EditText) a.findViewById(R.id.content)).setText(text);
        tap(a, R.id.send_view);
    }

    /** An empty text is not sent; a text and a picture are sent after the server allows it, and the text is recalled. */
    @Test
    public void sendTextAndImageThenRecall() throws Exception {
        String me = signInWithZim();
        ZIMPersonChatActivity a = chat("9401", "小艾");
        // Spaces alone count as empty: the English toast is awaited, and the later wait for
        // exactly one message confirms nothing was added.
        send(a, "   ");
        TestServer.idleUntil(() -> "Please enter valid content".equals(ShadowToast.getTextOfLatestToast()));
        send(a, "你好小艾");
        // A real text becomes the only message, and the input is cleared after sending.
        TestServer.idleUntil(() -> shown(a).size() == 1);
        ZIMMessage text = shown(a).get(0).getZIMMessage();
        assertEquals("你好小艾", ((ZIMTextMessage) text).message);
        assertEquals("", ((EditText) a.findViewById(R.id.content)).getText().toString());

        File photo = new File(mApp.getCacheDir(), "photo.png");
        // Writes only the first four bytes of the PNG signature, which is all this pick result
        // needs.
        try (FileOutputStream out = new FileOutputStream(photo)) { out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'}); }
        // gift_view opens a panel dialog whose bt_image button starts the gallery pick.
        tap(a, R.id.gift_view);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_image));
        ShadowActivity sa = shadowOf(a);
        ShadowActivity.IntentForResult picker = sa.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        sa.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The second entry counts only once it has a non-zero message ID, which the check treats
        // as the image having been sent.
        TestServer.idleUntil(() -> shown(a).size() == 2 && shown(a).get(1).getZIMMessage().getMessageID() != 0);
        assertTrue(shown(a).get(1).getZIMMessage() instanceof ZIMImageMessage);

        // recall the text: a long press on it, then the first choice
        RecyclerView list = a.findViewById(R.id.msg_list);
        // A RecyclerView created in a test gets no layout pass, so it is measured and laid out at
        // a fixed size to create the view holder for position 0.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        // Long-pressing the bubble container shows an AlertDialog of actions; item 0 is the recall
        // choice this test relies on.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relativeLayout).performLongClick();
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(choose).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A recalled message stays at index 0 with its type changed to REVOKE.
        assertEquals(ZIMMessageType.REVOKE, shown(a).get(0).getZIMMessage().getType());
    }

    /** Refusal: the server's answer to a user who blocked you is shown, and nothing is sent. */
    @Test
    public void messageToWhoBlockedYouIsRefused() throws Exception {
        signInWithZim();
        ZIMPersonChatActivity a = chat("9402", "老周");
        // The refusal comes back as a toast, and the list stays empty, so the refused text is not
        // added locally either.
        send(a, "在吗");
        TestServer.idleUntil(() -> "对方已将你拉黑，无法发送消息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shown(a).size());
    }

    /** The rows the messages tab shows once its answers are in, by name. */
    private static View row(RecyclerView list, String name) throws Exception {
        // Matches a row by its name_view text among laid-out children only, returning null when
        // none carries the name; contentEquals compares the CharSequence without converting it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (name.contentEquals(((TextView) r.findViewById(R.id.name_view)).getText())) return r;
        }
        return null;
    }

    private MainActivity messagesTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_message);
        RecyclerView list = main.findViewById(R.id.message_recyclerview);
        // The tab counts as ready once the 官方公告 row shows; an exception while rows are rebuilt
        // counts as not ready yet.
        TestServer.idleUntil(() -> { try { return row(list, "官方公告") != null; } catch (Exception e) { return false; } });
        return main;
    }

    /** A text from a seeded user arrives; the messages tab lists the conversation with its unread count. */
    @Test
    public void arrivingMessageRaisesUnreadCount() throws Exception {
        String me = signInWithZim();
        MainActivity main = messagesTab();
        RecyclerView list = main.findViewById(R.id.message_recyclerview);
        // The conversation with 小艾 must not exist before the messages arrive.
        assertEquals(null, row(list, "小艾"));
        // Two texts to this user are injected as if pushed by peer 9401.
        ZIMImpl.receivePeerTextMessage("9401", "小艾", "", me, "你好呀");
        ZIMImpl.receivePeerTextMessage("9401", "小艾", "", me, "在吗");
        // The tap on base_message_view comes before the wait, and the row appears asynchronously
        // afterwards.
        tap(main, R.id.base_message_view);
        TestServer.idleUntil(() -> { try { return row(list, "小艾") != null; } catch (Exception e) { return false; } });
        View r = row(list, "小艾");
        // Two arrived messages give an unread count of 2, and the row previews the later text.
        assertEquals("2", ((TextView) r.findViewById(R.id.tv_unreadNum)).getText().toString());
        assertEquals("在吗", ((TextView) r.findViewById(R.id.content_view)).getText().toString());
    }

    /** The official notices row opens the notices list. */
    @Test
    public void readSystemNotice() throws Exception {
        signInWithZim();
        MainActivity main = messagesTab();
        tap(row(main.findViewById(R.id.message_recyclerview), "官方公告"));
        // The notices screen is built from the Intent the row tap recorded.
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity notices = Robolectric.buildActivity(com.android.mt.activity.zb.SystemMessageActivity.class, next).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // Waits for exactly two notices, then lays the list out so its rows exist.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        // The second row's texts, joined by texts, must include 新剧上线.
        assertTrue(texts(list.getChildAt(1)).contains("新剧上线"));
    }

    /**
     * Gathers text depth-first: a TextView returns its own text, a ViewGroup joins its children's
     * results, each followed by '|', and any other view gives "", e.g. a group of TextViews "a"
     * and "b" gives "a|b|".
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i))).append('|');
        return sb.toString();
    }

    /** The guild row opens the guild messages; accepting the invitation makes the user a member of that guild. */
    @Test
    public void acceptGuildInvitation() throws Exception {
        String me = signInWithZim();
        MainActivity main = messagesTab();
        tap(row(main.findViewById(R.id.message_recyclerview), "公会消息"));
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity guild = Robolectric.buildActivity(com.android.mt.activity.zb.TradeUnionMessageActivity.class, next).setup().get();
        RecyclerView list = guild.findViewById(R.id.recyclerView);
        // The guild screen holds exactly one invitation.
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        View invite = list.getChildAt(0);
        assertEquals("会长（陈会长）", ((TextView) invite.findViewById(R.id.tvname)).getText().toString());
        tap(invite.findViewById(R.id.tvStatus_sure));
        // Each poll lays the list out again so the row rebinds after the adapter changes before
        // tvStatus_finish is read.
        TestServer.idleUntil(() -> {
            list.layout(0, 0, 1080, 3000);
            return "已同意".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tvStatus_finish)).getText());
        });
        // Accepting is checked on the server's account record: is_guild_status becomes 2 and
        // cluster_id becomes 9450.
        assertEquals("2", mServer.accounts.byField("id", me).get("is_guild_status").getAsString());
        assertEquals("9450", mServer.accounts.byField("id", me).get("cluster_id").getAsString());
    }

    /** From a push: clicking a chat notification opens the conversation its payload names. */
    @Test
    public void notificationClickOpensItsChat() throws Exception {
        signInWithZim();
        // The broadcast carries the ZPNs action and a ZPNsMessage whose JSON payload names
        // conversation 9401; the app's receiver must turn the click into a chat Intent.
        Intent click = new Intent("im.zego.zim.zpns.intent.action.MESSAGE").setPackage(mApp.getPackageName())
                .putExtra("method", "on_notification_clicked")
                .putExtra("zego_push_message", new im.zego.zpns.entity.ZPNsMessage("小艾", "你好呀",
                        "{\"conversation_id\":\"9401\",\"conversation_name\":\"小艾\",\"conversation_type\":0}"));
        mApp.sendBroadcast(click);
        // Idling delivers the broadcast; the started Intent is read from the application's shadow
        // because no activity started it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(mApp).getNextStartedActivity();
        assertEquals(ZIMPersonChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9401", next.getStringExtra("conversationID"));
        assertEquals("小艾", next.getStringExtra("conversationName"));
    }

    /** ZIMBridge hands a conversation-list result to the callback waiting under its sequence, parsed, and to no other. */
    @Test
    public void bridgeDispatchesConversationListBySequence() throws Exception {
        signInWithZim();
        // The instance under handle 1 is the current one, the handle the bridge calls below pass.
        ZIMImpl zim = ZIMImpl.current();
        assertEquals(zim, ZIMImpl.getInstance(1));
        // Two callbacks wait under sequences 901 and 902, each writing its result to its own slot
        // of got.
        List<im.zego.zim.entity.ZIMConversation>[] got = new List[2];
        zim.conversationListQueriedCallbacks.put(901, (list, error) -> got[0] = list);
        zim.conversationListQueriedCallbacks.put(902, (list, error) -> got[1] = list);
        // One conversation with unread count 3 whose last message has type 1 and text 晚安, in the
        // field names the bridge parses.
        String json = "[{\"conversationID\":\"9401\",\"conversationName\":\"小艾\",\"conversationAvatar\":\"\",\"type\":0,"
                + "\"unreadMessageCount\":3,\"orderKey\":7,\"notificationStatus\":1,\"lastMessage\":{\"type\":1,\"messageID\":7,"
                + "\"localMessageID\":7,\"timestamp\":1,\"senderUserID\":\"9401\",\"conversationID\":\"9401\",\"conversationType\":0,"
                + "\"direction\":1,\"sentStatus\":0,\"receiptStatus\":0,\"orderKey\":7,\"conversationSeq\":7,\"isUserInserted\":0,"
                + "\"extendedData\":\"\",\"message\":\"晚安\"}}]";
        // Delivered for sequence 902 with error code 0 and an empty error message.
        ZIMBridge.onConversationListQueried(1, 902, json, 0, "");
        // Callbacks are posted to the main looper, so it is idled before got is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only 902's callback ran and its entry was removed, while 901 keeps waiting.
        assertEquals(null, got[0]);
        assertEquals(1, got[1].size());
        assertEquals(3, got[1].get(0).unreadMessageCount);
        assertEquals("晚安", ((ZIMTextMessage) got[1].get(0).lastMessage).message);
        assertFalse(zim.conversationListQueriedCallbacks.containsKey(902));
        assertTrue(zim.conversationListQueriedCallbacks.containsKey(901));
    }

    /** ZIMBridge hands a failed send to its callback with the native error code, on the message object the app sent. */
    @Test
    public void bridgeDispatchesSendErrorToItsCallback() throws Exception {
        signInWithZim();
        ZIMImpl zim = ZIMImpl.current();
        ZIMTextMessage sent = new ZIMTextMessage();
        sent.message = "hi";
        Object[] got = new Object[2];
        zim.messageSentCallbacks.put(903, new im.zego.zim.callback.ZIMMessageSentCallback() {
            @Override public void onMessageAttached(ZIMMessage message) { }
            @Override public void onMessageSent(ZIMMessage message, im.zego.zim.entity.ZIMError error) { got[0] = message; got[1] = error.code; }
        });
        // Registering the app's own message under sequence 903 lets the bridge report on that
        // object rather than on one parsed from the JSON.
        zim.messageObjMap.put(903, sent);
        // The JSON reports sentStatus 2 and the call passes native error 6000001.
        ZIMBridge.onMessageSent(1, 903, "{\"type\":1,\"messageID\":0,\"localMessageID\":5,\"sentStatus\":2,\"message\":\"hi\",\"senderUserID\":\"me\","
                + "\"conversationID\":\"9401\",\"conversationType\":0,\"direction\":0,\"receiptStatus\":0,\"timestamp\":1,\"orderKey\":0,"
                + "\"conversationSeq\":0,\"isUserInserted\":0,\"extendedData\":\"\"}", 6000001, "param invalid");
        shadowOf(Looper.getMainLooper()).idle();
        // Identity comparison: the callback must receive the very object that was registered.
        assertTrue(got[0] == sent);
        // The numeric code maps to its ZIMErrorCode, and the registered message's sent status
        // becomes FAILED.
        assertEquals(im.zego.zim.enums.ZIMErrorCode.getZIMErrorCode(6000001), got[1]);
        assertEquals(im.zego.zim.enums.ZIMMessageSentStatus.FAILED, sent.getSentStatus());
    }
}
