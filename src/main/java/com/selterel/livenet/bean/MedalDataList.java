package com.selterel.livenet.bean;

import java.io.Serializable;
import java.util.List;

public class MedalDataList implements Serializable {
    private boolean isAutoChange;

    public boolean getIsAutoChange() {
        return isAutoChange;
    }

    public void setIsAutoChange(boolean isAutoChange) {
        this.isAutoChange = isAutoChange;
    }

    public static class Medal implements Serializable {
        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
        private int roomId;

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
        /** The medal's id, its kind, and whether it is worn (2) or not (1). */
        private int id;
        private int type;
        private int status;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }
    }

    private Medal medalCurrentRoom;

    public Medal getMedalCurrentRoom() {
        return medalCurrentRoom;
    }

    public void setMedalCurrentRoom(Medal medalCurrentRoom) {
        this.medalCurrentRoom = medalCurrentRoom;
    }
    private List<Medal> medalMore;

    public List<Medal> getMedalMore() {
        return medalMore;
    }

    public void setMedalMore(List<Medal> medalMore) {
        this.medalMore = medalMore;
    }
}
