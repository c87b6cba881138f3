/*
 * A bottom sheet of room settings: share, clear, an on/off toggle for animations stored with
 * SPHelper, and a list of games fetched from the server each time it is shown. Taps are forwarded
 * to the SettingDialog.OnClickListener. Share, picking a game and tapping base_view also close the
 * sheet. show creates the HttpManager that dismiss later detaches, and httpCallBack fills the game
 * adapter from the reply.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.adapter.GameListAdapter;
import com.android.mt.bean.GameListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;
import com.garvalio.baseframe.utils.SPHelper;

import java.util.HashMap;
import java.util.List;

public class SettingDialog extends Dialog implements View.OnClickListener, HttpCallback {

    private LinearLayout fx_view;
    private LinearLayout qcgp_view;
    private LinearLayout pbdh_view;
    private LinearLayout bottom_view;
    private RelativeLayout base_view;
    private Activity mActivity;
    private ImageView imageview1;
    private ImageView imageview2;
    private HttpManager mHttpManager;
    private GameListAdapter adapter;
    private View llGame;


    public SettingDialog(Activity mActivity) {
        super(mActivity, R.style.MyDialog);
        this.mActivity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting);
        initView();
        setStatus();
    }

    /**
     * Only the exact stored value "true" shows imageview2. A missing value, "close" or anything
     * else shows imageview1.
     */
    private void setStatus() {
        String close_aminmation = SPHelper.getString(mActivity, Constant.close_aminmation);
        if ("true".equals(close_aminmation)) {
            imageview1.setVisibility(View.GONE);
            imageview2.setVisibility(View.VISIBLE);
        } else {
            imageview1.setVisibility(View.VISIBLE);
            imageview2.setVisibility(View.GONE);
        }
    }

    /**
     * super.show runs first so the dialog and its window exist. It then requests the game list and
     * pins the sheet to the bottom at full width with no decor padding.
     */
    @Override
    public void show() {
        super.show();
        mHttpManager = new HttpManager(getContext(), this);
        getGameList();
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    private void getGameList() {
        mHttpManager.doPOST(0, Constant.GET_GAME_LIST, new HashMap<>());
    }

    /**
     * Detaches the callback of the HttpManager that show created, so dismiss relies on show having
     * run.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mHttpManager.removeCallBack();
    }

    private void initView() {
        fx_view = findViewById(R.id.fx_view);
        qcgp_view = findViewById(R.id.qcgp_view);
        pbdh_view = findViewById(R.id.pbdh_view);
        llGame = findViewById(R.id.llGame);
        RecyclerView rv = findViewById(R.id.rv);
        fx_view.setOnClickListener(this);
        qcgp_view.setOnClickListener(this);
        pbdh_view.setOnClickListener(this);
        bottom_view = findViewById(R.id.bottom_view);
        base_view = findViewById(R.id.base_view);
        bottom_view.setOnClickListener(this);
        base_view.setOnClickListener(this);
        imageview1 = findViewById(R.id.imageview1);
        imageview2 = findViewById(R.id.imageview2);
        adapter = new GameListAdapter(getContext());
        adapter.addItemClickListener((position, gameListBean, view) -> {
            // Game ids 17, 18, 3 and 16 each map to their own listener call. Any other id only
            // closes the sheet.
            switch (gameListBean.getId()) {
                case 17:
                    mOnClickListener.onPlayGoldEgg();
                    break;
                case 18:
                    mOnClickListener.onPlayThreeCountry();
                    break;
                case 3:
                    mOnClickListener.onPlayCrystal();
                    break;
                case 16:
                    mOnClickListener.onPlayTreasure();
                    break;
            }
            dismiss();
            return null;
        });
        rv.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.fx_view:
                if (mOnClickListener != null) {
                    mOnClickListener.onShareClick();
                }
                dismiss();
                break;
            case R.id.qcgp_view:
                // Clearing notifies the listener but leaves the sheet open, unlike share.
                if (mOnClickListener != null) {
                    mOnClickListener.onClearClick();
                }
                break;
            case R.id.pbdh_view:
                String close_aminmation = SPHelper.getString(mActivity, Constant.close_aminmation);
                // The toggle flips between "true" and "close". "close" is treated like unset by
                // setStatus, and setStatus repaints the two icons right after.
                if ("true".equals(close_aminmation)) {
                    SPHelper.setString(mActivity, Constant.close_aminmation, "close");
                } else {
                    SPHelper.setString(mActivity, Constant.close_aminmation, "true");
                }
                setStatus();
                break;
            case R.id.base_view:
                dismiss();
                break;
        }

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        if (responseCode == 200) {
            Gson gson = new Gson();
            List<GameListBean> gameList = gson.fromJson(returnStr, new TypeToken<List<GameListBean>>() {
            }.getType());
            llGame.setVisibility(gameList.size() > 0 ? View.VISIBLE : View.GONE);
            adapter.setNewData(gameList);
        }
    }

    /**
     * Receives the share, clear and game choices from this sheet.
     */
    public void setOnClickListener(SettingDialog.OnClickListener OnClickListener) {
        mOnClickListener = OnClickListener;
    }

    private SettingDialog.OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onShareClick();

        void onClearClick();

        void onPlayTreasure();

        void onPlayCrystal();

        void onPlayGoldEgg();

        void onPlayThreeCountry();
    }
}
