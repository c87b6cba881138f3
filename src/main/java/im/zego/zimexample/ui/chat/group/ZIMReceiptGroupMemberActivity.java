package im.zego.zimexample.ui.chat.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import im.zego.zim.entity.ZIMMessage;

/**
 * Lists the group members who have read (or not yet read) one receipted group message. This
 * device holds no groups, so the list it can show is empty.
 */
public class ZIMReceiptGroupMemberActivity extends AppCompatActivity {
    private static final String EXTRA_GROUP_ID = "groupID";
    private static final String EXTRA_READ = "read";
    private static final String EXTRA_MESSAGE_ID = "messageID";

    public static void actionStart(Activity activity, String groupID, boolean read, ZIMMessage message) {
        Intent intent = new Intent(activity, ZIMReceiptGroupMemberActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupID);
        intent.putExtra(EXTRA_READ, read);
        intent.putExtra(EXTRA_MESSAGE_ID, message == null ? 0 : message.getMessageID());
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean read = getIntent().getBooleanExtra(EXTRA_READ, true);
        setTitle(read ? "已读成员" : "未读成员");
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无成员");
        setContentView(empty);
    }
}
