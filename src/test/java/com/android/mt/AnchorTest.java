/*
 * Drives the anchor screens under Robolectric against the test server from AppTest. Each test
 * signs in, opens a screen from the me tab of MainActivity or builds it directly, taps through it
 * and waits on TestServer.idleUntil for the server's answers. Results are checked in toasts, in
 * the next started activity and in the server's account records, such as the host authentication
 * status or an agent's share. One test changes the static ServiceFactory.nextResultStatus and
 * restores it in finally, so that later tests see its usual value again.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.android.mt.activity.MainActivity;
import com.android.mt.activity.my.zhubo.CertifiedAnchorActivity;
import com.android.mt.activity.my.zhubo.ChooseActivity;
import com.android.mt.activity.my.zhubo.JoinActivity;
import com.android.mt.activity.my.zhubo.ResultActivity;
import com.android.mt.activity.my.zhubo.TestFaceActivity;
import com.android.mt.activity.my.zhubo.TrueNameActivity;
import com.android.mt.activity.withdarw.AnchorCenterActivity;
import com.android.mt.activity.withdarw.AnchorGonghuiAgentActivity;
import com.android.mt.activity.withdarw.AnchorIncomeDetailActivity;
import com.android.mt.activity.withdarw.ViolationActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Anchor certification, choosing a guild, the anchor centre, agent management, the face test screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AnchorTest extends AppTest {

    /**
     * Stores a session token that the server's accounts issue for the seeded account with this id,
     * plus the id itself, in shared preferences. Screens that read them then act as that user
     * without going through a login screen.
     */
    private void signInAs(String id) {
        SPHelper.setString(mApp, Constant.TOKEN, mServer.accounts.signIn(mServer.accounts.byField("id", id)));
        SPHelper.setString(mApp, Constant.id, id);
    }

    /** MyFragment's row (the "me" tab of MainActivity), once the user info is in; returns the screen it starts. */
    private Activity fromMyTab(int row) throws Exception {
        // setup() runs create, start and resume, so the tab bar exists before the tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_my);
        TextView status = main.findViewById(R.id.zbrz_status_view);
        // The status text is filled only once the user info arrives from the server; waiting for
        // it keeps the row tap after that answer.
        TestServer.idleUntil(() -> status.getText().length() > 0);
        tap(main, row);
        // next() builds whatever the row tap started, and fails with "no activity started" if the
        // row started nothing.
        return next(main);
    }

    @Test
    public void certificationChecksTheIdNumberAndTheFaceServiceRefuses() throws Exception {
        TestServer.signIn(mApp);
        CertifiedAnchorActivity a = (CertifiedAnchorActivity) fromMyTab(R.id.zbrz_view);
        // Each tap of sure_view gets one check further: first the unticked agreement, then the
        // empty ID number, then the call to the face service.
        tap(a, R.id.sure_view);
        assertEquals("请阅读并勾选实名认证协议", ShadowToast.getTextOfLatestToast());
        // click_view ticks the agreement, so the next tap gets past the first check.
        tap(a, R.id.click_view);
        ((EditText) a.findViewById(R.id.name_view)).setText("测试用户");
        tap(a, R.id.sure_view);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.card_no_view)).setText("44030119900101999X");
        tap(a, R.id.sure_view);
        // The face service's reply comes later as a toast; idleUntil polls until it appears, and
        // only then is the status it carries checked.
        TestServer.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("调用者获得的数据"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("\"resultStatus\":\"6001\""));
        // With this status no result screen is started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void certifiedUserChoosesAGuildAndApplies() throws Exception {
        signInAs("9602");
        ServiceFactory.nextResultStatus = "9000"; // the face scan passes: the server's record decides the result
        try {
            CertifiedAnchorActivity c = (CertifiedAnchorActivity) fromMyTab(R.id.zbrz_view);
            TextView card = c.findViewById(R.id.card_no_view);
            // The server's record for 9602 fills in the ID number on its own, so the test waits
            // for it instead of typing one.
            TestServer.idleUntil(() -> card.getText().length() > 0);
            tap(c, R.id.click_view);
            tap(c, R.id.sure_view);
            // The result screen starts only after the server answers, so next() must wait for it.
            TestServer.idleUntil(() -> shadowOf(c).peekNextStartedActivity() != null);
            ResultActivity result = (ResultActivity) next(c);
            assertEquals("认证成功", ((TextView) result.findViewById(R.id.result_textview)).getText().toString());
            tap(result, R.id.sure_view);
            ChooseActivity choose = (ChooseActivity) next(result);
            tap(choose, R.id.join_view1);
            // row() waits until the guild list shows this name, then the row's base_view is
            // tapped.
            tap(row(choose.findViewById(R.id.recyclerView), R.id.name_view, "星光公会").findViewById(R.id.base_view));
            JoinActivity join = (JoinActivity) next(choose);
            tap(join, R.id.view2);
            tap(join, R.id.sure_view);
            toast("申请成功，等待审批");
        } finally {
            // Restored in finally because the field is static; a failed assertion would otherwise
            // leave "9000" set for the tests that follow.
            ServiceFactory.nextResultStatus = "6001";
        }
        JsonObject u = mServer.accounts.byField("id", "9602");
        // The completed application is recorded on the server as host authentication status "3".
        assertEquals("3", u.getAsJsonObject("is_host_authentication").get("status").getAsString());
    }

    @Test
    public void anchorCentreShowsIncomeDailyDataAndViolations() throws Exception {
        signInAs("9603");
        AnchorCenterActivity a = (AnchorCenterActivity) fromMyTab(R.id.sc_view);
        TextView today = a.findViewById(R.id.tv_today_shouyi_value), days = a.findViewById(R.id.tv_youxiao_day_value);
        // today's flow 1000 at the anchor's 60%; every day of this month has an hour or more live
        TestServer.idleUntil(() -> "600".equals(today.getText().toString()));
        // On the 12th of a month, for example, the screen must show 12 active days.
        String month = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH));
        TestServer.idleUntil(() -> month.equals(days.getText().toString()));
        assertEquals("星光公会", ((TextView) a.findViewById(R.id.tvTradeUnionName)).getText().toString());
        tap(a, R.id.ll_shouyi_detail);
        AnchorIncomeDetailActivity detail = (AnchorIncomeDetailActivity) next(a);
        RecyclerView rv = detail.findViewById(R.id.rv);
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        // One income row per day so far this month, so the row count equals the day of the month.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), rv.getAdapter().getItemCount());
        // Taps the centre screen again, not the detail screen, so next(a) gets the violation list
        // that the centre started.
        tap(a, R.id.llViolation);
        ViolationActivity v = (ViolationActivity) next(a);
        // row() waits until some row shows this warning; the returned view is not needed.
        row(v.findViewById(R.id.rv), R.id.tvContent, "直播中长时间离开镜头，警告一次");
    }

    @Test
    public void agentAddsAnAnchorAndChangesTheirRatio() throws Exception {
        signInAs("9603");
        AnchorCenterActivity centre = (AnchorCenterActivity) fromMyTab(R.id.sc_view);
        TextView label = centre.findViewById(R.id.tv_apply_daili);
        // The agent entry's label comes from the server's data; waiting for it keeps the tap after
        // that answer.
        TestServer.idleUntil(() -> "工会代理".equals(label.getText().toString()));
        tap(centre, R.id.ll_daili);
        AnchorGonghuiAgentActivity a = (AnchorGonghuiAgentActivity) next(centre);
        RecyclerView rv = a.findViewById(R.id.rv_zhubo);
        // The header row shows the share range that the agent may set.
        row(rv, R.id.name_bili, "可调分成：0%-20%");
        tap(row(rv, R.id.tv_addZb, "添加主播").findViewById(R.id.tv_addZb));
        // The add button opens a dialog rather than a screen, so the dialog is taken from
        // ShadowDialog.
        Dialog add = ShadowDialog.getLatestDialog();
        tap(add.findViewById(R.id.sure_view));
        assertEquals("请输入主播ID！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_anchor_id)).setText("6009605");
        TextView nick = add.findViewById(R.id.et_anchor_nickname);
        // Entering the ID makes the dialog fetch the nickname from the server; confirming waits
        // until it is shown.
        TestServer.idleUntil(() -> "小北主播".equals(nick.getText().toString()));
        tap(add.findViewById(R.id.sure_view));
        toast("添加主播成功！");
        // The added anchor's account, 9605, now names 9603 as its agent.
        assertEquals("9603", mServer.accounts.byField("id", "9605").get("agent_id").getAsString());

        // First 30, outside the range, is refused with the range toast; then 15 is accepted. Each
        // pass reopens the edit dialog from the anchor's row.
        for (String[] t : new String[][]{{"30", "分成比例须在0%-20%之间"}, {"15", "修改比例成功！"}}) {
            tap(row(rv, R.id.tv_name, "小北主播").findViewById(R.id.iv_fencheng_edit));
            Dialog edit = ShadowDialog.getLatestDialog();
            ((EditText) edit.findViewById(R.id.et_bili)).setText(t[0]);
            tap(edit.findViewById(R.id.sure_view));
            toast(t[1]);
        }
        // The 15 typed as a percent is stored as the fraction 0.15, and the row shows it back as
        // 15%.
        assertEquals("0.15", mServer.accounts.byField("id", "9605").get("agent_share").getAsString());
        row(rv, R.id.tv_fencheng, "15%");
    }

    @Test
    public void trueNameScreenOpensTheFaceTestScreen() throws Exception {
        signInAs("9602");
        // Built directly instead of from the me tab; the screen loads the signed-in account's ID
        // number itself.
        TrueNameActivity t = Robolectric.buildActivity(TrueNameActivity.class).setup().get();
        TextView card = t.findViewById(R.id.yrz_card_no_view);
        TestServer.idleUntil(() -> card.getText().length() > 0);
        tap(t, R.id.sure_view);
        TestServer.idleUntil(() -> shadowOf(t).peekNextStartedActivity() != null);
        TestFaceActivity face = (TestFaceActivity) next(t);
        // The certify id handed to the face test screen comes from the server's answer for account
        // 9602.
        assertEquals("cert9602x0", ((TextView) face.findViewById(R.id.certifyId)).getText().toString());
        tap(face, R.id.btn_start_face);
        // Starting the scan ends with the face service's status in a toast, here the "6001" that
        // the guild test restores.
        TestServer.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("\"resultStatus\":\"6001\""));
    }
}
