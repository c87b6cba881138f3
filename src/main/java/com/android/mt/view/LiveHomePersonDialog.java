/*
 * Shows a bottom-anchored dialog for one room with four tabs and, on the first tab, four time
 * options that choose which ranking to fetch; each result is drawn as rows with a rank, avatar,
 * name, count and level icons. show() creates the HttpManager and posts a request for the current
 * tab and time. httpCallBack parses a 200 response with Gson and passes it to setInfo, which
 * updates the tab counts and the list. Tab and time clicks go through onClick, which updates
 * topType, topType2 and timeType, restyles the selectors, clears the list and, when a listener is
 * set, fetches again. Tapping an avatar closes the dialog and passes that user id to the
 * registered OnItemClickListener.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.QinMiBangBean;
import com.android.mt.bean.QinMiBangSonBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.ScreenUtils;
import com.android.mt.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;
import com.garvalio.baseframe.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The dialog is its own click listener for every tab, time option and backdrop, and its own HTTP
 * callback, so every response comes to httpCallBack.
 */
public class LiveHomePersonDialog extends Dialog implements View.OnClickListener,HttpCallback {


    /**
     * For N from 1 to 4, textviewN, viewN and base_viewN make up one tab: the label, an indicator
     * shown only under the selected tab, and the clickable container.
     */
    private TextView textview1;
    private View view1;
    private RelativeLayout base_view1;
    private TextView textview2;
    private View view2;
    private RelativeLayout base_view2;
    private TextView textview3;
    private View view3;
    private RelativeLayout base_view3;
    private TextView textview4;
    private View view4;
    private RelativeLayout base_view4;
    /**
     * textview5 to textview8 are the four time options; only the one matching timeType gets the
     * rounded background and full white text.
     */
    private TextView textview5;
    private TextView textview6;
    private TextView textview7;
    private TextView textview8;
    /**
     * Row that holds the time options; it is visible only while the first tab is selected.
     */
    private LinearLayout base_second_view;
    private RecyclerView recycler_view;
    /**
     * Clicking this view closes the dialog.
     */
    private RelativeLayout base_view;
    private LinearLayout bottom_view;

    private Activity mActivity;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Created anew in each show() and used by getQinMiBang and dismiss, so neither can work before
     * the first show().
     */
    private HttpManager httpManager;
    private String roomID;

    private CommonRecyclerViewAdapter<QinMiBangSonBean> mAdapter;
    /**
     * Empty list handed to the adapter at creation; rows arrive later through refreshDatas.
     */
    private List<QinMiBangSonBean> mList = new ArrayList<>();
    /**
     * Value sent as intimateList_type: 1, 2, 4 and 3 for the first to fourth tab, so it differs
     * from topType2 on the last two tabs. Only the value 1 turns on rank numbers and counts in the
     * rows.
     */
    private int topType=1;
    /**
     * Index 1 to 4 of the selected tab, used only to style the tab row.
     */
    private int topType2=1;
    /**
     * Selected time option 1 to 4, sent as audience_type only while topType is 1. All three
     * selectors start at 1 and keep their values across dismiss and show.
     */
    private int timeType=1;


    /**
     * Latest list received; setInfo replaces it as a whole.
     */
    private List<QinMiBangSonBean> mDataList=new ArrayList<>();




    /**
     * No views are bound here; they exist only after onCreate, which Dialog runs the first time it
     * is shown.
     */
    public LiveHomePersonDialog(Activity activity, String roomID) {
        super(activity, R.style.MyDialog);
        this.mActivity=activity;
        this.roomID=roomID;
    }

    /**
     * Needs onCreate to have run, since it writes to bound views and the adapter. Counts go in
     * full-width parentheses on tabs two to four; the first tab's label is left as it is.
     */
    public void setInfo(QinMiBangBean mInfo) {
        textview2.setText("观众（"+mInfo.getGz_num()+"）");
        textview3.setText("守护（"+mInfo.getSh_num()+"）");
        textview4.setText("管理（"+mInfo.getAdmin_num()+"）");
        mDataList = mInfo.getData();
        mAdapter.refreshDatas(mDataList,true);
    }

    //点击事件
    public interface OnItemClickListener{
        void onItemHeadClick(String userId);
    }

