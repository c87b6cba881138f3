/*
 * Holds a set of named ratios, withdrawal and exchange values for three groups plus two more
 * ratios, each kept as a String with a plain getter and setter that do no parsing, checking or
 * defaulting. Every field reads back null until its setter runs.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure, and adding
 * or removing a field makes older serialized copies unreadable.
 */
public class System_ratio implements Serializable{
    private String individual_withdrawal;
    private String individual_exchange;
    private String promotion_withdrawal;
    private String promotion_exchange;
    private String anchor_withdrawal;
    private String anchor_exchange;
    /**
     * Like every field here this ratio is text, so a value such as "10" must be parsed to a number
     * before any arithmetic, and parsing fails on null.
     */
    private String ratio_of_recharged_rabbit;
    private String platform_extraction_sharing;//平台抽取分成

    public String getIndividual_withdrawal() {
        return individual_withdrawal;
    }

    public void setIndividual_withdrawal(String individual_withdrawal) {
        this.individual_withdrawal = individual_withdrawal;
    }

    public String getIndividual_exchange() {
        return individual_exchange;
    }

    public void setIndividual_exchange(String individual_exchange) {
        this.individual_exchange = individual_exchange;
    }

    public String getPromotion_withdrawal() {
        return promotion_withdrawal;
    }

    public void setPromotion_withdrawal(String promotion_withdrawal) {
        this.promotion_withdrawal = promotion_withdrawal;
    }

    public String getPromotion_exchange() {
        return promotion_exchange;
    }

    public void setPromotion_exchange(String promotion_exchange) {
        this.promotion_exchange = promotion_exchange;
    }

    public String getAnchor_withdrawal() {
        return anchor_withdrawal;
    }

    public void setAnchor_withdrawal(String anchor_withdrawal) {
        this.anchor_withdrawal = anchor_withdrawal;
    }

    public String getAnchor_exchange() {
        return anchor_exchange;
    }

    public void setAnchor_exchange(String anchor_exchange) {
        this.anchor_exchange = anchor_exchange;
    }

    public String getRatio_of_recharged_rabbit() {
        return ratio_of_recharged_rabbit;
    }

    public void setRatio_of_recharged_rabbit(String ratio_of_recharged_rabbit) {
        this.ratio_of_recharged_rabbit = ratio_of_recharged_rabbit;
    }

    public String getPlatform_extraction_sharing() {
        return platform_extraction_sharing;
    }

    public void setPlatform_extraction_sharing(String platform_extraction_sharing) {
        this.platform_extraction_sharing = platform_extraction_sharing;
    }
}
