package com.android.mt.bean;

import java.io.Serializable;

/**
 * The user's anchor (host) certification; status "1" means certified.
 */
public class Is_host_authentication implements Serializable {
    private String status;

    public String getStatus() {
        return status;
    }
}
