package com.selterel.basedomain.entity.clean.game;

import java.io.Serializable;
import java.util.List;

public class GameMissionEntity implements Serializable {

    public int id;
    public String title;
    /** The mission's games (a basic mission has one: where to go for it). */
    public List<GameTask> gameTaskList;

    public static class GameTask implements Serializable {
        public int id;
        public String title;
        public String entryUrl;
    }
}
