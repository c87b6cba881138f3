/*
 * Holds one user's profile: identity and account data, profile attributes, status flags, coin and
 * income figures, VIP theater purchases and four nested detail objects. Most accessors store and
 * return values unchanged, but a group of getters replaces a null or empty value with display
 * text, either 未完善, 未知, a default signature or "0". Some of those getters only return the
 * substitute, while others write it into the field, so calling a getter can change the object and
 * what it later serializes. Counts and amounts are kept as text, so callers parse them before any
 * arithmetic.
 */
package com.android.mt.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes every nested object and the list field, so
 * FollowInformationInfo, UserRoleBean, RealNameInfo and Is_host_authentication must all be
 * serializable too, or writing fails with NotSerializableException.
 */
public class UserInfoBean implements Serializable {
    /**
     * Read through getId, which turns null or empty into 未完善, so the raw empty or null id cannot
     * be obtained from that getter.
     */
    private String id;
    private String unionid;
    private String account_number;
    private String name;
    private String password;
    private String sex;
    private String head_portrait;
    private String head_100;
    private String head_300;
    private String user_code;
    private String role;
    private String personal_signature; //个性签名
    private String room_number;//房间号
    private String volley;//排位信息
    private String is_recommend;//是否推荐
    private String home_hidden;//是否首页隐藏
    /**
     * Unlike is_chatting and no_disturb this flag is an int, so it reads 0 when never set instead
     * of null.
     */
    private int is_online;//是否在线
    private String is_chatting;//是否在聊
    private String no_disturb;//是否是免打扰
    private String status;//状态
    private String is_banned;//是否禁用
    private String banned_end_time;//禁用截止时间
    private String yqm;
    private String yqr_uid;
    private String score;
    private String rabbit_coin; //魔盒币数量 和数据库一致
    private String lottery_count;
    private String auth_time;
    private String cluster_id;
    private String live_type;
    private String fire;
    private String zb_fire;
    private String tycoon;
    private String wxcount;//微信交易号
    private String zhifucount;//支付交易号
    private String diamonds;
    private String vip_end_datetime;
    private String operator;
    private String created_time;
    private String updated_time;
    /**
     * The four nested objects are null until their setters run; their getters return the stored
     * reference as is, with no placeholder.
     */
    private FollowInformationInfo follow_information;
    private UserRoleBean my_user_role;
    private RealNameInfo real_name_or_not;
    private Is_host_authentication is_host_authentication;
    /**
     * These profile fields start as the empty string rather than null, so on a fresh object their
     * getters take the placeholder branch straight away.
     */
    private String province = ""; //省份
    private String age = ""; //年龄
    private String stature = ""; //身高
    private String weight = ""; //体重
    private String constellation = ""; //星座
    private String birthday = ""; //生日
    private String emotional_state = ""; //情感状态
    private String self_slogan;
    private String school;
    private String real_name;
    private String phone;
    private String id_number;
    /**
     * Kept as text here, whereas UserCountBean holds integral as a double, so moving the value
     * between the two needs parsing or formatting.
     */
    private String integral;
    private int is_live;
    /**
     * Defaults to false when never set; its accessor is isIs_first_charge rather than a get
     * method.
     */
    private boolean is_first_charge;//是否首充
    private int special_effects_num;//特效数量,接口给出
    /**
     * Starts at 2, the "no" value of the 1/2 scheme, so an object never given this value reads as
     * not a secondary agent.
     */
    private int is_secondary_agent=2;//是否是副会长，1是，2是否
    private String anchor_income_rabbit_bean;//主播收入累计，单位魔盒币
    private String anchor_income_rabbit_bean_today;//主播今天收入累计，单位魔盒币
    private String rabbit_coin_today;//主播今日累计消费魔盒币

    /**
     * The field is a String, so the 0/1/2 states in its comment must be compared as text, for
     * example "2".equals(getIs_guild_status()), which also handles a null value.
     */
    public String getIs_guild_status() {
        return is_guild_status;
    }

    public void setIs_guild_status(String is_guild_status) {
        this.is_guild_status = is_guild_status;
    }

