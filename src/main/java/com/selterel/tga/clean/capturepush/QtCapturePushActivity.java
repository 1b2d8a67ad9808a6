/*
 * Carries launch arguments into CapturePushActivity and applies them when it starts. On the
 * sending side, getInstance hands out the one shared builder with a fresh ArgsData. createIntent
 * or start then packs that ArgsData as a single serializable extra, keyed by the activity's
 * canonical class name. On the receiving side, bind or bindRoomInfo calls getArgs, which uses that
 * extra when present and otherwise rebuilds ArgsData from a separate "roomInfo" extra through
 * BundleReader. The room info is copied onto the activity only when ArgsData marks it as set, so
 * an existing livingRoomInfo is otherwise left as it is.
 */
package com.selterel.tga.clean.capturepush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.LivingRoomInfo;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtCapturePushActivity implements ComponentBinder {
    private final static String EXTRA_ARGS = CapturePushActivity.class.getCanonicalName();
    private static QtCapturePushActivity instance;

    /**
     * Nothing here changes this from -1, and startActivityForResult with a negative code asks for
     * no result, like startActivity.
     */
    private int requestCode = -1;
    private ArgsData args;

    private QtCapturePushActivity() {

    }

    /**
     * 若目标为CapturePushActivity，则绑定其roomInfo.
     */
    @Override
    public boolean bind(Object target) {
        if (target != null && target instanceof CapturePushActivity) {
            CapturePushActivity activity = (CapturePushActivity) target;
            bindRoomInfo(activity);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return CapturePushActivity.class;
    }

    /**
     * A null intent also takes the fallback, which returns an empty ArgsData rather than null, so
     * callers can use the result directly.
     */
    public static ArgsData getArgs(Intent intent) {
        if (intent == null || intent.getSerializableExtra(EXTRA_ARGS) == null) {
            return parseArgsFromExtras(intent);
        }
        return (ArgsData) intent.getSerializableExtra(EXTRA_ARGS);
    }

    public static void bindRoomInfo(CapturePushActivity activity) {
        if (activity != null) {
            ArgsData args = getArgs(activity.getIntent());
            if (args.isQtRoomInfo) {
                activity.livingRoomInfo = args.getRoomInfo();
            }
        }
    }

    /**
     * Any failure to read or cast is swallowed and leaves the flag false. If the reader returns
     * null, the flag also stays false, because setRoomInfo sees no change from the initial null.
     */
    private static ArgsData parseArgsFromExtras(Intent intent) {
        ArgsData args = new ArgsData();
        if (intent != null) {
            try {
                args.setRoomInfo((LivingRoomInfo) BundleReader.read("com.selterel.basedomain.entity.LivingRoomInfo", intent, "roomInfo"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled()) {
                    e.printStackTrace();
                }
            }
        }
        return args;
    }

    public static QtCapturePushActivity getInstance() {
        if (instance == null) {
            instance = new QtCapturePushActivity();
        }
        // Each call replaces args, so values set through an earlier builder chain do not carry
        // into the next launch.
        instance.args = new ArgsData();
        return instance;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, CapturePushActivity.class);
        intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    public QtCapturePushActivity start(Context context) {
        Intent intent = createIntent(context);
        // Only an Activity context launches anything; with any other context this just returns
        // itself.
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(intent, requestCode);
        return this;
    }

    public static class ArgsData implements Serializable {
        private boolean isQtRoomInfo;
        private LivingRoomInfo roomInfo;

        public LivingRoomInfo getRoomInfo() {
            return roomInfo;
        }

        public ArgsData setRoomInfo(LivingRoomInfo roomInfo) {
            // The flag is raised only when the reference changes, so setRoomInfo(null) on fresh
            // args keeps isQtRoomInfo false and bindRoomInfo skips the assignment.
            if (this.roomInfo != roomInfo) {
                setQtRoomInfo(true);
                this.roomInfo = roomInfo;
            }
            return this;
        }

        private ArgsData setQtRoomInfo(boolean qtRoomInfo) {
            isQtRoomInfo = qtRoomInfo;
            return this;
        }
    }
}
