/*
 * Holds guiGe, jiaGe and kuCun as strings that start empty, so each getter returns an empty string
 * rather than null until a setter replaces it.
 */
package com.android.mt.bean;

public class AddBean {
    private String guiGe = "";
    private String jiaGe = "";
    private String kuCun = "";

    public String getGuiGe() {
        return guiGe;
    }

    public void setGuiGe(String guiGe) {
        this.guiGe = guiGe;
    }

    public String getJiaGe() {
        return jiaGe;
    }

    public void setJiaGe(String jiaGe) {
        this.jiaGe = jiaGe;
    }

    public String getKuCun() {
        return kuCun;
    }

    public void setKuCun(String kuCun) {
        this.kuCun = kuCun;
    }
}
