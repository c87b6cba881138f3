/*
 * Carries a list of ShortRecommendBean items as one BaseBannerInfo entry for the XBanner library.
 * Both banner accessors return null. Serializable lets it be put into an Intent or Bundle.
 */
package com.android.mt.activity.shortplay;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class ShortBanner implements Serializable, BaseBannerInfo {
    private ArrayList<ShortRecommendBean> list;

    public ArrayList<ShortRecommendBean> getList() {
        return list;
    }

    public void setList(ArrayList<ShortRecommendBean> list) {
        this.list = list;
    }

    @Override
    public Object getXBannerUrl() {
        return null;
    }

    @Override
    public String getXBannerTitle() {
        return null;
    }
}
