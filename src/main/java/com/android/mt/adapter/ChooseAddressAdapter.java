/*
 * Feeds a list view for one level of an address picker: setType chooses among three row layouts,
 * and each row shows the bean's name, highlighted when the bean is checked. The caller keeps the
 * selection in the beans' checked flags, and the adapter only redraws from them. Levels other than
 * 0 also color the row background, white when checked and R.color.f7f7 otherwise.
 */
package com.android.mt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.bean.ChooseAddressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 地址列表适配器
 */
public class ChooseAddressAdapter extends BaseAdapter {
    private Context context;
    private List<ChooseAddressBean> mChooseAddressBeanList;

    /**
     * 0, 1 or 2; read only when a new row view is inflated.
     */
    private int type = 0;

    /**
     * Does not notify; rows already inflated keep the layout they were built with, and the new
     * type applies to views created after the call.
     */
    public void setType(int type) {
        this.type = type;
    }

    public ChooseAddressAdapter(Context context) {
        this.context = context;
        mChooseAddressBeanList = new ArrayList<>();
    }

    public int getCount() {
        if (mChooseAddressBeanList == null || mChooseAddressBeanList.isEmpty()) {
            return 0;
        } else {
            return mChooseAddressBeanList.size();
        }
    }

    public Object getItem(int position) {
        if (mChooseAddressBeanList == null || mChooseAddressBeanList.isEmpty()) {
            return null;
        } else {
            return mChooseAddressBeanList.get(position);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        // Each layout must contain R.id.textview, the only view the holder looks up.
        if (convertView == null) {
            // layout depends on the list level set through setType
            switch (type){
                case 0:
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_type_view, null);
                    break;
                case 1:
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_address_view, null);
                    break;
                case 2:
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_address_view2, null);
                    break;
            }

            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        if (mChooseAddressBeanList != null && mChooseAddressBeanList.size() > 0) {
            final ChooseAddressBean mChooseAddressBean = mChooseAddressBeanList.get(position);

            // With a null or empty name setText is skipped and the view keeps its current text.
            if (!TextUtils.isEmpty(mChooseAddressBean.getName())) {
                mViewHolder.mTextView.setText(mChooseAddressBean.getName());
            }

            // Text color follows the checked flag for every type, but the background is set only
            // for types 1 and 2, so type 0 rows keep the layout's own background.
            if (mChooseAddressBean.isChecked()) {
                mViewHolder.mTextView.setTextColor(context.getResources().getColor(R.color.main_color));
                if (type != 0) {
                    mViewHolder.mTextView.setBackgroundColor(context.getResources().getColor(R.color.white));
                }

            } else {
                mViewHolder.mTextView.setTextColor(context.getResources().getColor(R.color.color_999));
                if (type != 0) {
                    mViewHolder.mTextView.setBackgroundColor(context.getResources().getColor(R.color.f7f7));
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        private TextView mTextView;

        ViewHolder(View view) {
            mTextView = (TextView) view.findViewById(R.id.textview);
        }
    }

    /**
     * Stores the caller's list itself, so clear() later empties that same list.
     */
    public void setInfoList(List<ChooseAddressBean> mList) {
        mChooseAddressBeanList = mList;
        notifyDataSetChanged();
    }

    /**
     * Notifies even when the list is null, so the list view redraws with zero rows.
     */
    public void clear() {
        if (mChooseAddressBeanList != null) {
            mChooseAddressBeanList.clear();
        }
        notifyDataSetChanged();
    }

}
