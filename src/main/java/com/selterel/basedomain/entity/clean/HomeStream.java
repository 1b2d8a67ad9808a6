package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.Stream;

import java.io.Serializable;
import java.util.List;

public class HomeStream implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    private int section;
    public int getSection() {
        return section;
    }
    public void setSection(int section) {
        this.section = section;
    }
    private String sortby;

    public String getSortby() {
        return sortby;
    }

    public void setSortby(String sortby) {
        this.sortby = sortby;
    }
    private List<Stream> streams;
    public List<Stream> getStreams() {
        return streams;
    }
    public void setStreams(List<Stream> streams) {
        this.streams = streams;
    }
    private String target;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
