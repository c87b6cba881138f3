/*
 * Shows a selectable list of users, each row with an avatar loaded through GlideUtils, an "ID:"
 * line and a name. Tapping a row records its index in currentPosition, redraws the list so only
 * that row uses the selected background, and then passes the user and index to the
 * OnItemCheckedListener. Replacing or clearing the list resets the selection to none.
 */
package com.android.mt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.bean.GetUserListBean;
import com.android.mt.utils.GlideUtils;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserIdAdapter extends BaseAdapter {
    private List<GetUserListBean> mGetUserIdBeanList;
    private Context context;
    private OnItemCheckedListener mOnItemCheckedListener;
    private int choosePoisition;
    /**
     * The selected row index, where -1 means nothing is selected. setInfoList and clear
     * reset it.
     */
    private int currentPosition=-1;

    public UserIdAdapter(Context context) {
        this.context = context;
        mGetUserIdBeanList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (mGetUserIdBeanList == null || mGetUserIdBeanList.isEmpty())
            return 0;
        else
            return mGetUserIdBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty or null list gives null here and a count of 0.
        if (mGetUserIdBeanList == null || mGetUserIdBeanList.isEmpty())
            return null;
        else
            return mGetUserIdBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_id, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // The background is set on every bind in both branches, so a recycled view that showed the
        // selection does not carry it onto another row.
        if (position == currentPosition ){
            mViewHolder.rl_bg.setBackgroundResource(R.drawable.shape_mutiluser_item1_selected);
        }else{
            mViewHolder.rl_bg.setBackgroundResource(R.drawable.shape_mutiluser_item1);
        }

        if (mGetUserIdBeanList != null && mGetUserIdBeanList.size() > 0) {
            GetUserListBean mGetUserIdBean = mGetUserIdBeanList.get(position);
            // A null entry skips binding, but the row still gets a click handler, which then
            // passes null as the item.
            if(mGetUserIdBean != null) {
                GlideUtils.loadImage(context, mGetUserIdBean.getHead_100(),  mViewHolder.head_view);
                mViewHolder.id_view.setText("ID:"+mGetUserIdBean.getAccount_number());
                mViewHolder.name_view.setText(mGetUserIdBean.getName());
            }
            // A new handler is attached on each bind so that it captures this row's index and
            // bean. The click first stores the index, then refreshes every row so the old
            // highlight goes away, and then calls the listener. The listener must already be set
            // through setOnItemClickListener.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View view) {
                    currentPosition = position;
                    notifyDataSetChanged();
                    mOnItemCheckedListener.onItemChecked(mGetUserIdBean, position);
                }
            });
         }
        return convertView;
    }

    static class ViewHolder {
        private RelativeLayout baseView;

        private CircleImageView head_view;
        private TextView id_view;
        private TextView name_view;

        private RelativeLayout rl_bg;

        ViewHolder(View view) {
            baseView = view.findViewById(R.id.base_view);
            head_view = view.findViewById(R.id.head_view);
            id_view = view.findViewById(R.id.id_view);
            name_view = view.findViewById(R.id.name_view);
            rl_bg = view.findViewById(R.id.rl_bg);
        }

    }

    /**
     * The selection is reset because the old index would otherwise point at whatever user now sits
     * at that position in the new list.
     */
    public void setInfoList(List<GetUserListBean> mList) {
        this.mGetUserIdBeanList = mList;
        currentPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * This clears the list the adapter holds, which is the same list object that was handed to
     * setInfoList.
     */
    public void clear() {
        if (mGetUserIdBeanList != null) {
            mGetUserIdBeanList.clear();
        }
        currentPosition = -1;
        notifyDataSetChanged();
    }

    public interface OnItemCheckedListener {
        void onItemChecked(GetUserListBean item, int position);
    }

    public void setOnItemClickListener(OnItemCheckedListener listener) {
        this.mOnItemCheckedListener = listener;
    }
}
