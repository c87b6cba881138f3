/*
 * Enters a live room in two HTTP steps through one shared instance. enterRoom opens the loading
 * screen and posts request 60 for the room's details. That reply is checked for kick and block
 * status; if the caller supplied no room list, request 47 then fetches the list for the room's
 * category and live type. In both branches the list is reordered so the requested room comes
 * first, published through IntentParams, and LivingActivity is started from MainActivity. The
 * request 47 branch reads anchorInformation, which is set only by a successful request 60 reply.
 */
package com.android.mt.activity.zb.live;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.mt.Constant.IntentParams;
import com.android.mt.activity.MainActivity;
import com.android.mt.bean.AnchorInformation;
import com.android.mt.bean.BaseLiveBean;
import com.android.mt.bean.LiveBean;
import com.android.mt.manager.AppManager;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnterRoomUtils implements HttpCallback {
    /**
     * Application context, taken in getInstance so the singleton does not hold on to an activity.
     */
    private Context context;
    /**
     * Created lazily on the first getInstance call; the Context passed in later calls is ignored.
     */
    private static EnterRoomUtils enterRoomUtils;
    private static final String TAG = "EnterRoomUtils";
    private HttpManager mHttpManager;
    private AnchorInformation anchorInformation;
    /**
     * Working copy of the room list. It is the same list object published as
     * IntentParams.livingBeans, so a later enterRoom call clears and refills the published list
     * too.
     */
    private ArrayList<LiveBean> mliveBeans = new ArrayList<>();

    private EnterRoomUtils(Context context) {
        this.context = context;
        this.mHttpManager = new HttpManager(context);
    }

    public static EnterRoomUtils getInstance(Context context) {
        if (enterRoomUtils == null) {
            enterRoomUtils = new EnterRoomUtils(context.getApplicationContext());
        }
        return enterRoomUtils;
    }


    /**
     * 获取房间信息，然后进入直播间
     *
     * @param roomId 房间id
     */
    public void enterRoom(String roomId, List<LiveBean> mLiveBeans) {
        // The loading screen is started from the MainActivity instance returned by AppManager, not
        // from the stored context.
        AppManager.getActivity(MainActivity.class).startActivity(new Intent(context, LoadingActivity.class));
        Log.d(TAG, "enterRoom: room_id:" + roomId);
        mliveBeans.clear();
        // A null or empty list leaves mliveBeans empty, which makes the request 60 reply fetch the
        // room list first.
        if (mLiveBeans != null && !mLiveBeans.isEmpty()) {
            mliveBeans.addAll(mLiveBeans);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        // Request code 60 routes the reply to the room-details branch of httpCallBack.
        post(60, Constant.LIVE_ROOM_INFO, map);
    }

    /**
     * 当列表为空时，按栏目和直播类型拉取直播列表
     */
    private void getAllTypeLiveBean(String cate_id, String live_type) {
        Map<String, Object> map = new HashMap<>();
        map.put("cate_id", cate_id);//栏目id
        map.put("label_name", "");
        map.put("live_type", live_type);//直播类型
        // label_name is sent empty; request code 47 routes the reply to the list branch of
        // httpCallBack.
        post(47, Constant.LIVE1, map);
    }

    @Override
    public void httpCallBack(int requestCode, int flag, String jsonString, String msg) {
        // Each request code is the one passed to post, and a flag of 200 is treated as success.
        switch (requestCode) {
            case 47:
                try {
                    // A non-200 reply, a missing list or an exception closes the loading screen.
                    if (flag == 200) {
                        Log.d(TAG, "httpCallBack: returnStr:" + jsonString);
                        BaseLiveBean mBaseLiveBean = JsonUtil.fromJson(jsonString, new TypeReference<BaseLiveBean>() {
                        });
                        List<LiveBean> mInfoList = mBaseLiveBean.getData();
                        if (mInfoList != null) {
                            mliveBeans.clear();
                            mliveBeans.addAll(mInfoList);
                            //进入直播之前，把当前房间号对应的直播信息放到第一位
                            Intent mIntent = new Intent();
                            LiveBean liveBean = null;
                            // Takes the first entry whose non-empty room number equals the
                            // requested room's number; entries with empty numbers are skipped.
                            for (int i = 0; i < mliveBeans.size(); i++) {
                                if (!TextUtils.isEmpty(mliveBeans.get(i).getRoom_number())) {
                                    LiveBean mBean = mliveBeans.get(i);
                                    if (mBean.getRoom_number().equals(anchorInformation.getRoom_number())) {
                                        liveBean = mBean;
                                        break;
                                    }
                                }
                            }
                            // Moving the match to index 0 lines it up with livingPosition 0: for
                            // example, [A, B, C] with C requested becomes [C, A, B]. With no match
                            // the order stays unchanged, and index 0 holds some other room.
                            if (liveBean != null) {
                                mliveBeans.remove(liveBean);
                                mliveBeans.add(0, liveBean);
                            }
                            IntentParams.livingPosition = 0;
                            IntentParams.livingBeans = mliveBeans;
                            // REORDER_TO_FRONT brings an existing LivingActivity forward instead
                            // of creating another one.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            mIntent.setClass(context, LivingActivity.class);
                            AppManager.getActivity(MainActivity.class).startActivity(mIntent);
                        } else {
                            AppManager.finishActivity(LoadingActivity.class);
                        }
                    } else {
                        AppManager.finishActivity(LoadingActivity.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AppManager.finishActivity(LoadingActivity.class);
                }
                break;
            case 60:
                if (flag == 200) {
                    Log.d(TAG, "httpCallBack: returnStr:" + jsonString);
                    AnchorInformation mBean = JsonUtil.fromJson(jsonString, new TypeReference<AnchorInformation>() {
                    });
                    // Kicked or blocked users stop here: the loading screen closes and no list request follows.
                    if ("1".equals(mBean.getKick_status())) {
                        Toast.makeText(context, "您已被踢出直播间，暂时无法进入", Toast.LENGTH_SHORT).show();
                        AppManager.finishActivity(LoadingActivity.class);
                        return;
                    }
                    if ("1".equals(mBean.getBlock_status())) {
                        Toast.makeText(context, "您已被主播拉黑，暂时无法进入", Toast.LENGTH_SHORT).show();
                        AppManager.finishActivity(LoadingActivity.class);
                        return;
                    }
                    // Stored only after both status checks pass, because the case 47 branch reads
                    // it.
                    anchorInformation = mBean;
                    // An empty list means enterRoom received no rooms, so the list is fetched
                    // first and the reply is handled under case 47.
                    if (mliveBeans.isEmpty()) {
                        getAllTypeLiveBean(mBean.getCate_id(), mBean.getLive_type());
                    } else {
                        // Same reordering and launch as in case 47, but using the list passed to
                        // enterRoom.
                        Intent mIntent = new Intent();
                        LiveBean liveBean = null;
                        for (int i = 0; i < mliveBeans.size(); i++) {
                            if (!TextUtils.isEmpty(mliveBeans.get(i).getRoom_number())) {
                                LiveBean mBean1 = mliveBeans.get(i);
                                if (mBean1.getRoom_number().equals(anchorInformation.getRoom_number())) {
                                    liveBean = mBean1;
                                    break;
                                }
                            }
                        }
                        if (liveBean != null) {
                            mliveBeans.remove(liveBean);
                            mliveBeans.add(0, liveBean);
                        }
                        IntentParams.livingPosition = 0;
                        IntentParams.livingBeans = mliveBeans;
                        mIntent.setClass(context, LivingActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        AppManager.getActivity(MainActivity.class).startActivity(mIntent);
                    }
                } else {
                    AppManager.finishActivity(LoadingActivity.class);
                }
                break;
        }
    }

    /**
     * A null map becomes an empty one, so doPOST always receives a map. The reply returns to
     * httpCallBack carrying requestId.
     */
    private void post(int requestId, String url, Map<String, Object> map) {
        Map<String, Object> mMap;
        if (map == null) {
            mMap = new HashMap<>();
        } else {
            mMap = map;
        }
        mHttpManager.doPOST(requestId, this, url, mMap);
    }
}
