/*
 * Carries launch arguments for SuipaiActivity and writes them into its fields. A caller gets the
 * shared builder from getInstance, chains the setters, and calls createIntent, which stores the
 * whole ArgsData as one Serializable extra. On the receiving side, inject calls getArgs, which
 * uses that extra if it is present and otherwise rebuilds an ArgsData from separate extras through
 * parseArgs. Each ArgsData value has a companion isQt flag, and inject copies only flagged values,
 * so fields never assigned keep the activity's own values.
 */
package com.selterel.tga.clean.suipairoom;

import android.content.Context;
import android.content.Intent;

import com.selterel.tga.clean.event.TabRefreshEvent;
import com.qtinject.andjump.api.Reflection;
import com.qtinject.andjump.api.QtConfig;
import com.qtinject.andjump.api.ArgsInjector;

import java.io.Serializable;

public class QtSuipaiActivity implements ArgsInjector {

    /**
     * Single shared builder that getInstance reuses across launches.
     */
    private static QtSuipaiActivity instance;
    /**
     * Extra key under which createIntent stores the ArgsData and getArgs looks for it; it is the
     * canonical class name of the target activity.
     */
    private static final String intentKey = SuipaiActivity.class.getCanonicalName();
    private int index = -1;
    /**
     * Arguments collected by the setters; replaced with a fresh empty object on every getInstance
     * call.
     */
    private QtSuipaiActivity.ArgsData argsData;


    private QtSuipaiActivity() {

    }

