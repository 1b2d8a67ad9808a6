/*
 * Holds a grouped listing of live streams as plain public fields. streamFlows lists groups; each
 * group has an id, a name, viewer and room counts, and its streams. Each stream joins room, tag,
 * game and user details with snapshot and cover image values. There is no behavior beyond storage.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

import java.util.List;

public class RoomGroupRecord extends BaseRecord {
    public List<RoomGroupInfoRecord> streamFlows;

    public static class RoomGroupInfoRecord extends BaseRecord {
        public String id;
        public String name;
        /**
         * Viewer and room counts are strings, so numeric use needs parsing by the caller.
         */
        public String viewers;
        public String rooms;
        public List<RoomGroupStreams> streams;
    }

    public static class RoomGroupStreams extends BaseRecord {
        public RoomGroupInfo room;
        public RoomGroupTag tag;
        public RoomGroupGame game;
        public RoomGroupUser user;
        public String snapshot;
        public String cover;

    }

    public static class RoomGroupInfo extends BaseRecord {
        public String id;
        public String domain;
        public String stream_id;
        public String title;
        public String stream_types;
        /**
         * Begin time, fee, lockable and status are all strings; no format is enforced here.
         */
        public String broadcast_begin;
        public String live_source;
        public String fee;
        public String avatar;
        public String lockable;
        public String broadcast_status;

    }

    public static class RoomGroupLocation extends BaseRecord {
        public String latitude;
        public String longitude;
        public String name;
        public String distance;

    }

    public static class RoomGroupTag extends BaseRecord {
        public String tag;

    }

    public static class RoomGroupGame extends BaseRecord {
        public String id;
        public String name;

    }

    public static class RoomGroupUser extends BaseRecord {
        public String uid;
        public String name;
        public String avatar;
    }

    public static class RoomGroupImg extends BaseRecord {
        public String rectangle;
        public String square;
    }
}
