package com.android.mt.bean;

import java.util.List;

/**
 * Answer of the image upload: each entry holds the stored file's URL.
 */
public class UploadImageBean {
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String eos_url;

        public String getEos_url() {
            return eos_url;
        }
    }
}
