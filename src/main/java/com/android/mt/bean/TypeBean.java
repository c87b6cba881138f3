/*
 * Choice item used by several lists: id, name and title identify it, index orders it and checked
 * records selection. title has no setter, so it can only be read.
 */
package com.android.mt.bean;

/**
 * A named choice (category, report reason, profile option) that can be checked.
 */
public class TypeBean {
    private String id;
    private String name;
    private String title;
    private int index;
    /**
     * Starts false; the setter overwrites it, so keeping only one choice checked is up to the
     * caller.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
