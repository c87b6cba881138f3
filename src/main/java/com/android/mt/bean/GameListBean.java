/*
 * Read-only holder for a game's int id, name and icon address; with no setters, its fields change
 * only through reflection.
 */
package com.android.mt.bean;

/**
 * 直播间游戏列表（get_game_list）的一项：游戏 id、名称和图标地址。
 */
public class GameListBean {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
