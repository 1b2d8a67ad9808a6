/*
 * Builds launch intents for SuiPaiPushActivity and fills the activity's roomId from them. A caller
 * takes the shared instance from getInstance, which resets the arguments, sets a room id and calls
 * buildIntent or start; the arguments travel as one serializable extra keyed by the target's
 * canonical class name. On the receiving side inject or injectInto reads that extra, or else an
 * int extra named mRoomId, and sets roomId only when the arguments were marked as set.
 */
package com.selterel.tga.clean.suipaipush;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtSuiPaiPushActivity implements ComponentBinder {
    private ArgsData args;

    private static final String TARGET_CLASS_NAME = SuiPaiPushActivity.class
            .getCanonicalName();

    /**
     * Created lazily and shared by every caller.
     */
    private static QtSuiPaiPushActivity instance = null;

    /**
     * Android delivers no result to onActivityResult for a negative request code.
     */
    private int requestCode = -1;

    private QtSuiPaiPushActivity() {
    }

    @Override
    public boolean inject(Object o) {
        if (o != null && o instanceof SuiPaiPushActivity) {
            injectInto((SuiPaiPushActivity) o);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return SuiPaiPushActivity.class;
    }

    public static class ArgsData implements Serializable {

        /**
         * Set only when setMRoomId changes the value, so setting 0 on fresh arguments leaves it
         * false and injectInto leaves roomId untouched.
         */
        private boolean isQtMRoomId;

        private int mRoomId;

        public int getMRoomId() {
            return mRoomId;
        }

        public ArgsData setMRoomId(int mRoomId) {
            if(this.mRoomId != mRoomId){
                setQtRoomFlag(true);
                this.mRoomId = mRoomId;
            }
            return this;
        }
        private ArgsData setQtRoomFlag(boolean isQtMRoomId) {
            this.isQtMRoomId = isQtMRoomId;
            return this;
        }
    }

    public static ArgsData fromIntent(Intent intent) {
        if (intent != null && intent.getSerializableExtra(TARGET_CLASS_NAME) != null)
            return (ArgsData) intent.getSerializableExtra(TARGET_CLASS_NAME);
        return parseFromIntent(intent);
    }

    public static void injectInto(SuiPaiPushActivity target) {
        if (target != null) {
            ArgsData data = fromIntent(target.getIntent());
            // data is never null here: the serializable branch returns only a non-null extra and
            // parseFromIntent always returns a new object.
            if(data.isQtMRoomId){
                target.roomId = data.getMRoomId();
            }
        }
    }

    private static ArgsData parseFromIntent(Intent intent) {
        ArgsData data = new ArgsData();
        if (intent != null) {
            try {
                // If the read yields null, unboxing into setMRoomId throws; that and any other
                // exception is caught, leaving default arguments whose flag is false.
                Integer mRoomId = (Integer) BundleReader.read("int", intent, "mRoomId");
                data.setMRoomId(mRoomId);

            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public static QtSuiPaiPushActivity getInstance() {
        if (instance == null)
            instance = new QtSuiPaiPushActivity();

        // Each call replaces the arguments, discarding room ids set before it.
        instance.args = new ArgsData();
        return instance;
    }

    public QtSuiPaiPushActivity setRoomId(int mRoomId) {
        args.setMRoomId(mRoomId);
        return this;
    }

    public Intent buildIntent(Context context) {
        Intent intent = new Intent(context, SuiPaiPushActivity.class);
        intent.putExtra(TARGET_CLASS_NAME, args);
        return intent;
    }

    public QtSuiPaiPushActivity start(Context context) {
        Intent intent = buildIntent(context);
        // With a non-Activity context the intent is built but nothing is started.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
        return this;
    }
}
