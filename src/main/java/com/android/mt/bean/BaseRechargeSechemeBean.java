/*
 * Serializable pair of a Recharge_list of RechargeSechemeBean entries and a single
 * RechargeSechemeVipBean in Recharge_vip, both null until their setters run.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

public class BaseRechargeSechemeBean implements Serializable {
    /**
     * Stored and returned by reference, not copied.
     */
    private List<RechargeSechemeBean> Recharge_list;
    private RechargeSechemeVipBean Recharge_vip;

    public List<RechargeSechemeBean> getRecharge_list() {
        return Recharge_list;
    }

    public void setRecharge_list(List<RechargeSechemeBean> recharge_list) {
        Recharge_list = recharge_list;
    }

    public RechargeSechemeVipBean getRecharge_vip() {
        return Recharge_vip;
    }

    public void setRecharge_vip(RechargeSechemeVipBean recharge_vip) {
        Recharge_vip = recharge_vip;
    }
}
