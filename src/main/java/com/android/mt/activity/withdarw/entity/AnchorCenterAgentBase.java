/*
 * Serializable holder for a guild name and a ratio range, both kept as text.
 */
package com.android.mt.activity.withdarw.entity;

import java.io.Serializable;

/**
 * 代理中心：所属公会与可调分成范围
 */
public class AnchorCenterAgentBase implements Serializable {
    private String guildName;
    private String rangeRatio;

    public String getGuildName() {
        return guildName;
    }

    public String getRangeRatio() {
        return rangeRatio;
    }
}
