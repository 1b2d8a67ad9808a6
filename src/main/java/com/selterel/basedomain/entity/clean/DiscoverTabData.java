package com.selterel.basedomain.entity.clean;

import java.io.Serializable;
import java.util.List;

public class DiscoverTabData implements Serializable {
    private Streams streams;
    private List<Banner> banners;
    private List<Banner> labels;

    public Streams getStreams() {
        return streams;
    }

    public void setStreams(Streams streams) {
        this.streams = streams;
    }

    /** The banners shown above the tab's list. */
    public List<Banner> getBanners() {
        return banners;
    }

    /** The labels (sub-lists) a category's list can switch to: name, type and hrefTarget. */
    public List<Banner> getLabels() {
        return labels;
    }

    /** One page of the tab's streams and how many there are in all. */
    public static class Streams implements Serializable {
        private List<SuipaiStream> items;
        private int total;

        public List<SuipaiStream> getItems() {
            return items;
        }

        public int getTotal() {
            return total;
        }
    }
}
