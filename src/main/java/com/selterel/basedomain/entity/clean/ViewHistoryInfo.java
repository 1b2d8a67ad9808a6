package com.selterel.basedomain.entity.clean;

import java.io.Serializable;
import java.util.List;

/** The rooms a user has watched, last watched first. */
public class ViewHistoryInfo implements Serializable {

    public List<Data> data;

    /** A watched room: its id, title, host's nickname and cover. */
    public static class Data implements Serializable {
        public long roomId;
        public String title;
        public String nickname;
        public String cover;
    }
}
