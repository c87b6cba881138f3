/*
 * Bottom sheet with three linked lists for picking a province, a city and an area; it returns the
 * codes and names of all three in one ChooseAddressBean. The caller loads each level. setInfo1
 * fills the first list, preselects its first item and asks the listener for the next level. Each
 * tap in the first or second list asks again with level 1 or 2, and setInfo2 and setInfo3 show
 * what comes back. Picking at a higher level clears the lower selections, and the confirm button
 * reports only when all three codes are set. Outside taps are ignored and the back key dismisses.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mt.R;
import com.android.mt.adapter.ChooseAddressAdapter;
import com.android.mt.application.MyApplication;
import com.android.mt.bean.ChooseAddressBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressDialog extends Dialog {
  private     Activity mActivity;
    private ListView listview1;
    private ChooseAddressAdapter mAdapter1;
    /**
     * Each list field holds the reference passed to its setInfo method, not a copy, so checked
     * flags and the clear in the province handler act on the caller's list.
     */
    private List<ChooseAddressBean> mList1=new ArrayList<>();
    private ListView listview2;
    private List<ChooseAddressBean> mList2=new ArrayList<>();
    private ChooseAddressAdapter mAdapter2;
    private ListView listview3;
    private List<ChooseAddressBean> mList3=new ArrayList<>();
    private ChooseAddressAdapter mAdapter3;
    private TextView sure_view,cancel_view;

    public ChooseAddressDialog(Activity  activity) {
        super(activity, R.style.MyDialog);
        this.mActivity=activity;
    }

    /**
     * Needs onCreate to have run so that mAdapter1 exists, a non-empty list and a set listener,
     * because the first item is selected and reported at once with level 1. code2 and code3 are
     * not reset here.
     */
    public void  setInfo1(List<ChooseAddressBean> mList){
        this.mList1=mList;
        mList1.get(0).setChecked(true);
        mAdapter1.setInfoList(mList1);
        this.name1=mList1.get(0).getName();
        this.code1=mList1.get(0).getCode();
        mOnItemClickListener.onSearchClick(mList1.get(0).getId(),1);
    }
    /**
     * Shows the city list without selecting any item, so code2 stays unset until the user taps
     * one.
     */
    public void  setInfo2(List<ChooseAddressBean> mList){
        this.mList2=mList;
        mAdapter2.setInfoList(mList2);

    }
    public void  setInfo3(List<ChooseAddressBean> mList){
        this.mList3=mList;
        mAdapter3.setInfoList(mList3);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choose_address);
        cancel_view=(TextView)findViewById(R.id.cancel_view);
        listview1 = (ListView) findViewById(R.id.province_listview);
        listview2 = (ListView) findViewById(R.id.city_listview);
        listview3 = (ListView) findViewById(R.id.area_listview);
        cancel_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure_view = (TextView) findViewById(R.id.sure_view);
        // Back is consumed here and the dialog dismissed, so the default back handling, which
        // would cancel, does not run and no cancel listener fires.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ChooseAddressDialog.this.dismiss();
                    return true;
                }
                return false;
            }
        });
        this.setCanceledOnTouchOutside(false);
        mAdapter1=new ChooseAddressAdapter(mActivity);
        listview1.setAdapter(mAdapter1);
        mAdapter2=new ChooseAddressAdapter(mActivity);
        listview2.setAdapter(mAdapter2);
        mAdapter3=new ChooseAddressAdapter(mActivity);
        listview3.setAdapter(mAdapter3);
        listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // A new province makes the city and area picks invalid, so both are nulled before
                // the next level is requested.
                name1=mList1.get(pos).getName();
                code1=mList1.get(pos).getCode();
                code2=null;name2=null;
                code3=null;name3=null;
                // Single selection: every flag is cleared, then only the tapped row is checked and
                // redrawn.
                for(int i=0;i<mList1.size();i++){
                    mList1.get(i).setChecked(false);
                }
                mList1.get(pos).setChecked(true);
                mAdapter1.notifyDataSetChanged();
                // Passes the tapped item's id with level 1; the listener must be set, since it is
                // called without a null check.
                mOnItemClickListener.onSearchClick(mList1.get(pos).getId(),1);
                // The area list is emptied at once, so no area from the earlier choice stays
                // selectable.
                mList3.clear();
                mAdapter3.notifyDataSetChanged();
            }
        });
        listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                name2=mList2.get(pos).getName();
                code2=mList2.get(pos).getCode();
                // Changing the city drops any chosen area; the id then goes out with level 2.
                code3=null;name3=null;
                for(int i=0;i<mList2.size();i++){
                    mList2.get(i).setChecked(false);
                }
                mList2.get(pos).setChecked(true);
                mAdapter2.notifyDataSetChanged();
                mOnItemClickListener.onSearchClick(mList2.get(pos).getId(),2);
            }
        });
        listview3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The deepest level only records the choice and asks the listener for nothing.
                name3=mList3.get(pos).getName();
                code3=mList3.get(pos).getCode();
                for(int i=0;i<mList3.size();i++){
                    mList3.get(i).setChecked(false);
                }
                mList3.get(pos).setChecked(true);
                mAdapter3.notifyDataSetChanged();
            }
        });
        sure_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run from the top and stop at the first gap. With a province and a city
                // picked but no area, only the third toast shows and nothing is sent.
                if(TextUtils.isEmpty(code1)){
                    Toast.makeText(MyApplication.getInstance(),"请选择省",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(code2)){
                    Toast.makeText(MyApplication.getInstance(),"请选择市",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(code3)){
                    Toast.makeText(MyApplication.getInstance(),"请选择区",Toast.LENGTH_SHORT).show();
                    return;
                }
                ChooseAddressBean mChooseAddressBean=new ChooseAddressBean();
                mChooseAddressBean.setCode1(code1);
                mChooseAddressBean.setCode2(code2);
                mChooseAddressBean.setCode3(code3);
                mChooseAddressBean.setName1(name1);
                mChooseAddressBean.setName2(name2);
                mChooseAddressBean.setName3(name3);
                // The listener is called first and the dialog dismissed after; it must be set, as
                // there is no null check.
                mOnItemClickListener.onClick(mChooseAddressBean);
                ChooseAddressDialog.this.dismiss();
            }
        });
    }
    @Override
    public void show() {
        // Applied after super.show(), which runs onCreate on first use; the sheet sits at the
        // bottom of the screen at full width with no decor padding.
        super.show();
        WindowManager.LayoutParams dialogWindowAttr = this.getWindow().getAttributes();
        dialogWindowAttr.gravity = Gravity.BOTTOM;
        dialogWindowAttr.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindowAttr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        this.getWindow().setAttributes(dialogWindowAttr);
    }
    /**
     * Current selection for each level; a null code means that level has not been chosen yet.
     */
    private String code1;
    private String code2;
    private String code3;
    private String name1;
    private String name2;
    private String name3;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
   public interface OnItemClickListener{
        void onClick(ChooseAddressBean info);
        void onSearchClick(String parent_code,int level);
    }
}
