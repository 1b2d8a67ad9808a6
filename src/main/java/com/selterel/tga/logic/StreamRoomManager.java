/*
 * Opens a streaming room by turning StreamRoomParams into a StreamRequest and passing it to
 * StreamManager.start. Callers build the params with StreamRoomParamsBuilder. startStreamRoom
 * picks the route from liveSourceType: the HD broadcast, snapshot app and OBS sources open by room
 * id with the QTLIVE type and empty StreamParams. Every other value opens by media id with the
 * QQPUSH type and carries the cover URL and refresh event. The numeric constants are codes that
 * the request gets as decimal strings.
 */
package com.selterel.tga.logic;

import android.content.Context;
import android.text.TextUtils;

import com.selterel.tga.clean.stream.room.StreamManager;
import com.selterel.tga.clean.stream.room.StreamParams;
import com.selterel.tga.clean.stream.room.StreamRequest;
import com.selterel.tga.clean.event.TabRefreshEvent;

public class StreamRoomManager {

    /**
     * These codes go into the request as decimal strings; for example STREAM_TYPE_QTLIVE becomes
     * "6".
     */
    public static final int STREAM_TYPE_TGA = 1;
    public static final int STREAM_TYPE_QQPUSH = 2;
    public static final int STREAM_TYPE_QQSTREAM = 3;
    public static final int STREAM_TYPE_TWITCH = 4;
    public static final int STREAM_TYPE_V17173 = 5;
    public static final int STREAM_TYPE_QTLIVE = 6;
    public static final int STREAM_TYPE_SINA = 7;
    public static final int STREAM_TYPE_FENGYUN = 8;
    public static final int STREAM_TYPE_WS = 9;
    public static final int STREAM_TYPE_QINIU = 10;
    public static final int STREAM_TYPE_KSYUN = 11;
    public static final int STREAM_TYPE_QCLOUD = 12;

    /**
     * The values are powers of two, but startStreamRoom compares them with ==, so a combined value
     * such as 3 (1 | 2) takes the media-id route.
     */
    public static final int SOURCE_TYPE_HDBROADCAST = 1;
    public static final int SOURCE_TYPE_SNAPSHOTAPP = 2;
    public static final int SOURCE_TYPE_OBS = 4;
    public static final int SOURCE_TYPE_PLUAPP = 8;


    public static void startStreamRoom(Context context, StreamRoomParams params) {
        // Null params start nothing and fail silently.
        if (params == null) return;
        StreamParams streamParams = new StreamParams();
        // A builder whose liveSourceType was never set leaves it at 0, which matches none of these
        // and takes the media-id route.
        if (params.liveSourceType == SOURCE_TYPE_HDBROADCAST || params.liveSourceType == SOURCE_TYPE_SNAPSHOTAPP
                || params.liveSourceType == SOURCE_TYPE_OBS) {
            StreamRequest streamRequest = new StreamRequest.RequestBuilder()
                    .context(context)
                    .type(String.valueOf(STREAM_TYPE_QTLIVE))
                    .id(String.valueOf(params.getRoomId())).params(streamParams).build();
            StreamManager.start(streamRequest);
        } else {// other sources open by media id

            // Only this route fills the cover URL and event; the room-id route sends the
            // StreamParams empty.
            streamParams.setCoverUrl(params.getCoverUrl());
            streamParams.setEvent(params.getEvent());
            StreamRequest streamRequest = new StreamRequest.RequestBuilder().type(String.valueOf(STREAM_TYPE_QQPUSH)).id(params.getMediaId())
                    .context(context).params(streamParams).build();
            StreamManager.start(streamRequest);
        }


    }


    /**
     * The constructor sets the room id and media id, and the roomId and mediaId methods overwrite
     * them. Each setter returns this so calls can be chained before create.
     */
    public static class StreamRoomParamsBuilder {
        private int roomId;
        private int liveSourceType;
        private int liveSreamType;
        private String mediaId;
        private TabRefreshEvent event;
        private String coverUrl;

        public StreamRoomParamsBuilder(int roomId, String mediaId) {
            this.roomId = roomId;
            this.mediaId = mediaId;
        }

        public StreamRoomParamsBuilder liveCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        public StreamRoomParamsBuilder refreshEvent(TabRefreshEvent event) {
            this.event = event;
            return this;
        }

        public StreamRoomParamsBuilder liveSourceType(int liveSourceType) {
            this.liveSourceType = liveSourceType;
            return this;
        }

        public StreamRoomParamsBuilder liveSreamType(int liveSreamType) {
            this.liveSreamType = liveSreamType;
            return this;
        }

        public StreamRoomParamsBuilder roomId(int roomId) {
            this.roomId = roomId;
            return this;
        }

        public StreamRoomParamsBuilder mediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public StreamRoomParams create() {
            // Each call builds a new params object from the builder's current fields, so one
            // builder can produce several. The event is passed by reference, not copied.
            StreamRoomParams params = new StreamRoomParams(roomId, mediaId);
            params.setLiveSourceType(liveSourceType);
            params.setLiveSreamType(liveSreamType);
            params.setEvent(event);
            params.setCoverUrl(coverUrl);
            return params;
        }
    }

    /**
     * The constructor is private, so instances come from the builder inside StreamRoomManager. The
     * setters can still change the fields after creation.
     */
    public static class StreamRoomParams {

        private int roomId;
        private int liveSourceType;
        private int liveSreamType;
        private String mediaId;
        private TabRefreshEvent event;
        private String coverUrl;

        private StreamRoomParams(int roomId, String mediaId) {
            this.roomId = roomId;
            this.mediaId = mediaId;
        }

        public int getLiveSourceType() {
            return liveSourceType;
        }

        public void setLiveSourceType(int liveSourceType) {
            this.liveSourceType = liveSourceType;
        }

        public int getLiveSreamType() {
            return liveSreamType;
        }

        public void setLiveSreamType(int liveSreamType) {
            this.liveSreamType = liveSreamType;
        }

        public int getRoomId() {
            return roomId;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }

        public void setEvent(TabRefreshEvent event) {
            this.event = event;
        }

        public TabRefreshEvent getEvent() {
            return event;
        }

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public boolean isValid() {
            // Valid when the room id is non-zero or the media id is non-empty, and
            // TextUtils.isEmpty treats null as empty. For example, room 0 with media id "" is
            // invalid, while room 0 with "abc" is valid.
            return roomId != 0 || !TextUtils.isEmpty(mediaId);
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }


}
