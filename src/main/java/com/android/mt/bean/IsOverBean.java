/*
 * Holds two String markers, flag and isOver, each documented as 0 or 1; nothing parses them, so
 * compare them as text, e.g. "1".equals(getIsOver()), which also handles null.
 */
package com.android.mt.bean;

/**
 * 返回直播结束标记flag
 * */
public class IsOverBean {
    private String flag;//标记直播是否结束   0    1
    private String isOver;//直播结束 标记   0     1

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIsOver() {
        return isOver;
    }

    public void setIsOver(String isOver) {
        this.isOver = isOver;
    }
}
