/*
 * Shows a full-screen profile card for one room member and passes the user's taps to a single
 * listener. The caller must call show() before setInfo, because the views are looked up in
 * onCreate, which runs on the first show. setInfo compares three ids to decide which action views
 * appear: the logged-in id from SPHelper, the room host id and the member's id. It then fills the
 * name, sex icon, follow state, fan count, signature and a horizontal row of level icons.
 * setPermissonsBean opens the more-actions menu and passes its choice on together with the current
 * member.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.activity.my.MyInfoActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.CateDataBean;
import com.android.mt.bean.PermissonsBean;
import com.android.mt.bean.RoomUserInfo;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.UIUtils;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PersonDialog extends Dialog implements View.OnClickListener {

    private TextView name_view, id_view, fs_count_view, des_view, gz_view, zbsx_view, at_view;
    private CircleImageView head_view;
    private Activity mActivity;
    private RoomUserInfo mInfo;
    private CommonRecyclerViewAdapter<CateDataBean> mChooseAdapter;
    private List<CateDataBean> mChooseList = new ArrayList<>();
    /**
     * setInfo sets this to 0–4 from two tests: whether the viewer is the room host, and whether
     * the shown member is the viewer or the host.
     */
    private int personStatus = 0;
    private RecyclerView base_level_view;
    private CommonRecyclerViewAdapter<String> mLevelAdapter;
    private List<String> mLevelList = new ArrayList<>();
    private ImageView zbgd_view, ivSex;
    private RelativeLayout ckzl_view, content_view, base_view;
    private TextView slw_view;

    public PersonDialog(Activity context) {
        super(context, R.style.MyDialog);
        mActivity = context;
    }

    /**
     * setInfo calls this when the shown member is the logged-in user (cases 0 and 2), so the
     * follow, message and more-actions controls are absent on one's own card.
     */
    private void setHideView() {
        gz_view.setVisibility(View.GONE);
        zbsx_view.setVisibility(View.GONE);
        zbgd_view.setVisibility(View.GONE);
    }

    /**
     * Despite its name, this opens a new PersonMoreDialog on every call. show() comes before
     * setInfo there because that dialog's views are created on its first show. Each choice is
     * passed on as onItemMoreClick(i, mInfo), using the member from the latest setInfo.
     */
    public void setPermissonsBean(PermissonsBean mPermissonsBean) {
        PersonMoreDialog mPersonMoreDialog = new PersonMoreDialog(mActivity);
        mPersonMoreDialog.show();
        mPersonMoreDialog.setInfo(mPermissonsBean);
        mPersonMoreDialog.setOnItemClickListener(new PersonMoreDialog.OnItemClickListener() {
            @Override
            public void onChoose(int i) {
                if (PersonDialog.this.mOnItemClickListener != null) {
                    mOnItemClickListener.onItemMoreClick(i, mInfo);
                }
            }
        });
    }

    public void setInfo(RoomUserInfo mInfo, String zb_user_id) {
        this.mInfo = mInfo;
        // The three action views are made visible again first because the same dialog may be
        // reused for another member after setHideView has hidden them.
        gz_view.setVisibility(View.VISIBLE);
        zbsx_view.setVisibility(View.VISIBLE);
        zbgd_view.setVisibility(View.VISIBLE);
        String user_id = SPHelper.getString(mActivity, Constant.id);
        // Five cases, all reachable. Viewer is host and sees self (0); host sees another member
        // (1); non-host sees self (2); non-host sees the host (3); non-host sees another non-host
        // (4). Only 0 and 2 hide controls.
        if (user_id.equals(zb_user_id) && mInfo.getUser_id().equals(user_id)) {
            //房间，用户与登录的用户都是同一个人
            personStatus = 0;
            setHideView();
        } else if (user_id.equals(zb_user_id) && !mInfo.getUser_id().equals(user_id)) {
            //房间主播与观众，观众~不等于登录用户
            personStatus = 1;
        } else if (!user_id.equals(zb_user_id) && mInfo.getUser_id().equals(user_id)) {
            //我是观众
            personStatus = 2;
            setHideView();
        } else if (!user_id.equals(zb_user_id) && mInfo.getUser_id().equals(zb_user_id)) {
            //其他人观众与主播
            personStatus = 3;
        } else if (!user_id.equals(zb_user_id) && !mInfo.getUser_id().equals(zb_user_id)) {
            //其他观众
            personStatus = 4;
        }
        GlideUtils.loadImage(mActivity, mInfo.getHead_100(), head_view);
        name_view.setText(mInfo.getName());
        // Only the exact strings 男 and 女 pick an icon. Any other non-empty value leaves the view
        // visible with whatever image it had before.
        if (!TextUtils.isEmpty(mInfo.getSex())) {
            ivSex.setVisibility(View.VISIBLE);
            switch (mInfo.getSex()) {
                case "男":
                    ivSex.setImageResource(R.mipmap.boy);
                    break;
                case "女":
                    ivSex.setImageResource(R.mipmap.girl);
                    break;
            }
        } else {
            ivSex.setVisibility(View.GONE);
        }
        // onClick later reads back the follow label written here to decide which flow code to
        // send.
        setFollow(mInfo.getWhether_to_pay_attention());
        id_view.setText("ID:" + mInfo.getUnionid());
        // The province is only a fallback. des_view shows the signature when there is one,
        // otherwise the province, otherwise empty text.
        String s = "";
        if (!TextUtils.isEmpty(mInfo.getProvince())) {
            s = mInfo.getProvince();
        }
        fs_count_view.setText("粉丝：" + mInfo.getFenshi_num());
        des_view.setText(!TextUtils.isEmpty(mInfo.getPersonal_signature()) ? mInfo.getPersonal_signature() : s);

        //等级
        try {
            // split runs before the emptiness check, so a null icon string throws here and the
            // empty catch leaves the level row as it was. An empty string splits to [""] and then
            // takes the else branch, which clears the adapter.
            String[] iconArray = mInfo.getIcon().split(",");
            if (!TextUtils.isEmpty(mInfo.getIcon())) {
                List<String> mLastLevelList = new ArrayList<>();
                for (int i = 0; i < iconArray.length; i++) {
                    mLastLevelList.add(iconArray[i]);
                }
                base_level_view.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
                (mLevelAdapter = new CommonRecyclerViewAdapter<String>(mActivity, mLevelList) {
                    @Override
                    public int getLayoutViewId(int viewType) {
                        return R.layout.item_live_level;
                    }

                    @Override
                    public void convert(CommonRecyclerViewHolder holder, String s, int position) {
                        ImageView level_view = (ImageView) holder.getView(R.id.level_view);
                        // "lv3.png" becomes "lv3", which must name a mipmap in this package. An
                        // unmatched name gives id 0, and that entry is left without an image.
                        String str = s.replace(".png", "");
                        int imageResource = UIUtils.getResources().getIdentifier(str, "mipmap", "com.android.mt");
                        if (imageResource == 0) {
                            level_view.setBackground(null);
                            return;
                        }
                        Drawable drawable = UIUtils.getResources().getDrawable(imageResource);
                        int intrinsicWidth = drawable.getIntrinsicWidth();//原图宽
                        int intrinsicHeight = drawable.getIntrinsicHeight();//原图高
                        // Each icon is scaled to a 45-pixel height with its aspect ratio kept. For
                        // example, a 90×30 drawable becomes 90*45/30 = 135 wide. Integer division
                        // drops any fraction.
                        int targetHeight = 45;
                        int imageWidth = intrinsicWidth * targetHeight / intrinsicHeight;
                        // This cast requires item_live_level to place level_view directly inside a
                        // RelativeLayout.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) level_view.getLayoutParams();
                        params.width = imageWidth;
                        params.height = targetHeight;
                        level_view.setLayoutParams(params);
                        level_view.setBackgroundResource(imageResource);
                    }
                }).setLoadMore(false);
                base_level_view.setAdapter(mLevelAdapter);
                mLevelAdapter.refreshDatas(mLastLevelList, true);
            } else {
                base_level_view.setAdapter(null);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Both the text and the colour switch only on the value "1". Any other value, including null,
     * shows the unfollowed label 关注+.
     */
    public void setFollow(String whether_to_pay_attention) {
        if ("1".equals(whether_to_pay_attention)) {
            gz_view.setText("已关注");
            gz_view.setTextColor(UIUtils.getResources().getColor(R.color.text_gray6));
        } else {
            gz_view.setText("关注+");
            gz_view.setTextColor(UIUtils.getResources().getColor(R.color.main_color));
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_info);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * The window attributes are changed after super.show(), once the window exists. Full width,
     * full height and zero decor padding stretch the dialog over the screen, with base_view's
     * click dismissing it.
     */
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_view:
                dismiss();
                break;
            // at_view reports position 7 through onItemMoreClick, the same channel and value that
            // PersonMoreDialog's to_view produces through setPermissonsBean. The listener
            // therefore receives both in the same form.
            case R.id.at_view:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemMoreClick(7, mInfo);
                }
                break;
            case R.id.zbgd_view:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemPermissonsClick(mInfo);
                }
                break;
            case R.id.gz_view:
                if (mOnItemClickListener != null) {
                    // The direction comes from the label setFollow wrote: 1 while 关注+ (not
                    // followed) is shown, 0 otherwise. The label is not changed here, so the
                    // listener must call setFollow to update it.
                    if ("关注+".equals(gz_view.getText().toString())) {
                        mOnItemClickListener.onItemFlowClick(1);
                    } else {
                        mOnItemClickListener.onItemFlowClick(0);
                    }
                }
                break;
            case R.id.slw_view:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemSwClick(mInfo);
                }
                break;
            case R.id.zbsx_view:
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemSxClick(mInfo);
                }
                // The dialog closes after the message callback, so the listener receives mInfo
                // while the card is still open.
                dismiss();
                break;
            case R.id.ckzl_view:
                dismiss();
                // Opens MyInfoActivity for the shown member, passing their id as the user_id
                // extra. mInfo must already have been set by setInfo, or this line throws.
                mActivity.startActivity(new Intent(mActivity, MyInfoActivity.class).putExtra("user_id", mInfo.getUser_id()));
                break;
        }
    }

    /**
     * Binds views by id and routes each clickable one to onClick. It runs from onCreate, so every
     * view field stays null until the dialog is first shown.
     */
    private void initView() {
        head_view = (CircleImageView) findViewById(R.id.head_view);
        zbgd_view = (ImageView) findViewById(R.id.zbgd_view);
        ckzl_view = (RelativeLayout) findViewById(R.id.ckzl_view);
        name_view = (TextView) findViewById(R.id.name_view);
        base_level_view = (RecyclerView) findViewById(R.id.base_level_view);
        id_view = (TextView) findViewById(R.id.id_view);
        fs_count_view = (TextView) findViewById(R.id.fs_count_view);
        des_view = (TextView) findViewById(R.id.des_view);
        gz_view = (TextView) findViewById(R.id.gz_view);
        slw_view = (TextView) findViewById(R.id.slw_view);
        zbsx_view = (TextView) findViewById(R.id.zbsx_view);
        at_view = (TextView) findViewById(R.id.at_view);
        content_view = (RelativeLayout) findViewById(R.id.content_view);
        base_view = (RelativeLayout) findViewById(R.id.base_view);
        ivSex = (ImageView) findViewById(R.id.ivSex);
        gz_view.setOnClickListener(this);
        slw_view.setOnClickListener(this);
        zbsx_view.setOnClickListener(this);
        at_view.setOnClickListener(this);
        zbgd_view.setOnClickListener(this);
        at_view.setOnClickListener(this);
        base_view.setOnClickListener(this);
        ckzl_view.setOnClickListener(this);
    }

    /**
     * Only one listener is held, and each callback is skipped while it is null.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemMoreClick(int position, RoomUserInfo mInfo);

        void onItemFlowClick(int position);

        void onItemSxClick(RoomUserInfo mInfo);

        void onItemSwClick(RoomUserInfo mInfo);

        void onItemPermissonsClick(RoomUserInfo mInfo);
    }
}
