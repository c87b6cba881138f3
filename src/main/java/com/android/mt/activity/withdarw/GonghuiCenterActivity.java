/*
 * Shows a guild center screen: a header with the guild's profile, income totals and shortcuts to
 * related screens, above a pageable, searchable list of its anchors. Each network call goes
 * through post with a numeric request id, and replies come back through httpCallBack, which
 * switches on that id. Ids 172 and 173 fill the header, 174 replaces or appends list pages, 70 may
 * open the withdraw screen, and 120 and 126 report a ratio change. getData fires the three loading
 * requests together; it runs on each resume and on pull-to-refresh, while typing in the search box
 * reloads page 1 through a delayed handler message. The user id read in initData is sent with the
 * loading requests.
 */
package com.android.mt.activity.withdarw;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.activity.gonghui.GongHuiAllWithdarwListActivity;
import com.android.mt.activity.gonghui.GongHuiCheckListActivity;
import com.android.mt.activity.gonghui.GongHuiIncomeDetailActivity;
import com.android.mt.activity.withdarw.adapter.AnchorGonghuiCenterAdapter;
import com.android.mt.activity.withdarw.dialog.EditAnchorBiliDialog;
import com.android.mt.activity.withdarw.entity.GonghuiCenterAnchor;
import com.android.mt.activity.withdarw.entity.GonghuiCenterBase;
import com.android.mt.activity.withdarw.entity.GonghuiCenterShouru;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.bean.WDRules;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.math.BigDecimal;

/**
 * Holds the header views, the search box, the list adapter and paging state; currentPage mirrors
 * the page number of the last successful list reply, and load-more asks for one past it.
 */
public class GonghuiCenterActivity extends BaseActivity {
    private ImageView iv_back;
    private View headerView;
    private CircleImageView iv_head;
    private TextView iv_head_number;
    private TextView name_text;
    private TextView name_id;
    private TextView bili;
    private TextView tvTradeUnionName;
    private TextView tv_createTime;
    private TextView tv_zhuboNumber_value;
    private ImageView iv_edit;
    private TextView tv_today_shouyi_value;
    private TextView tv_month_shouyi_value;
    private TextView tv_shengyu_tudou_value;
    private LinearLayout ll_shouyi_detail;
    private LinearLayout ll_tixian_record;
    private LinearLayout ll_daili;
    private LinearLayout ll_tixian_record2;
    private RecyclerView rv_gonghui;
    private SmartRefreshLayout srl;
    /**
     * User id read from shared preferences in initData and sent as userId by the loading requests.
     */
    private String id;
    private EditText etId;
    /**
     * Raw JSON of the last successful withdraw-rule reply, forwarded unchanged to the withdraw
     * screen.
     */
    private String GetWithDraw;
    private String exchange_title;
    private int currentPage;
    private AnchorGonghuiCenterAdapter adapter;
    /**
     * Anchor whose ratio dialog was opened last; the dialog's confirm callback reads this field
     * when the user confirms.
     */
    private String updateBiliUserId;
    private UserInfoBean mUserInfoBean;
    private boolean isRealName = false;
    /**
     * Debounces search typing; it is bound to this activity but holds it only weakly.
     */
    private MyHandler handler = new MyHandler(this);
    private TextView tv_tixian;

