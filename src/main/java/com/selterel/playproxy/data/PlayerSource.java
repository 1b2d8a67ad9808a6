/*
 * Describes one item to play: a URL, a format string, a start position and a free-form tag object,
 * with setters that return this so calls can be chained.
 */
package com.selterel.playproxy.data;

import java.io.Serializable;

public class PlayerSource implements Serializable {

    /**
     * Url and format start as empty strings rather than null, and position starts at 0. The
     * setters do not check their argument, so null can still be stored.
     */
    private String url = "";
    private String format = "";
    private long position;
    /**
     * 用来存放，用户可自由使用的附加对象
     */
    private Object tag;

    public String getUrl() {
        return url;
    }

    public PlayerSource setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getFormat() {
        return format;
    }

    public PlayerSource setFormat(String format) {
        this.format = format;
        return this;
    }

    public long getPosition() {
        return position;
    }

    public PlayerSource setPosition(long position) {
        this.position = position;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public PlayerSource setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public String toString() {
        return "PlayerSource{" +
                "url='" + url + '\'' +
                ", format='" + format + '\'' +
                ", position=" + position +
                ", tag=" + tag +
                '}';
    }
}
