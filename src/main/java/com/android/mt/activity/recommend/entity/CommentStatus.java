/*
 * Serializable display state for one comment: a child count starting at 1, an expanded flag and a
 * child-entry flag both starting false, each read and written through plain accessors.
 */
package com.android.mt.activity.recommend.entity;

import java.io.Serializable;

public class CommentStatus implements Serializable {

    private int childrenSize = 1;

    private boolean expends = false;

    private boolean isChildren = false;

    public int getChildrenSize() {
        return childrenSize;
    }

    public void setChildrenSize(int childrenSize) {
        this.childrenSize = childrenSize;
    }

    public boolean isExpends() {
        return expends;
    }

    public void setExpends(boolean expends) {
        this.expends = expends;
    }

    public boolean isChildren() {
        return isChildren;
    }

    public void setChildren(boolean children) {
        isChildren = children;
    }

}
