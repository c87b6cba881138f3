// Stand-in for XBanner's BaseBannerInfo (com.stx.xhb.androidx.entity, not served): a banner item
// gives its picture and its title.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
