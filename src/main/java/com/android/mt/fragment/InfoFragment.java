/*
 * Fills a set of labelled profile text views from the user-info response. initData reads user_id
 * and calls userInfoPost, and httpCallBack takes the request-16 response. setUserInfo parses it
 * with JsonUtil, and setInfo writes province, sex, birthday, constellation and weight into their
 * views.
 */
package com.android.mt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.GiftBean;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Shows another user's basic profile, loaded for the user_id given to the constructor and kept in
 * the arguments, so the fragment the system restores loads the same user.
 */
public class InfoFragment extends BaseFragment {
    private TextView ip_view;    //归属地
    private TextView gender_view;     //性别
    private TextView high_view;        //身高
    private TextView birthday_view;    //生日
    private TextView xz_view;          //星座
    private TextView qg_view;           //情感
    private TextView nsr_view;          //年收入
    private TextView weight_view;          //体重

    private OnClickListener mOnClickListener;
    private String user_id;
    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_info, null);
        ip_view =(TextView)view.findViewById(R. id.ip_view);
        gender_view =(TextView)view.findViewById(R. id.gender_view);
        birthday_view =(TextView)view.findViewById(R. id.birthday_view);
        xz_view =(TextView)view.findViewById(R. id.xz_view);
        qg_view =(TextView)view.findViewById(R. id.qg_view);
        high_view =(TextView)view.findViewById(R. id.high_view);
        nsr_view =(TextView)view.findViewById(R. id.nsr_view);
        weight_view =(TextView)view.findViewById(R. id.weight_view);
        return view;
    }

    /** Used by the system when it restores the fragment; user_id then comes from the arguments. */
    public InfoFragment() {
    }

    public InfoFragment(String user_id) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user_id);
        setArguments(bundle);
    }

    @Override
    protected void initData() {
        user_id = getArguments().getString("user_id");
        userInfoPost(user_id);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 16:
                // Only a 200 response is parsed; any other shows the server message as a toast.
                if (responseCode == 200) {
                   setUserInfo(returnStr);
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    /**
     * 基本info数据处理
     */
    public void setUserInfo(String returnStr){
        // The whole body is parsed as one user-info object.
        UserInfoBean mUserInfoBean = JsonUtil.fromJson(returnStr, new TypeReference<UserInfoBean>() {});
        // A body that parses to null leaves every view as it was.
        if(mUserInfoBean == null) {
            return;
        }
        setInfo(mUserInfoBean);

    }

    private void setInfo(UserInfoBean mUserInfoBean) {
        // Province is the only field with a fallback: a null or empty value shows the unknown
        // label instead of leaving the view unchanged.
        if(TextUtils.isEmpty(mUserInfoBean.getProvince())){
            ip_view.setText("归属地：未知");
        }else {
            ip_view.setText("归属地："+mUserInfoBean.getProvince());
        }
        // Sex is written every time, with no empty check.
        gender_view.setText("性别："+mUserInfoBean.getSex());
        // Birthday, constellation and weight are written only when they are non-empty, so an empty
        // value keeps the view's current text.
        if(!TextUtils.isEmpty(mUserInfoBean.getBirthday())){
        birthday_view.setText("生日："+mUserInfoBean.getBirthday());
        }
        if(!TextUtils.isEmpty(mUserInfoBean.getConstellation())){
            xz_view.setText("星座："+mUserInfoBean.getConstellation());
        }

        if(!TextUtils.isEmpty(mUserInfoBean.getWeight())){
            weight_view.setText("体重："+mUserInfoBean.getWeight());
        }
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener{
        void onChooseGiftClick(GiftBean entity);
        void onSendGiftClick(GiftBean entity);
        void onLongClick(GiftBean entity);
    }


}
