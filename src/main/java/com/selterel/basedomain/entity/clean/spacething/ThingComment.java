package com.selterel.basedomain.entity.clean.spacething;

import java.io.Serializable;

public class ThingComment implements Serializable {
    private int id;

    public int getId() {
        return id;
    }

    private int user_id;

    public int getUser_id() {
        return user_id;
    }

    private String user_name;

    public String getUser_name() {
        return user_name;
    }

    private String user_avatar;

    public String getUser_avatar() {
        return user_avatar;
    }

    private String content;

    public String getContent() {
        return content;
    }

    private long create_at;

    public long getCreate_at() {
        return create_at;
    }
}
