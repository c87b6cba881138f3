/*
 * Lets the user exchange a balance shown in the dialog for coins. Typing an amount previews that
 * amount divided by a rate, and confirming checks the user's profile before handing the amount to
 * a listener. The caller supplies the balance label and the rate through setInfo. Showing the
 * dialog posts a user-info request (code 16); httpCallBack parses the reply and stores it for the
 * confirm handler. If no exchange password is set yet, confirming offers to open the password
 * screen instead of calling the listener.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.my.DhPwdActivity;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.bean.WDRules;
import com.android.mt.utils.UIUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

public class ExchangeDialog extends Dialog implements HttpCallback {
    @BindView(R.id.close_view)
    ImageView closeView;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.td_view)
    TextView tdView;
    @BindView(R.id.no_view)
    EditText noView;
    @BindView(R.id.result_view)
    TextView resultView;
    @BindView(R.id.bottom_white_view)
    LinearLayout bottomWhiteView;
    @BindView(R.id.base_view)
    RelativeLayout baseView;
    @BindView(R.id.dhbl_view)
    TextView dhbl_view;
    /**
     * Decimal places kept by chufa before rounding; the preview then rounds again to a whole
     * number.
     */
    public int DEF_DIV_SCALE = 10;
    private onSureClickListener monSureClickListener;
    private HttpManager mHttpManager;
    private Activity mActivity;
    private UserInfoBean mUserInfoBean;

    public ExchangeDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    /**
     * Divisor for the preview, set by either setInfo overload; 0 means no rate and makes the
     * preview show 0.
     */
    private double rate;
    private double rabbit_coin;
    private double withdrawal_rate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_exchange);
        ButterKnife.bind(this);
        noView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String getStr = s.toString();
                if (!TextUtils.isEmpty(getStr) && rate != 0) {
                    // Preview is input / rate. A zero rate shows 0 instead, because
                    // BigDecimal division by zero throws ArithmeticException.
                    double amount = chufa(Double.parseDouble(getStr), rate);
                    // The "0" pattern drops all decimals using DecimalFormat's default half-even
                    // rounding. Example: input 100 with rate 3 gives 33.3333333333 from chufa and
                    // displays 33.
                    DecimalFormat decimalFormat = new DecimalFormat("0");
                    resultView.setText("兑换的兔币为：" + decimalFormat.format(amount));
                } else {
                    resultView.setText("兑换的兔币为：0");
                }
            }
        });
    }

    /**
     * 两个Double数相除,得出一个Double数
     */
    public double chufa(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供(相对)精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示定义精度，小数点后的位数
     * @return 两个参数的商，Double型
     */
    public double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString gives BigDecimal the short decimal form: 0.1 stays 0.1
        // instead of becoming the exact binary value 0.1000000000000000055511151231257827...
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up at the given scale, so div(2, 3, 10) returns 0.6666666667; a zero divisor
        // throws.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * tdView is bound in onCreate, which Dialog runs on the first show, so both setInfo overloads
     * must be called after show().
     */
    public void setInfo(String td, double rate) {
        tdView.setText(String.valueOf(td));
        this.rate = rate;
    }

    public void setInfo(int type, WDRules wdRules) {
        // An empty promotion_exchange leaves rate at 0, which turns the preview off; a non-numeric
        // value makes Double.parseDouble throw NumberFormatException.
        rate = TextUtils.isEmpty(wdRules.getPromotion_exchange()) ? 0 : Double.parseDouble(wdRules.getPromotion_exchange());
        // Types 1 and 2 share the dividend balance. Any other type leaves the label unchanged, but
        // the rate above is still replaced.
        switch (type) {
            case 1:
            case 2:
                tdView.setText(String.valueOf(wdRules.getDividend_rabbit_coin()));
                break;
            case 3:
                tdView.setText(String.valueOf(wdRules.getAgent_score()));
                break;
            case 4:
                tdView.setText(String.valueOf(wdRules.getRabbit_coin()));
                break;
            case 5:
                tdView.setText(wdRules.getNo_anchor_score());
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // A new manager is created on each show; the reply to request 16 arrives in httpCallBack
        // and fills mUserInfoBean.
        mHttpManager = new HttpManager(getContext(), this);
        mHttpManager.doPOST(16, Constant.GET_USER_INFO, new HashMap<>());
        // 设置宽度为屏宽、居中显示
        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0); // 消除边距
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mHttpManager is created only in show(), so dismiss() depends on show() having run first.
        mHttpManager.removeCallBack();
    }

    @OnClick({R.id.base_view, R.id.close_view, R.id.sure_view, R.id.all_view})
    public void onViewClicked(View view) {
        // base_view is bound here but falls to default, so tapping the background does nothing.
        switch (view.getId()) {
            case R.id.close_view:
                this.dismiss();
                break;
            case R.id.all_view:
                // Copies the balance label into the input and moves the cursor to the end; the
                // text watcher then updates the preview.
                noView.setText(tdView.getText().toString());
                noView.setSelection(tdView.getText().toString().length());
                break;
            case R.id.sure_view:
                String input = noView.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    UIUtils.showToast("请输入兔豆");
                    return;
                }
                // mUserInfoBean stays null until request 16 succeeds, so confirming before the
                // reply arrives, or after a failed request, only shows a toast.
                if (mUserInfoBean == null) {
                    UIUtils.showToast("用户信息获取失败，请重试");
                } else if (TextUtils.isEmpty(mUserInfoBean.getYouth_mode_password())) {
                    ConfirmDialog2 mConfirmDialog = new ConfirmDialog2(getContext());
                    mConfirmDialog.show();
                    mConfirmDialog.setOnConfirmItemClickListener(() ->
                            getContext().startActivity(new Intent(getContext(), DhPwdActivity.class).putExtra("title", "设置兑换密码"))
                    );
                } else {
                    if (monSureClickListener != null) {
                        monSureClickListener.onSureClick(input);
                    }
                }
                // Reached from all three branches above, so the dialog closes even when only a
                // toast was shown; only empty input returns early and keeps it open.
                this.dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void httpCallBack(int requestCode, int resultCode, String result, String errorMsg) {
        switch (requestCode) {
            case 16:
                // Only a 200 result replaces the stored profile; on failure the error text is
                // shown and any earlier value is kept.
                if (resultCode == 200) {
                    mUserInfoBean = JsonUtil.fromJson(result, UserInfoBean.class);
                } else {
                    UIUtils.showToast(errorMsg);
                }
                break;
            default:
                break;
        }
    }

    public void setonSureClickListener(onSureClickListener listener) {
        monSureClickListener = listener;
    }

    public interface onSureClickListener {
        void onSureClick(String content);
    }
}
