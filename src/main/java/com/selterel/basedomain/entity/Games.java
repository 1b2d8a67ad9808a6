package com.selterel.basedomain.entity;

import java.io.Serializable;
import java.util.List;

/** The games list (the older game tabs): each game with how many of its channels are live. */
public class Games implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private List<Items> items;

        public List<Items> getItems() {
            return items;
        }
    }

    public static class Items implements Serializable {
        private Game game;
        private int channels;

        public Game getGame() {
            return game;
        }

        public int getChannels() {
            return channels;
        }
    }

    public static class Game implements Serializable {
        private Object id;
        private String name;
        private String logo;

        public Object getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
