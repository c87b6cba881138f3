/*
 * Holds a centered single-text row that the adapter uses for recall and system notices. It
 * inflates the center item layout, sets no listeners, and only lets callers replace the text.
 */
package im.zego.zimexample.ui.chat.base.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;

public class ChatCenterViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;
    public ChatCenterViewHolder(@NonNull ViewGroup viewGroup) {
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chat_center, viewGroup, false));
        textView = itemView.findViewById(R.id.center_text);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
