/*
 * Receives WeChat payment results: the activity shows the result layout, hands its launching
 * intent to the WeChat API, and turns each payment response into a toast plus a Bundle posted on
 * the default EventBus under the key "PayResult", then finishes. The same handling runs for
 * intents that arrive later through onNewIntent.
 */
package com.android.mt.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.mt.R;
import com.android.mt.utils.UIUtils;
import com.garvalio.baseframe.utils.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        // The API object is created here and reused by onNewIntent, which relies on onCreate
        // having run first.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls return the newest one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("WebViewJsBridge", "111111微信支付结果, errCode = " + resp.errCode);
        new Constants();
        // When this reports true the response is dropped and the activity is not finished.
        if (Constants.isFastDoubleClick1()) {
            return;
        }
        Log.e("WebViewJsBridge", "2222222微信支付结果, errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Code 0 reports success, -2 reports cancel, and -1 or any other code reports failure;
            // each goes through paySuccess.
            if (String.valueOf(resp.errCode).equals("0")) {
                paySuccess("支付成功");
            } else if (String.valueOf(resp.errCode).equals("-2")) {
                paySuccess("支付取消");
            } else if (String.valueOf(resp.errCode).equals("-1")) {
                paySuccess("支付失败");
            } else {
                paySuccess("支付失败");
            }
        }
        // Runs for every response that passes the double-click check, including responses that are
        // not payments.
        finish();
    }

    private void paySuccess(String resultParam) {
        UIUtils.showToast(resultParam);
        Bundle b = new Bundle();
        b.putString("PayResult", resultParam);
        EventBus.getDefault().post(b);
    }
}
