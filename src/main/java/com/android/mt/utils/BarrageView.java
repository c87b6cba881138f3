/*
 * Shows chat messages as bullet-style items that slide across the view in random rows.
 * addBarrageItemView inflates one item per SendMessageBean and styles it according to its type.
 * setText builds the item text, collects icon ids and URLs, and hands them to RichTextUtils. The
 * item is added as a child and queued in mChildView, and the layout pass this triggers calls
 * startChildAnim. startChildAnim gives each measured queued view a free row from mRowPosList, sets
 * its top margin and translates it across the screen over mDuration. When an animation ends, a
 * child and a row are released, and the next layout pass starts any views still waiting.
 */
package com.android.mt.utils;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.mt.R;
import com.android.mt.activity.zb.live.publicScreen.RichTextUtils;
import com.android.mt.bean.EmojBean;
import com.android.mt.bean.SendMessageBean;
import com.android.mt.richtext.URLImageParser;
import com.android.mt.view.DensityUtil;
import com.garvalio.baseframe.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BarrageView extends FrameLayout {

    private static final String TAG = "BarrageView";
    /**
     * 弹幕的行数
     */

    private int mRowNum = 6;
    /**
     * 弹幕的时长
     */
    private long mDuration = 5000;
    /**
     * 从左到右
     */
    public static final int FROM_LEFT_TO_RIGHT = 1;
    /**
     * 从右到左
     */
    public static final int FROM_RIGNG_TO_LEFT = 2;
    /**
     * 子view
     */
    private List<View> mChildView;
    /**
     * 行数列表
     */
    private LinkedList<Integer> mRowPosList;
    /**
     * 屏幕的宽度
     */

    private int mScreenWidth;

    /**
     * Passed to Drawable.setAlpha on each item background, so it uses the 0 to 255 scale.
     */
    private int mAlpha = 180;

    /**
     * 弹幕的方向
     */
    private int mDirection = FROM_RIGNG_TO_LEFT;

    private List<String> mLevelList = new ArrayList<>();

    /**
     * 表情列表
     */
    private List<EmojBean> mEmojBeanList = new ArrayList<>();

    /**
     * Network icon URLs for the item being built; setText clears the list and then refills it.
     */
    List<String> urlList=new ArrayList<>();

    /**
     * 本地图片的资源id
     */
    private List<Integer> mIntLevelList = new ArrayList<>();

    public BarrageView(Context context) {
        super(context);
        init(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * mScreenWidth sets both where items start off screen and how far they travel.
     */
    private void init(Context context) {
        mScreenWidth = ScreenUtil.getScreenWidth(context);//获取屏幕宽度
        mChildView = new ArrayList<>();
        mRowPosList = new LinkedList<>();

    }

    /**
     * 处理宽高
     *
     * @param child
     * @param parentWidthMeasureSpec
     * @param parentHeightMeasureSpec
     */
    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        final ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // Width is UNSPECIFIED, with the parent width minus padding only as a hint, so a child can
        // measure wider than the screen; height follows the normal parent rules.
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, MeasureSpec.getSize(parentWidthMeasureSpec) - horizontalPadding), MeasureSpec.UNSPECIFIED);
        final int verticalPadding = getPaddingTop() + getPaddingBottom();
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                verticalPadding, lp.height);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * 处理宽高
     *
     * @param child
     * @param parentWidthMeasureSpec
     * @param widthUsed
     * @param parentHeightMeasureSpec
     * @param heightUsed
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        // The cast works because FrameLayout gives children FrameLayout.LayoutParams, which extend
        // MarginLayoutParams; as in measureChild, only the width is left unbounded.
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
        final int horizontalPadding = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed;
        final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, MeasureSpec.getSize(parentWidthMeasureSpec) - horizontalPadding), MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * 设置弹幕的方向
     *
     * @param direction
     */
    public void setDirection(int direction) {
        this.mDirection = direction;
    }

    /**
     * 设置弹幕的时长
     *
     * @param duration
     */
    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    /**
     * 设置弹幕的行数
     *
     * @param rowNum
     */
    public void setRowNum(int rowNum) {
        this.mRowNum = rowNum;
    }

    /**
     * 设置弹幕的背景的透明度
     *
     * @param alpha
     */
    public void setBackgroundAlpha(int alpha) {
        this.mAlpha = alpha;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0, length = getChildCount(); i < length; i++) {
            View view = getChildAt(i);
            if (view != null) {
                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
                // Children get fresh params with leftMargin 0, so they are placed fully outside
                // the edge they enter from; translationX is kept across layouts, so re-layout does
                // not reset a moving item.
                if (lp.leftMargin <= 0) {
                    if (mDirection == FROM_RIGNG_TO_LEFT) {
                        view.layout(mScreenWidth, lp.topMargin, mScreenWidth + view.getMeasuredWidth(), lp.topMargin + view.getMeasuredHeight());
                    } else if (mDirection == FROM_LEFT_TO_RIGHT) {
                        view.layout(-view.getMeasuredWidth(), lp.topMargin, 0, lp.topMargin + view.getMeasuredHeight());
                    }
                }
            }
        }
        // This runs on every layout pass that has children, but only views still queued in
        // mChildView get a new animation.
        if (getChildCount() > 0) {
            startChildAnim();
        }
    }

    /**
     * 添加弹幕的子view
     *
     * @param context
     * @param mGetMessageBean
     */
    public void addBarrageItemView(Context context, SendMessageBean mGetMessageBean) {
        createBarrageItemView(context, mGetMessageBean);
    }

    /**
     * 设置弹幕的内容  支持文字  图文
     *
     * @param context
     * @param textView
     * @param text
     */
    private void setRichText(Context context, TextView textView, String text) {

        SpannableStringBuilder spannableString;
        int countSize = 0;
        float imageSize=0;
        //匹配[]中的内容
        imageSize = textView.getTextSize()+10;
        spannableString = new SpannableStringBuilder(text);
        // Matches each non-empty bracketed segment, such as "[本]", one at a time from left to
        // right.
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]");
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            String group = matcher.group();
            // The brackets are stripped, and the text inside is loaded as a network image of
            // height imageSize.
            if (group.contains("http")) {
                String url = group.substring(1, group.length() - 1);
                Drawable drawableFromNet = new URLImageParser(textView,context, (int) imageSize).getDrawable(url);
                ImageSpan imageSpan = new ImageSpan(drawableFromNet, ImageSpan.ALIGN_CENTER);
                spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (mIntLevelList.size() > 0 && countSize <= mIntLevelList.size() - 1) {
                Drawable drawableFromLocal = getResources().getDrawable(mIntLevelList.get(countSize));
                // Width is scaled to keep the aspect ratio: a 60x30 drawable with imageSize 50
                // becomes 100 wide.
                float width = (int) (1.0f * drawableFromLocal.getIntrinsicWidth() * imageSize / drawableFromLocal.getIntrinsicHeight());
                drawableFromLocal.setBounds(0, 0, (int) width, (int) imageSize);
                ImageSpan imageSpan = new ImageSpan(drawableFromLocal, ImageSpan.ALIGN_CENTER);
                spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                countSize++;
            }
        }
        textView.setText(spannableString);
    }



    /**
     * 根据url地址中的参数 w 生成空格
     *
     * @param url 连接地址
     * @return 空格字符串，数量为 w / 5，没有 w 时为 8
     */
    private String getSpace(String url) {
        String space = "";
        int goal = 8;
        Uri u = Uri.parse(url);
        String  s= u.getQueryParameter("w");
        if (!TextUtils.isEmpty(s)) {
            // Example: w=100 gives 20 spaces; a w value that is not a number makes parseInt throw
            // NumberFormatException.
            goal = Integer.parseInt(s) / 5;
        }
        for (int i = 0; i < goal; i++) {
            space += " ";
        }
        return space;
    }

    /**
     * Set to "name:message" for each new item before styling, even when styling then fails.
     */
    private String lastText="";//最后一条弹幕文本

    /**
     * 添加子view
     *
     * @param context
     * @param mSendMessageBean
     */
    private void createBarrageItemView(Context context, SendMessageBean mSendMessageBean) {
        // The emoji list is loaded again for every item and must be in place before setText,
        // because getEmojImg loops over it.
        String JsonData = new GetJsonDataUtil().getJson(context, "emoj.json");
        mEmojBeanList = JSON.parseArray(JsonData, EmojBean.class);
        // Inflated without a parent, so addView gives the item default FrameLayout params.
        View base_dm_view = LayoutInflater.from(context).inflate(R.layout.item_danmu, null);
        try {
            TextView name_view = base_dm_view.findViewById(R.id.name_view);
            String  userString = mSendMessageBean.getName() + ":" + mSendMessageBean.getMessage();
            lastText=userString;
            // Type 1 gets the bg16 background and icon/gift formatting; every other type gets bg15
            // and plain "name:message" text.
            if (mSendMessageBean.getType() == 1){
                base_dm_view.setBackgroundResource(R.drawable.btm_black_bg16);
                setText(mSendMessageBean, name_view, 1);
            }else{
                base_dm_view.setBackgroundResource(R.drawable.btm_black_bg15);
                setText(mSendMessageBean, name_view, 2);
            }
        } catch (Exception e) {
            Log.e(TAG, "createBarrageItemView failed", e);
            // If building the item fails, nothing is added, so no row or animation is used.
            return;
        }
        base_dm_view.getBackground().setAlpha(mAlpha);
        addView(base_dm_view);
        // Adding the child triggers a layout pass; its onLayout starts the animation once the item
        // is measured.
        mChildView.add(base_dm_view);
    }

    /**
     * 开启动画
     */
    private void startChildAnim() {
        Context context = getContext();
        for (int i = 0; i < mChildView.size(); i++) {
            View base_dm_view = mChildView.get(i);
            // Views that are not measured yet stay queued until a later layout pass.
            if (base_dm_view.getMeasuredWidth() == 0) {
                continue;
            }
            // When every row is taken, the remaining views wait; removing a finished child
            // requests a layout, which tries again.
            if (mRowPosList.size() >= mRowNum) {
                break;
            }
            //pos的范围在0到mRowNum
            int pos = new Random().nextInt(100) % mRowNum;
            while (mRowPosList.contains(pos)) {
                pos = new Random().nextInt(100) % mRowNum;
            }
            mRowPosList.add(pos);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Example: a 60px tall item with 10dp equal to 30px puts row 2 at top margin 180.
            lp.topMargin = (base_dm_view.getMeasuredHeight() + DensityUtil.dip2px(context, 10)) * pos;
            base_dm_view.setLayoutParams(lp);

            //设置弹幕的内边距
            base_dm_view.setPadding(DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 15), DensityUtil.dip2px(context, 2));
            ViewPropertyAnimator animator = null;
            if (mDirection == FROM_RIGNG_TO_LEFT) {
                // Example: screen 1080, item 300: it moves 1460px left, from x=1080 to x=-380,
                // which is fully off screen.
                animator = base_dm_view.animate().translationXBy(-(mScreenWidth + base_dm_view.getMeasuredWidth() + 80));
            } else if (mDirection == FROM_LEFT_TO_RIGHT) {
                animator = base_dm_view.animate().translationXBy(mScreenWidth + base_dm_view.getMeasuredWidth() + 80);
            }
            animator.setDuration(mDuration);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
            animator.setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    //动画完成则移除
                    removeViewAt(0);
                    mRowPosList.remove(0);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mChildView.remove(i);
            //由于当前项被移除，所以必须要回退索引（不然会跳项）
            i--;
        }
    }

    /**
     * 文字差异化设置
     *
     * @param entity
     * @param textView
     * @param type
     */
    public void setText(SendMessageBean entity, TextView textView, int type) {
        String icon_name;
        String str = "";
        // These lists are shared fields, so they are cleared first to keep the previous item's
        // images from attaching to this one.
        mIntLevelList.clear();
        urlList.clear();
        if (!TextUtils.isEmpty(entity.getIcon())) {
            // Icons are only used for type 1; local names lose ".png" and become "[本] " markers,
            // and URLs become "[网] " markers.
            String[] levelArray = entity.getIcon().split(",");
            if (levelArray != null && type==1) {
                for (int i = 0; i < levelArray.length; i++) {
                    String alias = levelArray[i];
                    if (alias.contains("http")) {
                        icon_name = "网";
                        urlList.add(alias);
                        String space=getSpace(icon_name);
                    }else{
                        alias = alias.replace(".png", "");
                        icon_name = "本";
                        // getIdentifier returns 0 for an unknown name, and that 0 is still added
                        // to the list.
                        int id = getResources().getIdentifier(alias, "mipmap", "com.android.mt");
                        mIntLevelList.add(id);
                    }

                    if (!TextUtils.isEmpty(icon_name)) {
                        str += "[" + icon_name + "] ";
                    }
                }
                if (TextUtils.isEmpty(str)) {
                    str = "";
                }
            }


        }

        String num = "";

            String gift_name = "";

            String message = "";
            // Example: gift from Tom to Amy with count 3 and a URL icon gives "Tom 送给 Amy [网]  x3"
            // after any icon markers.
            if (!TextUtils.isEmpty(entity.getgIcon()) && type==1) {
                num = " x" + entity.getgNum();
                icon_name = "";
                if (entity.getgIcon().contains("http")){
                    icon_name = "网";
                    urlList.add(entity.getgIcon());
                    Log.i("tests", "当前加载的图片网络地址为:" + entity.getgIcon() + "\n当前礼物名称" + entity.getGift_name());
                }
                gift_name = "[" + icon_name + "] ";

                message = entity.getName() + " 送给 " + entity.getToName() + " ";
            } else {
                message = entity.getName() + ":" + entity.getMessage();
            }
            if (type==1) {
                str += message + gift_name;
                str += num;
            }else {
                // For other types, icon markers are never built, so the text is just
                // "name:message".
                str =message;
            }

        Log.d(TAG, "bindData: text:" + str);
        //根据“]”进行拆分
        String[] split = str.split("]");
        //循环处理表情
        for (int j = 0; j < split.length; j++) {
            // Each piece from the split is checked against every emoji, so emoji ids are added
            // after the icon ids, in the order the text pieces appear.
            for (int i = 0; i < mEmojBeanList.size(); i++) {
                EmojBean mEmojBean = mEmojBeanList.get(i);
                getEmojImg(new String[]{split[j]}, mEmojBean);
            }
        }
        // The id list holds local icons first and then matched emoji; the URL list holds level
        // URLs and then the gift URL.
        RichTextUtils.setRichText1(textView, str, num, mIntLevelList, urlList);
    }

    /**
     * 判断是否有表情并匹配
     *
     * @param split
     * @param mEmojBean
     */
    private void getEmojImg(String[] split, EmojBean mEmojBean) {
        for (int j = 0; j < split.length; j++) {
            String str2 = split[j];
            // Matches on "[" plus the name, so a name that is a prefix of a longer emoji name also
            // matches; each piece adds at most one id per emoji.
            if (str2.contains("[" + mEmojBean.getName())) {
                int id = getResources().getIdentifier(mEmojBean.getImg(), "mipmap", "com.android.mt");
                mIntLevelList.add(id);
            }
        }
    }

}
