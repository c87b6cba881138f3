/*
 * Mutable profile of a user in a room. It holds identity (user_id, unionid), display fields (name,
 * icon, head_100, sex, province, personal_signature), a fenshi_num count, a follow value and a
 * live value. Each field has a plain getter and setter with no validation, so null or empty values
 * pass straight through. The class is Serializable, so a whole instance can go through Java
 * serialization.
 */
package com.android.mt.bean;

import java.io.Serializable;

public class RoomUserInfo implements Serializable {
    private String user_id;
    private String name;
    private String icon;
    private String head_100;
    private String sex;
    private String province;
    private String personal_signature;
    /**
     * A count kept as text; callers must parse it before arithmetic.
     */
    private String fenshi_num;
    private String unionid;
    /**
     * The follow state is text, not boolean, so readers compare strings and must handle null.
     */
    private String whether_to_pay_attention;
    /**
     * The only int field here; left unset it reads 0, so an absent value looks the same as an
     * explicit 0.
     */
    private int is_live;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getHead_100() {
        return head_100;
    }

    public void setHead_100(String head_100) {
        this.head_100 = head_100;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPersonal_signature() {
        return personal_signature;
    }

    public void setPersonal_signature(String personal_signature) {
        this.personal_signature = personal_signature;
    }

    public String getFenshi_num() {
        return fenshi_num;
    }

    public void setFenshi_num(String fenshi_num) {
        this.fenshi_num = fenshi_num;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getWhether_to_pay_attention() {
        return whether_to_pay_attention;
    }

    public void setWhether_to_pay_attention(String whether_to_pay_attention) {
        this.whether_to_pay_attention = whether_to_pay_attention;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }
}
