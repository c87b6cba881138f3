/*
 * Robolectric tests that drive the account screens against a stub server whose JSON state the
 * tests read and change directly. Each test builds activities, types into fields and taps views.
 * It then waits with TestServer.idleUntil until the server's reply shows up as a toast, a started
 * activity, saved preferences or changed server data. Helpers seed users into the server's users
 * array, read the codes the server records for each phone, and run the phone-code and ID-password
 * sign-ins.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.login.BindActivity;
import com.android.mt.activity.login.ChangeAccountActivity;
import com.android.mt.activity.login.FindPasswordActivity;
import com.android.mt.activity.login.LoginActivity;
import com.android.mt.activity.my.AccountSettingActivity;
import com.android.mt.activity.my.DhPwdActivity;
import com.android.mt.activity.my.PwdActivity;
import com.android.mt.activity.my.SettingActivity;
import com.android.mt.activity.my.UnRegisterActivity;
import com.android.mt.view.MultiUserDialog;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

import mt.server.StubServer;

/** Signing in, the account's passwords, switching, signing out and deleting. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /** A phone number no other test uses. */
    private static String newPhone() {
        // "%08d" pads the random number to eight digits, giving an 11-digit number; for example,
        // nextInt 4521 gives 13900004521.
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** An account put straight into the server's data, as one made earlier. */
    private JsonObject seedUser(String phone, String password) {
        JsonObject u = new JsonObject();
        // Ids fall in 50000 to 89999, and each account number is the id plus 8000000.
        int id = 50000 + new Random().nextInt(40000);
        u.addProperty("id", String.valueOf(id));
        u.addProperty("account_number", String.valueOf(8000000 + id));
        u.addProperty("name", "测试" + id);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        // The user is added to the live state object, so the app sees it on its next request and
        // the test can later read fields the app changed, such as password.
        mServer.state().getAsJsonArray("users").add(u);
        return u;
    }

    /**
     * Searches the server's users one by one for a matching account_number, returning null when
     * none matches.
     */
    private JsonObject user(String accountNumber) {
        for (JsonElement e : mServer.state().getAsJsonArray("users")) {
            if (accountNumber.equals(e.getAsJsonObject().get("account_number").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }


    /**
     * Polls until the latest toast has exactly this text, because the reply arrives
     * asynchronously.
     */
    private static void waitToast(String text) throws Exception {
        TestServer.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Intent waitStarted(Activity a) throws Exception {
        // peekNextStartedActivity waits without consuming the intent; getNextStartedActivity then
        // takes it, so later checks see only newer starts.
        TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Asks for a code on a screen with phone_view / get_code_view and types it into code_view. */
    private void enterCode(Activity a, String phone) throws Exception {
        // Some screens show the phone as a plain TextView filled from the session, so the number
        // is typed only where the field is editable.
        if (a.findViewById(R.id.phone_view) instanceof EditText) type(a, R.id.phone_view, phone);
        tap(a, R.id.get_code_view);
        JsonObject codes = mServer.state().getAsJsonObject("codes");
        // The server stores each requested code under its phone number, so waiting for that key
        // ensures the request was handled before the code is read.
        TestServer.idleUntil(() -> codes.has(phone));
        type(a, R.id.code_view, codes.getAsJsonObject(phone).get("code").getAsString());
    }

    /** Signs in on LoginActivity with a phone and its code; returns the screen opened next. */
    private Intent phoneSignIn(LoginActivity login, String phone) throws Exception {
        enterCode(login, phone);
        // Ticks the agreement box, without which sign-in stops at a toast, as
        // signInFormChecksPhoneCodeAndAgreement shows.
        tap(login, R.id.base_is_check_view);
        tap(login, R.id.sure_view);
        return waitStarted(login);
    }

    /** Types an ID and password on a new LoginActivity and signs in; returns that screen. */
    private static LoginActivity idSignIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // type_view2 switches the form to ID and password entry.
        tap(login, R.id.type_view2);
        type(login, R.id.account_view, account);
        type(login, R.id.password_view, password);
        tap(login, R.id.base_is_check_view);
        tap(login, R.id.sure_view);
        return login;
    }

    private String signIn(String phone) throws Exception {
        // A new phone signs in and reaches MainActivity; the helper then returns the account
        // number the app saved.
        assertEquals(MainActivity.class.getName(), phoneSignIn(
                Robolectric.buildActivity(LoginActivity.class).setup().get(), phone).getComponent().getClassName());
        return SPHelper.getString(mApp, Constant.account_number);
    }

    @Test
    public void phoneAndCodeSignInShowsTheAccountOnMe() throws Exception {
        String account = signIn(newPhone());
        // A sign-in counts only when both the app token and the zego token are saved.
        assertFalse(SPHelper.getString(mApp, Constant.TOKEN).isEmpty());
        assertFalse(SPHelper.getString(mApp, Constant.zego_token).isEmpty());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        tap(controller.get(), R.id.tab_my);
        TextView id = controller.get().findViewById(R.id.id_view);
        // The Me tab loads the profile asynchronously, so the ID label is polled.
        TestServer.idleUntil(() -> id.getText().toString().equals("ID:" + account));
        controller.pause().stop().destroy();
    }

    @Test
    public void signInFormChecksPhoneCodeAndAgreement() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits is refused at once by a toast, with no waiting.
        type(login, R.id.phone_view, "1380013");
        tap(login, R.id.get_code_view);
        assertEquals("请输入有效手机号", ShadowToast.getTextOfLatestToast());
        // Each step clears the previous complaint, so the next check answers in turn: code, then
        // agreement, then, on the ID form, the missing account.
        type(login, R.id.phone_view, newPhone());
        tap(login, R.id.sure_view);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.code_view, "123456");
        tap(login, R.id.sure_view);
        assertEquals("请阅读并勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.type_view2);
        tap(login, R.id.base_is_check_view);
        tap(login, R.id.sure_view);
        assertEquals("请输入ID账号", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts opened a screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongCodeIsRefusedAndLoginStays() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = newPhone();
        enterCode(login, phone);
        String code = ((EditText) login.findViewById(R.id.code_view)).getText().toString();
        // Chooses a code that is certain to differ from the real one.
        type(login, R.id.code_view, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.base_is_check_view);
        tap(login, R.id.sure_view);
        waitToast("验证码错误");
        assertTrue(SPHelper.getString(mApp, Constant.TOKEN).isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void accountAndPasswordSignIn() throws Exception {
        JsonObject u = seedUser(newPhone(), "pass1234");
        LoginActivity login = idSignIn(u.get("account_number").getAsString(), "wrong123");
        waitToast("账号或密码错误");
        // The same screen is reused with the right password, so a failed attempt leaves the form
        // usable.
        type(login, R.id.password_view, "pass1234");
        tap(login, R.id.sure_view);
        assertEquals(MainActivity.class.getName(), waitStarted(login).getComponent().getClassName());
        assertEquals(u.get("account_number").getAsString(), SPHelper.getString(mApp, Constant.account_number));
    }

    @Test
    public void oneKeySignInUnavailableKeepsTheCodeForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The one-key block starts hidden; tapping its button anyway gives a toast and leaves the
        // code form shown.
        assertEquals(View.GONE, login.findViewById(R.id.ll_onekey_login).getVisibility());
        tap(login, R.id.ll_onkey_login_button);
        assertEquals("请打开移动网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_account_login).getVisibility());
    }

    @Test
    public void weChatSignInOfANewUserAsksToBindAPhone() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installs a fake package under the name the third-party sign-in button looks for.
        shadowOf(mApp.getPackageManager()).installPackage(weChat);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.base_is_check_view);
        tap(login, R.id.ll_wecht_login_button);
        Intent bind = waitStarted(login);
        assertEquals(BindActivity.class.getName(), bind.getComponent().getClassName());
        // An unbound third-party user goes to BindActivity with the openid instead of being signed
        // in, so no token is saved yet.
        assertTrue(bind.getStringExtra("openid").startsWith("weixin_"));
        assertTrue(SPHelper.getString(mApp, Constant.TOKEN).isEmpty());
    }

    @Test
    public void bindingAPhoneAfterThirdPartySignInSignsIn() throws Exception {
        // A random openid avoids matching a binding made earlier.
        Intent intent = new Intent(mApp, BindActivity.class).putExtra("openid", "weixin_t" + new Random().nextInt());
        BindActivity bind = Robolectric.buildActivity(BindActivity.class, intent).setup().get();
        String phone = newPhone();
        enterCode(bind, phone);
        tap(bind, R.id.sure_view);
        // With the agreement box unticked, this screen's toast mentions only the user agreement.
        assertEquals("请阅读并勾选用户协议", ShadowToast.getTextOfLatestToast());
        tap(bind, R.id.base_is_check_view);
        tap(bind, R.id.sure_view);
        assertEquals(MainActivity.class.getName(), waitStarted(bind).getComponent().getClassName());
        assertEquals(phone, SPHelper.getString(mApp, Constant.phone));
        // The binding is stored on the server too, in the signed-in account's phone field.
        assertEquals(phone, user(SPHelper.getString(mApp, Constant.account_number)).get("phone").getAsString());
    }

    @Test
    public void findPasswordSetsANewOne() throws Exception {
        String phone = newPhone();
        JsonObject u = seedUser(phone, "old12345");
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.account_view, u.get("account_number").getAsString());
        enterCode(find, phone);
        TestServer.idleUntil(() -> find.findViewById(R.id.get_code_view).isEnabled()); // a code may be asked for again
        type(find, R.id.password_view, "new12345");
        type(find, R.id.password_view2, "new12346");
        tap(find, R.id.base_is_check_view);
        tap(find, R.id.sure_view);
        // A mismatched confirmation is refused at once by a toast, with no waiting.
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        type(find, R.id.password_view2, "new12345");
        tap(find, R.id.sure_view);
        TestServer.idleUntil(find::isFinishing);
        // u is the object held in server state, so the new password is visible on it directly.
        assertEquals("new12345", u.get("password").getAsString());
    }

    @Test
    public void phoneWithTwoAccountsOffersBothAndSwitchingChangesAccount() throws Exception {
        String phone = newPhone();
        JsonObject first = seedUser(phone, "pass1234");
        JsonObject second = seedUser(phone, "pass5678");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        enterCode(login, phone);
        tap(login, R.id.base_is_check_view);
        tap(login, R.id.sure_view);
        // Two accounts on one phone make sign-in stop at a picker dialog instead of opening
        // MainActivity.
        TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MultiUserDialog);
        Dialog pick = ShadowDialog.getLatestDialog();
        ListView list = pick.findViewById(R.id.relevance_list);
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        pick.findViewById(R.id.sure_view).performClick();
        assertEquals(MainActivity.class.getName(), waitStarted(login).getComponent().getClassName());
        // Row 0 was the first seeded account, and it is now the signed-in one.
        assertEquals(first.get("account_number").getAsString(), SPHelper.getString(mApp, Constant.account_number));

        ChangeAccountActivity change = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        ListView accounts = change.findViewById(R.id.relevance_list);
        // The list of accounts linked to the signed-in phone fills asynchronously.
        TestServer.idleUntil(() -> accounts.getAdapter().getCount() == 2);
        accounts.getAdapter().getView(1, null, accounts).performClick();
        // Tapping row 1 switches the saved account number to the second account, and the screen
        // then finishes.
        TestServer.idleUntil(() -> second.get("account_number").getAsString()
                .equals(SPHelper.getString(mApp, Constant.account_number)));
        TestServer.idleUntil(change::isFinishing);
    }

    @Test
    public void signOutClearsTheSessionAndOpensLogin() throws Exception {
        signIn(newPhone());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.logout_view);
        // Confirms the logout dialog; the checks that follow do not wait, so sign-out clears the
        // session and opens login synchronously.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_view).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("IsLogout", next.getStringExtra("IsLogout"));
        assertTrue(SPHelper.getString(mApp, Constant.TOKEN).isEmpty());
        assertTrue(SPHelper.getString(mApp, Constant.account_number).isEmpty());
    }

    @Test
    public void loginPasswordIsSetWithACodeAndUsedToSignIn() throws Exception {
        String account = signIn(newPhone());
        PwdActivity pwd = Robolectric.buildActivity(PwdActivity.class).setup().get();
        // The phone appears read-only from the session, so enterCode only asks for a code.
        String phone = ((TextView) pwd.findViewById(R.id.phone_view)).getText().toString();
        assertEquals(SPHelper.getString(mApp, Constant.phone), phone);
        enterCode(pwd, phone);
        type(pwd, R.id.pwd_view, "abc12");
        tap(pwd, R.id.sure_view);
        // Five characters fail the 8 to 16 length rule.
        assertEquals("请输入密码8-16位，数字密码组合", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.pwd_view, "abc12345");
        tap(pwd, R.id.sure_view);
        TestServer.idleUntil(pwd::isFinishing);
        assertEquals("abc12345", user(account).get("password").getAsString());
        // Signing in by ID with the new password shows that the server stored it.
        LoginActivity login = idSignIn(account, "abc12345");
        assertEquals(MainActivity.class.getName(), waitStarted(login).getComponent().getClassName());
    }

    @Test
    public void exchangePasswordIsSetAndTheOverviewShowsIt() throws Exception {
        signIn(newPhone());
        AccountSettingActivity overview = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        TextView state = overview.findViewById(R.id.dh_pwd_view);
        // A new account starts with no exchange password.
        TestServer.idleUntil(() -> state.getText().toString().equals("未设置"));
        DhPwdActivity dh = Robolectric.buildActivity(DhPwdActivity.class,
                new Intent(mApp, DhPwdActivity.class).putExtra("title", "设置兑换密码")).setup().get();
        enterCode(dh, SPHelper.getString(mApp, Constant.phone));
        type(dh, R.id.pwd_view, "12345");
        tap(dh, R.id.sure_view);
        // Five digits fail the six-digit rule.
        assertEquals("输入您的兑换密码（6位）", ShadowToast.getTextOfLatestToast());
        type(dh, R.id.pwd_view, "654321");
        tap(dh, R.id.sure_view);
        TestServer.idleUntil(dh::isFinishing);
        // A fresh overview reloads from the server and must now show the password as set.
        AccountSettingActivity again = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        TextView stateAgain = again.findViewById(R.id.dh_pwd_view);
        TestServer.idleUntil(() -> stateAgain.getText().toString().equals("已设置"));
    }

    @Test
    public void deletedAccountCanNoLongerSignIn() throws Exception {
        JsonObject u = seedUser(newPhone(), "pass1234");
        // Signs in by ID first, so the deletion applies to this seeded account.
        waitStarted(idSignIn(u.get("account_number").getAsString(), "pass1234"));
        UnRegisterActivity unRegister = Robolectric.buildActivity(UnRegisterActivity.class).setup().get();
        tap(unRegister, R.id.sure_view);
        assertEquals("请阅读并勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        tap(unRegister, R.id.base_is_check_view);
        tap(unRegister, R.id.sure_view);
        // Deleting the account returns to login and clears the token and account number.
        assertEquals(LoginActivity.class.getName(), waitStarted(unRegister).getComponent().getClassName());
        assertTrue(SPHelper.getString(mApp, Constant.TOKEN).isEmpty());
        assertTrue(SPHelper.getString(mApp, Constant.account_number).isEmpty());

        LoginActivity again = idSignIn(u.get("account_number").getAsString(), "pass1234");
        // The server then refuses the deleted account with its own toast, and no screen opens.
        waitToast("该账号已注销");
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void oldTokenIsRefusedClearedAndMeOffersLogin() throws Exception {
        // Stores a token the stub server does not recognize.
        SPHelper.setString(mApp, Constant.TOKEN, "an-old-token");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main, R.id.tab_my);
        // Opening Me sends a request, and the refused token is wiped.
        TestServer.idleUntil(() -> SPHelper.getString(mApp, Constant.TOKEN).isEmpty());
        // Pauses and resumes the activity before the name label is checked, and the label then
        // offers to log in.
        controller.pause().resume();
        TextView name = main.findViewById(R.id.nick_name_view);
        TestServer.idleUntil(() -> "去登录".equals(name.getText().toString()));
        tap(main, R.id.head_view);
        // With no session, tapping the avatar opens LoginActivity straight away.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
