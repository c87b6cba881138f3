/*
 * Backs a chat RecyclerView with an in-memory list of MessageInfo items and picks a left, right or
 * center row holder from each item's own type value. Left and right rows are bound together with
 * the item just before them, so the list's order decides where time headers appear. Callers change
 * the list through the add, delete, set and update methods. Only delete by ID, set and the
 * sent-status update notify the view; add, addMessageToBottom, delete by object and clearInfo
 * leave notification to the caller.
 */
package im.zego.zimexample.ui.chat.base.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMRevokeMessage;
import im.zego.zim.entity.ZIMSystemMessage;
import im.zego.zim.enums.ZIMMessageDirection;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zimexample.entity.MessageInfo;
import im.zego.zimexample.enums.ChatItemType;
import im.zego.zimexample.ui.chat.base.adapter.holder.ChatCenterViewHolder;
import im.zego.zimexample.ui.chat.base.adapter.holder.ChatLeftViewHolder;
import im.zego.zimexample.ui.chat.base.adapter.holder.ChatRightViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MessageInfo> messageInfoList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private Activity activity;
    public Handler handler;
    public ChatContentAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }




    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // The view type here is the value returned by getItemViewType. Center rows get neither the
        // click listener nor the activity.
        if (ChatItemType.CHAT_ITEM_TYPE_RIGHT.value == viewType) {
            viewHolder = new ChatRightViewHolder(parent, onItemClickListener, activity);
        } else if (ChatItemType.CHAT_ITEM_TYPE_LEFT.value == viewType) {
            viewHolder = new ChatLeftViewHolder(parent, onItemClickListener, activity);
        } else if (ChatItemType.CHAT_ITEM_TYPE_CENTER.value == viewType) { // 撤回/系统消息
            viewHolder = new ChatCenterViewHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        holder.itemView.setTag(position);

        MessageInfo messageInfo = messageInfoList.get(position);
        // The previous item feeds the holder's time-header rule. The first row has none, so it
        // always shows its time.
        MessageInfo lastInfo = position == 0 ? null : messageInfoList.get(position - 1);


        if (holder instanceof ChatLeftViewHolder) {
            ChatLeftViewHolder chat =  (ChatLeftViewHolder) holder;
            chat.setMessageInfo(messageInfo, lastInfo);
        } else if (holder instanceof ChatRightViewHolder) {
            ChatRightViewHolder chat = (ChatRightViewHolder) holder;
            chat.setMessageInfo(messageInfo, lastInfo);
        } else if (holder instanceof ChatCenterViewHolder) {
            ChatCenterViewHolder chat = (ChatCenterViewHolder) holder;
            // A center row shows a recall notice or system text. A recall sent from this side gets
            // a fixed wording, and a received one puts the sender ID in front of the notice.
            if (messageInfo.getZIMMessage().getType() == ZIMMessageType.REVOKE) {
                ZIMRevokeMessage message = (ZIMRevokeMessage) messageInfo.getZIMMessage();
                if (message.getDirection() == ZIMMessageDirection.SEND) {
                    chat.setText("你撤回了一条消息");
                }else {
                    chat.setText(message.getSenderUserID() + "撤回了一条消息");
                }
            } else if (messageInfo.getZIMMessage().getType() == ZIMMessageType.SYSTEM) {
                ZIMSystemMessage message = (ZIMSystemMessage) messageInfo.getZIMMessage();
                chat.setText(message.message);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each item carries its row type, so one value chooses both the holder class in
        // onCreateViewHolder and the binding branch here.
        return messageInfoList.get(position).getType().value;
    }

    @Override
    public int getItemCount() {
        return messageInfoList.size();
    }

    public long getItemId(int position) {
        return messageInfoList.get(position).hashCode();
    }

    public void add(MessageInfo messageInfo) {
        // Inserts at index 0, which shifts every existing position down by one. The caller must
        // notify the adapter.
        messageInfoList.add(0, messageInfo);
    }

    public void addMessageToBottom(MessageInfo messageInfo) {
        // Appends at the end without notifying the adapter.
        messageInfoList.add(messageInfo);
    }

    public void delete(MessageInfo info) {
        // Falls back to the passed object when no stored item has the same message ID. The loop
        // does not stop early, so with duplicate IDs the last match is removed. No notification is
        // sent.
        MessageInfo tempInfo = info;
        for (MessageInfo c : messageInfoList) {
            if (c.getZIMMessage().getMessageID() == info.getZIMMessage().getMessageID()) {
                tempInfo = c;
            }
        }
        messageInfoList.remove(tempInfo);
    }

    public void delete(final long messageId) {
        MessageInfo tempInfo = null;
        int position = 0;
        // Removes only the first item whose message ID matches and notifies that position. An
        // unknown ID changes nothing.
        for (int i = 0; i < messageInfoList.size(); i++) {
            if (messageInfoList.get(i).getZIMMessage().getMessageID() == messageId) {
                tempInfo = messageInfoList.get(i);
                position = i;
                break;
            }
        }
        if (tempInfo != null) {
            messageInfoList.remove(tempInfo);
            notifyItemRemoved(position);
        }
    }

    public void clearInfo() {
        messageInfoList.clear();
    }
    public  MessageInfo getMessage(int index){
        // Returns null on an empty list. On a non-empty list the index must still be in range, or
        // get throws.
        if(messageInfoList!=null&&messageInfoList.size()>0){
            return messageInfoList.get(index);
        }
        return null;
    }

    public void set(MessageInfo info) {
        int position = -1;
        for (int i = 0; i < messageInfoList.size(); i++) {
            // Matches on the local message ID, not the message ID that delete uses. Only the first
            // match is replaced and redrawn, and an unknown local ID is ignored.
            if (messageInfoList.get(i).getZIMMessage().getLocalMessageID() == info.getZIMMessage().getLocalMessageID()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            messageInfoList.set(position, info);
            notifyItemChanged(position);
        }
    }

    public void updateMessageWhenDiffSentStatus(MessageInfo info) {
        int position = -1;
        for (int i = 0; i < messageInfoList.size(); i++) {
            ZIMMessage oldMessage = messageInfoList.get(i).getZIMMessage();
            ZIMMessage newMessage = info.getZIMMessage();
            // Replaces an item only when its local ID matches and its sent status differs. An
            // update that carries the same status causes no redraw.
            if (oldMessage.getLocalMessageID() == info.getZIMMessage().getLocalMessageID() && newMessage.getSentStatus() != oldMessage.getSentStatus()) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            messageInfoList.set(position, info);
            notifyItemChanged(position);
        }
    }

    public List<MessageInfo> getMessageInfoList() {
        // Returns the live backing list, so changes made through it reach the adapter without any
        // notification.
        return messageInfoList;
    }
}
