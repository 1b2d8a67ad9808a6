package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.Room;
import com.selterel.basedomain.entity.clean.common.UserBean;

import java.io.Serializable;
import java.util.List;

public class RoomUser implements Serializable {
    private boolean roomEmpty;

    public boolean isRoomEmpty() {
        return roomEmpty;
    }

    public void setRoomEmpty(boolean roomEmpty) {
        this.roomEmpty = roomEmpty;
    }

    private boolean empty;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    private boolean hostEmpty;

    public boolean isHostEmpty() {
        return hostEmpty;
    }

    public void setHostEmpty(boolean hostEmpty) {
        this.hostEmpty = hostEmpty;
    }

    /** The recommended hosts, and their rooms at the same index. */
    private List<UserBean> hosts;
    private List<Room> rooms;
    private List<Advert> adverts;

    public List<UserBean> getHosts() {
        return hosts;
    }

    public void setHosts(List<UserBean> hosts) {
        this.hosts = hosts;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public List<Advert> getAdverts() {
        return adverts;
    }

    public void setAdverts(List<Advert> adverts) {
        this.adverts = adverts;
    }
}
