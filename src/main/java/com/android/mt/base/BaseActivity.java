/*
 * A base class for app screens that builds each page in a fixed order and owns one HttpManager and
 * one loading dialog. It offers shared request helpers whose responses arrive at httpCallBack,
 * keyed by request id. The helpers build parameter maps and post them to Constant endpoints under
 * fixed ids, such as 16 for user info, 107 for the IM token and 40 for exchange. It also stores
 * and clears the logged-in user's profile in SPHelper, launches WeChat or Alipay payment and
 * reports the outcome on EventBus. It keeps a search history capped at ten terms.
 */
package com.android.mt.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.alipay.sdk.app.PayTask;
import com.android.mt.R;
import com.android.mt.activity.zb.live.EnterRoomUtils;
import com.android.mt.bean.RechargeBean;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.view.CustomDialog;
import com.android.mt.zim.ZiMmanager;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;
import com.garvalio.baseframe.utils.AllUtils;
import com.garvalio.baseframe.utils.EncryptUtil;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.utils.ScreenUtil;
import com.garvalio.baseframe.view.BaseTitle;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 页面基类：onCreate 依次调用 initView（子类在其中 setContentView）、initData、initEvent。
 * 网络请求经 HttpManager 回调到 httpCallBack；布局中 id 为 base_title 的标题栏即 mBaseTitle
 */
public abstract class BaseActivity extends AppCompatActivity implements HttpCallback, View.OnClickListener {
    private static final String TAG = "BaseActivity";

    protected Context mContext;
    protected BaseTitle mBaseTitle;
    protected CustomDialog mCustomDialog;
    private HttpManager mHttpManager;
    /** 整数 / 两位小数显示 */
    protected DecimalFormat df0 = new DecimalFormat("0");
    protected DecimalFormat df2 = new DecimalFormat("0.00");

    protected abstract void initView() throws IOException;

    protected abstract void initData();

    protected abstract void initEvent();

    /**
     * 不使用 base_title 的页面在此自行设置标题
     */
    protected void initTitleView() {
    }

    /**
     * 状态栏是否用深色文字（浅色背景的页面）
     */
    protected boolean isDark() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Created before initView, so subclasses can already send requests there.
        mHttpManager = new HttpManager(this, this);
        try {
            // initView must set the content view, or the base_title lookup below finds no title
            // bar.
            initView();
        } catch (IOException e) {
            Log.e(TAG, "initView: " + e.getMessage());
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
        if (controller != null) {
            // When isDark returns true, this asks for a light status bar appearance, which draws
            // dark icons for a light background.
            controller.setAppearanceLightStatusBars(isDark());
        }
        mBaseTitle = findViewById(R.id.base_title);
        if (mBaseTitle != null) {
            // 返回箭头交给 onClick（iv_left 即 finish），页面可在 initData 里另设
            mBaseTitle.setLeftImageViewOnClickListener(this);
        }
        initTitleView();
        initData();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        cancelProgressDialog();
        mHttpManager.removeCallBack();
        super.onDestroy();
    }

    /**
     * 标题栏左侧返回
     */
    @Override
    public void onClick(View v) {
        // Both the text and the image variants of the left title control close the page.
        if (v.getId() == R.id.tv_left || v.getId() == R.id.iv_left) {
            finish();
        }
    }

