/*
 * Shows nearby live rooms in a two-column grid. Each time the tab becomes visible it checks
 * location permission, asking for it on API 23 and above when it is missing. It then reads the
 * last known network location and stores it as "longitude,latitude". After that it posts request
 * 47 for page 1. httpCallBack hands the returned rooms to the adapter and shows the empty view
 * when nothing is listed. Pull-to-refresh re-posts with the coordinates already stored. Tapping a
 * room enters it when a login or random token is stored, and opens the login screen otherwise.
 */
package com.android.mt.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.Constant.IntentParams;
import com.android.mt.R;
import com.android.mt.activity.login.LoginActivity;
import com.android.mt.activity.recommend.utils.NumUtils;
import com.android.mt.activity.zb.live.EnterRoomUtils;
import com.android.mt.activity.zb.live.LivingActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseActivity;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.AnchorInformation;
import com.android.mt.bean.BaseLiveBean;
import com.android.mt.bean.LiveBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearFragment extends BaseFragment {

    /**
     * The adapter is built over this list, and a tap passes the same list to enterRoom.
     */
    private List<LiveBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<LiveBean> mAdapter;
    SmartRefreshLayout refreshLayout;
    private RecyclerView rv_view;
    private View tvEmpty;
    /**
     * Empty until getLoc runs, so a pull-to-refresh before any location read sends an empty
     * coordinate string.
     */
    private String latitude_and_longitude="";
    private LiveBean mLiveBean;
    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_near, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        rv_view = view.findViewById(R.id.rv_view);
        tvEmpty = view.findViewById(R.id.tvEmpty);
        // Two columns per row.
        rv_view.setLayoutManager(new GridLayoutManager(mContext, 2));
        return view;
    }

    @Override
    protected void initData() {
        // No request is made here; the first load comes from setUserVisibleHint once the tab is
        // shown.
        initAdapter();

    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The permission check and location read run again on every switch to this tab, so the
        // list is reloaded each time it is shown. The pager gives the hint to its first page
        // before that page is attached (no context yet); it is acted on once attached.
        if (isVisibleToUser && getContext() != null){
            showPermisson();
        }
    }
    /**
     * Builds the room adapter with load-more turned off, attaches it to the grid and wires
     * pull-to-refresh to reload page 1.
     */
    private void initAdapter() {
        (mAdapter = new CommonRecyclerViewAdapter<LiveBean>(mContext, mList) {


            @Override
            public void convert(CommonRecyclerViewHolder holder, LiveBean entity, int position) {
                View base_view = holder.getView(R.id.base_view);
                ImageView imageview = holder.getView(R.id.imageview);
                // Cover and category icon are loaded through Glide bound to this fragment's
                // context.
                Glide.with(NearFragment.this.getContext()).load(entity.getCover()).into(imageview);
                ImageView iv_category_view = holder.getView(R.id.iv_category_view);
                Glide.with(NearFragment.this.getContext()).load(entity.getIcon()).into(iv_category_view);
                holder.setText(R.id.name_view, entity.getName());
                holder.setText(R.id.des_view, entity.getContent());
                // The raw fire count is formatted by NumUtils.numberFilter2 before display.
                holder.setText(R.id.count_view, NumUtils.numberFilter2(entity.getZb_fire()));
                base_view.setOnClickListener(view -> {
                    // Either a non-empty login token or a non-empty random token is enough to
                    // enter the room.
                    if (!TextUtils.isEmpty(SPHelper.getString(getActivity(), Constant.TOKEN))||!TextUtils.isEmpty(SPHelper.getString(getActivity(), Constant.random_token))) {
                        EnterRoomUtils.getInstance(getActivity()).enterRoom(entity.getRoom_number(), mList);
                    }else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                });
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_live;
            }
        }).setLoadMore(false);
        rv_view.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener((refreshLayout1) -> {
            // Refresh reuses the stored coordinates and does not read the location again.
            getLive(1);
        });
    }
    // 附近直播数据
    private void getLive(int page) {
        // Builds the nearby query: an empty category, the stored coordinates, 20 rows per page, a
        // fixed label filter and the page number.
        Map<String, Object> map = new HashMap<>();
        map.put("cate_id", "");
        map.put("latitude_and_longitude", latitude_and_longitude);
        map.put("list_rows",  20);
        map.put("label_name",  "附近");
        map.put("page",  page);
        // Id 47 is the key that routes the response to case 47 in httpCallBack.
        post(47, Constant.LIVE1, map);
    }
    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 47:// 附近直播数据
                // Runs before any parsing, so the refresh spinner stops on success, on error and
                // on a parse failure alike.
                refreshLayout.finishRefresh();
                try {
                    if (responseCode == 200) {
                        BaseLiveBean mBaseLiveBean = JsonUtil.fromJson(returnStr, new TypeReference<BaseLiveBean>() {
                        });
                        List<LiveBean> mInfoList = mBaseLiveBean.getData();
                        // Returning here skips the empty-view update below, so tvEmpty keeps
                        // whatever state it had before.
                        if (mInfoList == null) {
                            showToast("数据获取失败，请重试");
                            return;
                        }
                        refresh(mInfoList);
                    } else {
                        showToast(msg);
                    }
                    // On a non-200 reply the adapter keeps its previous items, so the empty view
                    // reflects the old count.
                    tvEmpty.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                } catch (Exception e) {

                }
                break;

            case 60:
                if(responseCode==200){
                    AnchorInformation mBean = JsonUtil.fromJson(returnStr, new TypeReference<AnchorInformation>() {});
                    // A kick status of "1" blocks entry and shows a toast instead of opening the
                    // room.
                    if ("1".equals(mBean.getKick_status())) {
                        showToast("您已被踢出直播间，暂时无法进入");
                        return;
                    }
                    mLiveBean.setIs_live(mBean.getIs_live());


                    Intent mIntent = new Intent();
                    // The room list and position are handed to LivingActivity through static
                    // IntentParams fields, not intent extras.
                    IntentParams.livingBeans = mList;
                    IntentParams.livingPosition = mLiveBean.getCurrentPosition();
                    mIntent.setClass(getActivity(), LivingActivity.class);
                    startActivity(mIntent);
                }else{
                    showToast(msg);
                }
                break;
        }
    }

    private void refresh(List<LiveBean> mInfoList) {
        // The new page is passed with the flag true, and load-more is switched off again after
        // every refresh.
        mAdapter.refreshDatas(mInfoList,true);
        mAdapter.setLoadMore(false);
    }
    public void getLoc(){
        // Returns only when both fine and coarse are denied, so either grant lets the read go on;
        // on return no list request is made.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        double latitude=0;
        double longitude=0;
        // Uses the network provider's cached fix, not a fresh one. With no fix, both values stay 0
        // and "0.0,0.0" is sent.
        Location mlocation = locationManager.getLastKnownLocation("network");
        if (mlocation != null) {
            latitude = mlocation.getLatitude();
            longitude = mlocation.getLongitude();
        }
        // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
        latitude_and_longitude=longitude+","+latitude;
        getLive(1);
    }
    private String[] PERMISSONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Below API 23 location permissions are granted at install, so getLoc runs directly. Above
     * that, both permissions are requested when either is missing, using code 1001.
     */
    public void showPermisson() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //动态申请权限
                ActivityCompat.requestPermissions(getActivity(), PERMISSONS, 1001);
            }else{
                getLoc();
            }
        } else {
            getLoc();
        }
    }

    // 动态申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // getLoc runs only when BaseActivity.verifyPermissions accepts the results;
                // otherwise no list request is made.
                if (BaseActivity.verifyPermissions(grantResults)) {
                    getLoc();
                }
                break;
        }
    }
}
