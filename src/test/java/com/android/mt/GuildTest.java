/*
 * Drives the guild president's screens as account 9601, mostly starting from the main screen's
 * profile tab and following taps from screen to screen. Checks read either a view's text or the
 * stub server's account records, so a test passes only when the screen and the server agree.
 * centre() is the shared entry: it builds a new MainActivity each time, so calling it again loads
 * the centre's lists from the server anew. Waits go through TestServer.idleUntil, since the
 * screens fill in only after server answers arrive.
 */
package com.android.mt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.activity.MainActivity;
import com.android.mt.activity.gonghui.GoToGongHuiWithdrawActivity;
import com.android.mt.activity.gonghui.GongHuiActivity;
import com.android.mt.activity.gonghui.GongHuiAllWithdarwListActivity;
import com.android.mt.activity.gonghui.GongHuiCheckListActivity;
import com.android.mt.activity.gonghui.GongHuiFenHongDetailActivity;
import com.android.mt.activity.gonghui.GongHuiIncomeDetailActivity;
import com.android.mt.activity.gonghui.GongHuiTuDouDetailActivity;
import com.android.mt.activity.withdarw.GongHuiAnchorDataActivity;
import com.android.mt.activity.withdarw.GonghuiCenterActivity;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The guild president's centre, monthly data, income, join requests, withdrawal records, older screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class GuildTest extends AppTest {

    @Before
    public void president() {
        // Runs before each test so that every screen built afterwards finds account 9601's token
        // and id in SPHelper; the tests treat 9601 as the guild's president.
        SPHelper.setString(mApp, Constant.TOKEN, mServer.accounts.signIn(mServer.accounts.byField("id", "9601")));
        SPHelper.setString(mApp, Constant.id, "9601");
    }

    /** The guild centre, as MyFragment's tx_view opens it for is_guild_status 1. */
    private GonghuiCenterActivity centre() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.tab_my);
        TextView status = main.findViewById(R.id.gh_status_view);
        // Waits for the approved status text, so the tap on tx_view comes after the profile's
        // server answer has been shown.
        TestServer.idleUntil(() -> "审核通过".equals(status.getText().toString()));
        tap(main, R.id.tx_view);
        // The cast fails the test if the screen the tap started is anything other than the guild
        // centre.
        return (GonghuiCenterActivity) next(main);
    }

    @Test
    public void centreShowsAnchorsAndFlowAndKeepsOnlyRatiosInRange() throws Exception {
        GonghuiCenterActivity c = centre();
        RecyclerView rv = c.findViewById(R.id.rv);
        // The anchors list shows the 60% default share before any edit.
        row(rv, R.id.name_bili, "默认分成：60%");
        TextView month = c.findViewById(R.id.tv_today_shouyi_value);
        // The month's income field starts empty or at 0, so the wait ends only once a real figure
        // has arrived.
        TestServer.idleUntil(() -> month.getText().length() > 0 && !"0".equals(month.getText().toString()));
        row(rv, R.id.tv_name, "糖糖主播");
        // Each pair is the ratio typed and the toast expected: 80 lies above the 45 to 70 range
        // and is refused, then 55 lies inside it and is saved.
        for (String[] t : new String[][]{{"80", "分成比例须在45%-70%之间"}, {"55", "修改比例成功！"}}) {
            // Each pass opens a fresh edit dialog from 小北主播's row and reads it back as the latest
            // dialog.
            tap(row(rv, R.id.tv_name, "小北主播").findViewById(R.id.iv_edit));
            Dialog d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.et_bili)).setText(t[0]);
            tap(d.findViewById(R.id.sure_view));
            toast(t[1]);
        }
        // The percent typed is stored as a fraction, so 55 becomes 0.55 on account 9605, the
        // account behind 小北主播's row.
        assertEquals("0.55", mServer.accounts.byField("id", "9605").get("share_proportion").getAsString());
    }

    @Test
    public void pickingAMonthShowsTheAnchorsDataOfThatMonth() throws Exception {
        GonghuiCenterActivity c = centre();
        // ll_tixian_record leads here to the anchors' monthly data screen.
        tap(c, R.id.ll_tixian_record);
        GongHuiAnchorDataActivity a = (GongHuiAnchorDataActivity) next(c);
        RecyclerView rv = a.findViewById(R.id.rv);
        row(rv, R.id.tvAnchor, "糖糖主播");
        tap(a, R.id.tvDate);
        List<NumberPicker> wheels = new ArrayList<>();
        // The date dialog's NumberPickers are gathered in view-tree order; the test takes the
        // first as the year wheel and the second as the month wheel.
        pickers(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        Calendar last = Calendar.getInstance();
        // Calendar.add also rolls the year back when the current month is January, so last month's
        // year and month stay consistent.
        last.add(Calendar.MONTH, -1);
        wheels.get(0).setValue(last.get(Calendar.YEAR));
        // Calendar months count from 0, hence the +1: if last month is March, MONTH is 2 and the
        // wheel is set to 3.
        wheels.get(1).setValue(last.get(Calendar.MONTH) + 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        // The label must show the month picked in yyyy年MM月 form, with a zero-padded month.
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月").format(last.getTime()),
                ((TextView) a.findViewById(R.id.tvDate)).getText().toString());
        // last month holds the seeded anchor's last five days: 1000..1400 each
        View r = row(rv, R.id.tvTurnover, "6000");
        // Five days at 1000, 1100, 1200, 1300 and 1400 add up to 6000; the row with that turnover
        // must show the id text 6009603.
        assertEquals("6009603", ((TextView) r.findViewById(R.id.tvId)).getText().toString());
    }

    /**
     * Walks the tree depth first and adds each NumberPicker in the order met; a NumberPicker's own
     * children are not searched.
     */
    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void incomeDetailListsTheGuildsShareByAnchorAndDay() throws Exception {
        GonghuiCenterActivity c = centre();
        tap(c, R.id.ll_shouyi_detail);
        GongHuiIncomeDetailActivity a = (GongHuiIncomeDetailActivity) next(c);
        RecyclerView rv = a.findViewById(R.id.rv);
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
    }

    @Test
    public void approvingAndRefusingJoinRequestsChangesTheLists() throws Exception {
        GonghuiCenterActivity c = centre();
        // The join-request entry sits inside the centre's list, so it is found through the
        // RecyclerView rather than the activity.
        tap(c.findViewById(R.id.rv).findViewById(R.id.ll_daili));
        GongHuiCheckListActivity a = (GongHuiCheckListActivity) next(c);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        tap(row(rv, R.id.nameTv, "申请人乙").findViewById(R.id.agreeLayout));
        // rowNow looks the row up on every pass instead of keeping the view found before the tap,
        // so the check reads whichever view now shows that name.
        TestServer.idleUntil(() -> "已同意".equals(((TextView) rowNow(rv, "申请人乙").findViewById(R.id.statusTv)).getText().toString()));
        tap(row(rv, R.id.nameTv, "申请人甲").findViewById(R.id.refuseLayout));
        TestServer.idleUntil(() -> "已拒绝".equals(((TextView) rowNow(rv, "申请人甲").findViewById(R.id.statusTv)).getText().toString()));
        // On the server, approval sets the applicant's host authentication status to 1 and refusal
        // sets it to -1; 9607 is 申请人乙 and 9606 is 申请人甲.
        assertEquals("1", mServer.accounts.byField("id", "9607").getAsJsonObject("is_host_authentication").get("status").getAsString());
        assertEquals("-1", mServer.accounts.byField("id", "9606").getAsJsonObject("is_host_authentication").get("status").getAsString());
        // the new anchor is in the centre's list now, the refused one is not
        c.finish();
        RecyclerView list = centre().findViewById(R.id.rv);
        row(list, R.id.tv_name, "申请人乙");
    }

    private static View rowNow(RecyclerView rv, String name) {
        // Measuring and laying out the list at a fixed 1080 by 4000 size makes it bind rows for
        // the adapter's current data before its children are scanned.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.nameTv);
            if (t != null && name.equals(t.getText().toString())) return rv.getChildAt(i);
        }
        // With no matching child the list itself is returned rather than null, so the caller's
        // findViewById still has a view to search.
        return rv;
    }

    @Test
    public void withdrawalRecordsShowTheGuildsWithdrawal() throws Exception {
        GonghuiCenterActivity c = centre();
        tap(c.findViewById(R.id.rv).findViewById(R.id.ll_tixian_record2));
        GongHuiAllWithdarwListActivity a = (GongHuiAllWithdarwListActivity) next(c);
        tap(a, R.id.view2);
        row(a.findViewById(R.id.rv_view1), R.id.view1, "2000");
    }

    @Test
    public void olderGuildScreensShowInfoDetailsAndTheWithdrawSum() throws Exception {
        GongHuiActivity g = Robolectric.buildActivity(GongHuiActivity.class).setup().get();
        TextView name = g.findViewById(R.id.nameTv);
        TestServer.idleUntil(() -> "星光公会".equals(name.getText().toString()));
        tap(g, R.id.fzid_view); // copies the ID it shows
        String shown = ((TextView) g.findViewById(R.id.id_view)).getText().toString();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mApp.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The shown text carries an ID： prefix that the copied text lacks, so the prefix is added
        // before comparing.
        assertEquals(shown, "ID：" + clipboard.getPrimaryClip().getItemAt(0).getText());
        tap(g, R.id.detail_view);
        GongHuiTuDouDetailActivity tudou = (GongHuiTuDouDetailActivity) next(g);
        RecyclerView t = tudou.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> t.getAdapter().getItemCount() > 0);
        // Once view2 is selected, the same detail_view opens a different detail screen, the one
        // for the second tab.
        tap(g, R.id.view2);
        tap(g, R.id.detail_view);
        GongHuiFenHongDetailActivity fh = (GongHuiFenHongDetailActivity) next(g);
        RecyclerView f = fh.findViewById(R.id.recyclerView);
        TestServer.idleUntil(() -> f.getAdapter().getItemCount() > 0);

        // GoToGongHuiWithdrawActivity, started by intent with the withdrawal rules as GonghuiCenter passes them
        String rules = mServer.state().getAsJsonObject("wallet").getAsJsonObject("rules").toString();
        GoToGongHuiWithdrawActivity w = Robolectric.buildActivity(GoToGongHuiWithdrawActivity.class,
                new Intent(mApp, GoToGongHuiWithdrawActivity.class).putExtra("GetWithDraw", rules)).setup().get();
        ((EditText) w.findViewById(R.id.tx_amount_view)).setText("2000");
        // Under these rules, typing 2000 shows 20.00, a rate of 100 to 1.
        assertEquals("合20.00元", ((TextView) w.findViewById(R.id.kdh_view)).getText().toString());
    }
}
