/*
 * Builds a title bar by inflating the base_title layout into itself and caching its title, left
 * and right text views, left and right image views, and the right-hand container. Each public
 * setter writes to one of those cached children, and most also make that child visible. Colour
 * setters take one of two kinds of input: a colour resource id resolved through ResUtil, or a
 * colour value that is already resolved. All three constructors run initView, so the cached
 * references are filled before any setter can be called.
 */
package com.garvalio.baseframe.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mt.R;
import com.garvalio.baseframe.utils.ResUtil;

public class BaseTitle extends RelativeLayout {
    private RelativeLayout titleLayout;
    private TextView tv_title;// 标题
    private TextView tv_left;// 左侧侧滑按钮
    private TextView tv_right;// 右侧选择按钮

    private RelativeLayout base_right_view;
    private ImageView iv_left;// 左侧侧滑按钮
    private ImageView iv_right;

    private Context mContext;

    public BaseTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public BaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseTitle(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Because this is the root, inflate attaches the layout and returns this view, so the
        // lookups below search the title bar's own children.
        View view = inflater.inflate(R.layout.base_title, this);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        // Any text the layout gives the title is cleared, so it stays blank until setTitle
        // supplies one.
        tv_title.setText("");
        tv_left = (TextView) view.findViewById(R.id.tv_left);
        tv_right = (TextView) view.findViewById(R.id.tv_right);

        // The right image is looked up under the id tv_view, and setRightView sets its background
        // and shows base_right_view.
        iv_right = (ImageView) view.findViewById(R.id.tv_view);
        iv_left = (ImageView) view.findViewById(R.id.iv_left);
        base_right_view = (RelativeLayout) view.findViewById(R.id.base_right_view);
    }

    /**
     * 设置BackGroundColor
     * @param bgColorId
     */
    public void setBgColor(int bgColorId){
        // A zero argument is skipped because 0 is never a valid resource id, so the background is
        // left unchanged.
        if(titleLayout!=null && bgColorId!=0){
            titleLayout.setBackgroundColor(ResUtil.getColor(mContext, bgColorId));
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if(tv_title!=null)
            tv_title.setText(title);
    }
    /**
     * A zero id keeps the current title, whereas the String overload has no such check and sets
     * whatever text it receives.
     */
    public void setTitle(int titleId) {
        if(tv_title!=null && titleId!=0)
            tv_title.setText(titleId);
    }

    /**
     * 设置标题颜色
     *
     * @param color
     */
    public void setTitleColor(int color) {
        // The argument is a colour resource id resolved through ResUtil, not a raw colour, and 0
        // leaves the colour unchanged.
        if(tv_title!=null && color!=0)
            tv_title.setTextColor(ResUtil.getColor(mContext, color));
    }

    /**
     * 设置侧滑内容颜色
     *
     * @param color
     */
    public void setSildeTextColor(int color) {
        // The same resolved colour goes to both side texts, and passing 0 leaves both of them
        // untouched.
        if(tv_left!=null && color!=0)
            tv_left.setTextColor(ResUtil.getColor(mContext, color));
        if(tv_right!=null && color!=0)
            tv_right.setTextColor(ResUtil.getColor(mContext, color));
    }

    /**
     * 设置标题位置
     *
     * @param gravity
     */
    public void setTitleGravity(int gravity) {
        tv_title.setGravity(gravity);
    }

    /**
     * 设置侧滑图标icon
     *
     * @param drawable
     */
    public void setLeftIcon(int drawable) {
        if (tv_left != null){
            // The drawable is placed to the left of tv_left's text and the view is shown, and any
            // top, right or bottom drawables are cleared.
            tv_left.setCompoundDrawables(ResUtil.getDrawable(mContext, drawable), null,
                    null, null);
            tv_left.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示侧滑图标
     */
    public void setLeftView() {
        if(iv_left!=null)
            iv_left.setVisibility(View.VISIBLE);
    }

    /**
     * This overload loads the image from a drawable resource id before showing it, while the
     * no-argument overload only reveals the image already set.
     */
    public void setLeftView(int id) {
        if (iv_left != null) {
            iv_left.setImageResource(id);
            iv_left.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 设置侧滑内容
     *
     * @param text
     */
    public void setLeftText(String text) {
        if(tv_left!=null){
            tv_left.setText(text);
            tv_left.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置侧滑内容
     *
     * @param textId
     */
    public void setLeftText(int textId) {
        if(tv_left!=null){
            tv_left.setText(textId);
            tv_left.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置侧滑内容颜色
     *
     * @param color
     */
    public void setLeftTextColor(int color){
        // Unlike setSildeTextColor, the argument is used directly as a colour value and is not
        // resolved from a resource id.
        if (tv_left != null) {
            tv_left.setTextColor(color);
        }
    }

    /**
     * 设置右view文字及颜色
     *
     * @param text
     * @param color
     */
    public void setRightText(String text, int color) {
        if(tv_right!=null){
            tv_right.setText(text);
            tv_right.setVisibility(View.VISIBLE);
            // Here color is a ready colour value that goes straight to setTextColor, not a
            // resource id.
            tv_right.setTextColor(color);
        }
    }

    /**
     * 设置右view文字
     *
     * @param text
     */
    public void setRightText(String text) {
        if(tv_right!=null){
            tv_right.setText(text);
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右view文字
     * @param textid
     */
    public void setRightText(int textid) {
        if(tv_right!=null){
            tv_right.setText(textid);
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 右view文字大小，当前不做处理
     * @param textSize
     */
    public void setRightTextSize(int textSize) {
    }

    /**
     * 设置右view图标
     *
     * @param drawable
     */
    public void setRightIcon(int drawable) {
        if(tv_right!=null){
            // The drawable becomes tv_right's background, drawn behind any text it shows, rather
            // than a compound icon.
            tv_right.setBackgroundResource(drawable);
            tv_right.setVisibility(View.VISIBLE);
        }
    }

    public void setRightView(int drawable) {
        if(base_right_view!=null){
            iv_right.setBackgroundResource(drawable);
            // The container is shown rather than the image itself, and its clicks are wired
            // through setRightOnClickListener.
            base_right_view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 侧滑点击事件
     *
     * @param l
     */
    public void setLeftOnClickListener(OnClickListener l) {
        if(tv_left!=null)
            tv_left.setOnClickListener(l);
    }

    /**
     * 侧滑点击事件
     *
     * @param l
     */
    public void setLeftImageViewOnClickListener(OnClickListener l) {
        if(iv_left!=null)
            iv_left.setOnClickListener(l);
    }

    /**
     * 选择点击事件
     *
     * @param l
     */
    public void setRightOnClickListener(OnClickListener l) {
        // One listener serves both right-hand targets, so the text button and the image container
        // trigger the same action.
        if(tv_right!=null)
            tv_right.setOnClickListener(l);
        if(base_right_view!=null)
            base_right_view.setOnClickListener(l);
    }

    /**
     * 标题区域点击事件
     *
     * @param l
     */
    public void setTitleOnClickListener(OnClickListener l) {
        if(tv_title!=null){
            tv_title.setOnClickListener(l);
        }
    }

    public TextView getTitle(){
        // The live title view is returned, so callers can change it beyond what the setters here
        // offer.
        return tv_title;
    }
    /**
     * 标题区域动态设置
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void setTitleDrwable(Drawable left, Drawable top,
                                Drawable right, Drawable bottom) {
        if(tv_title!=null){
            // setCompoundDrawables uses each drawable's existing bounds, so callers must set the
            // bounds of these drawables before passing them.
            tv_title.setCompoundDrawables(left, top,
                    right, bottom);
        }
    }
}