    private String is_guild_status;//0未加入 1待审核 2已通过
    /**
     * Starts at 0, the "no" value of its 1/0 scheme.
     */
    private int is_live_block=0;//是否屏蔽Ta看我的直播(1:是,0:否)
    /**
     * Starts at 0, which is neither 1 nor 2 of the listed scheme, so an object never given this
     * value matches neither a check for followed nor a check for not followed.
     */
    private int whether_to_pay_attention = 0;//是否关注了Ta(1:关注了,2:没关注)

    public String getCluster_id() {
        return cluster_id;
    }

    public void setCluster_id(String cluster_id) {
        this.cluster_id = cluster_id;
    }

    public int getIs_secondary_agent() {
        return is_secondary_agent;
    }

    public void setIs_secondary_agent(int is_secondary_agent) {
        this.is_secondary_agent = is_secondary_agent;
    }


    /**
     * Returns the stored list itself, so adding or removing ids through the result changes this
     * object; the setter likewise keeps the caller's list, not a copy, and the value is null until
     * set.
     */
    public ArrayList<Integer> getThe_vip_theater_i_video() {
        return the_vip_theater_i_video;
    }

    public void setThe_vip_theater_i_video(ArrayList<Integer> the_vip_theater_i_video) {
        this.the_vip_theater_i_video = the_vip_theater_i_video;
    }

    private ArrayList<Integer> the_vip_theater_i_video;//vip剧场我购买的视频Id
    /**
     * An int flag that reads 0 when never set.
     */
    private int  the_vip_theater_i_purchased;//是否购买该vip剧场

    public int getThe_vip_theater_i_purchased() {
        return the_vip_theater_i_purchased;
    }

    public void setThe_vip_theater_i_purchased(int the_vip_theater_i_purchased) {
        this.the_vip_theater_i_purchased = the_vip_theater_i_purchased;
    }

    public int getWhether_to_pay_attention() {
        return whether_to_pay_attention;
    }

    public void setWhether_to_pay_attention(int whether_to_pay_attention) {
        this.whether_to_pay_attention = whether_to_pay_attention;
    }



    public int getIs_live_block() {
        return is_live_block;
    }

    public void setIs_live_block(int is_live_block) {
        this.is_live_block = is_live_block;
    }

    /**
     * Empty-string defaults: getVoice_introduction, getYouth_mode_password and getSpace_cover
     * return "" as is, while the getters for income, valid_days, duration and income_of_this_month
     * substitute a value.
     */
    private String voice_introduction = "";//声音签名
    //收入 数据
    private String income = "";//收入
    private String valid_days = "";//vip剩余天数
    private String duration = "";//守护剩余天数
    private String income_of_this_month = "";//本月收入
    private String youth_mode_password = "";//青少年密码

    private String space_cover = "";//个人主页封面

    public String getVoice_introduction() {
        return voice_introduction;
    }

