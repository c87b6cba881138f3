package com.android.mt.bean;

import java.io.Serializable;

/**
 * The user's membership levels; zb_level.id is shown as "LV.<id>".
 */
public class MembershipLevelBean implements Serializable {
    private Level zb_level;

    public Level getZb_level() {
        return zb_level;
    }

    public static class Level implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
