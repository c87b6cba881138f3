/*
 * Shows a centred, full-width dialog listing several account IDs to choose from before logging in.
 * The list passed to the constructor fills both the title count and a UserIdAdapter list. A row
 * check only stores the chosen bean in currentBean. The confirm button refuses with a toast until
 * a bean is chosen, then hands it to the listener. The dialog stays open afterwards; closing it is
 * left to the caller or to an outside touch.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.UserIdAdapter;
import com.android.mt.bean.GetUserListBean;

import java.util.List;

public class MultiUserDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Must be non-null by onCreate, because initView reads its size for the title and hands it to
     * the adapter.
     */
    private List<GetUserListBean> mGetUserIdBeanList = null;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Last row reported as checked by the adapter; null until the user picks one, and it is never
     * reset.
     */
    private GetUserListBean currentBean;

    public MultiUserDialog(Activity activity,List<GetUserListBean> mGetUserIdBeanList) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
        this.mGetUserIdBeanList=mGetUserIdBeanList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multiuser);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initView();
    }

    @Override
    public void show() {
        super.show();
        // The window is forced to full screen width at content height and centred. Zero decor
        // padding lets the content span the full width.
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        TextView tvtitle=findViewById(R.id.relavance_count_view);
        ListView listview=findViewById(R.id.relevance_list);
        TextView sure_view=findViewById(R.id.sure_view);
        // The account count is wrapped in a font tag carrying the main_color resource value, and
        // Html.fromHtml turns it into styled text.
        String text="为你查找到有<font color = '"+getContext().getResources().getColor(R.color.main_color)+"'> "+mGetUserIdBeanList.size()+"</font> 个ID账号请选择登录";
        tvtitle.setText(Html.fromHtml(text));
        UserIdAdapter mUserListAdapter=new UserIdAdapter(getContext());
        listview.setAdapter(mUserListAdapter);
        mUserListAdapter.setInfoList(mGetUserIdBeanList);
        // Checking a row only records the choice; nothing is sent to the listener until the
        // confirm button is pressed.
        mUserListAdapter.setOnItemClickListener(new UserIdAdapter.OnItemCheckedListener() {
            @Override
            public void onItemChecked(GetUserListBean mBean, int sonPositon) {
                currentBean=mBean;
            }
        });
        sure_view.setOnClickListener(v -> {
            // With no row checked, a long toast asks the user to pick an ID, and the listener is
            // not called.
            if(currentBean==null) {
                Toast.makeText(getContext(), "请选择ID账号进行登录", Toast.LENGTH_LONG).show();
                return;
            }
            // The confirm button does not dismiss the dialog itself; the listener receives the
            // chosen bean and decides what happens next.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(currentBean);
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_view:
                dismiss();
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(GetUserListBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
