package com.selterel.pkroom.pk.manager;

import com.selterel.pkroom.pk.callback.PkEventHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The broadcaster's PK state for the room being pushed: the room, the current PK, the invitations
 * sent, refused and received. Built once per broadcast with Builder and released when it ends.
 */
public class PkManager {
    private static volatile PkManager instance;

    private PkEventHandler pkEventHandler;
    private int roomId;
    private int roomType;
    private int pkId;
    private int pkStatus = -1;
    private final InvitationStore inviteCache = new InvitationStore();
    private final FriendPkManager friendPkManager = new FriendPkManager();
    private final PkInviteManager pkInviteManager = new PkInviteManager();
    private final ServerInfo serverInfo = new ServerInfo();

    public static PkManager getInstance() {
        if (instance == null) {
            synchronized (PkManager.class) {
                if (instance == null) {
                    instance = new PkManager();
                }
            }
        }
        return instance;
    }

    public static class Builder {
        private PkEventHandler pkEventHandler;

        public Builder setPkEventHandler(PkEventHandler handler) {
            this.pkEventHandler = handler;
            return this;
        }

        /** Starts a new broadcast's PK state, replacing the previous one. */
        public PkManager build() {
            synchronized (PkManager.class) {
                instance = new PkManager();
                instance.pkEventHandler = pkEventHandler;
            }
            return instance;
        }
    }

    public PkEventHandler getPkEventHandler() {
        return pkEventHandler;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getPkId() {
        return pkId;
    }

    /** A PK id means the room is in a PK (status 1) until release. */
    public void setPkId(int pkId) {
        this.pkId = pkId;
        this.pkStatus = pkId > 0 ? 1 : -1;
    }

    /** -1 when no PK is going on. */
    public int getPkStatus() {
        return pkStatus;
    }

    public InvitationStore getInviteCache() {
        return inviteCache;
    }

    public InvitationStore getRefuseCache() {
        return InvitationStore.getInstance();
    }

    public FriendPkManager getFriendPkManager() {
        return friendPkManager;
    }

    public PkInviteManager getPkInviteManager() {
        return pkInviteManager;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    /** The broadcast is over: its invitations and PK go. */
    public void release() {
        inviteCache.clear();
        pkInviteManager.invites.clear();
        pkId = 0;
        pkStatus = -1;
        pkEventHandler = null;
    }

    /** The server's clock, as the broadcaster's handler knows it. */
    public class ServerInfo {
        public long getServerTime() {
            return pkEventHandler != null ? pkEventHandler.getServerTime() : System.currentTimeMillis();
        }
    }

    /** Invitations this host sent to friends. */
    public class FriendPkManager {
        /** The friend refused at [timeMs]: the pending invite ends and a refusal starts. */
        public void rejectInvite(String uid, long timeMs) {
            inviteCache.remove(uid);
            getRefuseCache().put(uid, timeMs, true);
        }

        /** An invite sent to [uid] now. */
        public void sendInvite(String uid) {
            inviteCache.put(uid, serverInfo.getServerTime(), false);
        }
    }

    /** Invitations other hosts sent to this host, answered one at a time. */
    public class PkInviteManager {
        final List<Invite> invites = new ArrayList<>();
        private boolean inviting;

        public boolean isPkInviting() {
            return inviting;
        }

        public void setPkInviting(boolean inviting) {
            this.inviting = inviting;
        }

        public synchronized void addInvite(String uid, long timeMs, String avatar, int newGrade, String username) {
            removeInvite(uid);
            invites.add(new Invite(uid, timeMs, avatar, newGrade, username));
        }

        public synchronized List<Invite> getInvites() {
            return new ArrayList<>(invites);
        }

        public synchronized void removeInvite(String uid) {
            for (int i = invites.size() - 1; i >= 0; i--) {
                if (invites.get(i).uid.equals(uid)) {
                    invites.remove(i);
                }
            }
        }
    }

    public static class Invite {
        public final String uid;
        public final long time;
        public final String avatar;
        public final int newGrade;
        public final String username;

        Invite(String uid, long time, String avatar, int newGrade, String username) {
            this.uid = uid;
            this.time = time;
            this.avatar = avatar;
            this.newGrade = newGrade;
            this.username = username;
        }
    }
}
