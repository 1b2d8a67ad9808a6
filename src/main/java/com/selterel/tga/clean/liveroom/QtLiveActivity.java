/*
 * Builds and reads the launch arguments of LiveActivity. On the sending side, getInstance starts a
 * shared builder, the with methods fill an ArgsData, and buildIntent stores that object whole
 * under a key named after the activity class. On the receiving side, bind and inject read that
 * object back. If it is absent, they fall back to parsing single named extras. Each value is
 * copied into the activity only when its flag in ArgsData says it was set, and a setter sets the
 * flag only when the value differs from the current one.
 */
package com.selterel.tga.clean.liveroom;

import android.content.Context;
import android.content.Intent;

import com.selterel.tga.clean.event.TabRefreshEvent;
import com.qtinject.andjump.api.BundleReader;
import com.qtinject.andjump.api.QtConfig;
import com.qtinject.andjump.api.ComponentBinder;

import java.io.Serializable;

public class QtLiveActivity implements ComponentBinder {

    /**
     * The extra key is LiveActivity's canonical class name, so it is the same on both sides with
     * no shared constant.
     */
    private static final String INTENT_KEY = LiveActivity.class.getCanonicalName();

    private ArgsData args;

    private QtLiveActivity() {

    }

    @Override
    public boolean bind(Object obj) {
        boolean match = false;
        if (obj != null && obj instanceof LiveActivity) {
            inject((LiveActivity) obj);
            match = true;
        }
        return match;
    }

    @Override
    public Class getTargetClass() {
        return LiveActivity.class;
    }

    public static ArgsData getArgs(Intent intent) {
        ArgsData args;
        // A serialized ArgsData put there by buildIntent takes priority over separate named
        // extras.
        if (intent != null && intent.getSerializableExtra(INTENT_KEY) != null) {
            args = (ArgsData) intent.getSerializableExtra(INTENT_KEY);
        } else {
            // parseArgs returns an empty ArgsData for a null intent, so inject never receives null
            // args.
            args = parseArgs(intent);
        }
        return args;
    }

    public static void inject(LiveActivity injectTarget) {
        if (injectTarget != null) {

            ArgsData args = getArgs(injectTarget.getIntent());
            // A flag stays false when its value was never changed from the default (null, 0 or
            // false), so such values leave the activity field untouched.
            if (args.isQtEvent) {
                injectTarget.tabRefreshEvent = args.getEvent();
            }

            if (args.isQtCoverUrl) {
                // Argument names and target fields differ: coverUrl is written to roomDomain,
                // roomId to roomId2 and isSubscribe to fullScreen.
                injectTarget.roomDomain = args.getCoverUrl();
            }

            if (args.isQtDomain) {
                injectTarget.domain = args.getDomain();
            }

            if (args.isQtRoomId) {
                injectTarget.roomId2 = args.getRoomId();
            }

            if (args.isQtIsSubscribe) {
                injectTarget.fullScreen = args.getIsSubscribe();
            }
        }
    }

    /**
     * Each extra is read in its own try block, so a missing or mistyped extra leaves only that
     * field at its default, and the others still load. Stack traces are printed only when QtConfig
     * reports debug mode.
     */
    private static ArgsData parseArgs(Intent intent) {
        ArgsData args = new ArgsData();

        if (intent != null) {
            try {
                args.setEvent((TabRefreshEvent) BundleReader.read("com.selterel.tga.clean.event.TabRefreshEvent", intent, "event"));
            } catch (Exception e) {
                if (QtConfig.isDebug()) e.printStackTrace();
            }

            try {
                args.setCoverUrl((String) BundleReader.read("java.lang.String", intent, "coverUrl"));
            } catch (Exception e) {
                if (QtConfig.isDebug()) e.printStackTrace();
            }

            try {
                args.setDomain((String) BundleReader.read("java.lang.String", intent, "domain"));
            } catch (Exception e) {
                if (QtConfig.isDebug()) e.printStackTrace();
            }

            try {
                // If the read returns null, unboxing it for setRoomId throws inside the try, and
                // roomId stays 0 with its flag unset.
                args.setRoomId((Integer) BundleReader.read("int", intent, "roomId"));
            } catch (Exception e) {
                if (QtConfig.isDebug()) e.printStackTrace();
            }

            try {
                args.setIsSubscribe((Boolean) BundleReader.read("boolean", intent, "isSubscribe"));
            } catch (Exception e) {
                if (QtConfig.isDebug()) e.printStackTrace();
            }
        }
        return args;
    }

