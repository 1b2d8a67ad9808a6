package com.selterel.tga.component;

import com.selterel.tga.net.bean.entity.CameraLiveBean;
import com.selterel.tga.paging.presenter.CameraPresenter;
import com.selterel.tga.utils.RxCommonTransformer;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The camera rooms a camera room can be flipped to: the room opened, then the phone-camera lives the camera
 * page lists (its first page, all games), in a ring. It tells its listener the rooms above and below the
 * current one once the lives are loaded and after each move.
 */
public class RoomSwitcher {

    private static final int NEIGHBOURS = 20;

    /** A room to flip to: its id, cover and stream. */
    public static class RoomInfo {
        private Integer roomId;
        private String cover;
        private String streamType;
        private String streamId;

        public Integer getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getStreamType() {
            return streamType;
        }

        public String getStreamId() {
            return streamId;
        }
    }

    public interface RoomSwitchListener {
        void onRoomsChanged(RoomInfo topRoom, RoomInfo downRoom);
    }

    private final List<RoomInfo> rooms = new ArrayList<>();
    private int current;
    private RoomSwitchListener listener;
    private Subscription loading;

    public RoomSwitcher(RoomInfo room) {
        rooms.add(room);
        loading = new CameraPresenter(0).load(0, NEIGHBOURS).compose(new RxCommonTransformer<List<CameraLiveBean>>())
                .subscribe(new Action1<List<CameraLiveBean>>() {
                    @Override
                    public void call(List<CameraLiveBean> lives) {
                        for (CameraLiveBean live : lives) {
                            try {
                                int id = Integer.parseInt(live.mStreamChannelId);
                                if (indexOf(id) < 0) {
                                    RoomInfo neighbour = new RoomInfo();
                                    neighbour.setRoomId(id);
                                    neighbour.setCover(live.mStreamPreview);
                                    neighbour.streamType = live.stream_types;
                                    neighbour.streamId = live.stream_id;
                                    rooms.add(neighbour);
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        notifyRooms();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    public void setOnRoomSwitchListener(RoomSwitchListener listener) {
        this.listener = listener;
    }

    public RoomInfo previousRoom() {
        return moveTo((current - 1 + rooms.size()) % rooms.size());
    }

    public RoomInfo nextRoom() {
        return moveTo((current + 1) % rooms.size());
    }

    /** The room with this id becomes the current one (null when the switcher does not hold it). */
    public RoomInfo switchRoom(int roomId) {
        int index = indexOf(roomId);
        return index < 0 ? null : moveTo(index);
    }

    public void release() {
        if (loading != null) {
            loading.unsubscribe();
        }
        listener = null;
    }

    private RoomInfo moveTo(int index) {
        current = index;
        notifyRooms();
        return rooms.get(current);
    }

    private int indexOf(int roomId) {
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).roomId != null && rooms.get(i).roomId == roomId) {
                return i;
            }
        }
        return -1;
    }

    private void notifyRooms() {
        if (listener != null) {
            int size = rooms.size();
            listener.onRoomsChanged(rooms.get((current - 1 + size) % size), rooms.get((current + 1) % size));
        }
    }
}
