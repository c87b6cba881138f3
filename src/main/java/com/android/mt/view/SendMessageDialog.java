/*
 * A message input dialog: the user types text, picks emoji that show as inline images, taps a
 * quick phrase, or switches between normal, bullet and flying-screen modes. Each send goes to the
 * registered OnClickListener as the trimmed text plus the mode number. setInfo must be called
 * after the dialog has been created, because it fills the phrase strip and emoji grid through
 * views that onCreate binds. Each show builds a new HttpManager and requests the user info, and
 * httpCallBack uses the reply for the flying-screen hint. The dismiss listener set in setAdapter
 * detaches that callback.
 */
package com.android.mt.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.mt.R;
import com.android.mt.adapter.CommonRecyclerViewAdapter;
import com.android.mt.adapter.CommonRecyclerViewHolder;
import com.android.mt.bean.EmojBean;
import com.android.mt.bean.LiveUserInfo;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.UIUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.HttpCallback;
import com.garvalio.baseframe.okhttp3.HttpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SendMessageDialog extends Dialog implements View.OnClickListener, HttpCallback {

    private RelativeLayout base_emoj_view;
    private TextView dm_view;
    private TextView qzfp_view;
    private EditText input_view;
    private ImageView emoj_view;
    private TextView send_view;
    private RelativeLayout base_view;
    private LinearLayout bottom_white_view;
    private RecyclerView recyclerView;
    private RecyclerView emoj_recyclerview;
    private CommonRecyclerViewAdapter<String> mAdapter;
    private CommonRecyclerViewAdapter<EmojBean> mEmojAdapter;
    /**
     * Value 2 is the flying-screen mode chosen through qzfp_view. setChoose paints the two mode
     * buttons from this value, and the send button passes it to onSendClick.
     */
    private int type = 3;   // 1   弹幕     3  普通信息
    /**
     * setInfo replaces mCommonList and mEmojBeanList with the caller's lists. mList and mEmojList
     * are only the lists the two adapters are first built over.
     */
    private List<String> mCommonList = new ArrayList<>();
    private List<String> mList = new ArrayList<>();
    private List<EmojBean> mEmojList = new ArrayList<>();
    private List<EmojBean> mEmojBeanList = new ArrayList<>();
    private Activity mActivity;

    /**
     * Stores the phrases, emoji and room info, builds both adapters, and prefills the input with
     * an addressed prefix when toUser is non-empty. It needs the views from onCreate, so it must
     * come after the first show.
     */
    public void setInfo(List<String> mCommonList, String toUser, List<EmojBean> mEmojBeanList, LiveUserInfo userInfo) {
        this.mCommonList = mCommonList;
        this.mEmojBeanList = mEmojBeanList;
        this.userInfo = userInfo;
        setAdapter();
        if (!TextUtils.isEmpty(toUser)) {
            input_view.setText("对" + toUser + "说：");
        }

        // Puts the cursor after any prefix, so typing continues the addressed line instead of
        // writing before it.
        input_view.setSelection(input_view.getText().toString().length());
    }

    private void setAdapter() {

        // Each dismissal detaches the callback of the HttpManager created in show. The next show
        // creates a new one.
        setOnDismissListener(dialog -> {
            if (mHttpManager != null) {
                mHttpManager.removeCallBack();
            }
        });
        // The quick phrases run in a single horizontal strip. The adapter starts over the empty
        // mList and is then filled from mCommonList below.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        (mAdapter = new CommonRecyclerViewAdapter<String>(mActivity, mList) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_commen;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, final String entity, int position) {
                try {
                    TextView textview = (TextView) holder.getView(R.id.textview);
                    textview.setText(entity);
                    textview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty phrase is ignored. Any other phrase is sent trimmed, always
                            // as type 3 whatever mode is selected. The input is cleared only when
                            // a listener is set.
                            if (TextUtils.isEmpty(entity)) {
                                return;
                            }
                            if (mOnClickListener != null) {
                                mOnClickListener.onSendClick(entity.trim(), 3);
                                input_view.setText("");
                            }
                        }
                    });
                } catch (Exception e) {
                    UIUtils.showToast(e.getMessage());
                }
            }
        }).setLoadMore(false);
        recyclerView.setAdapter(mAdapter);
        mAdapter.refreshDatas(mCommonList, true);

        // Emoji are laid out nine to a row.
        emoj_recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 9));
        (mEmojAdapter = new CommonRecyclerViewAdapter<EmojBean>(mActivity, mEmojList) {
            @Override
            public int getLayoutViewId(int viewType) {
                return R.layout.item_emoj;
            }

            @Override
            public void convert(CommonRecyclerViewHolder holder, final EmojBean entity, int position) {
                try {
                    ImageView imageview = (ImageView) holder.getView(R.id.imageview);
                    String iconName = entity.getImg();
                    // Resolves the emoji image by name among the app's mipmap resources.
                    // getIdentifier returns 0 when no such resource exists.
                    int levelIcon = mActivity.getResources().getIdentifier(
                            iconName,
                            "mipmap", "com.android.mt");
                    imageview.setBackgroundResource(levelIcon);
                    imageview.setOnClickListener(new View.OnClickListener() {//方括号填空
                        @Override
                        public void onClick(View v) {
                            // Inserts the bracketed emoji name at the cursor and then rebuilds the
                            // image spans over the whole text. For example, with "hi" and the
                            // cursor at 2, choosing an emoji named X gives "hi[X]".
                            Editable et = input_view.getText();
                            int start = input_view.getSelectionStart();
                            et.insert(start, "[" + entity.getName() + "]");
                            setRichText(input_view, et.toString());
                        }
                    });
                } catch (Exception e) {
                    UIUtils.showToast(e.getMessage());
                }
            }
        }).setLoadMore(false);
        emoj_recyclerview.setAdapter(mEmojAdapter);
        mEmojAdapter.refreshDatas(mEmojBeanList, true);
    }


    /**
     * Clears the window background so the layout's own shapes show. It binds the views and gives
     * the input focus at creation, before setInfo can use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.layout_send_message);
        ButterKnife.bind(this);

        initView();

        input_view.setFocusableInTouchMode(true);
        input_view.setFocusable(true);
        input_view.requestFocus();
    }

    public SendMessageDialog(Activity mActivity) {
        super(mActivity, R.style.showInputMyDialog);
        this.mActivity = mActivity;
    }

    /**
     * super.show runs first so the dialog is created and its window exists before the layout
     * parameters are changed. Request id 16 asks for the user info that httpCallBack reads. The
     * dialog is then centred at full width with no decor padding.
     */
    @Override
    public void show() {
        super.show();
        mHttpManager = new HttpManager(getContext(), this);
        post(16, Constant.GET_USER_INFO, new HashMap<String, Object>());
        android.view.WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    protected HttpManager mHttpManager;

    /**
     * A null params map is replaced with an empty one. It uses mHttpManager, so it only works once
     * show has created it.
     */
    public void post(int requestID, String url, Map<String, Object> params) {
        if (params == null)
            params = new HashMap<>();
        mHttpManager.doPOST(requestID, url, params);
    }

    private void initView() {
        dm_view = findViewById(R.id.dm_view);
        qzfp_view = findViewById(R.id.qzfp_view);
        input_view = findViewById(R.id.input_view);
        emoj_view = findViewById(R.id.emoj_view);
        send_view = findViewById(R.id.send_view);
        base_emoj_view = findViewById(R.id.base_emoj_view);
        bottom_white_view = findViewById(R.id.bottom_white_view);
        base_view = findViewById(R.id.base_view);
        dm_view.setOnClickListener(this);
        qzfp_view.setOnClickListener(this);
        base_emoj_view.setOnClickListener(this);
        send_view.setOnClickListener(this);
        base_view.setOnClickListener(this);
        bottom_white_view.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        emoj_recyclerview = findViewById(R.id.emoj_recyclerview);
    }

    /**
     * The selected mode's button gets sure_bg with white text and the other gets white_all_bg80
     * with dark text. In type 3 neither button is highlighted.
     */
    private void setChoose() {
        switch (type) {
            case 1:
                dm_view.setTextColor(mActivity.getResources().getColor(R.color.white));
                dm_view.setBackgroundResource(R.drawable.sure_bg);
                qzfp_view.setBackgroundResource(R.drawable.white_all_bg80);
                qzfp_view.setTextColor(mActivity.getResources().getColor(R.color.color_3D3D3D));
                break;
            case 2:
                dm_view.setTextColor(mActivity.getResources().getColor(R.color.color_3D3D3D));
                dm_view.setBackgroundResource(R.drawable.white_all_bg80);
                qzfp_view.setBackgroundResource(R.drawable.sure_bg);
                qzfp_view.setTextColor(mActivity.getResources().getColor(R.color.white));
                break;
            case 3:
                dm_view.setTextColor(mActivity.getResources().getColor(R.color.color_3D3D3D));
                dm_view.setBackgroundResource(R.drawable.white_all_bg80);
                qzfp_view.setTextColor(mActivity.getResources().getColor(R.color.color_3D3D3D));
                qzfp_view.setBackgroundResource(R.drawable.white_all_bg80);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // bottom_white_view is registered in initView but has no case here, so tapping it does
        // nothing.
        switch (view.getId()) {

            case R.id.dm_view:
                // Tapping the bullet button again while it is selected returns to normal mode (3).
                // Otherwise it selects bullet mode and shows the per-message price from userInfo.
                if (type == 2 || type == 3) {
                    type = 1;
                    input_view.setHint("发送弹幕每次" + userInfo.getBullet_price() + "兔币");
                } else {
                    type = 3;
                    input_view.setHint("说点什么呢");
                }
                setChoose();
                break;
            case R.id.qzfp_view:
                if (type == 1 || type == 3) {
                    type = 2;
                    // The hint shows the remaining flying-screen count when the user info reports
                    // more than zero, and otherwise the price. mUserInfoBean is still null until
                    // the reply from show arrives.
                    if (mUserInfoBean != null && mUserInfoBean.getSpecial_effects_num() > 0) {
                        input_view.setHint("剩余飞屏数量：" + mUserInfoBean.getSpecial_effects_num());
                    } else {
                        input_view.setHint("发送飞屏每次" + userInfo.getFlying_screen_price() + "兔币");
                    }
                } else {
                    type = 3;
                    input_view.setHint("说点什么呢");
                }
                setChoose();
                break;
            case R.id.send_view:
                // Empty text is blocked only in the bullet and flying-screen modes. In normal mode
                // an empty, trimmed string still reaches onSendClick.
                if (TextUtils.isEmpty(input_view.getText().toString().trim()) && (type == 1 || type == 2)) {
                    UIUtils.showToast("请输入内容");
                    return;
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onSendClick(input_view.getText().toString().trim(), type);
                    input_view.setText("");
                }
                break;

            case R.id.base_emoj_view:
                // The emoji grid is toggled, and the arrow icon is switched between xl and xl2 to
                // match.
                if (emoj_recyclerview.getVisibility() == View.VISIBLE) {
                    emoj_recyclerview.setVisibility(View.GONE);
                    emoj_view.setBackgroundResource(R.mipmap.xl);
                } else {
                    emoj_recyclerview.setVisibility(View.VISIBLE);
                    emoj_view.setBackgroundResource(R.mipmap.xl2);
                }
                break;
            case R.id.base_view:
                // The dialog is dismissed before the listener is told, so the listener sees it
                // already closed.
                dismiss();
                if (mOnClickListener != null) {
                    mOnClickListener.onCloseClick();
                }
                break;
        }
    }


    /**
     * Waits 200 ms on a Timer thread, then calls toggleSoftInput, which flips the keyboard's
     * current state rather than forcing it open.
     */
    protected void showKeyboard() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) input_view
                        .getContext().getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 200L);
    }

    /**
     * Hides the keyboard through the window token of whichever view currently has focus in the
     * dialog.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Each "[...]" in the text takes the icon of the emoji whose name is inside the brackets.
     * Matches that name no emoji stay as plain text.
     */
    private void setRichText(EditText textView, String text) {
        // Emoji images are drawn 10 px taller than the text. For example, a 40 px text size gives
        // a 50 px image height.
        float imageSize = textView.getTextSize() + 10;

        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Matches "[" followed by one or more characters other than "]", then "]". "[]" is not
        // matched, and "[a[b]" matches as a whole with the name "a[b".
        String puctuation = "\\[[^\\]]+\\]";
        Pattern p = Pattern.compile(puctuation);
        Matcher m = p.matcher(text);

        //如果找到完全符合
        while (m.find()) {
            m.group();
            int iconId = getEmojIconId(m.group().substring(1, m.group().length() - 1));
            // Names that match no emoji keep their bracket text without an image.
            if (iconId == 0) {
                continue;
            }
            Drawable drawableFromLocal = mActivity.getResources().getDrawable(iconId);
            // The width is scaled to keep the drawable's aspect ratio. An intrinsic size of 60×30
            // with a 50 px height gives bounds of 100×50.
            float imageWidth = drawableFromLocal.getIntrinsicWidth() * 1.0f * imageSize / drawableFromLocal.getIntrinsicHeight();
            drawableFromLocal.setBounds(0, 0, (int) (imageWidth), (int) (imageSize));
            ImageSpan span = new ImageSpan(drawableFromLocal, ImageSpan.ALIGN_CENTER);
            // The span only covers the "[name]" characters, so the text read back from input_view,
            // and the text sent, still holds the bracketed names.
            spannableString.setSpan(span, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
        // setText moves the cursor to the start, so it is moved back to the end of the text.
        input_view.setSelection(textView.getText().toString().length());
        input_view.setFocusableInTouchMode(true);
        input_view.setFocusable(true);
    }

    /**
     * Returns the mipmap id for the first emoji whose name equals the given name. It returns 0
     * when no name matches or the image has no resource.
     */
    private int getEmojIconId(String name) {
        for (EmojBean bean : mEmojBeanList) {
            if (name.equals(bean.getName())) {
                return mActivity.getResources().getIdentifier(bean.getImg(), "mipmap", "com.android.mt");
            }
        }
        return 0;
    }

    private UserInfoBean mUserInfoBean;
    private LiveUserInfo userInfo;

    @Override
    public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
        // Only a 200 response is parsed, and any other code leaves mUserInfoBean unchanged. The
        // hint changes here only when flying-screen mode is already selected and the count is
        // above zero.
        if (responseCode == 200) {
            mUserInfoBean = JsonUtil.fromJson(returnStr, UserInfoBean.class);
            if (type == 2 && mUserInfoBean != null && mUserInfoBean.getSpecial_effects_num() > 0) {
                input_view.setHint("剩余飞屏数量：" + mUserInfoBean.getSpecial_effects_num());
            }
        }
    }

    /**
     * This listener receives quick-phrase sends, send-button sends and the close from base_view.
     * While it is unset, those sends do nothing.
     */
    public void setOnClickListener(OnClickListener OnClickListener) {
        mOnClickListener = OnClickListener;
    }

    private OnClickListener mOnClickListener;

    public interface OnClickListener {
        void onCloseClick();

        void onSendClick(String text, int type);
    }

    public RelativeLayout getBase_view() {
        return base_view;
    }

    public void setBase_view(RelativeLayout base_view) {
        this.base_view = base_view;
    }
}
