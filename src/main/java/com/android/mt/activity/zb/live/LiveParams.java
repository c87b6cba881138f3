/*
 * Mutable holder for one room's picture width and height, created and updated by DataCenter.
 */
package com.android.mt.activity.zb.live;

public class LiveParams {
    private int livingWidth;
    private int livingHight;

    public int getLivingWidth() {
        return livingWidth;
    }

    public void setLivingWidth(int livingWidth) {
        this.livingWidth = livingWidth;
    }

    public int getLivingHight() {
        return livingHight;
    }

    public void setLivingHight(int livingHight) {
        this.livingHight = livingHight;
    }
}
