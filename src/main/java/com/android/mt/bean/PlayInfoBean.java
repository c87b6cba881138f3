/*
 * Holds playback data as plain Serializable beans. A PlayInfoBean wraps one VideoInfoBean in
 * video_info and a list of the same type in video_list, and each VideoInfoBean carries one
 * episode's fields behind getters and setters. No method computes anything: every getter returns
 * its field and every setter overwrites it, so callers share whatever object and list references
 * were set. No serialVersionUID is declared, so Java serialization derives one from the class
 * structure, and adding, removing or renaming a member makes earlier serialized copies fail to
 * deserialize.
 */
package com.android.mt.bean;

import java.io.Serializable;
import java.util.List;

public class PlayInfoBean implements Serializable {

    /**
     * A single entry kept beside video_list; nothing here ties it to any element of that list, so
     * keeping the two consistent is left to whatever code fills them.
     */
    private VideoInfoBean video_info;
    /**
     * Serializing this bean succeeds only if the list object and each element are Serializable at
     * runtime; a null list is written and restored as null.
     */
    private List<VideoInfoBean> video_list;

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }

    public List<VideoInfoBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoInfoBean> video_list) {
        this.video_list = video_list;
    }

    /**
     * Static nested, so it can be created and serialized without an outer PlayInfoBean; it
     * implements Serializable itself because outer fields of this type are written along with the
     * outer bean.
     */
    public static class VideoInfoBean implements Serializable {
        private String video_list_id;// 短剧ID
        /**
         * The int fields read 0 until set, while the String fields stay null, so an explicit 0
         * cannot be told apart from a value that was never assigned.
         */
        private int set_number;// 集数
        private String video_name;// 集名称
        private String video;// 电视剧集地址
        private String cover;// 电视剧封面
        private String content;// 剧情简介
        private int current_episode;// 当前集数
        private int current_updates;// 当前综合更新集数
        private String identification;// 列表标识
        private String title;// 大标题
        /**
         * visit, diamonds, score, fabulous and share are Strings, so arithmetic needs parsing
         * first, and Integer.parseInt on null or non-numeric text throws NumberFormatException.
         */
        private String visit;

        private String diamonds;
        private String score;// 综合评分

        private String fabulous;// 点赞总数
        private String share;// 分享总数
        /**
         * Kept as an int rather than a boolean, so callers compare it with a number; it reads 0
         * until set.
         */
        private int is_fabulous;// 是否点赞
        /**
         * Defaults to false, so isCanPlay returns false for any VideoInfoBean whose setter never
         * ran; the getter follows the boolean "is" naming, not getCanPlay.
         */
        private boolean canPlay;// 是否可以播放

        private String videos_cover;// 短剧集封面
        /**
         * Prefix and suffix are stored apart from video, and nothing in this class combines them
         * with each other or with video.
         */
        private String video_suffix;
        private String video_url_prefix;// 视频地址前缀


        public String getVideo_suffix() {
            return video_suffix;
        }

        public void setVideo_suffix(String video_suffix) {
            this.video_suffix = video_suffix;
        }

        public String getVideos_cover() {
            return videos_cover;
        }

        public void setVideos_cover(String videos_cover) {
            this.videos_cover = videos_cover;
        }

        public String getShare() {
            return share;
        }

        public void setShare(String share) {
            this.share = share;
        }

        public String getFabulous() {
            return fabulous;
        }

        public void setFabulous(String fabulous) {
            this.fabulous = fabulous;
        }

        public int getIs_fabulous() {
            return is_fabulous;
        }

        public void setIs_fabulous(int is_fabulous) {
            this.is_fabulous = is_fabulous;
        }

        public String getVideo_url_prefix() {
            return video_url_prefix;
        }

        public void setVideo_url_prefix(String video_url_prefix) {
            this.video_url_prefix = video_url_prefix;
        }

        public boolean isCanPlay() {
            return canPlay;
        }

        public void setCanPlay(boolean canPlay) {
            this.canPlay = canPlay;
        }

        public String getDiamonds() {
            return diamonds;
        }

        public void setDiamonds(String diamonds) {
            this.diamonds = diamonds;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getCurrent_updates() {
            return current_updates;
        }

        public void setCurrent_updates(int current_updates) {
            this.current_updates = current_updates;
        }

        public String getIdentification() {
            return identification;
        }

        public void setIdentification(String identification) {
            this.identification = identification;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVisit() {
            return visit;
        }

        public void setVisit(String visit) {
            this.visit = visit;
        }

        public String getVideo_list_id() {
            return video_list_id;
        }

        public void setVideo_list_id(String video_list_id) {
            this.video_list_id = video_list_id;
        }

        public int getSet_number() {
            return set_number;
        }

        public void setSet_number(int set_number) {
            this.set_number = set_number;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCurrent_episode() {
            return current_episode;
        }

        /**
         * Plain overwrite with no check against set_number or current_updates, so any int,
         * negatives included, is accepted.
         */
        public void setCurrent_episode(int current_episode) {
            this.current_episode = current_episode;
        }
    }
}
