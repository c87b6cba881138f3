/*
 * Groups guessOrderId, guessId, peopleNumber, an isCar int and a formList of CreateOrderBean
 * entries; unlike many sibling beans, it is not Serializable.
 */
package com.android.mt.bean;

import java.util.List;

public class BaseCreateOrderBean {
    private String guessOrderId;
    private String guessId;
    private String peopleNumber;
    /**
     * Stores and returns the list reference itself, so edits to the returned list change this
     * bean; it is null until setFormList.
     */
    private List<CreateOrderBean> formList;
    /**
     * Primitive, so it reads 0 until set.
     */
    private int isCar;

    public String getGuessId() {
        return guessId;
    }

    public void setGuessId(String guessId) {
        this.guessId = guessId;
    }

    public String getGuessOrderId() {
        return guessOrderId;
    }

    public void setGuessOrderId(String guessOrderId) {
        this.guessOrderId = guessOrderId;
    }

    public String getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(String peopleNumber) {
        this.peopleNumber = peopleNumber;
    }

    public List<CreateOrderBean> getFormList() {
        return formList;
    }

    public void setFormList(List<CreateOrderBean> formList) {
        this.formList = formList;
    }

    public int getIsCar() {
        return isCar;
    }

    public void setIsCar(int isCar) {
        this.isCar = isCar;
    }
}