    /**
     * The listener also gates fetching on tab and time clicks: with none set, a click clears the
     * list and restyles the selector but sends no request.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener=listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding and initView, which look views up in it;
        // setAdapter then needs recycler_view from initView.
        setContentView(R.layout.dialog_live_home_person);
        ButterKnife.bind(this);
        initView();
        setAdapter();
    }



    private void setAdapter() {
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL, false));
        // convert runs for each row bound; because rows are recycled, each branch resets what an
        // earlier binding may have left on the views.
        mAdapter = new CommonRecyclerViewAdapter<QinMiBangSonBean>(mActivity,mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, final QinMiBangSonBean mInfo, int position) {
                try {
                    TextView position_view = holder.getView(R.id.position_view);
                    // Only the first tab shows ranks. Positions 0 to 2 get 24sp text with a
                    // gradient; the rest get 18sp white text with the shader cleared, since a
                    // recycled top-three row would otherwise keep its gradient.
                    if(topType==1){
                        position_view.setVisibility(View.VISIBLE);
                        if(position==0){
                            position_view.setTextSize(24);
                            ScreenUtils.setGradientColor(position_view,"#FFDC4F","#E77B08");
                        }else if(position==1){
                            position_view.setTextSize(24);
                            ScreenUtils.setGradientColor(position_view,"#6E7F86","#DFF8FF");
                        }else if(position==2){
                            position_view.setTextSize(24);
                            ScreenUtils.setGradientColor(position_view,"#E8D2AB","#E28B4D");
                        }else{
                            position_view.setTextSize(18);
                            position_view.getPaint().setShader(null);
                            position_view.setTextColor(UIUtils.getResources().getColor(R.color.white));
                        }
                    }else{
                        position_view.setVisibility(View.GONE);
                    }
                    // The shown rank is one-based, so position 0 displays 1. The text is set even
                    // when the view is hidden.
                    holder.setText(R.id.position_view, String.valueOf(position+1));

                    CircleImageView head_view = holder.getView(R.id.head_view);
                    GlideUtils.loadHeadImage(mActivity, mInfo.getHead_100(), head_view);
                    // Closes the dialog first, then passes the row's user id to the listener, if
                    // one is set.
                    head_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dismiss();
                            if(mOnItemClickListener!=null){
                                mOnItemClickListener.onItemHeadClick(mInfo.getUser_id());
                            }
                        }
                    });

                    holder.setText(R.id.name_view, mInfo.getName());
                    TextView count_view = holder.getView(R.id.count_view);
                    // Counts are shown only on the first tab, like the rank numbers.
                    count_view.setVisibility(topType==1?View.VISIBLE:View.GONE);
                    count_view.setText(mInfo.getFire());

                    RecyclerView  base_level_view = holder.getView(R.id.base_level_view);
                    base_level_view.setItemViewCacheSize(0);

                    try {
                        // The icon string is a comma-separated list, so "a.png,b.png" gives two
                        // entries, each drawn by a new inner adapter built for this bind. If
                        // getIcon() returns null, split throws, and the catch removes the nested
                        // adapter so no icons from a recycled row stay visible.
                        String[] levelList=mInfo.getIcon().split(",");
                        if(levelList!=null){
                            List<String> mLastLevelList=new ArrayList<>();
                            for(int i = 0; i< levelList.length; i++){
                                mLastLevelList.add(levelList[i]);
                            }
                            CommonRecyclerViewAdapter<String> mLevelAdapter = new CommonRecyclerViewAdapter<String>(mActivity, new ArrayList<String>()) {
                                @Override
                                public void convert(CommonRecyclerViewHolder holder, String entity, int position) {
                                    ImageView level_view = holder.getView(R.id.level_view);
                                    // Entries containing http are loaded by URL through Glide; the
                                    // rest lose ".png" and are looked up as a mipmap in the
                                    // com.android.mt package, so "lv3.png" is looked up by the
                                    // name lv3.
                                    if (entity.contains("http")) {
                                        Glide.with(context).load(entity).
                                                into(level_view);
                                    } else {
                                        String gzImageName = entity.replace(".png", "");
                                        int gzImageResID = UIUtils.getResources().getIdentifier(gzImageName, "mipmap", "com.android.mt");
                                        level_view.setImageResource(gzImageResID);
                                    }
                                }
                                @Override
                                public int getLayoutViewId(int viewType) {
                                    return R.layout.item_live_level2;
                                }
                            };
                            mLevelAdapter.setLoadMore(false);
                            base_level_view.setAdapter(mLevelAdapter);
                            mLevelAdapter.refreshDatas(mLastLevelList, true);
                        }
                    }catch (Exception e){
                        base_level_view.setAdapter(null);
                    }
                }catch (Exception e){
                    // Any other failure while binding a row is shown as a toast with the exception
                    // message instead of being thrown.
                    UIUtils.showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_zb_rank2;
            }
        };
        mAdapter.setLoadMore(false);
        recycler_view.setAdapter(mAdapter);
    }


    //切换类型
    private void setTopTypeClick() {
        // Clears the rows before restyling so the previous tab's list does not show while the new
        // request is pending. The selected tab gets full color and its indicator; the others are
        // dimmed, and their indicators are set INVISIBLE, so they keep their space in the layout.
        mAdapter.refreshDatas(new ArrayList<QinMiBangSonBean>(),true);
        switch (topType2){
            case 1:
                textview1.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB));
                textview2.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));
                textview3.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));
                textview4.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));

                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);

                // Time options only apply to the first tab, so their row is hidden on the others.
                base_second_view.setVisibility(View.VISIBLE);
                break;
            case 2:
                textview1.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));
                textview2.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB));
                textview3.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));
                textview4.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));

                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.INVISIBLE);

                base_second_view.setVisibility(View.GONE);
                break;
            case 3:
                textview1.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));
                textview2.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));
                textview3.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB));
                textview4.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));

                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.VISIBLE);
                view4.setVisibility(View.INVISIBLE);

                base_second_view.setVisibility(View.GONE);
                break;
            case 4:
                textview1.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));
                textview2.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));
                textview3.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB_60));
                textview4.setTextColor(UIUtils.getResources().getColor(R.color.color_E8D2AB));

                view1.setVisibility(View.INVISIBLE);
                view2.setVisibility(View.INVISIBLE);
                view3.setVisibility(View.INVISIBLE);
                view4.setVisibility(View.VISIBLE);

                base_second_view.setVisibility(View.GONE);
                break;
        }
        if(mOnItemClickListener!=null){
            // The request carries topType, not topType2, so the third and fourth tabs ask for
            // types 4 and 3.
            getQinMiBang(topType,timeType);
        }
    }

    //切换时间
    private void setTimeTypeClick() {
        // Clears the rows as the tab switch does; the chosen option gets the rounded background
        // and full white text, the others a transparent background and 60% white text.
        mAdapter.refreshDatas(new ArrayList<QinMiBangSonBean>(),true);
        switch (timeType){
            case 1:
                textview5.setBackgroundResource(R.drawable.all_null_white_bg50);
                textview6.setBackgroundResource(R.color.transparent);
                textview7.setBackgroundResource(R.color.transparent);
                textview8.setBackgroundResource(R.color.transparent);

                textview5.setTextColor(UIUtils.getResources().getColor(R.color.white));
                textview6.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                textview7.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                textview8.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                break;
            case 2:
                textview5.setBackgroundResource(R.color.transparent);
                textview6.setBackgroundResource(R.drawable.all_null_white_bg50);
                textview7.setBackgroundResource(R.color.transparent);
                textview8.setBackgroundResource(R.color.transparent);

                textview5.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                textview6.setTextColor(UIUtils.getResources().getColor(R.color.white));
                textview7.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                textview8.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                break;
            case 3:
                textview5.setBackgroundResource(R.color.transparent);
                textview6.setBackgroundResource(R.color.transparent);
                textview7.setBackgroundResource(R.drawable.all_null_white_bg50);
                textview8.setBackgroundResource(R.color.transparent);

                textview5.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                textview6.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                textview7.setTextColor(UIUtils.getResources().getColor(R.color.white));
                textview8.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                break;
            case 4:
                textview5.setBackgroundResource(R.color.transparent);
                textview6.setBackgroundResource(R.color.transparent);
                textview7.setBackgroundResource(R.color.transparent);
                textview8.setBackgroundResource(R.drawable.all_null_white_bg50);

                textview5.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                textview6.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                textview7.setTextColor(UIUtils.getResources().getColor(R.color.white_60));
                textview8.setTextColor(UIUtils.getResources().getColor(R.color.white));
                break;
        }
        if(mOnItemClickListener!=null){
            getQinMiBang(topType,timeType);
        }
    }


    @Override
    public void show() {
        super.show();
        // A new manager with this dialog as callback is made on each show, so its responses come
        // back to httpCallBack.
        httpManager = new HttpManager(getContext(), this);
        // Loads the tab and time that were selected when the dialog was last closed.
        getQinMiBang(topType,timeType);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 此处设置dialog显示的位置为底部
        params.gravity = Gravity.BOTTOM;
        // 宽度
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 高度设置为内容的大小
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Removing the decor view's padding lets the MATCH_PARENT width reach both screen edges;
        // these attributes are applied again on every show.
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Calls removeCallBack on the manager made in the last show(); the next show() makes a new
        // one.
        this.httpManager.removeCallBack();
    }

    //请求亲密榜
    public void getQinMiBang(int intimateList_type,int audience_type){
        // Request code 113 is passed to doPOST, but httpCallBack does not check it. For example,
        // the third tab sends room_id and intimateList_type 4 without audience_type, while the
        // first tab with the second time option sends intimateList_type 1 and audience_type 2.
        Map<String, Object> params = new HashMap<>();
        params.put("room_id",roomID);
        params.put("intimateList_type",intimateList_type);
        if(intimateList_type==1){
            params.put("audience_type",audience_type);
        }
        httpManager.doPOST(113, Constant.QIN_MI_BANG, params);
    }

    private void initView() {
        // Looks up every view by id and registers this dialog for its clicks. bottom_view has no
        // case in onClick, so its clicks are taken but do nothing.
        textview1 = findViewById(R.id.textview1);
        view1 = findViewById(R.id.view1);
        base_view1 = findViewById(R.id.base_view1);
        textview2 = findViewById(R.id.textview2);
        view2 = findViewById(R.id.view2);
        base_view2 = findViewById(R.id.base_view2);
        textview3 = findViewById(R.id.textview3);
        view3 = findViewById(R.id.view3);
        base_view3 = findViewById(R.id.base_view3);
        textview4 = findViewById(R.id.textview4);
        view4 = findViewById(R.id.view4);
        base_view4 = findViewById(R.id.base_view4);
        textview5 = findViewById(R.id.textview5);
        textview6 = findViewById(R.id.textview6);
        textview7 = findViewById(R.id.textview7);
        textview8 = findViewById(R.id.textview8);
        base_second_view = findViewById(R.id.base_second_view);
        recycler_view = findViewById(R.id.recycler_view);
        base_view = findViewById(R.id.base_view);
        bottom_view = findViewById(R.id.bottom_view);

        bottom_view.setOnClickListener(this);
        base_view.setOnClickListener(this);
        base_view1.setOnClickListener(this);
        base_view2.setOnClickListener(this);
        base_view3.setOnClickListener(this);
        base_view4.setOnClickListener(this);
        textview5.setOnClickListener(this);
        textview6.setOnClickListener(this);
        textview7.setOnClickListener(this);
        textview8.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab sets both selectors: topType for the request and topType2 for styling. Each
        // time option sets only timeType and keeps the current tab.
        switch (v.getId()){
            case R.id.base_view:
                dismiss();
                break;
            case R.id.base_view1:
                topType=1;
                topType2=1;
                setTopTypeClick();
                break;
            case R.id.base_view2:
                topType=2;
                topType2=2;
                setTopTypeClick();
                break;
            case R.id.base_view3:
                topType=4;
                topType2=3;
                setTopTypeClick();
                break;
            case R.id.base_view4:
                topType=3;
                topType2=4;
                setTopTypeClick();
                break;
            case R.id.textview5:
                timeType=1;
                setTimeTypeClick();
                break;
            case R.id.textview6:
                timeType=2;
                setTimeTypeClick();
                break;
            case R.id.textview7:
                timeType=3;
                setTimeTypeClick();
                break;
            case R.id.textview8:
                timeType=4;
                setTimeTypeClick();
                break;
        }
    }

    @Override
    public void httpCallBack(int requestCode, int resultCode, String response, String resultMsg) {
        // Only resultCode 200 is parsed, mapping the whole response body onto QinMiBangBean. Any
        // other code shows resultMsg and leaves the list as it was, which is empty after a tab or
        // time switch.
        if (resultCode == 200) {
            QinMiBangBean mInfo=new Gson().fromJson(response,QinMiBangBean.class);
            setInfo(mInfo);
        }else{
            UIUtils.showToast(resultMsg);
        }

    }

}
