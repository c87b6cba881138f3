/*
 * Read-only guild record: id, name, city, count, nameplate, president name and two settlement
 * values, all strings exposed only through getters.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * A guild the anchor can join.
 */
public class UnionBean implements Serializable {
    private String id;
    private String name;
    private String city;
    private String count;
    private String guild_nameplate;
    private String presidents_name;
    /**
     * Both settlement values are text; readers must parse them and expect null.
     */
    private String corporate_settlement;
    private String private_settlement;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getCount() {
        return count;
    }

    public String getGuild_nameplate() {
        return guild_nameplate;
    }

    public String getPresidents_name() {
        return presidents_name;
    }

    public String getCorporate_settlement() {
        return corporate_settlement;
    }

    public String getPrivate_settlement() {
        return private_settlement;
    }
}