    /**
     * Returns true and injects only when target is a SuipaiActivity, and false for anything else,
     * including null.
     */
    @Override
    public boolean injectInto(Object target) {
        if (target != null && target instanceof SuipaiActivity) {
            inject(((SuipaiActivity) target));
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return SuipaiActivity.class;
    }

    /**
     * Never returns null: a stored ArgsData extra wins, otherwise parseArgs builds one, and for a
     * null intent that is an empty ArgsData with every flag false.
     */
    public static QtSuipaiActivity.ArgsData getArgs(Intent intent) {
        if (intent != null && intent.getSerializableExtra(intentKey) != null) {
            return ((QtSuipaiActivity.ArgsData) intent.getSerializableExtra(intentKey));
        }
        return parseArgs(intent);
    }

    public QtSuipaiActivity.ArgsData getArgsData() {
        return argsData;
    }

    /**
     * Only flagged values are copied. For example, an intent built with only setRoomId(7) sets
     * roomId to 7 and leaves event, videoCover, streamTypes, streamId and subscribe untouched.
     */
    public static void inject(SuipaiActivity target) {
        if (target != null) {
            QtSuipaiActivity.ArgsData args = getArgs(target.getIntent());
            if (args.isQtEvent) {
                target.event = args.getEvent();
            }
            if (args.isQtRoomId) {
                target.roomId = args.getRoomId();
            }
            if (args.isQtVideoCover) {
                target.videoCover = args.getVideoCover();
            }
            if (args.isQtStream_types) {
                target.streamTypes = args.getStream_types();
            }
            if (args.isQtStream_id) {
                target.streamId = args.getStream_id();
            }
            if (args.isQtIsSubscribe) {
                target.subscribe = args.getIsSubscribe();
            }
        }
    }

    /**
     * Fallback for intents that carry separate plain extras instead of the serialized ArgsData.
     */
    private static QtSuipaiActivity.ArgsData parseArgs(Intent intent) {
        QtSuipaiActivity.ArgsData argsData = new QtSuipaiActivity.ArgsData();
        if (intent != null) {
            // Each extra is read in its own try block, so a missing or mistyped one leaves only
            // that field unset while the rest are still parsed; stack traces are printed only when
            // QtConfig reports debug.
            try {
                Object event = null;
                event = Reflection.getExtra("com.selterel.tga.clean.event.TabRefreshEvent", intent, "event");
                argsData.setEvent(((TabRefreshEvent) event));
            } catch (Exception e) {
                if (QtConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                Object roomId = null;
                roomId = Reflection.getExtra("int", intent, "roomId");
                // A null result fails while unboxing with a NullPointerException, which the catch
                // absorbs, so roomId stays unflagged.
                argsData.setRoomId(((Integer)roomId));
            } catch (Exception e) {
                if (QtConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                Object videoCover = null;
                videoCover = Reflection.getExtra("java.lang.String", intent, "videoCover");
                argsData.setVideoCover(((String) videoCover));
            } catch (Exception e) {
                if (QtConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                Object stream_types = null;
                stream_types = Reflection.getExtra("java.lang.String", intent, "stream_types");
                argsData.setStream_types(((String) stream_types));
            } catch (Exception e) {
                if (QtConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                Object stream_id = null;
                stream_id = Reflection.getExtra("java.lang.String", intent, "stream_id");
                argsData.setStream_id(((String) stream_id));
            } catch (Exception e) {
                if (QtConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                Object isSubscribe = null;
                isSubscribe = Reflection.getExtra("boolean", intent, "isSubscribe");
                // Same unboxing rule as roomId: a null result is caught and isSubscribe stays
                // unflagged.
                argsData.setIsSubscribe(((Boolean)isSubscribe));
            } catch (Exception e) {
                if (QtConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return argsData;
    }

    /**
     * Each call discards any arguments set since the previous call, so the setter chain and
     * createIntent must follow one getInstance call with no other call in between.
     */
    public static QtSuipaiActivity getInstance() {
        if (instance == null) {
            instance = new QtSuipaiActivity();
        }
        instance.argsData = new QtSuipaiActivity.ArgsData();
        return instance;
    }

    public QtSuipaiActivity setEvent(TabRefreshEvent val) {
        argsData.setEvent(val);
        return this;
    }

    public QtSuipaiActivity setRoomId(int val) {
        argsData.setRoomId(val);
        return this;
    }

    public QtSuipaiActivity setVideoCover(String val) {
        argsData.setVideoCover(val);
        return this;
    }

    public QtSuipaiActivity setStreamTypes(String val) {
        argsData.setStream_types(val);
        return this;
    }

    public QtSuipaiActivity setStreamId(String val) {
        argsData.setStream_id(val);
        return this;
    }

    public QtSuipaiActivity setSubscribe(boolean val) {
        argsData.setIsSubscribe(val);
        return this;
    }

    /**
     * Puts the whole ArgsData under intentKey, so getArgs on the receiving side reads it back in
     * one piece without going through parseArgs.
     */
    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, SuipaiActivity.class);
        intent.putExtra(intentKey, argsData);
        return intent;
    }

    /**
     * Serializable so it can travel as a single intent extra; each value has an isQt flag
     * recording that a setter changed it.
     */
    public static class ArgsData
        implements Serializable
    {

        private boolean isQtEvent;
        private TabRefreshEvent event;
        private boolean isQtRoomId;
        private int roomId;
        private boolean isQtVideoCover;
        private String videoCover;
        private boolean isQtStream_types;
        private String stream_types;
        private boolean isQtStream_id;
        private String stream_id;
        private boolean isQtIsSubscribe;
        private boolean isSubscribe;

        /**
         * The flag is raised only when the new value differs from the current one, compared by
         * reference for objects, so setting null on a fresh object leaves the flag false and
         * inject does not apply it.
         */
        public QtSuipaiActivity.ArgsData setEvent(TabRefreshEvent val) {
            if (event != val) {
                setEventSet(true);
                event = val;
            }
            return this;
        }

        public TabRefreshEvent getEvent() {
            return event;
        }

        /**
         * Private, so flags are raised only through the public setters and nothing here clears
         * them.
         */
        private QtSuipaiActivity.ArgsData setEventSet(boolean val) {
            isQtEvent = val;
            return this;
        }

        /**
         * For example, setRoomId(0) on a new ArgsData does nothing because roomId is already 0,
         * while setRoomId(5) sets both the flag and the value.
         */
        public QtSuipaiActivity.ArgsData setRoomId(int val) {
            if (roomId != val) {
                setRoomIdSet(true);
                roomId = val;
            }
            return this;
        }

        public int getRoomId() {
            return roomId;
        }

        private QtSuipaiActivity.ArgsData setRoomIdSet(boolean val) {
            isQtRoomId = val;
            return this;
        }

        public QtSuipaiActivity.ArgsData setVideoCover(String val) {
            if (videoCover != val) {
                setVideoCoverSet(true);
                videoCover = val;
            }
            return this;
        }

        public String getVideoCover() {
            return videoCover;
        }

        private QtSuipaiActivity.ArgsData setVideoCoverSet(boolean val) {
            isQtVideoCover = val;
            return this;
        }

        public QtSuipaiActivity.ArgsData setStream_types(String val) {
            if (stream_types != val) {
                setStreamTypesSet(true);
                stream_types = val;
            }
            return this;
        }

        public String getStream_types() {
            return stream_types;
        }

        private QtSuipaiActivity.ArgsData setStreamTypesSet(boolean val) {
            isQtStream_types = val;
            return this;
        }

        public QtSuipaiActivity.ArgsData setStream_id(String val) {
            if (stream_id != val) {
                setStreamIdSet(true);
                stream_id = val;
            }
            return this;
        }

        public String getStream_id() {
            return stream_id;
        }

        private QtSuipaiActivity.ArgsData setStreamIdSet(boolean val) {
            isQtStream_id = val;
            return this;
        }

        /**
         * setIsSubscribe(false) on a new object likewise does nothing; only true marks the value
         * for injection.
         */
        public QtSuipaiActivity.ArgsData setIsSubscribe(boolean val) {
            if (isSubscribe != val) {
                setSubscribeSet(true);
                isSubscribe = val;
            }
            return this;
        }

        public boolean getIsSubscribe() {
            return isSubscribe;
        }

        private QtSuipaiActivity.ArgsData setSubscribeSet(boolean val) {
            isQtIsSubscribe = val;
            return this;
        }
    }

}
