/*
 * Wraps one settable list of Integer values named permissions; the list is null until set.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

public class PermissonsBean implements Serializable {
    private List<Integer> permissions;

    public List<Integer> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<Integer> permissions) {
        this.permissions = permissions;
    }
}
