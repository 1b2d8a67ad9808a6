/*
 * Holds a ticket for a room's games, with its amounts kept as strings, and lazily builds a display
 * string of game numbers from game_list.
 */
package com.selterel.basedomain.entity;

import java.util.List;

public class SportTicket {
    private int project_id;
    private int roomId;
    private String total_amt;
    private String unit_amt;
    private String gameNos;
    private List<TicketGameInfo> game_list;

    public String getTotal_amt() {
        return total_amt;
    }

    public void setTotal_amt(String total_amt) {
        this.total_amt = total_amt;
    }

    public String getUnit_amt() {
        return unit_amt;
    }

    public void setUnit_amt(String unit_amt) {
        this.unit_amt = unit_amt;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public List<TicketGameInfo> getGame_list() {
        return game_list;
    }

    public void setGame_list(List<TicketGameInfo> game_list) {
        this.game_list = game_list;
    }

    /**
     * Joins each game's gameNo with "、", so games 12 and 15 give "12、15", and caches the result in
     * gameNos. A null list yields "". Once built, the string is not rebuilt, so a later
     * setGame_list leaves it unchanged.
     */
    public String getGameNos() {
        if (gameNos == null) {
            gameNos = "";
            if (game_list != null) {
                for (int i = 0; i < game_list.size(); i++) {
                    gameNos += game_list.get(i).gameNo;
                    if (i !=game_list.size() -1) {
                        gameNos += "、";
                    }
                }
            }
        }
        return gameNos;
    }


    class TicketGameInfo {
        public String gameNo;
    }
}
