package com.android.mt.bean;

import java.io.Serializable;

/**
 * The user's real-name check as the server nests it: data.is_real_name is "200" once verified.
 */
public class RealNameInfo implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String is_real_name;

        public String getIs_real_name() {
            return is_real_name;
        }
    }
}
