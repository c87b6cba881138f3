/*
 * Serializable holder for count, three more String totals and a list of QinMiBangSonBean rows,
 * each behind a plain getter and setter with no parsing or checks.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

public class QinMiBangBean implements Serializable {
    private String count;
    private String gz_num;
    private String sh_num;
    private String admin_num;
    /**
     * Serializing this bean needs every list element to be Serializable at runtime, and getData
     * returns the stored list itself, so changes made through it show in this bean.
     */
    private List<QinMiBangSonBean> data;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getGz_num() {
        return gz_num;
    }

    public void setGz_num(String gz_num) {
        this.gz_num = gz_num;
    }

    public String getSh_num() {
        return sh_num;
    }

    public void setSh_num(String sh_num) {
        this.sh_num = sh_num;
    }

    public String getAdmin_num() {
        return admin_num;
    }

    public void setAdmin_num(String admin_num) {
        this.admin_num = admin_num;
    }

    public List<QinMiBangSonBean> getData() {
        return data;
    }

    public void setData(List<QinMiBangSonBean> data) {
        this.data = data;
    }
}
