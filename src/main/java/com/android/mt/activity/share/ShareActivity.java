/*
 * Runs the invite screen, which has two ranking lists, invite links and poster sharing. initData
 * builds two adapters and asks for the headcount ranking (request 38). Tapping a tab header swaps
 * the visible list and requests either 38 or the earnings ranking (39). httpCallBack parses each
 * reply into BaseIncomeBean and hands its top-20 list to refresh or refresh2, which fill the
 * matching adapter. The share-link and poster buttons open dialogs whose callbacks check that the
 * target app is installed, then share through AppUtils and record the share with addShareLog.
 */
package com.android.mt.activity.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.recommend.dialog.InviteRuleDialog;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.BaseIncomeBean;
import com.android.mt.bean.BaseSharePersionBean;
import com.android.mt.bean.ShortBean;
import com.android.mt.utils.AppUtils;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.ChoosePosterDialog;
import com.android.mt.view.ShareDialog;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.PackageManagerUtil;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {
    /**
     * Set in initView and cleared in onDestroy only when it still points at this instance, so
     * destroying an older screen cannot clear a newer one's reference.
     */
    public static ShareActivity mInstance;
    /**
     * Only the copy-link branch of the share dialog sets this and cm, filling them in just before
     * writing to the clipboard.
     */
    private ClipData mClipData;
    private ClipboardManager cm;
    @BindView(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @BindView(R.id.recyclerview2)
    RecyclerView recyclerview2;
    @BindView(R.id.gz_view)
    RelativeLayout gzView;
    @BindView(R.id.share_url_view)
    TextView shareUrlView;
    @BindView(R.id.look_money_view)
    TextView lookMoneyView;
    @BindView(R.id.no_data_view)
    LinearLayout noDataView;
    @BindView(R.id.base_people_view)
    RelativeLayout basePeopleView;
    @BindView(R.id.base_money_view)
    RelativeLayout baseMoneyView;
    @BindView(R.id.view1)
    TextView view1;
    @BindView(R.id.count_view)
    TextView countView;
    @BindView(R.id.base_people_view1)
    RelativeLayout basePeopleView1;
    @BindView(R.id.base_people_view2)
    RelativeLayout basePeopleView2;
    @BindView(R.id.base_money_view1)
    RelativeLayout baseMoneyView1;
    @BindView(R.id.base_money_view2)
    RelativeLayout baseMoneyView2;
    private CommonRecyclerViewAdapter<BaseIncomeBean.Top20Bean> mAdapter2;
    /**
     * Backs mAdapter and recyclerview1, the headcount list; mList2 backs mAdapter2 and
     * recyclerview2, the earnings list.
     */
    private List<BaseIncomeBean.Top20Bean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<BaseIncomeBean.Top20Bean> mAdapter;
    private List<BaseIncomeBean.Top20Bean> mList2 = new ArrayList<>();
    private BaseSharePersionBean mCountBean = null;
    /**
     * Records the selected tab, 1 for headcount and 2 for earnings. The dialog listeners' own type
     * parameter hides this field inside their bodies.
     */
    private int type = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        mInstance = this;
    }

    @Override
    protected void initData() {
        setAdapter();
        getSharePeoplePost();
    }

    /**
     * Sets up both lists with vertical layout managers and anonymous adapters. Their rows share
     * head, name and time handling but use different item layouts and extra fields.
     */
    private void setAdapter() {
        recyclerview1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        (mAdapter = new CommonRecyclerViewAdapter<BaseIncomeBean.Top20Bean>(this, mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, BaseIncomeBean.Top20Bean entity, int position) {
                // A failure while binding a row, such as a null name, is caught and its message
                // shown as a toast rather than crashing the list.
                try {
                    CircleImageView imageview = (CircleImageView) holder.getView(R.id.head_view);
                    GlideUtils.loadImage(ShareActivity.this, entity.getHead_100(), imageview);
                    String getName = entity.getName();
                    // Masks the end of the name: a name of five or more characters keeps all but
                    // its last three, so "abcdef" becomes "abc***". Names of one to four
                    // characters lose only their last one, so "abc" becomes "ab*" and "a" becomes
                    // "*". An empty name is shown as is.
                    int length = getName.length();
                    if (length >= 5) {
                        getName = getName.substring(0, length -3)+"***";
                    } else if (length > 0) {
                        getName = getName.substring(0, length -1)+"*";
                    }
                    holder.setText(R.id.name_view, getName);
                    holder.setText(R.id.time_view, entity.getCreated_time());
                    holder.setText(R.id.count_view, "邀请" + entity.getNumber() + "人");
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_share_persion;
            }
        }).setLoadMore(true);
        recyclerview1.setAdapter(mAdapter);
        recyclerview2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        (mAdapter2 = new CommonRecyclerViewAdapter<BaseIncomeBean.Top20Bean>(this, mList2) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, BaseIncomeBean.Top20Bean entity, int position) {
                try {
                    CircleImageView imageview = (CircleImageView) holder.getView(R.id.head_view);
                    GlideUtils.loadImage(ShareActivity.this, entity.getHead_100(), imageview);
                    String getName = entity.getName();
                    int length = getName.length();
                    if (length >= 5) {
                        getName = getName.substring(0, length -3)+"***";
                    } else if (length > 0) {
                        getName = getName.substring(0, length -1)+"*";
                    }
                    holder.setText(R.id.name_view, getName);
                    holder.setText(R.id.time_view, entity.getCreated_time());
                    // Starts empty and stays empty when the amount is zero or less. Setting the
                    // blank text also clears whatever an earlier row left in a reused holder.
                    String getMoney_count = "";
                    if (entity.getMoney_count() > 0) {
                        getMoney_count = "+" + entity.getMoney_count() + "兔豆";
                    }
                    holder.setText(R.id.add_view, getMoney_count);
                    String getMasonry="";
                    if (entity.getMasonry() > 0) {
                        getMasonry = "+" + df0.format(entity.getMasonry()) + "钻石";
                    }
                    holder.setText(R.id.add_view2, getMasonry);
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_share_money;
            }
        }).setLoadMore(true);
        recyclerview2.setAdapter(mAdapter2);
    }

    @Override
    protected void initEvent() {

    }

    private void getSharePeoplePost() {
        // The progress dialog opened here is closed at the top of httpCallBack for every reply,
        // whichever request it answers.
        showProgressDialog("加载中...");
        post(38, com.garvalio.baseframe.Constant.INVITATION_RANK, null);
    }

    private void getShareMoneyPost() {
        showProgressDialog("加载中...");
        post(39, com.garvalio.baseframe.Constant.INCODE_RANK, null);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        // cancelProgressDialog runs before the switch, so the dialog closes even for failed
        // replies and for request ids this screen does not handle.
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        cancelProgressDialog();
        switch (requestId) {
            case 38://邀请人数排行榜
                if (responseCode == 200) {
                    BaseIncomeBean mBaseIncomeBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseIncomeBean>() {
                    });
                    // A reply that fails to parse leaves the current list and the empty-state view
                    // unchanged.
                    if (mBaseIncomeBean == null) return;
                    List<BaseIncomeBean.Top20Bean> mInfoList = mBaseIncomeBean.getTop_20();
                    refresh(mInfoList);
                } else {
                    showToast(msg);
                }
                break;
            case 39://收益人数排行榜
                if (responseCode == 200) {
                    BaseIncomeBean mBaseIncomeBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseIncomeBean>() {
                    });
                    if (mBaseIncomeBean == null) return;
                    List<BaseIncomeBean.Top20Bean> mInfoList = mBaseIncomeBean.getTop_20();
                    refresh2(mInfoList);
                } else {
                    showToast(msg);
                }
                break;
            default:
        }
    }

    /**
     * Shows the shared empty-state view for a null or empty list, otherwise hides it, then
     * replaces the headcount adapter's rows. refresh2 does the same for the earnings adapter, so
     * the empty-state view reflects whichever reply came last.
     */
    private void refresh(List<BaseIncomeBean.Top20Bean> mInfoList) {
        if (mInfoList == null || mInfoList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        mAdapter.refreshDatas(mInfoList, true);
    }

    private void refresh2(List<BaseIncomeBean.Top20Bean> mInfoList) {
        if (mInfoList == null || mInfoList.size() == 0) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }
        mAdapter2.refreshDatas(mInfoList, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.gz_view, R.id.share_url_view, R.id.look_money_view, R.id.back_view, R.id.base_people_view, R.id.base_money_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                this.finish();
                break;
            case R.id.base_people_view://邀请人数排行榜
                // Headcount tab: shows the first variant of both headers and recyclerview1 and
                // hides the second variants and recyclerview2. The earnings case below is its
                // mirror image.
                type = 1;
                basePeopleView1.setVisibility(View.VISIBLE);
                basePeopleView2.setVisibility(View.GONE);
                baseMoneyView1.setVisibility(View.VISIBLE);
                baseMoneyView2.setVisibility(View.GONE);
                recyclerview1.setVisibility(View.VISIBLE);
                recyclerview2.setVisibility(View.GONE);
                getSharePeoplePost();
                break;
            case R.id.base_money_view://邀请收益排行榜
                type = 2;
                basePeopleView1.setVisibility(View.GONE);
                basePeopleView2.setVisibility(View.VISIBLE);
                baseMoneyView1.setVisibility(View.GONE);
                baseMoneyView2.setVisibility(View.VISIBLE);
                recyclerview1.setVisibility(View.GONE);
                recyclerview2.setVisibility(View.VISIBLE);
                getShareMoneyPost();
                break;
            case R.id.gz_view://邀请规则
                InviteRuleDialog.Companion.newInstance(getSupportFragmentManager());
                break;
            case R.id.share_url_view://分享
                ShareDialog mShareDialog = new ShareDialog(this);
                mShareDialog.show();
                mShareDialog.setOnShareItemClickListener(new ShareDialog.OnShareItemClickListener() {
                    @Override
                    public void onShareItemClick(int type) {
                        // canShare stays false unless a platform case finds its app installed. A
                        // missing app shows a toast, and an unknown type or the copy case leaves
                        // canShare false, so nothing is shared or logged.
                        boolean canShare = false;
                        String source = "";
                        SHARE_MEDIA shareType = SHARE_MEDIA.WEIXIN;
                        // The stored user id goes into the userId parameter and, with "1"
                        // appended, into the value passed to MD5 for share_sign. For id "42" that
                        // value is "421".
                        String user_id = SPHelper.getString(ShareActivity.this, com.garvalio.baseframe.Constant.id);
                        switch (type) {
                            case 0://微信好友
                                if (PackageManagerUtil.isHave(ShareActivity.this, "com.tencent.mm")) {
                                    source = "&source=1";
                                    canShare = true;
                                    shareType = SHARE_MEDIA.WEIXIN;
                                } else {
                                    showToast("请安装微信客户端");
                                }
                                break;
                            case 1://微信朋友圈
                                if (PackageManagerUtil.isHave(ShareActivity.this, "com.tencent.mm")) {
                                    source = "&source=2";
                                    canShare = true;
                                    shareType = SHARE_MEDIA.WEIXIN_CIRCLE;
                                } else {
                                    showToast("请安装微信客户端");
                                }
                                break;
                            case 2://QQ好友
                                if (PackageManagerUtil.isHave(ShareActivity.this, "com.tencent.mobileqq")) {
                                    source = "&source=3";
                                    canShare = true;
                                    shareType = SHARE_MEDIA.QQ;
                                } else {
                                    showToast("请安装QQ客户端");
                                }
                                break;
                            case 3://QQ空间
                                if (PackageManagerUtil.isHave(ShareActivity.this, "com.tencent.mobileqq")) {
                                    source = "&source=4";
                                    canShare = true;
                                    shareType = SHARE_MEDIA.QZONE;
                                } else {
                                    showToast("请安装QQ客户端");
                                }
                                break;
                            // Copying builds the same link with source=5 and puts it on the
                            // clipboard without sharing or logging. The t parameter is the current
                            // time in milliseconds, so each copy gives a different link.
                            case 88://复制
                                source = "&source=5";
                                String copy_url = SPHelper.getString(ShareActivity.this, com.garvalio.baseframe.Constant.invite)
                                        + "&userId=" + user_id + "&scene=1" + source + "&share_sign=" + MD5(user_id + "1") + "&t=" + System.currentTimeMillis();
                                cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                mClipData = ClipData.newPlainText("Label", copy_url);
                                cm.setPrimaryClip(mClipData);
                                showToast("复制成功");
                                break;
                        }
                        // The link is the stored invite string with the parameters appended using
                        // "&". For WEIXIN_CIRCLE (type 1) the source part is "&source=2". Link
                        // shares are logged with the full URL and 2; poster shares below log an
                        // empty URL and 1.
                        if (canShare) {
                            String url = SPHelper.getString(ShareActivity.this, com.garvalio.baseframe.Constant.invite)
                                    + "&userId=" + user_id + "&scene=1" + source + "&share_sign=" + MD5(user_id + "1") + "&t=" + System.currentTimeMillis();
                            AppUtils.share(ShareActivity.this, shareType, url, "邀您加入");
                            addShareLog(url, 2);
                            Log.e("海报分享链接", url);
                        }
                    }
                });
                break;
            case R.id.look_money_view://海报分享
                // The poster cover URLs are stored as a JSON string array. If parsing returns
                // null, the loop adds nothing and the dialog gets an empty list.
                String cover = SPHelper.getString(this, com.garvalio.baseframe.Constant.posters);
                List<String> mCoverList = JsonUtil.fromJson(cover, new TypeReference<List<String>>() {
                });
                List<ShortBean> mList = new ArrayList<>();
                for (int i = 0; mCoverList != null && i < mCoverList.size(); i++) {
                    ShortBean mShortBean = new ShortBean();
                    mShortBean.setCover(mCoverList.get(i));
                    mList.add(mShortBean);
                }
                ChoosePosterDialog mChoosePosterDialog = new ChoosePosterDialog(this);
                mChoosePosterDialog.show();
                mChoosePosterDialog.setInfoList(mList);
                mChoosePosterDialog.setOnShareItemClickListener(new ChoosePosterDialog.OnShareItemClickListener() {
                    @Override
                    public void onShareItemClick(int type, Bitmap bitmap) {
                        boolean canShare = false;
                        SHARE_MEDIA shareType = SHARE_MEDIA.WEIXIN;
                        // This dialog numbers its items differently from the link dialog: here 1
                        // is QQ and 2 is WEIXIN_CIRCLE. The two switches cannot be merged as they
                        // stand.
                        switch (type) {
                            case 0://微信好友
                                if (PackageManagerUtil.isHave(ShareActivity.this, "com.tencent.mm")) {
                                    canShare = true;
                                    shareType = SHARE_MEDIA.WEIXIN;
                                } else {
                                    showToast("请安装微信客户端");
                                }
                                break;
                            case 1://QQ好友
                                if (PackageManagerUtil.isHave(ShareActivity.this, "com.tencent.mobileqq")) {
                                    canShare = true;
                                    shareType = SHARE_MEDIA.QQ;
                                } else {
                                    showToast("请安装QQ客户端");
                                }
                                break;
                            case 2://微信朋友圈
                                if (PackageManagerUtil.isHave(ShareActivity.this, "com.tencent.mm")) {
                                    canShare = true;
                                    shareType = SHARE_MEDIA.WEIXIN_CIRCLE;
                                } else {
                                    showToast("请安装微信客户端");
                                }
                                break;
                            case 3://QQ空间
                                if (PackageManagerUtil.isHave(ShareActivity.this, "com.tencent.mobileqq")) {
                                    canShare = true;
                                    shareType = SHARE_MEDIA.QZONE;
                                } else {
                                    showToast("请安装QQ客户端");
                                }
                                break;
                        }
                        if (canShare) {
                            AppUtils.shareImage(ShareActivity.this, bitmap, shareType);
                            addShareLog("", 1);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
        if (mCustomDialog != null) {
            mCustomDialog.dismiss();
        }
    }

}
