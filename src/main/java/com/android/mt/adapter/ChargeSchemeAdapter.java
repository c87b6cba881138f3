/*
 * Feeds a list view of recharge options whose row layout depends on each bean's own type: 0 shows
 * a price card with an amount, a reward-diamonds line and a price; 1 shows a yearly-membership
 * card; 2 swaps in a free-amount input field. The adapter-wide type set through setType decides
 * whether price cards show score with one icon or diamonds with another. Tapping a row, or
 * focusing its input, unchecks every bean, checks that one and tells the registered listener. Text
 * typed into the input is stored through SPHelper under Constant.input on every change, so the
 * last edit is what is kept.
 */
package com.android.mt.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.bean.RechargeSechemeBean;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

import java.util.ArrayList;
import java.util.List;

public class ChargeSchemeAdapter extends BaseAdapter {
    private Context context;
    private List<RechargeSechemeBean> mRechargeSechemeBeanList;

    /**
     * 1 by default; any other value makes price cards show the diamond amount and diamond icon
     * instead of the score.
     */
    private int type = 1;

    /**
     * Notifies so rows already on screen are rebound with the new amount field and icon.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    private int choosePoisition;

    /**
     * A field rather than a local; listeners created in getView keep the holder bound for their
     * own row.
     */
    ViewHolder mViewHolder = null;


    public ChargeSchemeAdapter(Context context) {
        this.context = context;
        mRechargeSechemeBeanList = new ArrayList<>();
    }

    public int getCount() {
        if (mRechargeSechemeBeanList == null || mRechargeSechemeBeanList.isEmpty()) {
            return 0;
        } else {
            return mRechargeSechemeBeanList.size();
        }
    }

