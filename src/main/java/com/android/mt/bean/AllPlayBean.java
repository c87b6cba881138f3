/*
 * Plain, non-Serializable holder of an isChoose flag and the ints set_number and postion, which
 * start as false, 0 and 0 until set.
 */
package com.android.mt.bean;

public class AllPlayBean {
    private boolean isChoose;
    private int set_number;
    private int postion;

    public int getSet_number() {
        return set_number;
    }

    public void setSet_number(int set_number) {
        this.set_number = set_number;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
