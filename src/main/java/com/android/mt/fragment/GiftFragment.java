/*
 * Shows a four-column grid of gifts for a room and reports gift choices to a listener. initData
 * reads roomID, gift_type and the preselected id from the arguments, builds the adapter, then
 * posts request 77 for the list; httpCallBack parses the response into mGiftList and hands it to
 * the adapter. Tapping a row marks that gift as the single checked one and calls
 * onChooseGiftClick, tapping the send view calls onSendGiftClick with a count of 1, and a long
 * press calls onLongClick. A row whose id matches lastGiftId is clicked once automatically when it
 * binds.
 */
package com.android.mt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.GiftBean;
import com.android.mt.utils.GlideUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvalio.baseframe.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftFragment extends BaseFragment {
    private RecyclerView gift_recyclerView;
    private CommonRecyclerViewAdapter<GiftBean> mGiftAdapter;
    /**
     * mList2 is the list the adapter is built with; the click handler sets its checked flags on
     * the gifts in mGiftList instead.
     */
    private List<GiftBean> mList2=new ArrayList<>();
    private OnClickListener mOnClickListener;
    /**
     * Replaced by each parsed response. The row click handler indexes it by adapter position, so
     * it has to keep the order the adapter shows.
     */
    private List<GiftBean> mGiftList= new ArrayList<>();
    /**
     * Id of the gift to preselect, set from the "selectId" argument and cleared to an empty string
     * once that gift has been clicked during binding.
     */
    private String lastGiftId;

    public String getLastGiftId() {
        return lastGiftId;
    }

    public void setLastGiftId(String lastGiftId) {
        this.lastGiftId = lastGiftId;
    }

    private String roomID;

    private String gift_type;

    /**
     * Used by the system when it restores the fragment; roomID, gift_type and lastGiftId then come
     * from the arguments.
     */
    public GiftFragment() {
    }

    /**
     * The values go into the arguments rather than into fields, so initData reads them the same
     * way whether this constructor or a system restore created the fragment.
     */
    public GiftFragment(String roomID,String gift_type,String selectId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomID", roomID);
        bundle.putString("gift_type", gift_type);
        bundle.putString("selectId", selectId);
        setArguments(bundle);
    }
    @Override
    protected View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_gift, null);
        gift_recyclerView = (RecyclerView) view.findViewById(R.id.rv_view);
        return view;
    }

    @Override
    protected void initData() {
        // A key that is missing from the arguments gives null.
        roomID = getArguments().getString("roomID");
        gift_type = getArguments().getString("gift_type");
        lastGiftId = getArguments().getString("selectId");
        // The adapter has to exist before the request is sent, because httpCallBack calls
        // refreshDatas on it.
        initAdapter();
        getGiftList();

    }

    private void getGiftList() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomID);
        map.put("gift_type", gift_type);
        map.put("scene_type", 1);
        post(77, Constant.GIFT_LIST,map);
    }

    private void initAdapter() {
        gift_recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mGiftAdapter = new CommonRecyclerViewAdapter<GiftBean>(getActivity(), mList2) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, GiftBean entity, int position) {
                try {
                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    TextView textview = (TextView) holder.getView(R.id.textview);
                    ImageView imageview = (ImageView) holder.getView(R.id.imageview);
                    GlideUtils.loadImage(getActivity(),entity.getCover(),imageview);
                    View view = holder.getView(R.id.view);
                    TextView view1 = (TextView) holder.getView(R.id.view1);
                    textview.setText(entity.getName());
                    TextView tb_view = (TextView) holder.getView(R.id.tb_view);  //价钱
                    TextView tvCount = (TextView) holder.getView(R.id.tvCount);
                    // Only gift_type "6" shows the count badge; for any other type tvCount is
                    // hidden and its text is left unchanged.
                    if("6".equals(gift_type)){
                        tvCount.setText(String.valueOf(entity.getNum()));
                    }
                    tvCount.setVisibility("6".equals(gift_type)? View.VISIBLE:View.GONE);

                    tb_view.setText(entity.getPrice()+"兔币");

                    // A checked row shows view and view1, the send control, and hides the name; an
                    // unchecked row does the reverse.
                    if (entity.isChecked()) {
                        view.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.VISIBLE);
                        textview.setVisibility(View.GONE);
                    } else {
                        view.setVisibility(View.GONE);
                        view1.setVisibility(View.GONE);
                        textview.setVisibility(View.VISIBLE);
                    }

                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Every flag is cleared first so that at most one gift stays checked,
                            // then all rows rebind so the old selection loses its send view.
                            for (int i=0;i<mGiftList.size();i++){
                                mGiftList.get(i).setChecked(false);
                            }
                            mGiftList.get(position).setChecked(true);
                            notifyDataSetChanged();
                            // setOnClickListener has to have been called before any row is tapped,
                            // and that includes the automatic click on a preselected gift.
                            mOnClickListener.onChooseGiftClick(entity);
                        }
                    });
                    view1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mOnClickListener != null){
                                // Sending from the grid always uses a count of 1, which is set on
                                // the entity before it is passed on.
                                entity.setGiftCount(1);
                                mOnClickListener.onSendGiftClick(entity);
                            }
                        }
                    });
                    base_view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {

                            if(mOnClickListener != null){
                                mOnClickListener.onLongClick(entity);
                            }

                            // Returning false leaves the long press unconsumed, so Android still
                            // delivers the click when the finger lifts, and the gift is selected
                            // as well.
                            return false;
                        }
                    });

                    // preselect the gift chosen last time
                    if(lastGiftId != null && lastGiftId.equals(entity.getId())){
                        // Clearing the id stops the notifyDataSetChanged from performClick from
                        // selecting this gift again on every rebind. The click is posted, since the
                        // list can't be changed while it binds its rows.
                        lastGiftId = "";
                        base_view.post(base_view::performClick);
                    }


                }catch (Exception e){
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_gift;
            }
        };
        mGiftAdapter.setLoadMore(false);
        gift_recyclerView.setAdapter(mGiftAdapter);
    }

    @Override
    protected void initEvent() {

    }
    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        switch (requestId) {
            case 77:
                // A 200 response body is parsed as a JSON array of gifts.
                if (responseCode == 200) {
                   mGiftList.clear();
                   List<GiftBean> mGiftBeanList = new Gson().fromJson(returnStr,
                            new TypeToken<List<GiftBean>>(){}.getType());
                    mGiftList = mGiftBeanList;
                    mGiftAdapter.refreshDatas(mGiftBeanList, true);

                } else {
                    showToast(msg);
                }
                break;
        }
    }

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface OnClickListener{
       void onChooseGiftClick(GiftBean entity);
       void onSendGiftClick(GiftBean entity);
        void onLongClick(GiftBean entity);
    }


}