    @Override
    protected void initView() throws IOException {
        setContentView(R.layout.activity_gonghui_center);
        // The header is inflated without a parent and handed to the adapter as a header view, so
        // it scrolls with the anchor rows. That is why most lookups below search headerView, while
        // srl, iv_back and rv come from the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_gonghui_center_header_layout, null);
        iv_head = headerView.findViewById(R.id.iv_head);
        name_text = headerView.findViewById(R.id.name);
        name_id = headerView.findViewById(R.id.name_id);
        bili = headerView.findViewById(R.id.name_bili);
        tvTradeUnionName = headerView.findViewById(R.id.tvTradeUnionName);
        tv_createTime = headerView.findViewById(R.id.tv_createTime);
        tv_zhuboNumber_value = headerView.findViewById(R.id.tv_zhuboNumber_value);
        iv_edit = headerView.findViewById(R.id.iv_eidt);
        // The pencil in the header edits the guild-wide ratio, not a single anchor's.
        iv_edit.setOnClickListener(v -> showMainBili());
        tv_today_shouyi_value = headerView.findViewById(R.id.tv_today_shouyi_value);
        tv_month_shouyi_value = headerView.findViewById(R.id.tv_month_shouyi_value);
        tv_shengyu_tudou_value = headerView.findViewById(R.id.tv_shengyu_tudou_value);
        ll_shouyi_detail = headerView.findViewById(R.id.ll_shouyi_detail);
        ll_tixian_record = headerView.findViewById(R.id.ll_tixian_record);
        ll_daili = headerView.findViewById(R.id.ll_daili);
        ll_tixian_record2 = headerView.findViewById(R.id.ll_tixian_record2);
        etId = headerView.findViewById(R.id.etId);
        srl = findViewById(R.id.srl);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> finish());
        tv_tixian = headerView.findViewById(R.id.tv_tixian);
        tv_tixian.setOnClickListener(v -> {
            tiXian();
        });
        // Each shortcut only opens another screen; when it closes, onResume calls getData, so the
        // header and list are reloaded.
        ll_daili.setOnClickListener(v -> startActivity(new Intent(GonghuiCenterActivity.this, GongHuiCheckListActivity.class)));
        ll_tixian_record.setOnClickListener(v -> startActivity(new Intent(GonghuiCenterActivity.this, GongHuiAnchorDataActivity.class)));
        ll_shouyi_detail.setOnClickListener(v -> startActivity(new Intent(GonghuiCenterActivity.this, GongHuiIncomeDetailActivity.class)));
        ll_tixian_record2.setOnClickListener(v -> startActivity(new Intent(GonghuiCenterActivity.this, GongHuiAllWithdarwListActivity.class)));
        headerView.findViewById(R.id.llViolation).setOnClickListener(v->startActivity(new Intent(GonghuiCenterActivity.this, ViolationActivity.class)));
        rv_gonghui = findViewById(R.id.rv);
        adapter = new AnchorGonghuiCenterAdapter(this);
        adapter.addHeaderView(headerView);
        // A row's reply click hands that anchor's user id to showUpdateBili.
        adapter.setOnReplyClickListener(this::showUpdateBili);
        rv_gonghui.setAdapter(adapter);
        iv_head_number = headerView.findViewById(R.id.iv_head_number);


        srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more passes the current search term, so paging continues the same list
                // that is shown.
                reqeustRvList(searchUnionId(), currentPage + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads both header parts and restarts the list at page 1 with the
                // current search text.
                getData();
            }
        });

        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // debounce: search only after typing pauses
                handler.removeCallbacksAndMessages(null);
                // Each keystroke cancels any pending search and queues a new one 500 ms later, so
                // typing "123" quickly sends one request for "123" rather than three. An emptied
                // box queues an empty string, not the null that searchUnionId would give.
                Message msg = handler.obtainMessage(0);
                msg.obj = s.toString().trim();
                handler.sendMessageDelayed(msg, 500);
            }
        });
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a queued search so it cannot run after the screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void initData() {
        id = SPHelper.getString(this, Constant.id);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads everything whenever the screen returns to the foreground, including after the
        // shortcut screens close.
        getData();
    }

    private void getData() {
        // The three requests are independent and their replies may arrive in any order; each reply
        // fills only its own part of the screen.
        reqeustBase(id);
        reqeustLiushui(id);
        reqeustRvList(searchUnionId(), 1);
    }

    private String searchUnionId() {
        // Trimmed search text, or null when the box is empty or holds only spaces, so an empty
        // search sends null as unionId.
        String s = etId.getText().toString().trim();
        return TextUtils.isEmpty(s) ? null : s;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 校验是否可以提现
     */
    private void tiXian() {
        getWithDraw(1);
    }


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        // Base handling runs first, then the progress dialog is closed for every reply before the
        // request id is examined.
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        try {
            switch (requestId) {
                case 173:
                    if (responseCode == 200) {
                        GonghuiCenterShouru mGonghuiCenterShouru = JsonUtil.fromJson(returnStr, new TypeReference<GonghuiCenterShouru>() {
                        });
                        if (mGonghuiCenterShouru == null) {
                            return;
                        }
                        // Month and week totals are shown as whole numbers and the overall total
                        // with two decimals; DecimalFormat rounds half-even, so 12.5 shows as 12,
                        // 13.5 as 14, and 3.456 as 3.46.
                        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                        DecimalFormat df2 = new DecimalFormat("0");//格式化小数
                        String monthSum = df2.format(mGonghuiCenterShouru.getThisMonthIncomeSum());
                        String weekSum = df2.format(mGonghuiCenterShouru.getThisWeekIncomeSum());
                        String incomeSum =df.format(mGonghuiCenterShouru.getIncomeSum());
                        tv_today_shouyi_value.setText(monthSum);
                        tv_month_shouyi_value.setText(weekSum);
                        tv_shengyu_tudou_value.setText(incomeSum);
                        // The live count is written straight into the text, e.g. 5 gives
                        // "在线直播：5人".
                        iv_head_number.setText("在线直播：" + mGonghuiCenterShouru.getCurrentLiveNum() + "人");
                    } else {
                        showToast(msg);
                    }
                    break;
                case 172:
                    if (responseCode == 200) {
                        GonghuiCenterBase mGonghuiCenterBase = JsonUtil.fromJson(returnStr, new TypeReference<GonghuiCenterBase>() {
                        });
                        if (mGonghuiCenterBase == null) {
                            return;
                        }
                        String name = mGonghuiCenterBase.getName();
                        // Name, avatar and id are replaced only when present, so an empty value
                        // keeps whatever the view already showed.
                        if (!TextUtils.isEmpty(name)) {
                            name_text.setText(name);

                        }
                        String headUrl = mGonghuiCenterBase.getHeadUrl();
                        if (!TextUtils.isEmpty(headUrl)) {
                            GlideUtils.loadImage(GonghuiCenterActivity.this, headUrl, iv_head);
                        }
                        tvTradeUnionName.setText(mGonghuiCenterBase.getNickName());
                        String id = mGonghuiCenterBase.getUnionId();
                        if (!TextUtils.isEmpty(id)) {
                            name_id.setText("ID：" + id);
                        }
                        // The ratio is a fraction shown as a whole percent; going through its
                        // decimal text makes the shift exact, so 0.29 becomes 29 and intValue
                        // drops any further fraction, e.g. 0.295 shows as 29%.
                        bili.setText("默认分成：" + new BigDecimal(String.valueOf(mGonghuiCenterBase.getRatio())).movePointRight(2).intValue() + "%");

                        tv_createTime.setText("创建时间：" + mGonghuiCenterBase.getCreateTime());
                        tv_zhuboNumber_value.setText(mGonghuiCenterBase.getAnchorNum() + "人");

                    } else {
                        showToast(msg);
                    }
                    break;
                case 174:
                    if (responseCode == 200) {
                        GonghuiCenterAnchor mGonghuiCenterAnchor = JsonUtil.fromJson(returnStr, GonghuiCenterAnchor.class);
                        // The page number comes from the reply, not from the request, and becomes
                        // the base for the next load-more.
                        currentPage = mGonghuiCenterAnchor.getCurrentPage();
                        if (currentPage == 1) {
                            // Page 1 replaces the list; any later page is appended.
                            adapter.setNewData(mGonghuiCenterAnchor.getResult());
                        } else {
                            adapter.addDatas(mGonghuiCenterAnchor.getResult());
                        }
                        srl.finishRefresh();
                        srl.finishLoadMore();
                        // Further loading stops once the returned page reaches the total: page 2
                        // of 3 still allows load-more, page 3 of 3 does not, and a reply with 0
                        // total pages stops at page 1.
                        srl.setNoMoreData(currentPage < mGonghuiCenterAnchor.getTotalPage() ? false : true);


                    } else {
                        srl.finishRefresh();
                        srl.finishLoadMore();
                        showToast(msg);
                    }
                    break;
                case 70:
                    if (responseCode == 200) {
                        GetWithDraw = returnStr;
                        WDRules mWDRules = new Gson().fromJson(returnStr, WDRules.class);
                        if (mWDRules != null) {
                            // Only the string "1" allows withdrawing; any other value, including
                            // null, shows the review toast and stays on this screen.
                            boolean canWithDraw = "1".equals(mWDRules.getCan_i_withdraw_cash());
                            if (!canWithDraw) {
                                showToast("平台审核中~");
                                return;
                            }

                            // The full reply JSON travels as an extra so the withdraw screen can
                            // read the rules itself; exchange_type is fixed at 1.
                            startActivity(new Intent(GonghuiCenterActivity.this, GoToWithdrawActivity.class)
                                    .putExtra("GetWithDraw", GetWithDraw)
                                    .putExtra("exchange_title", exchange_title)
                                    .putExtra("exchange_type", 1)
                            );
                        }
                    } else {
                        showToast(msg);
                    }
                    break;
                // Anchor ratio (120) and guild ratio (126) updates share one outcome, a toast;
                // nothing on screen is reloaded afterwards.
                case 120:
                case 126:

                    if (responseCode == 200) {
                        showToast("修改比例成功！");
                    } else {
                        showToast(msg);
                    }
                    break;

            }
        } catch (Exception e) {
            // Without this, a parse or view failure while handling the list would leave the
            // refresh or load-more spinner running.
            if (requestId == 174) {
                srl.finishRefresh();
                srl.finishLoadMore();
            }
            showToast(e.getMessage());
        }
    }

    /**
     * 获取公会数据
     */
    private void reqeustBase(String zb_user_id) {
        Map<String, Object> map = new HashMap<>();
        // Both header requests send only the user id; their replies arrive as 172 and 173.
        map.put("userId", zb_user_id);
        post(172, Constant.GET_GONGHUI_BASE, map);
    }

    /**
     * 获取收益详情
     */
    private void reqeustLiushui(String zb_user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", zb_user_id);
        post(173, Constant.GET_GONGHUI_LIUSHUI, map);
    }

    /**
     * 获取主播列表
     */
    private void reqeustRvList(String unionId, int currentPage) {
        Map<String, Object> map = new HashMap<>();
        // Pages hold 10 anchors; unionId carries the search text, or null for the unfiltered list.
        map.put("userId", id);
        map.put("unionId", unionId);
        map.put("currentPage", currentPage);
        map.put("perPageSize", 10);
        post(174, Constant.GET_GONGHUI_RV_LIST, map);
    }

    private void updateBili(String zb_user_id, String agentUserId, String ratio) {
        // The entered percentage becomes a fraction, so "35" is sent as 0.35; the text must parse
        // as a float.
        float rat2 = Float.parseFloat(ratio) / 100;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", zb_user_id);
        map.put("agentUserId", agentUserId);
        map.put("ratio", rat2);
        // Sent under request id 170 together with the agent's user id.
        post(170, Constant.DAILI_UPDATE, map);
    }

    public void ghUpdatePost(String share_proportion) {
        // Same percent-to-fraction conversion as updateBili, sent without any anchor id so it
        // applies to the guild itself.
        float rat2 = Float.parseFloat(share_proportion) / 100;
        Map<String, Object> map = new HashMap<>();
        map.put("share_proportion", rat2);
        post(126, Constant.GH_XGBL, map);
    }
    private void updatePost(String ratio, String anchor_user_id) {
        float rat2 = Float.parseFloat(ratio) / 100;
        Map<String, Object> map = new HashMap<>();
        map.put("share_proportion", rat2);
        map.put("id", anchor_user_id);
        // Type 1 together with the anchor id marks this as a single anchor's ratio change; the
        // reply arrives as 120.
        map.put("type", 1);
        post(120, Constant.GH_CHECK_AND_UPDATE, map);
    }

    /**
     * 修改主播分成比例
     */
    private void showUpdateBili(String userId) {
        // Stored in a field so the confirm callback below uses the anchor whose row was clicked.
        updateBiliUserId = userId;
        // The dialog opens with empty text; the entered string reaches updatePost as a percentage.
        EditAnchorBiliDialog dialog = new EditAnchorBiliDialog(this, "", "主播分成比例");
        dialog.setOnItemClickListener(new EditAnchorBiliDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String biliString) {
                updatePost(biliString, updateBiliUserId);
            }
        });
        dialog.show();
    }
    private void showMainBili() {


        EditAnchorBiliDialog dialog = new EditAnchorBiliDialog(this, "", "公会分成比例");
        dialog.setOnItemClickListener(new EditAnchorBiliDialog.OnItemClickListener() {
            @Override
            public void onItemClick(String biliString) {
                ghUpdatePost(biliString);
            }
        });
        dialog.show();
    }

    static class MyHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while a delayed search message is
         * still queued.
         */
        private WeakReference<GonghuiCenterActivity> mWeakReference;

        public MyHandler(GonghuiCenterActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GonghuiCenterActivity activity = mWeakReference.get();
            // Runs the search for the text captured when the message was queued, always starting
            // from page 1.
            activity.reqeustRvList((String) msg.obj, 1);
        }
    }
}