    public void setVoice_introduction(String voice_introduction) {
        this.voice_introduction = voice_introduction;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both return 未完善; the field keeps its empty
     * value, and the next call substitutes again.
     */
    public String getIncome() {
        if (TextUtils.isEmpty(income)){
            return "未完善";
        }
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    /**
     * Returns 未完善 for null or empty without storing it; emotional_state starts as "", so a fresh
     * object takes this branch.
     */
    public String getEmotional_state() {
        if (TextUtils.isEmpty(emotional_state)){
            return "未完善";
        }
        return emotional_state;
    }

    public void setEmotional_state(String emotional_state) {
        this.emotional_state = emotional_state;
    }

    public String getSpace_cover() {
        return space_cover;
    }

    public void setSpace_cover(String space_cover) {
        this.space_cover = space_cover;
    }

    public String getYouth_mode_password() {
        return youth_mode_password;
    }

    public void setYouth_mode_password(String youth_mode_password) {
        this.youth_mode_password = youth_mode_password;
    }

    /**
     * Unlike getIncome, this getter writes "0" back into valid_days: with valid_days "", the first
     * call stores and returns "0", and the field then stays "0" until setValid_days replaces it.
     */
    public String getValid_days() {
        if (TextUtils.isEmpty(valid_days)){
            valid_days="0";
        }
        return valid_days;
    }

    public void setValid_days(String valid_days) {
        this.valid_days = valid_days;
    }

    /**
     * Same write-back as getValid_days: a null or empty duration becomes "0" in the field itself.
     */
    public String getDuration() {
        if (TextUtils.isEmpty(duration)){
            duration="0";
        }
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Writes "0" into the field on null or empty, so later serialization carries "0" instead of an
     * empty value.
     */
    public String getIncome_of_this_month() {
        if (TextUtils.isEmpty(income_of_this_month)){
            income_of_this_month="0";
        }
        return income_of_this_month;
    }

    public void setIncome_of_this_month(String income_of_this_month) {
        this.income_of_this_month = income_of_this_month;
    }

    public Is_host_authentication getIs_host_authentication() {
        return is_host_authentication;
    }

    public void setIs_host_authentication(Is_host_authentication is_host_authentication) {
        this.is_host_authentication = is_host_authentication;
    }

    /**
     * Writes "0" back like getValid_days; anchor_income_rabbit_bean has no initializer, so on a
     * fresh object it is null and the first call turns it into "0".
     */
    public String getAnchor_income_rabbit_bean() {
        if (TextUtils.isEmpty(anchor_income_rabbit_bean)){
            anchor_income_rabbit_bean="0";
        }
        return anchor_income_rabbit_bean;
    }

    public void setAnchor_income_rabbit_bean(String anchor_income_rabbit_bean) {
        this.anchor_income_rabbit_bean = anchor_income_rabbit_bean;
    }

    /**
     * Returns the field unchanged, null included, unlike getRabbit_coin_today below, which turns
     * an empty value into "0".
     */
    public String getAnchor_income_rabbit_bean_today() {
        return anchor_income_rabbit_bean_today;
    }

    public void setAnchor_income_rabbit_bean_today(String anchor_income_rabbit_bean_today) {
        this.anchor_income_rabbit_bean_today = anchor_income_rabbit_bean_today;
    }

    /**
     * Writes "0" back into the field on null or empty, the same way getValid_days does.
     */
    public String getRabbit_coin_today() {
        if (TextUtils.isEmpty(rabbit_coin_today)){
            rabbit_coin_today="0";
        }
        return rabbit_coin_today;
    }

    public void setRabbit_coin_today(String rabbit_coin_today) {
        this.rabbit_coin_today = rabbit_coin_today;
    }

    public FollowInformationInfo getFollow_information() {
        return follow_information;
    }

    public void setFollow_information(FollowInformationInfo follow_information) {
        this.follow_information = follow_information;
    }

    public RealNameInfo getReal_name_or_not() {
        return real_name_or_not;
    }

    public void setReal_name_or_not(RealNameInfo real_name_or_not) {
        this.real_name_or_not = real_name_or_not;
    }

    /**
     * An empty or null id comes back as 未完善 rather than as empty, so a check such as
     * TextUtils.isEmpty(getId()) is always false; the stored id stays as it was.
     */
    public String getId() {
        if (TextUtils.isEmpty(id)){
            return "未完善";
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHead_100() {
        return head_100;
    }

    public void setHead_100(String head_100) {
        this.head_100 = head_100;
    }

    public String getHead_300() {
        return head_300;
    }

    public void setHead_300(String head_300) {
        this.head_300 = head_300;
    }

    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getVolley() {
        return volley;
    }

    public void setVolley(String volley) {
        this.volley = volley;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Returns a fixed default signature for null or empty input without storing it, so the field
     * and serialized copies remain empty.
     */
    public String getPersonal_signature() {
        if (TextUtils.isEmpty(personal_signature)){
            return "这个人很懒，什么也没留下~";
        }
        return personal_signature;
    }

    public void setPersonal_signature(String personal_signature) {
        this.personal_signature = personal_signature;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getHome_hidden() {
        return home_hidden;
    }

    public void setHome_hidden(String home_hidden) {
        this.home_hidden = home_hidden;
    }

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public String getIs_chatting() {
        return is_chatting;
    }

    public void setIs_chatting(String is_chatting) {
        this.is_chatting = is_chatting;
    }

    public String getNo_disturb() {
        return no_disturb;
    }

    public void setNo_disturb(String no_disturb) {
        this.no_disturb = no_disturb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_banned() {
        return is_banned;
    }

    public void setIs_banned(String is_banned) {
        this.is_banned = is_banned;
    }

    public String getBanned_end_time() {
        return banned_end_time;
    }

    public void setBanned_end_time(String banned_end_time) {
        this.banned_end_time = banned_end_time;
    }

    public String getYqm() {
        return yqm;
    }

    public void setYqm(String yqm) {
        this.yqm = yqm;
    }

    public String getYqr_uid() {
        return yqr_uid;
    }

    public void setYqr_uid(String yqr_uid) {
        this.yqr_uid = yqr_uid;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getRabbit_coin() {
        return rabbit_coin;
    }

    public void setRabbit_coin(String rabbit_coin) {
        this.rabbit_coin = rabbit_coin;
    }

    public String getLottery_count() {
        return lottery_count;
    }

    public void setLottery_count(String lottery_count) {
        this.lottery_count = lottery_count;
    }

    public String getAuth_time() {
        return auth_time;
    }

    public void setAuth_time(String auth_time) {
        this.auth_time = auth_time;
    }

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }

    public String getFire() {
        return fire;
    }

    public void setFire(String fire) {
        this.fire = fire;
    }

    public String getZb_fire() {
        return zb_fire;
    }

    public void setZb_fire(String zb_fire) {
        this.zb_fire = zb_fire;
    }

    public String getTycoon() {
        return tycoon;
    }

    public void setTycoon(String tycoon) {
        this.tycoon = tycoon;
    }

    public String getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(String diamonds) {
        this.diamonds = diamonds;
    }

    public String getVip_end_datetime() {
        return vip_end_datetime;
    }

    public void setVip_end_datetime(String vip_end_datetime) {
        this.vip_end_datetime = vip_end_datetime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    /**
     * Uses 未知 as its placeholder instead of 未完善, and leaves the field unchanged.
     */
    public String getProvince() {
        if (TextUtils.isEmpty(province)){
            return "未知";
        }
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * Returns 未完善 without storing it; since age starts as "", a fresh object reports 未完善 until
     * setAge gives it text.
     */
    public String getAge() {
        if (TextUtils.isEmpty(age)){
            return "未完善";
        }
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getStature() {
        if (TextUtils.isEmpty(stature)){
            return "未完善";
        }
        return stature;
    }

    public void setStature(String stature) {
        this.stature = stature;
    }

    /**
     * Unlike getStature just above, this writes 未完善 into weight: with weight "", the first call
     * stores the placeholder, and from then on the field and any serialized copy hold that text
     * rather than an empty value.
     */
    public String getWeight() {
        if (TextUtils.isEmpty(weight)){
            weight="未完善";
        }
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Writes 未完善 into constellation on null or empty, the same way getWeight does.
     */
    public String getConstellation() {
        if (TextUtils.isEmpty(constellation)){
            constellation="未完善";
        }
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    /**
     * Writes 未完善 into birthday on null or empty, so a caller that later parses birthday as a date
     * receives placeholder text.
     */
    public String getBirthday() {
        if (TextUtils.isEmpty(birthday)){
            birthday="未完善";
        }
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSelf_slogan() {
        return self_slogan;
    }

    public void setSelf_slogan(String self_slogan) {
        this.self_slogan = self_slogan;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public UserRoleBean getMy_user_role() {
        return my_user_role;
    }

    public void setMy_user_role(UserRoleBean my_user_role) {
        this.my_user_role = my_user_role;
    }

    public String getZhifucount() {
        return zhifucount;
    }

    public void setZhifucount(String zhifucount) {
        this.zhifucount = zhifucount;
    }

    public String getWxcount() {
        return wxcount;
    }

    public void setWxcount(String wxcount) {
        this.wxcount = wxcount;
    }

    public boolean isIs_first_charge() {
        return is_first_charge;
    }

    public void setIs_first_charge(boolean is_first_charge) {
        this.is_first_charge = is_first_charge;
    }

    public int getSpecial_effects_num() {
        return special_effects_num;
    }

    public void setSpecial_effects_num(int special_effects_num) {
        this.special_effects_num = special_effects_num;
    }

    /**
     * Reads 0 when never set.
     */
    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

}
