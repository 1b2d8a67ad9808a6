/*
 * Pairs two lists of Stream items for a lower-level section: the items listed in its body, and the
 * footer items that the field comments tie to a "view all" entry. Both lists stay null until their
 * setters are called.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.Stream;

import java.util.List;

public class TabSubEntity {

    /**
     * 下级数据的底部数据区流 主要用于展示“查看所有”
     */
    private List<Stream> footStreams;
    /**
     * 下级数据的列表数据
     */
    private List<Stream> listStreams;

    public List<Stream> getFootStreams() {
        return footStreams;
    }

    public void setFootStreams(List<Stream> footStreams) {
        this.footStreams = footStreams;
    }

    public List<Stream> getListStreams() {
        return listStreams;
    }

    public void setListStreams(List<Stream> listStreams) {
        this.listStreams = listStreams;
    }
}
