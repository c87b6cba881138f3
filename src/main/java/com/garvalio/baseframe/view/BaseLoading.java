/*
 * Provides a loading overlay that inflates its layout into itself and keeps a reference to the
 * inner loading_view container. A tap anywhere on the overlay hides the whole overlay. setShow
 * brings back both the overlay and the inner container, while setGone hides only the inner
 * container.
 */
package com.garvalio.baseframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.mt.R;

public class BaseLoading extends RelativeLayout {
    private RelativeLayout loading_view;// 加载条
    private Context mContext;

    /**
     * 加载条
     * @param context
     * @param attrs
     * @param defStyle
     */
    public BaseLoading(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public BaseLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseLoading(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // With this as the root, inflate attaches the layout and returns this view, so the click
        // listener below hides the whole overlay and not just its content.
        View view = inflater.inflate(R.layout.loading_view, this);
        loading_view = (RelativeLayout) view.findViewById(R.id.loading_view);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
            }
        });
    }

    public void setShow(){
        // The overlay itself is made visible as well, which undoes an earlier tap that set it to
        // GONE.
        setVisibility(View.VISIBLE);
        loading_view.setVisibility(View.VISIBLE);
    }

    public void setGone(){
        loading_view.setVisibility(View.GONE);
    }
}
