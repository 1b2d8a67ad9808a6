/*
 * Builds and reads the Intent that opens LivingStartActivity with one serializable room-id
 * argument. getInstance returns one shared builder and gives it a fresh ArgsData on every call.
 * setRoomId fills that ArgsData, and createIntent or start stores it under a key taken from
 * LivingStartActivity's canonical name. On the receiving side, getArgsFromIntent and applyRoomId
 * read the value back. Call getInstance before setRoomId, because args stays null until the first
 * getInstance call.
 */
package com.selterel.tga.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class QtLivingStartActivity {

    private static QtLivingStartActivity instance;
    private static final String ARGS_EXTRA_KEY = LivingStartActivity.class.getCanonicalName();
    private ArgsData args;
    private int requestCode = -1;

    private QtLivingStartActivity() {
        
    }
    
    public static ArgsData getArgsFromIntent(Intent intent) {
        // A null intent or a missing extra yields a default ArgsData whose room id is 0, so
        // callers never get null.
        if (intent == null || intent.getSerializableExtra(ARGS_EXTRA_KEY) == null) {
            return new ArgsData();
        } else {
            return (ArgsData) intent.getSerializableExtra(ARGS_EXTRA_KEY);
        }
    }

    public static void applyRoomId(LivingStartActivity act) {
        if (act != null) {
            act.roomId = getArgsFromIntent(act.getIntent()).getMRoomId();
        }
    }

    public static QtLivingStartActivity getInstance() {
        if (instance == null) {
            instance = new QtLivingStartActivity();
        }
        // Replacing args on every call stops the room id of a previous launch from leaking into
        // the next one.
        instance.args = new ArgsData();
        return instance;
    }

    public QtLivingStartActivity setRoomId(int mRoomId) {
        args.setMRoomId(mRoomId);
        return this;
    }


    public Intent createIntent(Context context) {
        Intent i = new Intent(context, LivingStartActivity.class);
        i.putExtra(ARGS_EXTRA_KEY, args);
        return i;
    }

    public QtLivingStartActivity start(Context context) {
        Intent i = createIntent(context);
        // requestCode stays -1, so the launch returns no result; a non-Activity context starts
        // nothing but still returns the builder.
        if (context instanceof Activity)
            ((Activity) context).startActivityForResult(i, requestCode);
        return this;
    }

    public static class ArgsData implements Serializable {
        private int mRoomId;

        public ArgsData setMRoomId(int mRoomId) {
            this.mRoomId = mRoomId;
            return this;
        }

        public int getMRoomId() {
            return mRoomId;
        }
    }
}
