package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

public class DiscoverTabData implements Serializable {
    private String streams;

    public String getStreams() {
        return streams;
    }

    public void setStreams(String streams) {
        this.streams = streams;
    }
}
