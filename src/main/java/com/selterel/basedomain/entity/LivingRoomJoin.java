/*
 * Carries the result of joining a live room: a success flag, online count, group, sharding key,
 * recent chat messages, join list entries and the chat server's type, domain and port. It is a
 * plain Java-serializable bean with getters and setters and no logic beyond toString.
 */
package com.selterel.basedomain.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class LivingRoomJoin implements Serializable{
    /**
     * Java serialization compares this value on read, so changing it makes previously serialized
     * instances fail to load.
     */
    private static final long serialVersionUID = -4118662730042553049L;
    private boolean success;
    private int online;
    private int group;
    private String sharding;
    private ArrayList<LiveChatMessage> msgs;
    /**
     * The field is named list while its accessors say JoinList, so anything mapping by field sees
     * "list" and anything mapping by bean property sees "joinList".
     */
    private ArrayList<LivingRoomJoinList> list;
    private String chattype;
    private String serverdomain;
    /**
     * Held as text; converting with Integer.parseInt throws on null or non-digit input.
     */
    private String serverport;

    public String getChattype()//聊天服务器接口
    {
        return chattype;
    }

    public String getServerdomain()
    {
        return serverdomain;
    }

    public String getServerport()
    {
        return serverport;
    }

    public void setChattype(String chattype)
    {
        this.chattype = chattype;
    }

    public void setServerdomain(String serverdomain)
    {
        this.serverdomain = serverdomain;
    }

    public void setServerport(String serverport)
    {
        this.serverport = serverport;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }

    public String getSharding() {
        return sharding;
    }

    public void setSharding(String sharding) {
        this.sharding = sharding;
    }

    public ArrayList<LiveChatMessage> getMsgs() {
        return msgs;
    }

    public void setMsgs(ArrayList<LiveChatMessage> msgs) {
        this.msgs = msgs;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this object.
     */
    public ArrayList<LivingRoomJoinList> getJoinList() {
        return list;
    }

    public void setJoinList(ArrayList<LivingRoomJoinList> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "LivingRoomJoin{" +
                "success=" + success +
                ", online=" + online +
                ", mGroup=" + group +
                ", msgs=" + msgs +
                "shading is " + sharding +
                ", list=" + list +
                ", chattype=" + chattype +
                ", serverdomain='" + serverdomain + '\'' +
                ", serverport='" + serverport + '\'' +
                '}';
    }
}