    /** 子类先调 super：请求一回来就关掉 showProgressDialog 打开的加载框 */
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        // Dismisses the loading dialog on every response delivered here.
        cancelProgressDialog();
    }

    /** Map<String, ?> so Kotlin callers can pass a MutableMap<String, String>. */
    @SuppressWarnings("unchecked")
    public void post(int requestId, String url, Map<String, ?> params) {
        // The unchecked cast only changes the static type; the same map object is handed to
        // doPOST.
        mHttpManager.doPOST(requestId, url, (Map<String, Object>) params);
    }

    /**
     * 修改审核列表中成员的分成比例（百分数）：news_type 2 为二级代理，其余为公会成员；结果回到 requestId 121
     */
    public void ghUpdatePost(int newsType, String id, double shareProportion) {
        // For a guild member at 30 percent, the body is id, news_type 1 and share_proportion 30.0.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("news_type", newsType);
        map.put("share_proportion", shareProportion);
        post(121, Constant.GH_CHECK_AND_UPDATE, map);
    }

    public void get(int requestId, String url, Map<String, Object> params) {
        mHttpManager.doGET(requestId, this, url, params);
    }

    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgressDialog(String text) {
        if (isFinishing()) {
            return;
        }
        // Dismisses any open dialog first, so only one loading dialog is held in mCustomDialog at
        // a time.
        cancelProgressDialog();
        mCustomDialog = new CustomDialog(this, text);
        mCustomDialog.show();
    }

    public void cancelProgressDialog() {
        if (mCustomDialog != null && mCustomDialog.isShowing()) {
            mCustomDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            // Only attempted when a view has focus; that view's window token identifies the window
            // the keyboard belongs to.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * An empty result array counts as all granted.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 用户信息，回调 16。user_id 为空时取自己的信息
     */
    public void userInfoPost(String user_id) {
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(user_id)) {
            post(16, Constant.GET_USER_INFO, map);
        } else {
            map.put("user_id", user_id);
            post(16, Constant.GET_OTHER_USER_INFO, map);
        }
    }

    /**
     * 保存登录用户信息（接口 16 的 data）
     */
    public void setUserInfo(String returnStr) {
        UserInfoBean bean;
        try {
            // Malformed JSON is logged and nothing is stored; Gson returns null for empty input,
            // which is handled just below.
            bean = new Gson().fromJson(returnStr, UserInfoBean.class);
        } catch (Exception e) {
            Log.e(TAG, "setUserInfo: " + e.getMessage());
            return;
        }
        if (bean == null) {
            return;
        }
        SPHelper.setString(this, Constant.account_number, bean.getAccount_number());
        SPHelper.setString(this, Constant.id, bean.getId());
        SPHelper.setString(this, Constant.headImage, bean.getHead_100());
        SPHelper.setString(this, Constant.phone, bean.getPhone());
        SPHelper.setString(this, Constant.userName, bean.getName());
        SPHelper.setString(this, Constant.id_number, bean.getId_number());
        SPHelper.setString(this, Constant.real_name, bean.getReal_name());
        SPHelper.setString(this, Constant.unionid, bean.getUnionid());
        SPHelper.setString(this, Constant.zhifucount, bean.getZhifucount());
        SPHelper.setString(this, Constant.wxcount, bean.getWxcount());
        AllUtils allUtils = new AllUtils();
        // Balances are stored as doubles after parsing with AllUtils.stringToDouble.
        SPHelper.setDouble(this, Constant.score, allUtils.stringToDouble(bean.getScore()));
        SPHelper.setDouble(this, Constant.rabbit_coin, allUtils.stringToDouble(bean.getRabbit_coin()));
        SPHelper.setDouble(this, Constant.diamonds, allUtils.stringToDouble(bean.getDiamonds()));
        // Stores true only when the status object exists and its status equals "1"; a missing
        // object stores false.
        SPHelper.setBoolean(this, Constant.is_host_authentication, bean.getIs_host_authentication() != null
                && "1".equals(bean.getIs_host_authentication().getStatus()));
        // true_name is written only when the value is "200"; in every other case the stored value
        // is left as it was.
        if (bean.getReal_name_or_not() != null && bean.getReal_name_or_not().getData() != null
                && "200".equals(bean.getReal_name_or_not().getData().getIs_real_name())) {
            SPHelper.setString(this, Constant.true_name, "已实名认证");
        }
    }

    /**
     * 退出登录时清除用户信息，并退出即构 IM
     */
    public static final String[] USER_KEYS = {Constant.account_number, Constant.id, Constant.headImage, Constant.phone,
            Constant.userName, Constant.id_number, Constant.real_name, Constant.unionid, Constant.zhifucount,
            Constant.wxcount, Constant.true_name, Constant.zego_token};

    /**
     * Resets every USER_KEYS entry to an empty string and the three balances to 0, then logs out
     * of IM; Constant.TOKEN is not touched here.
     */
    public void clearUserInfo() {
        for (String key : USER_KEYS) {
            SPHelper.setString(this, key, "");
        }
        SPHelper.setDouble(this, Constant.score, 0);
        SPHelper.setDouble(this, Constant.rabbit_coin, 0);
        SPHelper.setDouble(this, Constant.diamonds, 0);
        ZiMmanager.getInstance().logout();
    }

    /**
     * 取房间信息后进入直播间（EnterRoomUtils 请求 60）
     */
    public void getLiveRoomInfo(String roomId) {
        EnterRoomUtils.getInstance(this).enterRoom(roomId, null);
    }

    /**
     * 获取即构 Token，回调 107；子类保存到 zego_token 后调用 ZiMmanager.login
     */
    public void loginZim() {
        // Sends an empty body; the token arrives in httpCallBack under id 107.
        post(107, Constant.ZEGO_TOKEN, new HashMap<>());
    }

    /**
     * 提现规则，回调 70
     */
    public void getWithDraw(int exchange_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("exchange_type", exchange_type);
        post(70, Constant.WITHDRAW_RULES, map);
    }

    /**
     * 兑换规则，回调 124
     */
    public void getWithDrawToExchange(int exchange_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("exchange_type", exchange_type);
        post(124, Constant.EXCHANGE_RULES, map);
    }

    /**
     * 兔豆兑换，回调 40
     */
    public void getExchangePost(String rabbit_coin, int exchange_type, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("rabbit_coin", rabbit_coin);
        map.put("exchange_type", exchange_type);
        map.put("youth_mode_password", pwd);
        post(40, Constant.EXCHANGE, map);
    }

    /** 精确的乘、除、减，用于金额换算 */
    public double chengfa(double a, double b) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 0.1 times 3 gives
        // 0.3 instead of 0.30000000000000004.
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).doubleValue();
    }

    public double chufa(double a, double b) {
        // Quotients keep 10 decimal places, rounded half up: 1 / 3 gives 0.3333333333, and a zero
        // divisor throws an ArithmeticException.
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public double jianfa(double a, double b) {
        // 0.3 minus 0.1 gives exactly 0.2 here, where plain double subtraction gives
        // 0.19999999999999998.
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).doubleValue();
    }

    public String MD5(String sourceStr) {
        return EncryptUtil.md5Digest(sourceStr);
    }

    /**
     * 接口下发的视频名只有偶数位字符有效，取出后拼上后缀
     */
    public String getLastVideo(String video, String video_suffix) {
        StringBuilder sb = new StringBuilder();
        // Keeps indexes 0, 2, 4 and so on: "a1b2c3" with suffix mp4 becomes "abc.mp4", and a null
        // video gives just ".mp4".
        for (int i = 0; video != null && i < video.length(); i += 2) {
            sb.append(video.charAt(i));
        }
        return sb + "." + video_suffix;
    }

    /**
     * 列表封面按列数等分屏宽（减去 marginDp），高宽比 4:3
     */
    public void setViewWidth(View view, int marginDp, int columns) {
        // Uses integer math: a 1080 px screen, 30 px of margin and 3 columns give a width of (1080
        // - 30) / 3 = 350 and a height of 350 * 4 / 3 = 466.
        int width = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, marginDp)) / columns;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = width * 4 / 3;
        view.setLayoutParams(params);
    }

    /**
     * 检查新版本（设置页“检查更新”）
     */
    public void diyUpdate() {
        com.android.mt.utils.UpdateChecker.check(this);
    }

    /**
     * 分享日志，回调 114。type：1 海报 2 邀请链接 3 短剧
     */
    public void addShareLog(String url, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("url", url);
        map.put("type", type);
        post(114, Constant.SHARE_LOG, map);
    }

    /**
     * 用下单结果调起支付：1 微信（结果经 WXPayEntryActivity），2 支付宝。
     * 结果以 EventBus Bundle "PayResult" 发出
     */
    public void setPayStatus(int payType, RechargeBean bean) {
        if (bean == null) {
            showToast("下单失败，请稍后重试");
            return;
        }
        if (payType == 1) {
            // The WeChat API is created and registered with the app id carried by this order.
            IWXAPI api = WXAPIFactory.createWXAPI(this, bean.getAppid());
            api.registerApp(bean.getAppid());
            // Without WeChat installed, the request is never sent and no PayResult event is
            // posted.
            if (!api.isWXAppInstalled()) {
                showToast("请先安装微信");
                return;
            }
            PayReq req = new PayReq();
            req.appId = bean.getAppid();
            req.partnerId = bean.getPartnerid();
            req.prepayId = bean.getPrepayid();
            req.packageValue = bean.getPackageName();
            req.nonceStr = bean.getNoncestr();
            req.timeStamp = bean.getTimestamp();
            req.sign = bean.getSign();
            api.sendReq(req);
        } else {
            // payV2 blocks until Alipay returns, so it runs on a new thread, and only the EventBus
            // post goes back to the UI thread.
            new Thread(() -> {
                Map<String, String> result = new PayTask(this).payV2(bean.getOrderString(), true);
                String status = result == null ? null : result.get("resultStatus");
                // Status 9000 maps to success and 6001 to cancel; any other status, or a null
                // result map, maps to failure.
                String payResult = "9000".equals(status) ? "支付成功" : "6001".equals(status) ? "支付取消" : "支付失败";
                Bundle b = new Bundle();
                b.putString("PayResult", payResult);
                runOnUiThread(() -> EventBus.getDefault().post(b));
            }).start();
        }
    }

    /**
     * 记一条搜索历史：存在 SPHelper 的 "history" 下（FwSkuListBean 的 JSON 列表），新词在前、去重，最多 10 条
     */
    public void addHistory(String content) {
        java.util.List<com.android.mt.bean.FwSkuListBean> list = new java.util.ArrayList<>();
        // The stored JSON is parsed back into the list; with nothing stored, the list starts
        // empty.
        String history = SPHelper.getString(this, "history");
        if (!TextUtils.isEmpty(history)) {
            list = new Gson().fromJson(history, new com.google.gson.reflect.TypeToken<java.util.List<com.android.mt.bean.FwSkuListBean>>() {
            }.getType());
        }
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (content.equals(list.get(i).getName())) list.remove(i);
        }
        com.android.mt.bean.FwSkuListBean bean = new com.android.mt.bean.FwSkuListBean();
        bean.setName(content);
        // Example: history [a, b] plus b becomes [b, a]; an eleventh distinct term drops the
        // oldest entry from the end.
        list.add(0, bean);
        while (list.size() > 10) list.remove(list.size() - 1);
        // The whole list is written back as JSON on every call.
        SPHelper.setString(this, "history", new Gson().toJson(list));
    }
}
