/*
 * Carries one message record, with several ids and names, text, remarks, a URL, timestamps,
 * integer flags and a float proportion, all through plain getters and setters that store and
 * return values unchanged. String fields start as null, int fields as 0 and the float as 0.0 when
 * never set, so an unset int flag cannot be told apart from an explicit 0.
 */
package com.android.mt.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID the runtime computes one from the fields and methods, so any
 * change to them breaks reading of copies serialized before the change.
 */
public class TradeMessageBean implements Serializable{
    private String b_unionid;
    private int cluster_id;
    /**
     * The accessors copy the field name as written, getComtent and setComtent, so renaming the
     * field means renaming every caller of them.
     */
    private String comtent;
    /**
     * Both timestamps are kept as text; this class does no parsing, ordering or format check on
     * them.
     */
    private String created_time;
    private int guild_news_type;
    private int id;
    /**
     * is_agree and is_read are ints rather than booleans, and nothing here limits them to
     * particular values.
     */
    private int is_agree;
    private int is_read;
    /**
     * A float holds decimal fractions such as 0.1 only approximately, so rounding for display or
     * comparison is left to callers.
     */
    private float new_proportion;
    private String remarks;
    private String t_name;
    private String t_unionid;
    private String to_user;
    private String u_name;
    private String updated_time;
    private String user_id;
    private String url;

    public String getB_unionid() {
        return b_unionid;
    }

    public void setB_unionid(String b_unionid) {
        this.b_unionid = b_unionid;
    }

    public int getCluster_id() {
        return cluster_id;
    }

    public void setCluster_id(int cluster_id) {
        this.cluster_id = cluster_id;
    }

    public String getComtent() {
        return comtent;
    }

    public void setComtent(String comtent) {
        this.comtent = comtent;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public int getGuild_news_type() {
        return guild_news_type;
    }

    public void setGuild_news_type(int guild_news_type) {
        this.guild_news_type = guild_news_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_agree() {
        return is_agree;
    }

    public void setIs_agree(int is_agree) {
        this.is_agree = is_agree;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public float getNew_proportion() {
        return new_proportion;
    }

    public void setNew_proportion(float new_proportion) {
        this.new_proportion = new_proportion;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getT_name() {
        return t_name;
    }

    public void setT_name(String t_name) {
        this.t_name = t_name;
    }

    public String getT_unionid() {
        return t_unionid;
    }

    public void setT_unionid(String t_unionid) {
        this.t_unionid = t_unionid;
    }

    public String getTo_user() {
        return to_user;
    }

    public void setTo_user(String to_user) {
        this.to_user = to_user;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
