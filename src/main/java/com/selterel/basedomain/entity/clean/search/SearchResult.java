package com.selterel.basedomain.entity.clean.search;

import com.selterel.basedomain.entity.clean.BaseListItem;

import java.io.Serializable;

/**
 * The answer to a search: a page of the matching hosts, live rooms and pretty numbers, each with its total.
 */
public class SearchResult implements Serializable {
    private BaseListItem<SearchBean> host;
    private BaseListItem<SearchBean> room;
    private BaseListItem<SearchBean> pretty;

    public BaseListItem<SearchBean> getHost() {
        return host;
    }

    public BaseListItem<SearchBean> getRoom() {
        return room;
    }

    public BaseListItem<SearchBean> getPretty() {
        return pretty;
    }
}
