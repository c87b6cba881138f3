/*
 * Inflates a fixed info layout and loads no data. It passes network callbacks to the base class
 * unchanged and can hold one listener for gift actions.
 */
package com.android.mt.fragment;

import android.view.LayoutInflater;
import android.view.View;

import com.android.mt.R;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.GiftBean;

public class OtherInfoFragment extends BaseFragment {

    private OnClickListener mOnClickListener;
    @Override
    protected View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_other_info, null);
    }

    @Override
    protected void initData() {
    }


    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);

    }

    /**
     * Replaces any listener set earlier; a null argument clears it.
     */
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }
    /**
     * Callback for three gift actions: a long press, choosing a gift and sending a gift, each
     * given the GiftBean involved.
     */
    public interface OnClickListener {
        void onLongClick(GiftBean mBean);

        void onChooseGiftClick(GiftBean mBean);

        void onSendGiftClick(GiftBean mBean);
    }
}
