/*
 * Builds launch intents for UserSpaceActivity and reads the target user id back out of them on
 * arrival. A caller chains getInstance(), userId(...) and then createIntent or a start method,
 * which stores a serializable ArgsData in the intent under UserSpaceActivity's canonical class
 * name. On the receiving side, applyArgs (or accepts, through ComponentBinder) reads that
 * ArgsData, or falls back to a plain "userId" int extra, and copies the id into the activity. One
 * shared static instance holds the args between these calls, so each chain has to finish before
 * the next getInstance call.
 */
package com.selterel.tga.clean.userspace;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

public class QtUserSpaceActivity implements ComponentBinder {
    /**
     * Intent extra key under which createIntent stores the ArgsData and fromIntent looks it up.
     */
    private static final String userSpaceClassName = UserSpaceActivity.class.getCanonicalName();

    private ArgsData argsData;
    /**
     * Nothing in the shown code changes this, so every start method passes -1 as the request code.
     */
    private int requestCode = -1;

    private static QtUserSpaceActivity instance;

    private QtUserSpaceActivity() {

    }

    @Override
    public boolean accepts(Object o) {
        boolean accepted = false;
        if (o != null && o instanceof UserSpaceActivity) {
            applyArgs((UserSpaceActivity) o);
            accepted = true;
        }
        return accepted;
    }

    @Override
    public Class getTargetClass() {
        return UserSpaceActivity.class;
    }

    public static ArgsData fromIntent(Intent intent) {
        // A null intent or a missing extra takes the legacy branch, so the method never returns
        // null.
        if (intent != null && intent.getSerializableExtra(userSpaceClassName) != null) {
            return (ArgsData) intent.getSerializableExtra(userSpaceClassName);
        } else {
            // 兼容老代码跳转逻辑
            return argsFromLegacyIntent(intent);
        }
    }

    public static void applyArgs(UserSpaceActivity object) {
        if (object != null) {
            ArgsData data = fromIntent(object.getIntent());
            // The flag is only set when setUserId moved the id away from its default 0, so a
            // launch that carries no id, or an id of 0, leaves the activity's userId field as it
            // was.
            if (data.isQtUserId) {
                object.userId = data.getUserId();
            }
        }
    }

    /**
     * 兼容老代码直接跳转逻辑
     */
    private static ArgsData argsFromLegacyIntent(Intent intent) {
        ArgsData data = new ArgsData();
        if (intent != null) {
            try {
                // If the read throws, for example because a null cannot be unboxed to int, the
                // exception is swallowed (printed only in debug builds) and the returned ArgsData
                // keeps id 0 with the flag off.
                int userId = (Integer) BundleReader.getExtra("int", intent, "userId");
                data.setUserId(userId);
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    public static QtUserSpaceActivity getInstance() {
        if (instance == null) {
            instance = new QtUserSpaceActivity();
        }
        // The args are replaced on every call, so an id from an earlier chain never leaks into the
        // next intent.
        instance.argsData = new ArgsData();
        return instance;
    }

    public QtUserSpaceActivity userId(int userId) {
        argsData.setUserId(userId);
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, UserSpaceActivity.class);
        intent.putExtra(userSpaceClassName, argsData);
        return intent;
    }

    public QtUserSpaceActivity start(Context context) {
        Intent intent = createIntent(context);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
        return this;
    }

    public QtUserSpaceActivity startForResult(Activity context) {
        context.startActivityForResult(createIntent(context), requestCode);
        return this;
    }

    public QtUserSpaceActivity startForResult(Fragment fragment) {
        Intent intent = createIntent(fragment.getActivity());
        fragment.startActivityForResult(intent, requestCode);
        return this;
    }

    public static class ArgsData implements Serializable {
        private int userId;
        private boolean isQtUserId;

        public int getUserId() {
            return userId;
        }

        public ArgsData setUserId(int userId) {
            // Example: a fresh ArgsData holds 0, so setUserId(42) sets the flag and stores 42,
            // while setUserId(0) changes nothing and leaves the flag false.
            if (this.userId != userId) {
                setQtUserId(true);
                this.userId = userId;
            }
            return this;
        }

        private ArgsData setQtUserId(boolean qtUserId) {
            isQtUserId = qtUserId;
            return this;
        }
    }
}
