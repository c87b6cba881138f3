/*
 * Serializable guild summary that holds names, amounts and counts as Strings plus a list of
 * LiveBean entries; getters and setters store and return values unchanged, with no parsing,
 * defaults or checks.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公会详情
 */
public class GongHuiInfoBean implements Serializable {

    /**
     * 公会信息 包含 以下字段 name工会名字logo封面
     * price 主播每月买时（兔币）
     * count 主播当日直播流水（兔币）
     * description 工会介绍
     * zb 主播列表
     * zb_zx_num 主播总数
     * unionid 工会id
     */
    private String name, logo, created_time,count, share_proportion, price, cluster_id, fh_price, pending_reviewer_num, description,
            guild_income_rabbit_bean, anchor_income_rabbit_bean;//guild_income_rabbit_bean 公会流水   anchor_income_rabbit_bean 公会收益
    /**
     * Unlike the getter for the same-named field in GongHuiDetailBean, the getter here does not
     * replace null with an empty string, so callers reading it must handle null.
     */
    private String guild_dividend_rabbit_coin,unionid;//公会分成兔牙数
    /**
     * Null until set; serializing this bean needs the concrete list, not just the List type, to be
     * Serializable, as ArrayList is; LiveBean itself is Serializable.
     */
    private List<LiveBean> zb;
    /**
     * This total is kept as text and stored apart from zb, so nothing keeps it equal to zb.size().
     */
    private String zb_zx_num;


    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getGuild_income_rabbit_bean() {
        return guild_income_rabbit_bean;
    }

    public void setGuild_income_rabbit_bean(String guild_income_rabbit_bean) {
        this.guild_income_rabbit_bean = guild_income_rabbit_bean;
    }

    public String getAnchor_income_rabbit_bean() {
        return anchor_income_rabbit_bean;
    }

    public void setAnchor_income_rabbit_bean(String anchor_income_rabbit_bean) {
        this.anchor_income_rabbit_bean = anchor_income_rabbit_bean;
    }

    public String getGuild_dividend_rabbit_coin() {
        return guild_dividend_rabbit_coin;
    }

    public void setGuild_dividend_rabbit_coin(String guild_dividend_rabbit_coin) {
        this.guild_dividend_rabbit_coin = guild_dividend_rabbit_coin;
    }

    public String getCluster_id() {
        return cluster_id;
    }

    public void setCluster_id(String cluster_id) {
        this.cluster_id = cluster_id;
    }

    public String getPending_reviewer_num() {
        return pending_reviewer_num;
    }

    public void setPending_reviewer_num(String pending_reviewer_num) {
        this.pending_reviewer_num = pending_reviewer_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    /**
     * share_proportion is raw text; any percentage arithmetic needs parsing first, and its format
     * is not checked here.
     */
    public String getShare_proportion() {
        return share_proportion;
    }

    public void setShare_proportion(String share_proportion) {
        this.share_proportion = share_proportion;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getZb_zx_num() {
        return zb_zx_num;
    }

    public void setZb_zx_num(String zb_zx_num) {
        this.zb_zx_num = zb_zx_num;
    }

    public String getFh_price() {
        return fh_price;
    }

    public void setFh_price(String fh_price) {
        this.fh_price = fh_price;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this bean's
     * list.
     */
    public List<LiveBean> getZb() {
        return zb;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later edits to that list also show up
     * here.
     */
    public void setZb(List<LiveBean> zb) {
        this.zb = zb;
    }
}
