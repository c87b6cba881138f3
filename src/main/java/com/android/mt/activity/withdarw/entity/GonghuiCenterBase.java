/*
 * Serializable read-only holder for a guild's names, head URL, union id, ratio, creation time and
 * anchor count.
 */
package com.android.mt.activity.withdarw.entity;

import java.io.Serializable;

/**
 * 公会中心：公会基本信息
 */
public class GonghuiCenterBase implements Serializable {
    private String name;
    private String nickName;
    private String headUrl;
    private String unionId;
    /**
     * A float, while the descriptive fields beside it are strings.
     */
    private float ratio;
    /**
     * Creation time is kept as text and is not parsed here.
     */
    private String createTime;
    private int anchorNum;

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUnionId() {
        return unionId;
    }

    public float getRatio() {
        return ratio;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getAnchorNum() {
        return anchorNum;
    }
}
