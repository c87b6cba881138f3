/*
 * Shows the user's watch history as a vertical list and opens the player when an entry is tapped.
 * initView builds the list view. initData attaches an adapter over mList and then posts the
 * history request with id 22. httpCallBack matches that id, parses the reply body into
 * VideoHistoryBean items and hands them to the adapter. ButterKnife binds bgView in onCreateView
 * and releases it in onDestroyView, so those two overrides must stay paired.
 */
package com.android.mt.fragment.shortplay;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.mt.R;
import com.android.mt.activity.shortplay.VideoPlayerActivity;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.base.BaseFragment;
import com.android.mt.bean.VideoHistoryBean;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.fasterxml.jackson.core.type.TypeReference;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryFragment extends BaseFragment {

    /**
     * Filled by the generated HistoryFragment_ViewBinding when onCreateView binds the root view,
     * and set back to null by its unbind in onDestroyView.
     */
    @BindView(R.id.bg_view)
    RelativeLayout bgView;

    /**
     * Kept so that onDestroyView can release the binding made in onCreateView; unbinding a second
     * time throws IllegalStateException.
     */
    Unbinder unbinder;

    RecyclerView rvView;
    private List<VideoHistoryBean> mList = new ArrayList<>();
    private CommonRecyclerViewAdapter<VideoHistoryBean> mAdapter;

    @Override
    protected View initView(LayoutInflater inflater) {
        // Inflated with a null parent, so the inflater does not apply the layout params of the XML
        // root.
        View view = inflater.inflate(R.layout.fragment_history_list, null);
        rvView = view.findViewById(R.id.rv_view);
        // Vertical list that is not reversed, with one history entry per row.
        rvView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        return view;
    }

    @Override
    protected void initData() {
        // The adapter must exist before the request is posted, because the reply path calls
        // refresh, which uses mAdapter.
        setAdapter();

        getHistoryPost();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setAdapter() {
        // The adapter wraps mList: convert fills one row for each VideoHistoryBean, and
        // getLayoutViewId supplies the row layout.
        mAdapter = new CommonRecyclerViewAdapter<VideoHistoryBean>(getActivity(), mList) {
            @Override
            public void convert(CommonRecyclerViewHolder holder, VideoHistoryBean entity, int position) {
                // Any exception while filling a row is shown as a toast with its message instead
                // of leaving the bind call.
                try {
                    RoundedImageView imageview = (RoundedImageView) holder.getView(R.id.imageview);
                    GlideUtils.loadImage(getActivity(), entity.getCover(), imageview);
                    holder.setText(R.id.name_view, entity.getTitle());
                    // The two lines give the episode the user is on and the number of episodes
                    // released so far; for current_episode 3 and current_updates 10 they read
                    // 当前第3集 and 更新至10集.
                    holder.setText(R.id.des_view, "当前第" + entity.getCurrent_episode() + "集");
                    holder.setText(R.id.current_view, "更新至" + entity.getCurrent_updates() + "集");

                    RelativeLayout base_view = (RelativeLayout) holder.getView(R.id.base_view);
                    // A new listener is set on each bind, so a recycled row opens the drama of the
                    // entity it now shows.
                    base_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent mIntent = new Intent();
                            mIntent.setClass(getActivity(), VideoPlayerActivity.class);
                            // The player is started with only these two extras, keyed "title" (the
                            // drama name) and "identification".
                            mIntent.putExtra("title", entity.getDrama_name());
                            mIntent.putExtra("identification", entity.getIdentification());
                            startActivity(mIntent);
                        }
                    });
                } catch (Exception e) {
                    showToast(e.getMessage());
                }
            }

            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_play2;
            }
        };
        // Load-more is turned off, since the history request sends no page parameter.
        mAdapter.setLoadMore(false);
        rvView.setAdapter(mAdapter);
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 查询观看历史
     */
    private void getHistoryPost() {
        // The request carries an empty parameter map, and httpCallBack uses the id 22 to route the
        // reply.
        Map<String, Object> map = new HashMap<>();
        post(22, Constant.GET_HISTOER, map);
    }

    private void refresh(List<VideoHistoryBean> mInfoList) {
        // Passes the whole parsed list to the adapter's refreshDatas with true as the second
        // argument; the adapter updates the rows.
        mAdapter.refreshDatas(mInfoList, true);
    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Dismisses the progress dialog for every reply, matched or not, before routing by request
        // id.
        cancelProgressDialog();
        switch (requestId) {
            case 22:
                // Only code 200 is parsed, as a JSON array of VideoHistoryBean; any other code
                // shows the server's msg as a toast and leaves the list as it was.
                if (responseCode == 200) {
                    List<VideoHistoryBean> mInfoList = JsonUtil.fromJson(returnStr, new TypeReference<List<VideoHistoryBean>>() {
                    });
                    refresh(mInfoList);
                } else {
                    showToast(msg);
                }
                break;
            default:
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has built the root view, so the generated binding can find
        // bg_view inside it.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and clears bgView through the binding.
        unbinder.unbind();
    }
}
