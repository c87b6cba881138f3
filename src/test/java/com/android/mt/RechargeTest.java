/*
 * Exercises the recharge centre and its checks for the agreement, the amount, an installed payment
 * app and the target id, the payment answer paths, the quick-recharge dialog raised by a
 * short-of-diamonds error, and the recharge and consumption records, all against the stub server.
 * Each test starts signed in, holding the account JSON in mMe; the server serves that same object,
 * so setting diamonds on it shows in the app and a paid notice changes its score. Orders are
 * counted in the server's orders array before and after each confirm, which must add exactly one;
 * payment itself is only ever simulated.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.my.RechargeBillActivity;
import com.android.mt.activity.my.RechargeCenterActivity;
import com.android.mt.activity.withdarw.ConsumeActivity;
import com.android.mt.view.ReaderRechargeDialog;
import com.android.mt.wxapi.WXPayEntryActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import mt.server.StubServer;

/** Recharge, the quick-recharge dialog, and the records. Pay never completes here. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest extends AppTest {
    /**
     * Account JSON of the signed-in user, the same object the server serves, so balance changes
     * made server-side can be read from it.
     */
    private JsonObject mMe;

    /**
     * Runs before each test, so every test starts signed in.
     */
    @Before
    public void signIn() throws Exception {
        mMe = TestServer.signIn(mApp);
    }


    /**
     * Registers a package with the given name in the shadow package manager so the app's check for
     * an installed payment client finds it; the one-byte signature only gives PackageInfo a
     * signature array to carry.
     */
    private void installApp(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = new Signature[]{new Signature(new byte[]{1})};
        shadowOf(mApp.getPackageManager()).installPackage(info);
    }

    /**
     * The server's order list; lambdas call this again and again to watch it grow.
     */
    private JsonArray orders() {
        return mServer.state().getAsJsonArray("orders");
    }

    /** Opens the recharge centre, waits for its plans, ticks the agreement and picks Alipay (2) or WeChat (1). */
    private RechargeCenterActivity openCentre(int payMethod) throws Exception {
        RechargeCenterActivity centre = Robolectric.buildActivity(RechargeCenterActivity.class).setup().get();
        GridView plans = centre.findViewById(R.id.gridview);
        // The server offers six plans; the grid is usable only once its adapter exists and holds
        // them all.
        TestServer.idleUntil(() -> plans.getAdapter() != null && plans.getAdapter().getCount() == 6);
        tap(centre, payMethod == 1 ? R.id.wechat_pay_view : R.id.ali_pay_view);
        // The plan grid is checked again after the pay-method tap, so the agreement tick lands on
        // a settled screen.
        TestServer.idleUntil(() -> plans.getAdapter().getCount() == 6);
        // Ticks the agreement; a second tap clears it, which
        // rechargeCentreChecksAgreementAmountAppAndTargetId relies on.
        tap(centre, R.id.base_is_check_view);
        return centre;
    }

    /**
     * Taps pay, confirms in the dialog that opens, and waits until the server has recorded exactly
     * one more order.
     */
    private void confirm(RechargeCenterActivity centre) throws Exception {
        int before = orders().size();
        tap(centre, R.id.sure_view);
        // The dialog's confirm button shares the id sure_view with the centre's pay button, so it
        // is looked up inside the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_view).performClick();
        TestServer.idleUntil(() -> orders().size() == before + 1);
    }

    @Test
    public void rechargeWithAlipayAndWeChatAnswersUnpaid() throws Exception {
        // Both payment clients are registered so neither path stops at an install check.
        installApp("com.eg.android.AlipayGphone");
        installApp("com.tencent.mm");
        RechargeCenterActivity centre = openCentre(2);
        confirm(centre);
        // The Alipay attempt ends with the payment-cancelled toast.
        TestServer.idleUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        centre = openCentre(1);
        confirm(centre);
        // The WeChat attempt is expected to end with this toast.
        TestServer.idleUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // Checks the last two entries, the two orders just created: neither is marked paid.
        for (int i = orders().size() - 2; i < orders().size(); i++) {
            assertFalse(orders().get(i).getAsJsonObject().get("paid").getAsBoolean());
        }
        // No paid notice was sent, so score stays 0.
        assertEquals("0", mMe.get("score").getAsString());
    }

    @Test
    public void rechargeCentreChecksAgreementAmountAppAndTargetId() throws Exception {
        RechargeCenterActivity centre = openCentre(2);
        // The second tick clears the one openCentre set, so the pay tap is refused with the
        // agreement toast.
        tap(centre, R.id.base_is_check_view);
        tap(centre, R.id.sure_view);
        assertEquals("请阅读并勾选充值协议", ShadowToast.getTextOfLatestToast());
        tap(centre, R.id.base_is_check_view);
        GridView plans = centre.findViewById(R.id.gridview);
        // The grid is laid out by hand, exactly 1080 wide and at most 1920 tall, so its sixth cell
        // (index 5), which holds an input_view for a typed amount, exists.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        plans.layout(0, 0, 1080, plans.getMeasuredHeight());
        // Clicking the input cell picks the typed amount, still empty, so the next pay tap asks
        // for an amount.
        plans.getChildAt(5).findViewById(R.id.input_view).performClick();
        tap(centre, R.id.sure_view);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) plans.getChildAt(5).findViewById(R.id.input_view)).setText("12");
        tap(centre, R.id.sure_view);
        // With 12 entered the dialog opens; no Alipay package is registered in this test, so its
        // confirm stops at the install toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_view).performClick();
        assertEquals("请安装支付宝客户端", ShadowToast.getTextOfLatestToast());
        ((EditText) centre.findViewById(R.id.input_view)).setText("99999999");
        tap(centre, R.id.search_view);
        TestServer.idleUntil(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void paidNoticeRaisesTheBalanceAndShowsInTheHistory() throws Exception {
        installApp("com.tencent.mm");
        RechargeCenterActivity centre = openCentre(1);
        confirm(centre);
        // order_no of the order the confirm just created, needed for the server-side notice.
        String order = orders().get(orders().size() - 1).getAsJsonObject().get("order_no").getAsString();
        // What only a completed payment would bring: WeChat's answer to the app, and the provider's notice to the server.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode 0 is the SDK's success code.
        resp.errCode = 0;
        entry.onResp(resp);
        // Runs the main-thread work the answer posted, so the centre's reaction has happened
        // before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(centre.isFinishing());
        // Simulates the provider's notice to the server for this order; the balance is read only
        // after it.
        TestServer.paid(order);
        assertEquals("60", mMe.get("score").getAsString());

        RechargeBillActivity bill = Robolectric.buildActivity(RechargeBillActivity.class).setup().get();
        RecyclerView list = bill.findViewById(R.id.recyclerview);
        TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The record list is measured and laid out by hand so its first row exists to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView state = list.getChildAt(0).findViewById(R.id.status_view);
        // The first row shows the recharge just paid as arrived.
        assertEquals("已到账", state.getText().toString());
    }

    @Test
    public void shortOfDiamondsOpensTheQuickRechargeDialog() throws Exception {
        // Setting diamonds on the shared account makes the server report 5, which the dialog's
        // balance must then show.
        mMe.addProperty("diamonds", "5");
        // A route that always fails with code 406 and the short-of-diamonds message, the error
        // that makes the app open the quick-recharge dialog.
        mServer.route("/api/test_short_of_diamonds", r -> {
            throw new StubServer.ApiError(406, "钻石不足");
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The request goes through MainActivity's own post with the route's full URL, so the 406
        // answer reaches the app's error handling.
        controller.get().post(0, mServer.url() + "api/test_short_of_diamonds", null);
        // The dialog is a fragment added once the error arrives, and its view exists only after it
        // is shown, so both are awaited.
        TestServer.idleUntil(() -> find(controller.get()) != null && find(controller.get()).getView() != null);
        TextView balance = find(controller.get()).getView().findViewById(R.id.tb_view);
        TestServer.idleUntil(() -> "5".equals(balance.getText().toString()));
        // Takes the activity through pause, stop and destroy while the dialog is still attached.
        controller.pause().stop().destroy();
    }

    /**
     * First ReaderRechargeDialog among the activity's top-level fragments; nested fragments are
     * not searched, and null means none is attached yet.
     */
    private static ReaderRechargeDialog find(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReaderRechargeDialog) return (ReaderRechargeDialog) f;
        }
        return null;
    }

    @Test
    public void consumptionAndReceivedGiftRecords() throws Exception {
        // A second account acts as the receiver of the gift.
        JsonObject anchor = mServer.accounts.create(null);
        // One spend from mMe to anchor, so each side's record list should hold exactly one row.
        mServer.recharge.spend(mMe, anchor, 1, "玫瑰", 3, "30");
        ConsumeActivity records = Robolectric.buildActivity(ConsumeActivity.class).setup().get();
        RecyclerView spent = records.findViewById(R.id.rv_view);
        TestServer.idleUntil(() -> spent.getAdapter() != null && spent.getAdapter().getItemCount() == 1);
        // Replacing the stored token signs the app in as anchor, so the next screen loads the
        // anchor's records instead of mMe's.
        SPHelper.setString(mApp, Constant.TOKEN, mServer.accounts.signIn(anchor));
        ConsumeActivity gifts = Robolectric.buildActivity(ConsumeActivity.class).setup().get();
        // view2 switches to the received-gifts tab, whose list is rv_view2.
        tap(gifts, R.id.view2);
        RecyclerView received = gifts.findViewById(R.id.rv_view2);
        TestServer.idleUntil(() -> received.getAdapter() != null && received.getAdapter().getItemCount() == 1);
    }
}
