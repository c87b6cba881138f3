/*
 * Shows four user-list tabs (friends, following, visitors, fans) in a horizontal strip, with the
 * selected tab's users in a vertical list. setAdapter builds both adapters and then calls
 * setTypeList, which selects the tab from the "position" intent extra and calls onItemClick to
 * post the matching request. httpCallBack parses every successful reply of the four request codes
 * as BaseMyFansBean and hands it to setFriendInfo, which fills the user list. Tapping a tab
 * re-marks the choose flags and reloads through onItemClick. Tapping a row looks the user up
 * through the chat SDK and opens a person chat.
 */
package com.android.mt.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.zb.ZIMPersonChatActivity;
import com.android.mt.activity.zb.live.EnterRoomUtils;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.BaseMyFansBean;
import com.android.mt.bean.CateDataBean;
import com.android.mt.utils.GlideUtils;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;

import im.zego.zim.callback.ZIMUsersInfoQueriedCallback;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMErrorUserInfo;
import im.zego.zim.entity.ZIMUserFullInfo;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zimexample.SDKManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AboutMyActivity extends BaseActivity {
    /**
     * Set in initView and cleared in onDestroy only while it still refers to this instance, so
     * destroying an older instance leaves a newer one in place.
     */
    public static AboutMyActivity mInstance = null;

    private ImageView iv_left;
    private RecyclerView friend_view;
    private RecyclerView choose_view;
    private List<CateDataBean> mChooseList = new ArrayList<>();
    private List<BaseMyFansBean.DataBean> mFriendList = new ArrayList<>();
    private CommonRecyclerViewAdapter<CateDataBean> mChooseAdapter;
    private CommonRecyclerViewAdapter<BaseMyFansBean.DataBean> mFriendAdapter;
    private String roomID;
    private CommonRecyclerViewAdapter<String> mLevelAdapter;
    /**
     * One-based tab index that matches the cases of onItemClick; a tap on adapter position 2
     * stores 3, which loads visitors.
     */
    private int chooseType2 = 1;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_about_my);
        ButterKnife.bind(this);
        mInstance = this;
        iv_left = (ImageView) findViewById(R.id.iv_left);
        friend_view = (RecyclerView) findViewById(R.id.friend_view);
        choose_view = (RecyclerView) findViewById(R.id.choose_view);
        iv_left.setOnClickListener(this);
    }

    /**
     * Builds four tab beans with ids "1" to "4", all unselected, then selects the tab named by the
     * intent extra and loads its data. The extra must be 0 to 3, or get throws
     * IndexOutOfBoundsException.
     */
    private void setTypeList() {
        List<CateDataBean> mInfoList = new ArrayList<>();
        String[] typeArray = {"好友", "关注", "访客", "粉丝"};
        for (int i = 0; i < typeArray.length; i++) {
            CateDataBean mCateDataBean = new CateDataBean();
            mCateDataBean.setCate_name(typeArray[i]);
            mCateDataBean.setChoose(false);
            mCateDataBean.setId(String.valueOf(i + 1));
            mInfoList.add(mCateDataBean);
        }
        // With no extra the first tab is chosen; an extra of 3 selects the fourth tab and
        // onItemClick(4) loads the fans group.
        int position = getIntent().getIntExtra("position", 0);
        mInfoList.get(position).setChoose(true);
        mChooseAdapter.refreshDatas(mInfoList, true);
        onItemClick(position + 1);
    }

    @Override
    protected void initData() {
        // Only the adapters are built here, but setAdapter ends by calling setTypeList, so the
        // first request goes out from this call.
        setAdapter();
    }

    /**
     * The server filters by zb_user_id; the reply returns through httpCallBack under request code
     * 96.
     */
    private void getFansGroup(String zb_user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("zb_user_id", zb_user_id);
        post(96, Constant.MY_FANS, map);
    }

    private void getMyAttention() {
        Map<String, Object> map = new HashMap<>();
        // No parameters are sent; the reply returns under request code 59.
        post(59, Constant.MY_ATTENTION, map);
    }

    private void getMyFriends() {
        Map<String, Object> map = new HashMap<>();
        // The reply returns under request code 58.
        post(58, Constant.MY_FRIENDS, map);
    }

    private void getMyVistor() {
        Map<String, Object> map = new HashMap<>();
        // The reply returns under request code 132.
        post(132, Constant.MY_VISITOR, map);
    }


    /**
     * The tab and user adapters must both exist before setTypeList runs, because it refreshes the
     * tab adapter and the request it posts ends in mFriendAdapter.
     */
    private void setAdapter() {
        choose_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mChooseAdapter = new CommonRecyclerViewAdapter<CateDataBean>(this, mChooseList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, CateDataBean entity, final int position) {
                try {
                    final TextView textview = (TextView) holder.getView(R.id.textview);
                    final View view_bottom = holder.getView(R.id.view_bottom);
                    textview.setText(entity.getCate_name());
                    // Styling is read from mChooseList rather than from entity, so the click
                    // handler's changes to those flags decide how each tab is drawn.
                    setCategoryClick(mChooseList.get(position).isChoose(), textview, view_bottom);

                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clears every flag before setting the tapped one, so exactly one tab
                            // is selected. The tapped tab is styled at once, the rest on the
                            // rebind from notifyDataSetChanged, and then its data is reloaded.
                            chooseType2 = position + 1;
                            for (int i = 0; i < mChooseList.size(); i++) {
                                mChooseList.get(i).setChoose(false);
                            }
                            mChooseList.get(position).setChoose(true);
                            setCategoryClick(mChooseList.get(position).isChoose(), textview, view_bottom);
                            notifyDataSetChanged();
                            onItemClick(chooseType2);
                        }
                    });
                } catch (Exception e) {
                    // Any exception while binding a tab is shown as a toast instead of ending the
                    // bind.
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_text5;
            }
        };
        mChooseAdapter.setLoadMore(false);
        choose_view.setAdapter(mChooseAdapter);

        friend_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Binds one user row. Every listener and visibility is set again on each bind because rows
        // are reused, and a recycled row would otherwise keep the previous user's state.
        mFriendAdapter = new CommonRecyclerViewAdapter<BaseMyFansBean.DataBean>(this, mFriendList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, BaseMyFansBean.DataBean mInfo, int position) {
                try {
                    CircleImageView head_view = (CircleImageView) holder.getView(R.id.head_view);
                    GlideUtils.loadHeadImage(AboutMyActivity.this, mInfo.getHead_100(), head_view);
                    FrameLayout headbg = (FrameLayout) holder.getView(R.id.fl_image);
                    TextView tvlive = (TextView) holder.getView(R.id.tv_live_status);
                    holder.setText(R.id.name_view, mInfo.getName());
                    TextView sx_view = (TextView) holder.getView(R.id.sx_view);
                    TextView gz_view = (TextView) holder.getView(R.id.gz_view);
                    // The created_time value is shown as given in sx_view, which is always made
                    // visible.
                    sx_view.setText(mInfo.getCreated_time());
                    sx_view.setVisibility(View.VISIBLE);

                    //直播中
                    if (mInfo.getIs_live() == 1) {
                        headbg.setBackgroundResource(R.drawable.shape_image_round_friends);
                        tvlive.setVisibility(View.VISIBLE);
                        head_view.setOnClickListener(v -> EnterRoomUtils.getInstance(AboutMyActivity.this).enterRoom(mInfo.getRoom_number(), null));
                    } else {
                        headbg.setBackgroundResource(0);
                        tvlive.setVisibility(View.GONE);
                        head_view.setOnClickListener(v -> startActivity(new Intent(AboutMyActivity.this, MyInfoActivity.class).putExtra("user_id", mInfo.getUser_id())));
                    }
                    // The follow button is hidden on every row.
                    gz_view.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Queries the chat SDK for this one user id. On success the result is
                            // scanned for the matching id, and the chat opens with the SDK's id
                            // and name, the roomID field and the server's online flag. If no entry
                            // matches, nothing happens.
                            SDKManager.sharedInstance().queryUsersInfo(
                                    Collections.singletonList(mInfo.getUser_id()),
                                    new ZIMUsersInfoQueriedCallback() {
                                        @Override
                                        public void onUsersInfoQueried(ArrayList<ZIMUserFullInfo> userList, ArrayList<ZIMErrorUserInfo> errorUserList, ZIMError errorInfo) {
                                            // Any code other than SUCCESS shows the code in a
                                            // toast and opens no chat.
                                            if (errorInfo.code != ZIMErrorCode.SUCCESS) {
                                                showToast("Failed to query user info, error:" + errorInfo.code);
                                                return;
                                            }
                                            // The online state comes from the server row, not from
                                            // the SDK result.
                                            boolean isOnline = mInfo.getIs_online() == 1;
                                            for (ZIMUserFullInfo userInfo : userList) {
                                                if (userInfo.baseInfo.userID.equals(mInfo.getUser_id())) {
                                                    ZIMPersonChatActivity.actionStart(AboutMyActivity.this, userInfo.baseInfo.userID, userInfo.baseInfo.userName, roomID, isOnline);
                                                    return;
                                                }
                                            }

                                        }
                                    });
                        }
                    });
                    gz_view.setOnClickListener(v -> {
                        if (!"已关注".equals(gz_view.getText().toString())
                                && !"互相关注".equals(gz_view.getText().toString())) {

                        }
                    });

                    RecyclerView base_level_view = (RecyclerView) holder.getView(R.id.base_level_view);
                    //等级处理
                    try {
                        // icon is a comma-separated list of image file names. Each name, with
                        // ".png" removed, is looked up as a mipmap in package com.android.mt. A
                        // null icon throws here and is caught below.
                        String[] iconArray = mInfo.getIcon().split(",");
                        if (iconArray != null) {
                            List<String> mLastLevelList = new ArrayList<>();
                            int allWidth = 0;
                            int targetHeight = 39;
                            for (int i = 0; i < iconArray.length; i++) {
                                mLastLevelList.add(iconArray[i]);
                                // getIdentifier returns 0 for an unknown name, and getDrawable(0)
                                // throws Resources.NotFoundException, which the catch below
                                // handles by clearing the level list.
                                Drawable drawable = getResources().getDrawable(getResources().getIdentifier(iconArray[i].replace(".png", ""), "mipmap", "com.android.mt"));
                                int drawableWidth = drawable.getIntrinsicWidth();
                                int drawableHeight = drawable.getIntrinsicHeight();

                                int drawdableWidthNew = targetHeight * drawableWidth / drawableHeight;


                                allWidth = allWidth + drawdableWidthNew;
                            }

                            // Each row gets its own horizontal layout manager and level adapter,
                            // so one row's icons never show in another row's level list.
                            base_level_view.setLayoutManager(new LinearLayoutManager(AboutMyActivity.this, RecyclerView.HORIZONTAL, false));
                            // A new level adapter is built on every row bind and stored in the
                            // shared mLevelAdapter field. The row's own icons are supplied by the
                            // refreshDatas call below.
                            mLevelAdapter = new CommonRecyclerViewAdapter<String>(AboutMyActivity.this, new ArrayList<String>()) {
                                @Override
                                public void convert(CommonRecyclerViewHolder holder, String entity, int position) {
                                    ImageView level_view = (ImageView) holder.getView(R.id.level_view);
                                    String s = entity.replace(".png", "");
                                    // Looks the name up again as a mipmap, so an unknown name
                                    // fails here just as in the outer loop.
                                    Integer mIntIcon = getResources().getIdentifier(s, "mipmap", "com.android.mt");
                                    Drawable drawable = getResources().getDrawable(mIntIcon);
                                    int drawableWidth = drawable.getIntrinsicWidth();
                                    int drawableHeight = drawable.getIntrinsicHeight();

                                    int targetHeight = 45;
                                    // Scales each icon to a height of 45 while keeping its aspect
                                    // ratio with integer division. For example, a 60 by 30
                                    // drawable becomes 45 * 60 / 30 = 90 wide. The cast requires
                                    // the item_live_level icon to sit in a RelativeLayout.
                                    RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) level_view.getLayoutParams();
                                    mLayoutParams.width = targetHeight * drawableWidth / drawableHeight;
                                    mLayoutParams.height = targetHeight;
                                    level_view.setLayoutParams(mLayoutParams);
                                    // The icon is drawn as the view's background, so the width and
                                    // height set above decide its on-screen size.
                                    level_view.setBackgroundResource(mIntIcon);
                                }

                                @Override
                                public int getLayoutViewId(int viewType) {
                                    return R.layout.item_live_level;
                                }
                            };
                            mLevelAdapter.setLoadMore(false);
                            base_level_view.setAdapter(mLevelAdapter);
                            // The true flag matches the one the paged bill list passes for its
                            // first page, so this call supplies the whole level list for the row.
                            mLevelAdapter.refreshDatas(mLastLevelList, true);
                        }
                    } catch (Exception e) {
                        // Any failure in level handling removes this row's level adapter, so no
                        // icons show, while the rest of the row stays bound.
                        base_level_view.setAdapter(null);
                    }
                } catch (Exception e) {
                    // Exceptions elsewhere in the row bind are shown as a toast.
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_fragment_friend;
            }
        };
        mFriendAdapter.setLoadMore(false);
        friend_view.setAdapter(mFriendAdapter);

        // Runs last, after both adapters are set on their RecyclerViews.
        setTypeList();
    }

    /**
     * A selected tab gets color_333 text and a purple underline; an unselected one gets color_999
     * text and a white underline.
     */
    private void setCategoryClick(boolean mBoolean, TextView textview, View view_bottom) {
        if (mBoolean) {
            textview.setTextColor(getResources().getColor(R.color.color_333));
            view_bottom.setBackgroundColor(Color.parseColor("#ff795AFF"));
        } else {
            textview.setTextColor(getResources().getColor(R.color.color_999));
            view_bottom.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance == this) {
            mInstance = null;
        }
    }


    @Override
    public void httpCallBack(int requestCode, int state, String returnMsg, String errMsg) {
        // The base class handles the reply first. Only the four list request codes are routed
        // here, and other codes are ignored.
        super.httpCallBack(requestCode, state, returnMsg, errMsg);
        switch (requestCode) {
            // On any non-200 state the list is left as it was and errMsg is shown as a toast. This
            // holds for all four cases.
            case 58://我的好友
                if (state == 200) {
                    Gson gson = new Gson();
                    BaseMyFansBean mBaseMyFansBean = gson.fromJson(returnMsg, BaseMyFansBean.class);
                    setFriendInfo(mBaseMyFansBean);
                } else {
                    showToast(errMsg);
                }
                break;
            case 59://我关注的
                if (state == 200) {
                    Gson gson = new Gson();
                    BaseMyFansBean mBaseMyFansBean = gson.fromJson(returnMsg, BaseMyFansBean.class);
                    setFriendInfo(mBaseMyFansBean);
                } else {
                    showToast(errMsg);
                }
                break;
            case 96://获取粉丝团
                if (state == 200) {
                    Gson gson = new Gson();
                    BaseMyFansBean mBaseMyFansBean = gson.fromJson(returnMsg, BaseMyFansBean.class);
                    setFriendInfo(mBaseMyFansBean);
                } else {
                    showToast(errMsg);
                }
                break;
            case 132://我的访客
                if (state == 200) {
                    Gson gson = new Gson();
                    BaseMyFansBean mBaseMyFansBean = gson.fromJson(returnMsg, BaseMyFansBean.class);
                    setFriendInfo(mBaseMyFansBean);
                } else {
                    showToast(errMsg);
                }
                break;
        }
    }

    public void setFriendInfo(BaseMyFansBean mBaseMyFansBean) {
        // The same user list serves all four tabs, so each reply replaces what the previous tab
        // loaded.
        mFriendAdapter.refreshDatas(mBaseMyFansBean.getData(), true);
    }

    /**
     * Maps 1 to friends, 2 to following, 3 to visitors and 4 to the fans group. Case 4 uses the
     * logged-in user id stored in SPHelper under Constant.id. Any other index sends nothing.
     */
    private void onItemClick(int index) {
        switch (index) {
            case 1:
                getMyFriends();
                break;
            case 2:
                getMyAttention();
                break;
            case 3:
                getMyVistor();
                break;
            case 4:
                getFansGroup(SPHelper.getString(this, Constant.id));
                break;
        }
    }


}
