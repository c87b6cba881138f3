/*
 * Exercises the wallet, withdrawal, exchange, real-name, records, promotion and invite screens
 * under Robolectric against the test server. Tests set up a case by editing server data directly:
 * mMe is the signed-in account's object, whose coins, real name and password the server answers
 * with, and wallet() holds the rules and record arrays. After UI steps, tests assert on those same
 * objects. Helpers open WithdrawActivity and follow its Intents into later screens, bind an Alipay
 * account, type passwords into dialogs and read private fields by reflection. Every step that
 * waits on the server runs the main looper through idleUntil.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.my.DhPwdActivity;
import com.android.mt.activity.my.ExchangeActivity;
import com.android.mt.activity.my.IncomeActivity;
import com.android.mt.activity.my.PioneerActivity;
import com.android.mt.activity.share.ShareActivity;
import com.android.mt.activity.withdarw.AllWithdarwListActivity;
import com.android.mt.activity.withdarw.GoToWithdrawActivity;
import com.android.mt.activity.withdarw.IncomeDetailActivity;
import com.android.mt.activity.withdarw.TrueNameActivity;
import com.android.mt.activity.withdarw.WithdrawActivity;
import com.android.mt.view.ChoosePosterDialog;
import com.android.mt.view.ConfirmDialog2;
import com.android.mt.view.DhPwdDialog;
import com.android.mt.view.ExchangeDialog;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tuo.customview.VerificationCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The wallet, withdrawals with their checks, exchanges, real name, records, promotion and invites. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTest {
    /**
     * The signed-in account as the server holds it. Tests edit it to set balances and read it to
     * see what the server changed.
     */
    private JsonObject mMe;

    @Before
    public void signIn() throws Exception {
        mMe = TestServer.signIn(mApp);
        // Every test starts with 3000 in rabbit_coin, which the wallet shows as its bean balance
        // in td_view.
        mMe.addProperty("rabbit_coin", "3000");
    }

    private JsonObject wallet() {
        // The server's wallet data, with rules, withdrawals, exchanges and relations as the tests
        // use them.
        return mServer.state().getAsJsonObject("wallet");
    }

    private String smsCode() {
        // The SMS code the server stored under codes.<phone>.code. It exists only after a get-code
        // tap, which is why callers first wait for has(phone).
        return mServer.state().getAsJsonObject("codes").getAsJsonObject(mMe.get("phone").getAsString()).get("code").getAsString();
    }

    private void verified() {
        // With real_name set on the account, the wallet shows the user as verified, which
        // openWithdraw waits for.
        mMe.addProperty("real_name", "王小明");
    }

    /** AppUtils.isFastDoubleClick refuses a second tap within 500 ms of real time. */
    private static void unguard() throws ReflectiveOperationException {
        // Setting the static to 0 makes the next tap count as a first tap, so a button can be
        // tapped again straight away.
        Field f = com.android.mt.utils.AppUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    private static Intent started(Activity a) {
        // getNextStartedActivity removes the Intent it returns, so each call yields the next one
        // started.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void typeCode(Dialog d, String pwd) {
        VerificationCodeView box = d.findViewById(R.id.vv_code);
        // Sets the digits one setText per character, as typing would, then idles the looper so
        // whatever the full code starts runs before this returns.
        for (char c : pwd.toCharArray()) box.getEditText().setText(String.valueOf(c));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The exchange password as a screen or dialog last loaded it with the user info (null before it arrives). */
    private static String loadedPassword(Object holder) {
        // Reads the private mUserInfoBean field. null means the user info has not loaded; a loaded
        // info with no password becomes "", so callers can tell the two apart. A reflection
        // failure becomes an AssertionError.
        try {
            Field f = holder.getClass().getDeclaredField("mUserInfoBean");
            f.setAccessible(true);
            com.android.mt.bean.UserInfoBean u = (com.android.mt.bean.UserInfoBean) f.get(holder);
            return u == null ? null : u.getYouth_mode_password() == null ? "" : u.getYouth_mode_password();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The wallet as MyFragment opens it, after its user info; then its withdraw rules open GoToWithdrawActivity. */
    private GoToWithdrawActivity openWithdraw() throws Exception {
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // Waits for the verified label, so callers must call verified() first or this times out.
        TestServer.idleUntil(() -> "已实名".contentEquals(((TextView) w.findViewById(R.id.smrz_view)).getText()));
        tap(w, R.id.tx_view);
        // The rules answer arrives asynchronously. peek leaves the Intent in place so started()
        // below can take it.
        TestServer.idleUntil(() -> shadowOf(w).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(GoToWithdrawActivity.class, started(w)).setup().get();
    }

    private void bindAlipay(GoToWithdrawActivity g) throws Exception {
        tap(g, R.id.bind_view);
        // The bind dialog is the latest dialog shown right after the tap.
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.account_view)).setText("13900500099");
        tap(bind.findViewById(R.id.sure_view));
        // bind_view hides once the binding is accepted.
        TestServer.idleUntil(() -> g.findViewById(R.id.bind_view).getVisibility() == android.view.View.GONE);
        // the bound account is kept on the phone, so the screen opens bound next time
        TestServer.idleUntil(() -> "13900500099".equals(SPHelper.getString(mApp, Constant.zhifucount)));
    }

    @Test
    public void walletShowsTheBeansAndSendsAnUnverifiedUserToRealName() throws Exception {
        // verified() is not called here, so this covers the unverified path.
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TestServer.idleUntil(() -> "3000".contentEquals(((TextView) w.findViewById(R.id.td_view)).getText()));
        assertEquals("去实名", ((TextView) w.findViewById(R.id.smrz_view)).getText().toString());
        tap(w, R.id.tx_view);
        // Both the toast and the started TrueNameActivity are read right after the tap, with no
        // wait.
        assertEquals("请先进行实名认证~", ShadowToast.getTextOfLatestToast());
        assertEquals(TrueNameActivity.class.getName(), started(w).getComponent().getClassName());
    }

    @Test
    public void realNameRefusesABadIdNumberThenVerifies() throws Exception {
        TrueNameActivity t = Robolectric.buildActivity(TrueNameActivity.class).setup().get();
        // With the form empty, the name check runs first.
        tap(t, R.id.sure_view);
        assertEquals("请输入姓名～", ShadowToast.getTextOfLatestToast());
        ((EditText) t.findViewById(R.id.name_view)).setText("王小明");
        ((EditText) t.findViewById(R.id.id_view)).setText("110105194912310021");
        // Without resetting the click guard, this second tap of sure_view would be ignored.
        unguard();
        // The two id numbers differ only in their last character: this one is refused with a
        // format toast, and the next is accepted.
        tap(t, R.id.sure_view);
        toast("身份证号格式不正确");
        ((EditText) t.findViewById(R.id.id_view)).setText("11010519491231002X");
        unguard();
        tap(t, R.id.sure_view);
        // The screen finishes on success. The server's account then holds real_name, and the app
        // has saved the verified state under true_name.
        TestServer.idleUntil(t::isFinishing);
        assertEquals("王小明", mMe.get("real_name").getAsString());
        assertEquals("已实名认证", SPHelper.getString(mApp, Constant.true_name));
    }

    @Test
    public void withdrawWithAlipayAndTheSmsCodeTakesTheBeans() throws Exception {
        verified();
        GoToWithdrawActivity g = openWithdraw();
        bindAlipay(g);
        ((EditText) g.findViewById(R.id.tx_amount_view)).setText("2000");
        tap(g, R.id.get_code_view);
        TestServer.idleUntil(() -> mServer.state().getAsJsonObject("codes").has(mMe.get("phone").getAsString()));
        ((EditText) g.findViewById(R.id.code_view)).setText(smsCode());
        // The agreement box must be ticked before the withdrawal is submitted.
        tap(g, R.id.base_is_check_view);
        tap(g, R.id.sure_view);
        toast("提现申请已提交");
        assertTrue(g.isFinishing());
        assertEquals("1000", mMe.get("rabbit_coin").getAsString());
        JsonArray all = wallet().getAsJsonArray("withdrawals");
        JsonObject last = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(mMe.get("id").getAsString(), last.get("uid").getAsString());
        assertEquals("20.00", last.get("price").getAsString());
    }

    @Test
    public void withdrawalChecksInTheAppAndOnTheServer() throws Exception {
        // the anchor account needs is_host_authentication (the wallet reads it from the saved user info)
        verified();
        // The anchor balance is shown, but the anchor withdraw tap is refused in the app because
        // the account is not an anchor.
        mMe.addProperty("anchor_income_rabbit_bean", "500");
        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TestServer.idleUntil(() -> "500".contentEquals(((TextView) w.findViewById(R.id.zb_td_view)).getText()));
        tap(w, R.id.zb_tx_view);
        assertEquals("成为主播后可提现~", ShadowToast.getTextOfLatestToast());
        // the rules' can_i_withdraw_cash
        JsonObject rules = wallet().getAsJsonObject("rules");
        // With can_i_withdraw_cash "0" the withdraw tap is refused. It is set back to "1" because
        // openWithdraw needs the rules to allow withdrawal.
        rules.addProperty("can_i_withdraw_cash", "0");
        tap(w, R.id.tx_view);
        toast("平台审核中~");
        rules.addProperty("can_i_withdraw_cash", "1");

        GoToWithdrawActivity g = openWithdraw();
        EditText amount = g.findViewById(R.id.tx_amount_view);
        // The refusals come in this order: no amount, an amount below the minimum, no Alipay
        // account, no code, agreement not ticked. These five are read straight after each tap.
        tap(g, R.id.sure_view);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // 500 beans is 5.00 at 100 beans to 1.00, which is under the 10.0 minimum.
        amount.setText("500");
        tap(g, R.id.sure_view);
        assertEquals("提现必须大于10.0元", ShadowToast.getTextOfLatestToast());
        amount.setText("5000");
        tap(g, R.id.sure_view);
        assertEquals("请绑定支付宝账号", ShadowToast.getTextOfLatestToast());
        bindAlipay(g);
        tap(g, R.id.sure_view);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) g.findViewById(R.id.code_view)).setText("000000");
        tap(g, R.id.sure_view);
        assertEquals("请阅读并勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        tap(g, R.id.base_is_check_view);
        tap(g, R.id.sure_view);
        // With every field filled, 5000 exceeds the 3000 balance and is refused.
        toast("兔豆余额不足");
        // 2000 is within the balance, so the wrong "000000" code is what gets refused next.
        amount.setText("2000");
        tap(g, R.id.sure_view);
        toast("验证码错误");
        // No refused attempt took any beans.
        assertEquals("3000", mMe.get("rabbit_coin").getAsString());
    }

    @Test
    public void exchangeWithoutAPasswordLeadsToSettingItThenExchanges() throws Exception {
        // The controller is kept to pause and resume the wallet around the password screen.
        ActivityController<WithdrawActivity> c = Robolectric.buildActivity(WithdrawActivity.class).setup();
        WithdrawActivity w = c.get();
        TestServer.idleUntil(() -> "3000".contentEquals(((TextView) w.findViewById(R.id.td_view)).getText()));
        tap(w, R.id.dhtb_view);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog);
        Dialog exchange = ShadowDialog.getLatestDialog();
        // "" means the dialog's user info has loaded and shows no password set.
        TestServer.idleUntil(() -> "".equals(loadedPassword(exchange)));
        ((EditText) exchange.findViewById(R.id.no_view)).setText("100");
        tap(exchange.findViewById(R.id.sure_view));
        // With no password, sure leads to a ConfirmDialog2, whose own sure opens DhPwdActivity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog2);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_view));
        Intent set = started(w);
        assertEquals(DhPwdActivity.class.getName(), set.getComponent().getClassName());

        // set the exchange password on the screen the app opened (DH_PWD_UPDATE, a code to my phone)
        c.pause();
        DhPwdActivity d = Robolectric.buildActivity(DhPwdActivity.class, set).setup().get();
        tap(d, R.id.get_code_view);
        TestServer.idleUntil(() -> mServer.state().getAsJsonObject("codes").has(mMe.get("phone").getAsString()));
        ((EditText) d.findViewById(R.id.code_view)).setText(smsCode());
        ((EditText) d.findViewById(R.id.pwd_view)).setText("246810");
        tap(d, R.id.sure_view);
        TestServer.idleUntil(d::isFinishing);
        c.resume();
        // The reloaded password reads "******", not the digits that were set.
        TestServer.idleUntil(() -> "******".equals(loadedPassword(w)));

        tap(w, R.id.dhtb_view);
        // The earlier ExchangeDialog may still be the latest dialog, so the wait requires a
        // different one.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != exchange && ShadowDialog.getLatestDialog() instanceof ExchangeDialog);
        Dialog again = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> "******".equals(loadedPassword(again)));
        ((EditText) again.findViewById(R.id.no_view)).setText("100");
        tap(again.findViewById(R.id.sure_view));
        // Now that a password exists, sure asks for it in a DhPwdDialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DhPwdDialog);
        typeCode(ShadowDialog.getLatestDialog(), "246810");
        TestServer.idleUntil(() -> "2900".contentEquals(((TextView) w.findViewById(R.id.td_view)).getText()));
        // 100 beans give a score of 10 and leave 2900, which is 10 beans per point. 1000 beans
        // give 100 further below.
        assertEquals("10", mMe.get("score").getAsString());
    }

    @Test
    public void recordsListTheWithdrawalsAndTheExchanges() throws Exception {
        String id = mMe.get("id").getAsString();
        // One withdrawal and one exchange are added straight into the wallet arrays with this
        // account's uid, so each list should show exactly one row.
        JsonObject tx = new JsonObject(), ex = new JsonObject();
        tx.addProperty("uid", id);
        tx.addProperty("exchange_type", 1);
        tx.addProperty("rabbit_coin", "1500");
        tx.addProperty("withdrawal_state", 1);
        tx.addProperty("created_time", "2026-12-01 09:00:00");
        wallet().getAsJsonArray("withdrawals").add(tx);
        ex.addProperty("uid", id);
        ex.addProperty("change_type", 1);
        ex.addProperty("exchange_rabbit_beans", "300");
        ex.addProperty("exchange_rabbit_coins", "30");
        ex.addProperty("created_time", "2026-12-01 10:00:00");
        wallet().getAsJsonArray("exchanges").add(ex);

        WithdrawActivity w = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        tap(w, R.id.tv_right);
        AllWithdarwListActivity list = Robolectric.buildActivity(AllWithdarwListActivity.class, started(w)).setup().get();
        RecyclerView txs = list.findViewById(R.id.rv_view1);
        TestServer.idleUntil(() -> txs.getAdapter() != null && txs.getAdapter().getItemCount() == 1);
        assertEquals("1500", row(txs, 0, R.id.view1));
        // withdrawal_state 1 shows as the applied status.
        assertEquals("已申请", row(txs, 0, R.id.status_view));
        tap(list, R.id.view2);
        RecyclerView dh = list.findViewById(R.id.rv_view2);
        TestServer.idleUntil(() -> dh.getAdapter() != null && dh.getAdapter().getItemCount() == 1);
        // The exchange row shows exchange_rabbit_coins, "30".
        assertEquals("30", row(dh, 0, R.id.view3));
    }

    private static String row(RecyclerView list, int position, int id) {
        // The fixed 1080×4000 measure and layout create view holders.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The seeded promoter 9500 (13900500001): invitees 9501 and 9502, and 9503 through 9501. Read only. */
    private void signInAsPromoter() {
        // The promoter is shared seeded data, so these tests only read it.
        JsonObject p = mServer.accounts.byField("id", "9500");
        SPHelper.setString(mApp, Constant.TOKEN, mServer.accounts.signIn(p));
        SPHelper.setString(mApp, Constant.id, "9500");
    }

    @Test
    public void promotionIncomeDetailsListInviteesAndEarnings() throws Exception {
        signInAsPromoter();
        IncomeDetailActivity a = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        // type_view7 shows the 2 direct invitees.
        TestServer.idleUntil(() -> "2人".contentEquals(((TextView) a.findViewById(R.id.type_view7)).getText()));
        tap(a, R.id.type_view2);
        RecyclerView money = a.findViewById(R.id.recyclerview2);
        TestServer.idleUntil(() -> money.getAdapter() != null && money.getAdapter().getItemCount() == 3);
        // The earnings list has three rows, and the third shows +1200.
        assertEquals("+1200兔豆", row(money, 2, R.id.add_view));
    }

    @Test
    public void exchangeCentreListsIncomeAndExchangesWithThePassword() throws Exception {
        // The password is put on the account directly, so no set-up screen is needed.
        mMe.addProperty("youth_mode_password", "246810");
        ExchangeActivity a = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        TestServer.idleUntil(() -> "3000".contentEquals(((TextView) a.findViewById(R.id.tvResidueCoinCount)).getText()));
        tap(a, R.id.tvExchange);
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ExchangeDialog);
        Dialog exchange = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> "******".equals(loadedPassword(exchange)));
        ((EditText) exchange.findViewById(R.id.no_view)).setText("1000");
        tap(exchange.findViewById(R.id.sure_view));
        typeCode(ShadowDialog.getLatestDialog(), "246810");
        TestServer.idleUntil(() -> "2000".contentEquals(((TextView) a.findViewById(R.id.tvResidueCoinCount)).getText()));
        assertEquals("100", mMe.get("score").getAsString());
    }

    /** Opened signed out; back on it after signing in as the promoter, it asks for and shows the promoter's figures. */
    @Test
    public void pioneerDashboardAndItsIncomeList() throws Exception {
        // Clearing the token and id means the screen opens signed out.
        SPHelper.setString(mApp, Constant.TOKEN, "");
        SPHelper.setString(mApp, Constant.id, "");
        java.util.List<String> asked = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        mt.server.StubServer.Handler count = mServer.handler("/api/get_promotion_count");
        // Wraps the route to record each request's userId, and passes every request to the
        // original handler so the answers stay the same.
        mServer.route("/api/get_promotion_count", r -> {
            asked.add(r.str("userId"));
            return count.handle(r);
        });
        ActivityController<PioneerActivity> c = Robolectric.buildActivity(PioneerActivity.class).setup();
        signInAsPromoter();
        // Pause and resume make the screen ask again, this time as 9500. The original route is
        // restored once that request is seen.
        c.pause().resume();
        PioneerActivity p = c.get();
        TestServer.idleUntil(() -> asked.contains("9500"));
        mServer.route("/api/get_promotion_count", count);
        // The second counter reaches 1 (9503, through 9501) and the first shows 2 direct invitees.
        TestServer.idleUntil(() -> ((TextView) p.findViewById(R.id.tvApprenticeCount2)).getText().toString().contains("1"));
        assertTrue(((TextView) p.findViewById(R.id.tvApprenticeCount)).getText().toString().contains("2"));
        tap(p, R.id.tvDetail2);
        IncomeActivity income = Robolectric.buildActivity(IncomeActivity.class, started(p)).setup().get();
        RecyclerView rv = income.findViewById(R.id.rv);
        TestServer.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1);
        assertEquals("周小新", row(rv, 0, R.id.tvName));
    }

    @Test
    public void inviteScreenShowsRankingsPostersAndCopiesTheLink() throws Exception {
        // the main screen fetches the share links (id 94) that the invite screen reads
        Robolectric.buildActivity(MainActivity.class).setup();
        // The posters saved by MainActivity are what ShareActivity reads.
        TestServer.idleUntil(() -> !SPHelper.getString(mApp, Constant.posters).isEmpty());
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class).setup().get();
        RecyclerView people = s.findViewById(R.id.recyclerview1);
        TestServer.idleUntil(() -> people.getAdapter() != null && people.getAdapter().getItemCount() > 0);
        tap(s, R.id.look_money_view);
        Dialog posters = ShadowDialog.getLatestDialog();
        assertTrue(posters instanceof ChoosePosterDialog);
        // The poster dialog's pager holds three posters.
        assertEquals(3, ((ViewPager) posters.findViewById(R.id.vp_view)).getAdapter().getCount());
        posters.dismiss();
        tap(s, R.id.share_url_view);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.fzlj_view));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        String link = ((ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link is the server URL plus h5/invite.html, with from=app, this user's id and
        // scene=1.
        assertTrue(link, link.startsWith(mServer.url() + "h5/invite.html?from=app&userId=" + mMe.get("id").getAsString() + "&scene=1"));
    }

    /** The invite link: a new account signed up after opening an invite link (林小雨's, apart from the seeded promoter's team) becomes that inviter's invitee. */
    @Test
    public void signUpThroughAnInviteLinkJoinsTheInviter() throws Exception {
        // share_uid is cleared so the wait below passes only once the welcome screen stores this
        // link's inviter.
        SPHelper.setString(mApp, Constant.share_uid, "");
        // share_sign is the md5 of "90011", computed with the app's own EncryptUtil.
        String sign = com.garvalio.baseframe.utils.EncryptUtil.md5Digest("90011");
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("mtapp://open?scene=1&userId=9001&share_sign=" + sign));
        Robolectric.buildActivity(com.android.mt.activity.WelcomeActivity.class, link).setup();
        TestServer.idleUntil(() -> "9001".equals(SPHelper.getString(mApp, Constant.share_uid)));
        com.android.mt.activity.login.LoginActivity login = Robolectric.buildActivity(com.android.mt.activity.login.LoginActivity.class).setup().get();
        String phone = "13900500077";
        ((EditText) login.findViewById(R.id.phone_view)).setText(phone);
        tap(login, R.id.get_code_view);
        // The wait below polls this same object, so it sees the code once the server stores it.
        JsonObject codes = mServer.state().getAsJsonObject("codes");
        TestServer.idleUntil(() -> codes.has(phone));
        ((EditText) login.findViewById(R.id.code_view)).setText(codes.getAsJsonObject(phone).get("code").getAsString());
        tap(login, R.id.base_is_check_view);
        tap(login, R.id.sure_view);
        JsonArray relations = mServer.state().getAsJsonObject("wallet").getAsJsonArray("relations");
        TestServer.idleUntil(() -> { // the server relates the account right after making it
            JsonObject u = mServer.accounts.byField("phone", phone);
            // The relation is matched as a substring of the serialized array, so it depends on
            // user_id coming before inviter_id and on both being strings.
            return u != null && relations.toString().contains("\"user_id\":\"" + u.get("id").getAsString() + "\",\"inviter_id\":\"9001\"");
        });
    }
}
