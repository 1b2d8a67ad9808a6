package com.selterel.basedomain.entity.clean;

import java.io.Serializable;
import java.util.List;

/** A page of the videos a search keyword found. */
public class SearchVideoBean implements Serializable {

    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    /** A video found: its id (the media id it plays by), title and cover. */
    public static class ItemsBean implements Serializable {
        private int id;
        private String title;
        private String cover;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }
    }
}
