/*
 * Shows the customer service centre with a title bar, a search field and several topic entries
 * bound from the layout. httpCallBack first dismisses any progress dialog. For request 24 it
 * parses a JSON list of TypeBean and copies at most the first nine into a new list. On failure it
 * shows the server message. A static mInstance tracks the live screen and is released only by the
 * instance that holds it.
 */
package com.android.mt.activity.my;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.FwSkuListBean;
import com.android.mt.bean.TypeBean;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.FlowViewGroup;
import com.fasterxml.jackson.core.type.TypeReference;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服中心
 */
public class CustomerServiceActivity extends BaseActivity {
    public static CustomerServiceActivity mInstance;
    @BindView(R.id.base_title)
    BaseTitle baseTitle;
    @BindView(R.id.edit_view)
    EditText editView;
    @BindView(R.id.search_view)
    TextView searchView;
    @BindView(R.id.smrz_view)
    TextView smrzView;
    @BindView(R.id.qyzb_view)
    TextView qyzbView;
    @BindView(R.id.update_bank_view)
    TextView updateBankView;
    @BindView(R.id.zhss_view)
    TextView zhssView;
    @BindView(R.id.question_view)
    FlowViewGroup questionView;

    private List<FwSkuListBean> mHistoryList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_customer_service);
        mInstance = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        mBaseTitle.setTitle("客服中心");
        // The title text goes through mBaseTitle, while the back arrow is set on the bound
        // baseTitle field.
        baseTitle.setLeftView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SPHelper.getString(this, "history");
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        super.httpCallBack(requestId, responseCode, returnStr, msg);
        // Dismissed before the switch so the dialog closes for every reply, including ids not
        // handled below.
        cancelProgressDialog();
        switch (requestId) {
            case 24:
                if (responseCode == 200) {
                    // The Jackson TypeReference keeps the generic element type for parsing; a null
                    // result ends handling.
                    List<TypeBean> mList = JsonUtil.fromJson(returnStr, new TypeReference<List<TypeBean>>() {
                    });
                    if (mList == null) {
                        return;
                    }
                    List<TypeBean> mSetList = new ArrayList<>();
                    int size = mList.size();
                    // Caps the copy at nine: 15 items copy indices 0 to 8, while 5 items copy all
                    // 5.
                    if (size > 9) {
                        size = 9;
                    }
                    for (int i = 0; i < size; i++) {
                        TypeBean mTypeBean = mList.get(i);
                        mSetList.add(mTypeBean);
                    }
                } else {
                    showToast(msg);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The soft keyboard opened for the search field is hidden on the way out.
        hideKeyboard();
        // Clears the static handle only if it still points at this instance, so a newer screen
        // that already replaced it keeps its reference.
        if (mInstance == this) {
            mInstance = null;
        }
    }
}
