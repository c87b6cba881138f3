/*
 * Binds the left chat layout, while BaseViewHolder does all the binding. The adapter creates it
 * for rows whose type value is the left item type.
 */
package im.zego.zimexample.ui.chat.base.adapter.holder;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.android.mt.R;

import im.zego.zimexample.ui.chat.base.adapter.OnItemClickListener;

public class ChatLeftViewHolder extends BaseViewHolder {
    public ChatLeftViewHolder(@NonNull ViewGroup parent, OnItemClickListener onItemClickListener, Activity activity) {
        super(parent, R.layout.item_chat_left, activity, onItemClickListener);
    }
}