    /**
     * One instance is shared, and each call replaces its args. A chain from getInstance to
     * buildIntent must therefore finish before the next getInstance call, or it will build with
     * the new, empty args.
     */
    public static QtLiveActivity getInstance() {
        if (instance == null) {
            instance = new QtLiveActivity();
        }
        instance.args = new ArgsData();
        return instance;
    }

    private static QtLiveActivity instance;

	private int roomIdHint = -1;


	public QtLiveActivity withEvent(TabRefreshEvent value) {
        args.setEvent(value);
        return this;
    }

    public QtLiveActivity withCoverUrl(String value) {
        args.setCoverUrl(value);
        return this;
    }

    public QtLiveActivity withRoomId(int value) {
        args.setRoomId(value);
        return this;
    }

    public QtLiveActivity withSubscribe(boolean value) {
        args.setIsSubscribe(value);
        return this;
    }

    public Intent buildIntent(Context context) {
        Intent intent = new Intent(context, LiveActivity.class);
        // The flags travel with the values, so the receiving inject applies exactly the fields
        // that were set here.
        intent.putExtra(INTENT_KEY, args);
        return intent;
    }

    /**
     * Pairs each argument with a flag that records whether a setter changed it. A setter calls its
     * mark method only with true, so once a flag is set it never goes back to false.
     */
    public static class ArgsData implements Serializable {


        private TabRefreshEvent event;
        private boolean isQtEvent;


        public TabRefreshEvent getEvent() {
            return event;
        }

        public ArgsData setEvent(TabRefreshEvent event) {
            // For object fields, != compares references, so an equal but distinct String still
            // counts as a change and sets the flag.
            if (this.event != event) {
                markEventSet(true);
                this.event = event;
            }
            return this;
        }

        private ArgsData markEventSet(boolean flag) {
            isQtEvent = flag;
            return this;
        }

        private String coverUrl;
        private boolean isQtCoverUrl;


        public String getCoverUrl() {
            return coverUrl;
        }

        public ArgsData setCoverUrl(String coverUrl) {
            if (this.coverUrl != coverUrl) {
                markCoverUrlSet(true);
                this.coverUrl = coverUrl;
            }
            return this;
        }

        private ArgsData markCoverUrlSet(boolean flag) {
            isQtCoverUrl = flag;
            return this;
        }

        private String domain;
        private boolean isQtDomain;


        public String getDomain() {
            return domain;
        }

        public ArgsData setDomain(String domain) {
            if (this.domain != domain) {
                markDomainSet(true);
                this.domain = domain;
            }
            return this;
        }

        private ArgsData markDomainSet(boolean flag) {
            isQtDomain = flag;
            return this;
        }

        private int roomId;
        private boolean isQtRoomId;


        public int getRoomId() {
            return roomId;
        }

        /**
         * On a fresh object, setRoomId(0) matches the default 0 and leaves isQtRoomId false.
         * setRoomId(5) stores 5 and sets the flag.
         */
        public ArgsData setRoomId(int roomId) {
            if (this.roomId != roomId) {
                markRoomIdSet(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData markRoomIdSet(boolean flag) {
            isQtRoomId = flag;
            return this;
        }

        private boolean isSubscribe;
        private boolean isQtIsSubscribe;


        public boolean getIsSubscribe() {
            return isSubscribe;
        }

        public ArgsData setIsSubscribe(boolean isSubscribe) {
            // Passing false to a fresh object changes nothing, so a false subscribe value is never
            // injected.
            if (this.isSubscribe != isSubscribe) {
                markSubscribeSet(true);
                this.isSubscribe = isSubscribe;
            }
            return this;
        }

        private ArgsData markSubscribeSet(boolean flag) {
            isQtIsSubscribe = flag;
            return this;
        }


    }
}
