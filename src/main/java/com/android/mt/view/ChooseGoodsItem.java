/*
 * A selectable row view that inflates item_topic_type into itself, shows a TypeBean's title with a
 * check indicator, and reports taps to a listener as the bean's index.
 */
package com.android.mt.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.mt.R;
import com.android.mt.bean.TypeBean;

public class ChooseGoodsItem extends RelativeLayout {
    private TextView textview = null;
    private LinearLayout base_view;

    private ImageView imageview;

    private int index;
    private Context context;

    private ItemChooseListener mItemChooseListener;

    private TypeBean mInfo;

    public ChooseGoodsItem(Context context) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.item_topic_type, null);
        textview = view.findViewById(R.id.textview);
        imageview = view.findViewById(R.id.imageview);

        base_view = view.findViewById(R.id.base_view);
        base_view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemChooseListener != null) {
                    // Reports the index stored in the bean, not a view position, and reads mInfo,
                    // so setInfo must have run first.
                    mItemChooseListener.onItemChoose(mInfo.getIndex());
                }
            }
        });
        this.addView(view);
    }

    public void setInfo(TypeBean info) {
        mInfo = info;
        textview.setText(info.getTitle());
        setChooseStatus(info.isChecked());
    }

    /**
     * Only swaps the indicator background. A tap never calls this, so the shown state changes only
     * when setInfo or setChooseStatus is called from outside.
     */
    public void setChooseStatus(boolean ischoose) {
        if (ischoose) {
            imageview.setBackgroundResource(R.drawable.jb_sure_bg);
        } else {
            imageview.setBackgroundResource(R.drawable.all_gray_bg20);
        }
    }

    public void setItemChooseListener(ItemChooseListener itemChooseListener) {
        this.mItemChooseListener = itemChooseListener;
    }

    public interface ItemChooseListener {
        void onItemChoose(int position);
    }

}
