/*
 * Serializable data holder for one recommended item, with a private field plus matching getter and
 * setter per value and no other logic. Strings and the picture list start null and numbers start
 * at 0 until set, so an unset value cannot be told apart from a real 0. RecommendListAdapter reads
 * data_type, cover and background_picture from it to choose the card image and hands the whole
 * object on to ControllerView.
 */
package com.android.mt.activity.recommend.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, Java serialization computes one from the class's fields and
 * public methods, so adding, removing or retyping one changes it and copies serialized earlier no
 * longer deserialize.
 */
public class VideoBean2 implements Serializable {
    private String title;
    private String sex;
    /**
     * age, sex and position are held as text with no parsing or checking.
     */
    private String age;
    private String position;
    private String expire_time;
    private String drama_cover;
    private String drama_name;

    /**
     * Stays null unless set; getter and setter pass the same ArrayList reference, so changes made
     * through either are seen by this object.
     */
    private ArrayList<String> picture_collection;
    private int id;
    private int user_id;
    private int fabulous;
    private String identification;
    private String operation_object;
    private int is_live;
    /**
     * The is_ values are plain ints; no code here limits their range.
     */
    private int is_like_or_not;
    private int number_of_comments;
    private int share;
    private String name;
    private int is_follow;
    private String brief_introduction;
    private String video_url;
    /**
     * RecommendListAdapter loads this URL when data_type is anything other than 1.
     */
    private String cover;
    /**
     * Loaded instead of cover when data_type is exactly 1.
     */
    private String background_picture;
    private String head_100;
    private String room_number;
    private int is_topping;
    private int is_delete;
    private int is_report;
    /**
     * video, video_url, video_url_prefix and video_suffix are stored separately; no method here
     * joins them into one address.
     */
    private String video_suffix;
    private String video_url_prefix;
    private String video;
    private String created_time;
    private int drama_id;
    /**
     * Read by RecommendListAdapter: 1 picks background_picture with FIT_XY scaling, and every
     * other value, including the default 0, picks cover with FIT_CENTER.
     */
    private int data_type;
    /**
     * A double kept apart from the int is_topping; no code here ties the two together.
     */
    private double topping;

    public int getDrama_id() {
        return drama_id;
    }

    public void setDrama_id(int drama_id) {
        this.drama_id = drama_id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Returns the stored list itself, not a copy, and null when it was never set.
     */
    public ArrayList<String> getPicture_collection() {
        return picture_collection;
    }

    public void setPicture_collection(ArrayList<String> picture_collection) {
        this.picture_collection = picture_collection;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getOperation_object() {
        return operation_object;
    }

    public void setOperation_object(String operation_object) {
        this.operation_object = operation_object;
    }

    public int getIs_live() {
        return is_live;
    }

    public void setIs_live(int is_live) {
        this.is_live = is_live;
    }

    public int getIs_like_or_not() {
        return is_like_or_not;
    }

    public void setIs_like_or_not(int is_like_or_not) {
        this.is_like_or_not = is_like_or_not;
    }

    public int getNumber_of_comments() {
        return number_of_comments;
    }

    public void setNumber_of_comments(int number_of_comments) {
        this.number_of_comments = number_of_comments;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getBrief_introduction() {
        return brief_introduction;
    }

    public void setBrief_introduction(String brief_introduction) {
        this.brief_introduction = brief_introduction;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * The adapter passes this to Glide as is, including when it is still null.
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBackground_picture() {
        return background_picture;
    }

    public void setBackground_picture(String background_picture) {
        this.background_picture = background_picture;
    }

    public String getHead_100() {
        return head_100;
    }

    public void setHead_100(String head_100) {
        this.head_100 = head_100;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public int getIs_topping() {
        return is_topping;
    }

    public void setIs_topping(int is_topping) {
        this.is_topping = is_topping;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getIs_report() {
        return is_report;
    }

    public void setIs_report(int is_report) {
        this.is_report = is_report;
    }

    public String getVideo_suffix() {
        return video_suffix;
    }

    public void setVideo_suffix(String video_suffix) {
        this.video_suffix = video_suffix;
    }

    public String getVideo_url_prefix() {
        return video_url_prefix;
    }

    public void setVideo_url_prefix(String video_url_prefix) {
        this.video_url_prefix = video_url_prefix;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public String getDrama_cover() {
        return drama_cover;
    }

    public void setDrama_cover(String drama_cover) {
        this.drama_cover = drama_cover;
    }

    public String getDrama_name() {
        return drama_name;
    }

    public void setDrama_name(String drama_name) {
        this.drama_name = drama_name;
    }

    /**
     * Returns 0.0 when never set.
     */
    public double getTopping() {
        return topping;
    }

    public void setTopping(double topping) {
        this.topping = topping;
    }

    /**
     * title, name and drama_name are independent strings; none falls back to another when empty.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
