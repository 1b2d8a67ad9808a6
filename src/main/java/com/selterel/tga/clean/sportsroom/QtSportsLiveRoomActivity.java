/*
 * Carries the launch arguments for SportsLiveRoomActivity. A builder fills an ArgsData, and
 * createIntent stores it as one Serializable extra under the target class's canonical name. On the
 * receiving side, bind and applyArgs read it back and copy into the activity only the values whose
 * flag was set. When that single extra is absent, getArgsData rebuilds the data from separate
 * extras read by key through BundleReader. builder hands out one shared instance and resets its
 * ArgsData on every call, so each chain must end in createIntent before builder is called again.
 */
package com.selterel.tga.clean.sportsroom;

import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.tga.clean.event.TabRefreshEvent;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtSportsLiveRoomActivity implements ComponentBinder {
    /**
     * createIntent writes with this key and getArgsData reads with it, so both sides match as long
     * as the target class keeps its name.
     */
    private static final String ARGS_KEY = SportsLiveRoomActivity.class.getCanonicalName();
    private int roomId = -1;
    private ArgsData argsData;

    private QtSportsLiveRoomActivity() {
    }

    /**
     * Returns the packed ArgsData when present, otherwise one built from individual extras. It
     * never returns null: a null intent yields a new ArgsData with every flag false.
     */
    public static ArgsData getArgsData(Intent intent) {
        if (intent != null && intent.getSerializableExtra(ARGS_KEY) != null) {
            return (ArgsData) intent.getSerializableExtra(ARGS_KEY);
        }
        return readArgsFromExtras(intent);
    }

    /**
     * Only flagged values are copied, so anything the caller never set keeps the activity's own
     * default. Example: an intent built with only withRoomId(12) sets roomId to 12 and leaves the
     * event, alias, domain and status untouched.
     */
    public static void applyArgs(SportsLiveRoomActivity activity) {
        if (activity != null) {
            ArgsData argsData = getArgsData(activity.getIntent());
            if (argsData.isQtEvent) {
                activity.tabRefreshEvent = argsData.getEvent();
            }

            if (argsData.isQtCoverUrl) {
                // The cover URL value lands in the activity's roomAlias field.
                activity.roomAlias = argsData.getCoverUrl();
            }

            if (argsData.isQtDomain) {
                activity.roomDomain = argsData.getDomain();
            }

            if (argsData.isQtRoomId) {
                activity.roomId = argsData.getRoomId();
            }

            if (argsData.isQtRoomStatus) {
                activity.roomStatus = argsData.getRoomStatus();
            }

        }
    }

    /**
     * Each key is read in its own try block, so a missing or mistyped extra skips only that field;
     * the stack trace prints only when debug is on. Values go through the setters, so a flag is
     * set only when the read value differs from the field's default (null, or 0 for roomId).
     */
    private static ArgsData readArgsFromExtras(Intent intent) {
        ArgsData argsData = new ArgsData();
        if (intent != null) {
            try {
                argsData.setEvent((TabRefreshEvent) BundleReader.read("com.selterel.tga.clean.event.TabRefreshEvent", intent, "event"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                argsData.setCoverUrl((String) BundleReader.read("java.lang.String", intent, "coverUrl"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                argsData.setDomain((String) BundleReader.read("java.lang.String", intent, "domain"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                // The Integer cast is unboxed for setRoomId. A null result throws
                // NullPointerException, which the catch absorbs, leaving roomId at 0 and its flag
                // false.
                argsData.setRoomId((Integer) BundleReader.read("int", intent, "roomId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                argsData.setRoomStatus((RoomStatus) BundleReader.read("com.selterel.tga.clean.sportsroom.RoomStatus", intent, "roomStatus"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }

        return argsData;
    }

    /**
     * A single static instance shared by every caller of builder.
     */
    private static QtSportsLiveRoomActivity instance = null;

    /**
     * Each call replaces argsData with a fresh object, so values from an earlier chain are
     * dropped. Two chains interleaved would write into the same ArgsData.
     */
    public static QtSportsLiveRoomActivity builder() {
        if (instance == null) {
            instance = new QtSportsLiveRoomActivity();
        }

        instance.argsData = new ArgsData();
        return instance;
    }

    public QtSportsLiveRoomActivity withEvent(TabRefreshEvent event) {
        this.argsData.setEvent(event);
        return this;
    }

    public QtSportsLiveRoomActivity withCoverUrl(String coverUrl) {
        this.argsData.setCoverUrl(coverUrl);
        return this;
    }

    public QtSportsLiveRoomActivity withRoomId(int roomId) {
        this.argsData.setRoomId(roomId);
        return this;
    }

    public QtSportsLiveRoomActivity withRoomStatus(RoomStatus roomStatus) {
        this.argsData.setRoomStatus(roomStatus);
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, SportsLiveRoomActivity.class);
        // The flags travel with the values, so the receiver can tell set fields from unset ones.
        intent.putExtra(ARGS_KEY, this.argsData);
        return intent;
    }

    @Override
    public boolean bind(Object activity) {
        boolean bound = false;
        if (activity != null && activity instanceof SportsLiveRoomActivity) {
            applyArgs((SportsLiveRoomActivity) activity);
            bound = true;
        }

        return bound;
    }

    @Override
    public Class getTargetClass() {
        return SportsLiveRoomActivity.class;
    }

    /**
     * Each value is paired with an isQt flag recording whether a setter ever changed it from its
     * initial value.
     */
    public static class ArgsData implements Serializable {
        private TabRefreshEvent event;
        private String coverUrl;
        private String domain;
        private int roomId;
        private RoomStatus roomStatus;
        private boolean isQtEvent;
        private boolean isQtCoverUrl;
        private boolean isQtDomain;
        private boolean isQtRoomId;
        private boolean isQtRoomStatus;

        public ArgsData() {
        }

        public TabRefreshEvent getEvent() {
            return this.event;
        }

        public QtSportsLiveRoomActivity.ArgsData setEvent(TabRefreshEvent event) {
            // This is a reference comparison, so the flag is set only when a different object is
            // passed. Passing null to a fresh ArgsData leaves the flag false, and applyArgs will
            // then not overwrite the activity's field.
            if (this.event != event) {
                this.setQtEvent(true);
                this.event = event;
            }

            return this;
        }

        private QtSportsLiveRoomActivity.ArgsData setQtEvent(boolean qtEvent) {
            this.isQtEvent = qtEvent;
            return this;
        }

        public String getCoverUrl() {
            return this.coverUrl;
        }

        public QtSportsLiveRoomActivity.ArgsData setCoverUrl(String coverUrl) {
            if (this.coverUrl != coverUrl) {
                this.setQtCoverUrl(true);
                this.coverUrl = coverUrl;
            }

            return this;
        }

        private QtSportsLiveRoomActivity.ArgsData setQtCoverUrl(boolean qtCoverUrl) {
            this.isQtCoverUrl = qtCoverUrl;
            return this;
        }

        public String getDomain() {
            return this.domain;
        }

        public QtSportsLiveRoomActivity.ArgsData setDomain(String domain) {
            if (this.domain != domain) {
                this.setQtDomain(true);
                this.domain = domain;
            }

            return this;
        }

        private QtSportsLiveRoomActivity.ArgsData setQtDomain(boolean qtDomain) {
            this.isQtDomain = qtDomain;
            return this;
        }

        public int getRoomId() {
            return this.roomId;
        }

        public QtSportsLiveRoomActivity.ArgsData setRoomId(int roomId) {
            // The default is 0, so withRoomId(0) on a fresh ArgsData sets no flag and applyArgs
            // keeps the activity's own roomId.
            if (this.roomId != roomId) {
                this.setQtRoomId(true);
                this.roomId = roomId;
            }

            return this;
        }

        private QtSportsLiveRoomActivity.ArgsData setQtRoomId(boolean qtRoomId) {
            this.isQtRoomId = qtRoomId;
            return this;
        }

        public RoomStatus getRoomStatus() {
            return this.roomStatus;
        }

        public QtSportsLiveRoomActivity.ArgsData setRoomStatus(RoomStatus roomStatus) {
            if (this.roomStatus != roomStatus) {
                this.setQtRoomStatus(true);
                this.roomStatus = roomStatus;
            }

            return this;
        }

        private QtSportsLiveRoomActivity.ArgsData setQtRoomStatus(boolean qtRoomStatus) {
            this.isQtRoomStatus = qtRoomStatus;
            return this;
        }
    }
}
