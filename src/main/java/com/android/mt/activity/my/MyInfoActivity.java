/*
 * Shows a user's profile page. initData compares the intent's user_id with the stored own id, then
 * builds three pager pages for another user or five for oneself, with a row of tab labels kept in
 * step with the pager in both directions. It records a visit and requests the profile; the reply
 * is parsed by setUserInfo and drawn by setInfo, which also prepares the voice introduction in the
 * shared MediaPlayer. Follow and unfollow replies (88, 89) and the EventBus subscriber all set the
 * follow button's text, background and Boolean tag. onDestroy unregisters from EventBus and
 * releases the player.
 */
package com.android.mt.activity.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.FollowInformationInfo;
import com.android.mt.bean.GiftBean;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.eventbus.EventT;
import com.android.mt.fragment.InfoFragment;
import com.android.mt.fragment.OpusFragment;
import com.android.mt.fragment.dynamic.DynamicListFragment;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.FastBlurUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.android.material.appbar.AppBarLayout;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 用户信息页：展示资料、作品和动态等
 */
public class MyInfoActivity extends BaseActivity {
    private static final String TAG = "MyInfoActivity";
    /**
     * Points to the live instance from initView until onDestroy sets it back to null.
     */
    public static MyInfoActivity mInstance;

    private ImageView back_view, cover_view;
    private CircleImageView head_view;
    private RelativeLayout record_view;
    private Group gpOnline;
    private ImageView play_view, ivGender;

    private ViewPager2 vp_view;
    private RecyclerView choose_view;

    private TextView nick_name_view, id_view, friend_view,
            fav_view, visitor_view, fans_view, zlbj_view, tvLocation;
    /**
     * Pages in tab order: index i here must match index i of mTypeList, because onPageSelected and
     * the tab clicks use one position for both lists.
     */
    private List<Fragment> mViewPagerList = new ArrayList<>();

    private UserInfoBean mUserInfoBean;

    /**
     * Empty list given to the adapter's constructor; the tab entries reach the adapter later
     * through refreshDatas with mTypeList.
     */
    private List<GiftBean> mList1 = new ArrayList<>();
    private CommonRecyclerViewAdapter<GiftBean> mTypeAdapter;
    private List<GiftBean> mTypeList = new ArrayList<>();

