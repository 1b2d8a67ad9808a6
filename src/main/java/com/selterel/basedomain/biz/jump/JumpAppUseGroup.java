package com.selterel.basedomain.biz.jump;

/**
 * Turns an app link's room id into the room to open and hands it to the callback; the room's
 * domain is its id until the room itself answers with another.
 */
public class JumpAppUseGroup {

    public void jumpToRoom(int roomId, boolean isFeed, JumpCallback callback) {
        if (callback != null) {
            callback.onJumpSuccess(new RoomJump(String.valueOf(roomId), String.valueOf(roomId), 0));
        }
    }

    public interface JumpCallback {
        void onJumpSuccess(JumpInfo jumpInfo);

        void onJumpSuccess(JumpInfo jumpInfo, int i);
    }

    public interface JumpInfo {
        String getRoomId();

        String getDomain();

        int getRoomType();
    }

    static final class RoomJump implements JumpInfo {
        private final String roomId;
        private final String domain;
        private final int roomType;

        RoomJump(String roomId, String domain, int roomType) {
            this.roomId = roomId;
            this.domain = domain;
            this.roomType = roomType;
        }

        @Override
        public String getRoomId() {
            return roomId;
        }

        @Override
        public String getDomain() {
            return domain;
        }

        @Override
        public int getRoomType() {
            return roomType;
        }
    }
}