    public Object getItem(int position) {
        if (mRechargeSechemeBeanList == null || mRechargeSechemeBeanList.isEmpty()) {
            return null;
        } else {
            return mRechargeSechemeBeanList.get(position);
        }
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder goes into the mViewHolder field before binding, so every step below reads the
     * field rather than a local.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_charge_scheme, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        if (mRechargeSechemeBeanList != null && mRechargeSechemeBeanList.size() > 0) {
            final RechargeSechemeBean mRechargeSechemeBean = mRechargeSechemeBeanList.get(position);
            final int getType = mRechargeSechemeBean.getType();
            // Both containers are toggled in each known branch because a reused view may come from
            // a row of another type; a type other than 0, 1 or 2 leaves them as the recycled view
            // had them.
            if (getType == 0) {
                mViewHolder.base_price_view.setVisibility(View.VISIBLE);
                mViewHolder.base_input_view.setVisibility(View.GONE);
                if (type == 1) {
                    mViewHolder.view1.setText(mRechargeSechemeBean.getScore());
                    mViewHolder.imageview.setBackgroundResource(R.mipmap.tb);
                } else {
                    mViewHolder.view1.setText(mRechargeSechemeBean.getDiamonds());
                    mViewHolder.imageview.setBackgroundResource(R.mipmap.zs);
                }
                mViewHolder.view2.setText("送" + mRechargeSechemeBean.getReward_diamonds() + "个钻石");
                mViewHolder.view3.setText("￥" + mRechargeSechemeBean.getPrice());
                mViewHolder.view3.setVisibility(View.VISIBLE);
                mViewHolder.imageview.setVisibility(View.VISIBLE);
            } else if (getType == 1) {
                mViewHolder.base_price_view.setVisibility(View.VISIBLE);
                mViewHolder.base_input_view.setVisibility(View.GONE);
                // Reuses view1 and view2 for the membership price and label, and hides the price
                // text and icon that a price card shows.
                mViewHolder.view1.setText(mRechargeSechemeBean.getVip() + "元");
                mViewHolder.view2.setText("包年会员");
                mViewHolder.view3.setVisibility(View.GONE);
                mViewHolder.imageview.setVisibility(View.GONE);
            } else if (getType == 2) {
                mViewHolder.base_price_view.setVisibility(View.GONE);
                mViewHolder.base_input_view.setVisibility(View.VISIBLE);
            }
            // view4 is the selection mark and follows the bean's checked flag.
            if (mRechargeSechemeBean.isChecked()) {
                mViewHolder.view4.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.view4.setVisibility(View.GONE);
            }
            // The previous watcher is detached before the field is cleared; otherwise setText("")
            // would fire it and store an empty string under Constant.input just because a row was
            // scrolled into view.
            mViewHolder.input_view.removeTextChangedListener(mViewHolder.watcher);
            mViewHolder.input_view.setText("");
            mViewHolder.input_view.setTag(position);
            // The new watcher is kept in the holder so the next bind of this view can detach it;
            // it is added only after the field was cleared, so the reset is not stored.
            mViewHolder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Log.e("afterTextChanged", editable.toString());
                    // Every edit overwrites the same key, so typing 1, 0, 0 stores "1", then "10",
                    // then "100".
                    SPHelper.setString(context, Constant.input, editable.toString());
                }
            };
            mViewHolder.input_view.addTextChangedListener(mViewHolder.watcher);
            // Gaining focus selects this row the same way a tap does, so the user can type into
            // the input without tapping the card first.
            mViewHolder.input_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if (mOnItemCheckedListener != null) {
                            mOnItemCheckedListener.onItemChecked(mRechargeSechemeBean);
                        }
                        // Only the data flags change here; view4 follows them when getView next
                        // binds the rows.
                        for (int i = 0; i < mRechargeSechemeBeanList.size(); i++) {
                            mRechargeSechemeBeanList.get(i).setChecked(false);
                        }
                        mRechargeSechemeBeanList.get(position).setChecked(true);
                    }
                }
            });

            // Copy of the field, which the next getView call overwrites; the click listener must
            // act on this row's views, not on whichever row was bound last.
            final ViewHolder holder = mViewHolder;
            mViewHolder.base_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // uses the holder bound for this row
                    if (getType != 2) {
                        // For price and membership rows the input is emptied; the watcher still
                        // attached to this field then stores an empty string under Constant.input.
                        holder.input_view.setText("");
                    } else {
                        // For the input row, requesting focus fires the focus listener above when
                        // the field did not already have focus, so the callback and the check
                        // update can run twice for one tap.
                        holder.input_view.setFocusableInTouchMode(true);
                        holder.input_view.setFocusable(true);
                        holder.input_view.requestFocus();
                    }

                    // The listener is optional; without one a tap only updates the checked flags.
                    if (mOnItemCheckedListener != null) {
                        mOnItemCheckedListener.onItemChecked(mRechargeSechemeBean);
                    }
                    for (int i = 0; i < mRechargeSechemeBeanList.size(); i++) {
                        mRechargeSechemeBeanList.get(i).setChecked(false);
                    }
                    mRechargeSechemeBeanList.get(position).setChecked(true);
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        private RelativeLayout base_view;
        private RelativeLayout base_input_view;
        private LinearLayout base_price_view;
        private ImageView imageview;
        private EditText input_view;
        private TextView view1;
        private TextView view2;
        private TextView view3;
        private RelativeLayout view4;
        private TextView view5;
        /**
         * The watcher currently attached to input_view, remembered so it can be detached when this
         * view is bound again.
         */
        private TextWatcher watcher;

        ViewHolder(View view) {
            base_view = (RelativeLayout) view.findViewById(R.id.base_view);
            base_input_view = (RelativeLayout) view.findViewById(R.id.base_input_view);
            base_price_view = (LinearLayout) view.findViewById(R.id.base_price_view);
            imageview = (ImageView) view.findViewById(R.id.imageview);
            input_view = (EditText) view.findViewById(R.id.input_view);
            view1 = (TextView) view.findViewById(R.id.view1);
            view2 = (TextView) view.findViewById(R.id.view2);
            view3 = (TextView) view.findViewById(R.id.view3);
            view4 = (RelativeLayout) view.findViewById(R.id.view4);
            view5 = (TextView) view.findViewById(R.id.view5);
        }
    }

    /**
     * Stores the caller's list itself, so clear() later empties that same list.
     */
    public void setInfoList(List<RechargeSechemeBean> mList) {
        mRechargeSechemeBeanList = mList;
        notifyDataSetChanged();
    }

    /**
     * Notifies even when the list is null, so the list view redraws with zero rows.
     */
    public void clear() {
        if (mRechargeSechemeBeanList != null) {
            mRechargeSechemeBeanList.clear();
        }
        notifyDataSetChanged();
    }

    private OnItemCheckedListener mOnItemCheckedListener;

    public void setOnItemClickListener(OnItemCheckedListener l) {
        this.mOnItemCheckedListener = l;
    }

    /**
     * Receives the bean of the row selected by tap or focus; no position is passed.
     */
    public interface OnItemCheckedListener {
        void onItemChecked(RechargeSechemeBean mRechargeSechemeBean);

    }

    /**
     * Logs each finished edit and writes it to SPHelper under Constant.input, the same as the
     * watcher built inside getView.
     */
    class TextSwitcher implements TextWatcher {
        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.e("afterTextChanged", s.toString());
            SPHelper.setString(context, Constant.input, s.toString());
        }
    }
}