    /**
     * One player for the whole screen: setInfo resets and prepares it, record_view clicks start
     * and pause it, and onDestroy releases it.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean isPlay = false;//是否正在播放语音
    private Toolbar toolbar;
    private TextView tv_guanzhu;
    private TextView tv_chat;

    @Override
    protected void initView() {
        // Unregistered in onDestroy, so onEvent receives follow-state events for the life of the
        // screen, including the ones this activity posts itself in httpCallBack.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_info);
        ButterKnife.bind(this);
        mInstance = this;

        toolbar =findViewById(R.id.toolbar);
        // view_toolbar is inflated into the toolbar before back_view is looked up, because
        // back_view is searched for inside the toolbar.
        getLayoutInflater().inflate(R.layout.view_toolbar, toolbar);

        cover_view = findViewById(R.id.cover_view);
        back_view = toolbar.findViewById(R.id.back_view);

        head_view = findViewById(R.id.head_view);
        gpOnline = findViewById(R.id.gpOnline);
        ivGender = findViewById(R.id.ivGender);
        nick_name_view = findViewById(R.id.nick_name_view);
        zlbj_view = findViewById(R.id.zlbj_view);
        id_view = findViewById(R.id.id_view);
        tvLocation = findViewById(R.id.tvLocation);
        friend_view = findViewById(R.id.friend_view);
        fav_view = findViewById(R.id.fav_view);
        visitor_view = findViewById(R.id.visitor_view);
        fans_view = findViewById(R.id.fans_view);
        choose_view = findViewById(R.id.choose_view);

        back_view.setOnClickListener(this);
        zlbj_view.setOnClickListener(this);

        vp_view = findViewById(R.id.vp_view);
        // Keeps one page on each side of the visible page alive.
        vp_view.setOffscreenPageLimit(1);

        record_view = findViewById(R.id.record_view);
        record_view.setOnClickListener(this);
        // Every touch on the toolbar is re-dispatched to record_view, and the toolbar reports the
        // event as consumed only if record_view consumed it.
        toolbar.setOnTouchListener((v, event) ->
                record_view.dispatchTouchEvent(event)

        );

        play_view = findViewById(R.id.play_view);

        tv_guanzhu = findViewById(R.id.tv_guanzhu);

        tv_chat = findViewById(R.id.tv_chat);

		initToolbar();
    }

    @Override
    protected void initData() {
        user_id = getIntent().getStringExtra("user_id");
        String id = SPHelper.getString(this, Constant.id);

        // Objects.equals avoids a null check when the intent carries no user_id extra.
        isSelf = Objects.equals(user_id, id);

        InfoFragment mInfoFragment = new InfoFragment(user_id);
        mViewPagerList.add(mInfoFragment);
        mViewPagerList.add(OpusFragment.Companion.newInstance(1, user_id));
        // The dynamic list falls back to the stored own id when user_id is empty or missing; the
        // other pages get user_id as it is.
        mViewPagerList.add(DynamicListFragment.Companion.newInstance(3, TextUtils.isEmpty(user_id) ? id : user_id));

       // Another user's profile gets three pages and no edit entry; the own profile gets two more
       // opus pages, making five, which matches the five tab labels built in setAdapter.
       if(!isSelf){
            zlbj_view.setVisibility(View.GONE);
       }else {
            mViewPagerList.add(OpusFragment.Companion.newInstance(2, user_id));
            mViewPagerList.add(OpusFragment.Companion.newInstance(3, user_id));
        }


        vp_view.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Returns the prebuilt instance from mViewPagerList instead of creating a new
                // fragment.
                return mViewPagerList.get(position);
            }

            @Override
            public int getItemCount() {
                return mViewPagerList.size();
            }
        });


        vp_view.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swiping moves the tab highlight: every tab is unchecked, the one at the new
                // position is checked, and the row is redrawn. This relies on setAdapter, called
                // below, having filled mTypeList and created mTypeAdapter.
                for (int i = 0; i < mTypeList.size(); i++) {
                    mTypeList.get(i).setChecked(false);
                }
                mTypeList.get(position).setChecked(true);
                mTypeAdapter.notifyDataSetChanged();
            }
        });


        setAdapter();
        userInfoPost(user_id);
        addVistor();


    }


	private void initToolbar() {
		AppBarLayout appbar = findViewById(R.id.appbar);

		//设置appBarlayout滑动的监听器
		appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
			// 处理顶部控件的透明度渐变
			float percent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
			// percent is how far the app bar has collapsed. An offset of -150 over a total scroll
			// range of 300 gives 0.5 and alpha 127, so the toolbar background goes from
			// transparent when expanded to opaque (255) when fully collapsed.
			int alpha = (int) (255 * percent);
			toolbar.getBackground().setAlpha(alpha);
		});
	}


    public void addVistor() {
        String id = SPHelper.getString(this, Constant.id);
        // Viewing one's own profile records no visit.
        if (id.equals(user_id)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("to_user_id", user_id);

        // Request 136 has no case in this class's httpCallBack, so only the base class sees its
        // reply.
        post(136, Constant.ADD_VISITOR_STATE, map);
    }

    private void setAdapter() {

        choose_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        (mTypeAdapter = new CommonRecyclerViewAdapter<GiftBean>(MyInfoActivity.this, mList1) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GiftBean entity, int position) {
                try {
                    TextView textview = (TextView) holder.getView(R.id.textview);
                    textview.setText(entity.getCate_name());

                    // Both branches use size 15; only the colour differs, dark for the checked tab
                    // and grey for the others.
                    if (entity.isChecked()) {
                        textview.setTextColor(getResources().getColor(R.color.color_333));
                        textview.setTextSize(15);
                    } else {
                        textview.setTextColor(getResources().getColor(R.color.color_999));
                        textview.setTextSize(15);
                    }

                    // A tap unchecks every tab, checks this one, redraws the row and moves the
                    // pager to the same index.
                    textview.setOnClickListener((v) -> {
                        for (int i = 0; i < mTypeList.size(); i++) {
                            mTypeList.get(i).setChecked(false);
                        }
                        mTypeList.get(position).setChecked(true);
                        notifyDataSetChanged();
                        // setCurrentItem also fires onPageSelected, which repeats the same check
                        // update.
                        vp_view.setCurrentItem(position);

                    });

                } catch (Exception e) {
                    // Any exception while binding a tab is shown as a toast instead of being
                    // thrown.
                    showToast(e.getMessage());
                }

            }

            @Override
            public int getLayoutViewId(int type) {
                return R.layout.item_gift_type1;
            }
        }).setLoadMore(false);

        choose_view.setAdapter(mTypeAdapter);

        List<String> mStringList = new ArrayList<>();
        // The label count must equal the page count from initData: five for oneself, three
        // otherwise.
        if (isSelf) {
            mStringList.add("资料");
            mStringList.add("作品");
            mStringList.add("动态");
            mStringList.add("私密");
            mStringList.add("喜欢");
        } else {
            mStringList.add("资料");
            mStringList.add("作品");
            mStringList.add("动态");
        }

        for (int i = 0; i < mStringList.size(); i++) {
            GiftBean mGiftBean = new GiftBean();
            mGiftBean.setCate_name(mStringList.get(i));

            // The first tab starts checked to match the pager's starting page 0.
            if (i == 0) {
                mGiftBean.setChecked(true);
            }
            mTypeList.add(mGiftBean);
        }

        mTypeAdapter.refreshDatas(mTypeList, true);


    }

    // 是否是自己
    private boolean isSelf = false;
    private String user_id;


    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {

            // Profile reply: a 200 code goes to setUserInfo; any other code logs and shows the
            // server message.
            case 16:
                try {
                    if (responseCode == 200) {
                        setUserInfo(returnStr);

                    } else {
                        Log.d(TAG, "httpCallBack: msg:" + msg);
                        showToast(msg);
                    }
                } catch (Exception ex) {
                    showToast(ex.getMessage());
                }
                break;
            // Follow succeeded: the event carries 1, and the button's tag becomes true with the
            // unfollow text. The event also comes back to onEvent here, which sets the same state
            // again.
            case 88:

                try {
                    if (responseCode == 200) {
                        //改变关注状态
                        EventT eventT=new EventT<>("refresh_followstatus",1);
                        EventBus.getDefault().post(eventT);

                        tv_guanzhu.setTag(true);
                        tv_guanzhu.setText("取消关注");
                        tv_guanzhu.setBackgroundResource(R.drawable.shape_myinfo_guanzhu_bg2);

                    }else {

                        showToast(msg);
                    }
                } catch (Exception ex) {
                    showToast(ex.getMessage());
                }
                break;

            // Unfollow succeeded: mirrors case 88 with 0, a false tag and the follow text.
            case 89:

                try {
                    if (responseCode == 200) {
                        //改变关注状态
                        EventT eventT=new EventT<>("refresh_followstatus",0);
                        EventBus.getDefault().post(eventT);

                        tv_guanzhu.setTag(false);
                        tv_guanzhu.setText("关注");
                        tv_guanzhu.setBackgroundResource(R.drawable.shape_myinfo_guanzhu_bg);

                    }else {

                        showToast(msg);
                    }
                } catch (Exception ex) {
                    showToast(ex.getMessage());
                }
                break;

        }
    }

    @Override
    public void setUserInfo(String s) {
        // A reply that parses to null returns early and leaves the previously drawn profile as it
        // is.
        mUserInfoBean = JsonUtil.fromJson(s, new TypeReference<UserInfoBean>() {
        });
        if (mUserInfoBean == null) {
            return;
        }
        setInfo();

    }

    private void setInfo() {

        // A blocked viewer gets a toast and the screen closes; the return keeps anything else from
        // being drawn.
        if (mUserInfoBean.getIs_live_block() == 1) {

            showToast("你已经被拉黑，无法访问当前用户");
            finish();
            return;
        }

        // The follow and chat buttons are hidden whenever a profile is drawn.
        tv_guanzhu.setVisibility(View.GONE);
        tv_chat.setVisibility(View.GONE);

       // The cover arrives as a bitmap, and only a blurred copy of it is shown.
       Glide.with(this).asBitmap().load(mUserInfoBean.getSpace_cover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Bitmap mBitmap = FastBlurUtil.toBlur(resource, 2);
                cover_view.setImageBitmap(mBitmap);
            }
        });
        GlideUtils.loadImage(com.android.mt.activity.my.MyInfoActivity.this, mUserInfoBean.getHead_100(), head_view);
        gpOnline.setVisibility(mUserInfoBean.getIs_live() == 1 ? View.VISIBLE : View.INVISIBLE);
        // "男" selects the boy icon; any other value selects the girl icon.
        ivGender.setImageResource(mUserInfoBean.getSex().equals("男") ? R.mipmap.boy : R.mipmap.girl);
        nick_name_view.setText(mUserInfoBean.getName());
        id_view.setText(mUserInfoBean.getUnionid());

        StringBuilder info = new StringBuilder();
        // The province is cut after its first "市": "广州市天河区" becomes "广州市"; a value without "市" is
        // kept whole.
        List<String> infoList = Arrays.asList(
                !mUserInfoBean.getProvince().contains("市") ? mUserInfoBean.getProvince() : mUserInfoBean.getProvince().substring(0, mUserInfoBean.getProvince().indexOf("市") + 1),
                mUserInfoBean.getAge()
        );
        // Empty entries are skipped, and "·" is placed before every entry except index 0. Province
        // "广州市" and age "25" give "广州市·25岁"; an empty province with age "25" gives "·25岁".
        for (int i = 0; i < infoList.size(); i++) {
            String str = infoList.get(i);
            if (TextUtils.isEmpty(str))
                continue;
            if (i != 0)
                info.append("·");
            info.append(str);
            // The "岁" suffix is added to whichever entry equals the age string.
            if (str.equals(mUserInfoBean.getAge())) {
                info.append("岁");
            }
        }
        tvLocation.setText(info);
        // An exception in this block, such as a voice URL the player can't take, leaves the voice
        // control hidden without a message. Missing follow info leaves the counters as they are.
        try {
            FollowInformationInfo followInformationInfo = mUserInfoBean.getFollow_information();
            // Each counter is shown as the string form of its number.
            if (followInformationInfo != null) {
                friend_view.setText(TextUtils.isEmpty("" + followInformationInfo.getFriends_num()) ? "0" : "" + followInformationInfo.getFriends_num());
                fav_view.setText(TextUtils.isEmpty("" + followInformationInfo.getFollow_num()) ? "0" : "" + followInformationInfo.getFollow_num());
                visitor_view.setText(TextUtils.isEmpty("" + followInformationInfo.getVisitor_num()) ? "0" : "" + followInformationInfo.getVisitor_num());
                fans_view.setText(!TextUtils.isEmpty("" + followInformationInfo.getFans_num()) ? "" + followInformationInfo.getFans_num() : "0");//粉丝
            }

            if (!TextUtils.isEmpty(mUserInfoBean.getVoice_introduction())) {//录音地址
                record_view.setVisibility(View.GONE);
                // The voice source is prepared asynchronously, and the control is shown once it
                // is ready.
                Uri uri = Uri.parse(mUserInfoBean.getVoice_introduction());
                // reset returns the player to idle so setDataSource is allowed again when setInfo
                // runs a second time, for example after the reload from onActivityResult.
                mediaPlayer.reset();
                // Playback state and icon are reset together, so the next tap starts from the
                // beginning.
                isPlay = false;
                play_view.setBackgroundResource(R.mipmap.fs_play);
                mediaPlayer.setDataSource(MyInfoActivity.this, uri);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnPreparedListener(mp -> record_view.setVisibility(View.VISIBLE));
                mediaPlayer.prepareAsync();

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {//播放完毕后界面更新为播放状态
                        // The icon and isPlay are reset here.
                        isPlay = false;
                        play_view.setBackgroundResource(R.mipmap.fs_play);
                    }
                });
            }
        } catch (Exception e) {

        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initView.
        EventBus.getDefault().unregister(this);
        mInstance=null;
        // Playback is stopped only if running, then the player is released and is not used again.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
    }


    /**
     * 监听各种通知
     */
  @Subscribe()
    public void onEvent(EventT eventT) {
        switch (eventT.getCode()) {
            case "refresh_followstatus":
                // 0 means not following and shows the follow text; any other value means
                // following.
                int status=(int)eventT.getData();
                if(status==0){
                    tv_guanzhu.setTag(false);
                    tv_guanzhu.setText("关注");
                    tv_guanzhu.setBackgroundResource(R.drawable.shape_myinfo_guanzhu_bg);
                }else{
                    tv_guanzhu.setTag(true);
                    tv_guanzhu.setText("取消关注");
                    tv_guanzhu.setBackgroundResource(R.drawable.shape_myinfo_guanzhu_bg2);
                }

                break;

            default:
                break;


        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.record_view://播放录音
                // Taps on the hidden control, which is its state while the voice is still
                // preparing, are ignored.
                if (record_view.getVisibility() != View.VISIBLE) break;
                // isPlay toggles between start with the pause icon and pause with the play icon.
                if (!isPlay) {
                    isPlay = true;
                    mediaPlayer.start();
                    play_view.setBackgroundResource(R.mipmap.fs_pause);
                } else {
                    play_view.setBackgroundResource(R.mipmap.fs_play);
                    isPlay = false;
                    mediaPlayer.pause();
                }
                break;

            case R.id.zlbj_view:

                // The profile editor is opened with request code 1001, which onActivityResult
                // watches for.
                startActivityForResult(new Intent(this, MyActivity.class), 1001);

                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile is reloaded on return from the editor whatever the result code.
        if (requestCode == 1001) {
            userInfoPost(user_id);
        }
    }


    /**
     * Its reply arrives as request 88 in httpCallBack.
     */
    private void followTheanchor(String userid) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);

        post(88, Constant.FOLLOW_THEANCHOR, map);

    }


    /**
     * Its reply arrives as request 89 in httpCallBack.
     */
    private void cancelFollowTheanchor(String userid) {

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userid);

        post(89, Constant.CANCEL_FOLLOW_THEANCHOR, map);

    }

}
