/*
 * Four string lists, sex, star, emotion and income, with getters only, so they are filled by
 * parsing. A key absent from the JSON leaves its list null.
 */
package com.android.mt.bean;

import java.util.List;

/**
 * The choices of the profile editor (userinfoConfig.json).
 */
public class ChooseBean {
    private List<String> sex;
    private List<String> star;
    private List<String> emotion;
    private List<String> income;

    public List<String> getSex() {
        return sex;
    }

    public List<String> getStar() {
        return star;
    }

    public List<String> getEmotion() {
        return emotion;
    }

    public List<String> getIncome() {
        return income;
    }
}
