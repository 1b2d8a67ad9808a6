package com.selterel.basedomain.entity;

import java.io.Serializable;

/**
 * Base data of a live room, as the room info JSON names it.
 */
public class BaseRoomInfo implements Serializable {
    private int Id;
    private String Domain;
    private String Name;
    private String Avatar;
    private String UserId;
    private String BoardCastTitle;
    private String GameName;
    private int Game;
    private String Desc;
    private int SubscribeCount;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getDomain() {
        return Domain;
    }

    public void setDomain(String domain) {
        this.Domain = domain;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        this.UserId = userId;
    }

    public String getBoardCastTitle() {
        return BoardCastTitle;
    }

    public void setBoardCastTitle(String boardCastTitle) {
        this.BoardCastTitle = boardCastTitle;
    }

    public String getGameName() {
        return GameName;
    }

    public void setGameName(String gameName) {
        this.GameName = gameName;
    }

    public int getGame() {
        return Game;
    }

    public void setGame(int game) {
        this.Game = game;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        this.Desc = desc;
    }

    public int getSubscribeCount() {
        return SubscribeCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.SubscribeCount = subscribeCount;
    }
}
