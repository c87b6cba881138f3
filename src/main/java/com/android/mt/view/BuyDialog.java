/*
 * Bottom purchase dialog that shows the user's own count, the quantity on sale and the price, and
 * reads a typed quantity. The confirm button checks that quantity against the saleNum stored by
 * setInfo. It then closes the dialog and passes the number to the registered callback. The close
 * button and the back key just dismiss. setInfo writes into views found in onCreate, so it must
 * run after the dialog is first created.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.utils.UIUtils;

/**
 * 购买弹窗
 */
public class BuyDialog extends Dialog {
    /**
     * 回调
     */
    private OnPayResultItemClickListener mOnPayResultItemClickListener;

    /**
     * Receives the checked quantity, from 1 up to the saleNum last passed to setInfo.
     */
    public interface OnPayResultItemClickListener {
        void onClick(int num);
    }

    private Activity mActivity;//上下文
    //商甲数量
    private TextView my_num_view;
    //可售数量
    private TextView num_view;
    //商品的价格
    private TextView price_view;
    //购买数量
    private EditText buy_num_view;
    //取消
    private ImageView close_view;
    //确定
    private TextView sure_view;
    //商品数量
    private int saleNum;


    public BuyDialog(Activity context) {
        super(context, R.style.MyDialog);
        mActivity = context;
    }

    /**
     * 赋值操作
     */
    public void setInfo(String myNum,int saleNum,String price) {
        // saleNum is the upper bound for the confirm check. Until setInfo runs it stays 0, so
        // every quantity is rejected.
        this.saleNum = saleNum;
        my_num_view.setText(myNum);
        num_view.setText(String.valueOf(saleNum));
        price_view.setText(price);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_buy);
        my_num_view = findViewById(R.id.my_num_view);
        num_view = findViewById(R.id.num_view);
        price_view = findViewById(R.id.price_view);
        buy_num_view = findViewById(R.id.buy_num_view);
        close_view = findViewById(R.id.close_view);
        close_view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure_view = findViewById(R.id.sure_view);
        sure_view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                String num = buy_num_view.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    UIUtils.showToast("请输入购买数量");
                    return;
                }
                // parseInt throws NumberFormatException for text that is not a whole number within
                // int range.
                int numInt = Integer.parseInt(num);
                // With saleNum 10, 0 and 11 are rejected while 1 and 10 pass.
                if (numInt <= 0 || numInt > saleNum) {
                    UIUtils.showToast("请输入大于0小于商甲数量的购买数量");
                    return;
                }
                // The dialog is already closing when the callback acts on numInt.
                dismiss();
                if (mOnPayResultItemClickListener != null) {
                    mOnPayResultItemClickListener.onClick(numInt);
                }
            }
        });
        setOnKeyListener(new OnKeyListener() { // 设置返回键监听
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) { // 判断返回键的编号
                    dismiss(); // 执行取消操作
                    return true;
                }
                return false;
            }
        });
        // Touching outside does not close it, so only the close button, back or a valid confirm
        // end the dialog.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // As in other bottom dialogs here, the window exists only after super.show(), and it is
        // then set full width at the bottom with no decor padding.
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowParams);
    }

    //set
    public void setOnPayResultItemClickListener(OnPayResultItemClickListener onPayResultItemClickListener) { // 接口回调
        this.mOnPayResultItemClickListener = onPayResultItemClickListener;
    }
}
