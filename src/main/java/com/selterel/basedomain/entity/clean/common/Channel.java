package com.selterel.basedomain.entity.clean.common;

import java.io.Serializable;

public class Channel implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String stream_id;

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }
    private String stream_types;

    public String getStream_types() {
        return stream_types;
    }

    public void setStream_types(String stream_types) {
        this.stream_types = stream_types;
    }
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
