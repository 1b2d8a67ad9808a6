/*
 * Builds the launch arguments for RenameActivity and copies them into its originalNickName and
 * originalUid fields. getArgsFromIntent first looks for a whole ArgsData serialized under the
 * activity's canonical class name. If there is none, readArgsFromIntent reads the "nickName" and
 * "uid" extras one by one. injectFields is called directly from RenameActivity.initComponent or
 * through bindTarget. It writes only the fields whose "changed" flag is set in ArgsData, so a
 * value the setters never received leaves the activity's own field untouched.
 */
package com.selterel.tga.clean.account.register;

import android.content.Intent;

import com.qtinject.andjump.api.InjectConfig;
import com.qtinject.andjump.api.ArgsInjector;
import com.qtinject.andjump.api.Reflection;

import java.io.Serializable;

public class QtRenameActivity implements ArgsInjector {
    /**
     * Key under which a complete serialized ArgsData is looked up in the intent extras.
     */
    private static final String activityClassName = com.selterel.tga.clean.account.register.RenameActivity.class.getCanonicalName();
    private int lastId = -1;

    private ArgsData args;



    /**
     * Each setter raises its flag only when the new value is a different reference from the stored
     * one. Both fields start null on a fresh object, so setting null leaves the flag false and
     * injectFields skips that field.
     */
    public static class ArgsData implements Serializable{
        private String nickName;
        private String uid;
            private boolean isQtNickName;
            private boolean isQtUid;

            public String getNickName() {
                return nickName;
            }

            public ArgsData setNickName(String nickName) {
                if (this.nickName != nickName) {
                    this.markNickNameChanged(true);
                    this.nickName = nickName;
                }
                return this;
            }
            private ArgsData markNickNameChanged(boolean isQtNickName){
                this.isQtNickName = isQtNickName;
                return this;
            }

            public String getUid() {
                return uid;
            }

            public ArgsData setUid(String uid) {
                if (this.uid != uid) {
                    this.markUidChanged(true);
                    this.uid = uid;
                }
                return this;
            }
            private ArgsData markUidChanged(boolean isQtUid){
                this.isQtUid = isQtUid;
                return this;
            }
    }

    private QtRenameActivity() {
    }

    // Uses the serialized ArgsData when present, otherwise reads each extra by key
    public static ArgsData getArgsFromIntent(Intent intent) {
        // A null intent yields an empty ArgsData with both flags false, so injectFields then
        // changes nothing.
        return intent == null || intent.getSerializableExtra(activityClassName) == null ? readArgsFromIntent(intent) : (ArgsData) intent.getSerializableExtra(activityClassName);
    }

    @Override
    public boolean bindTarget(Object obj) {
        // Returns false for null or any other type without touching it.
        if (obj != null && obj instanceof com.selterel.tga.clean.account.register.RenameActivity) {
            injectFields((com.selterel.tga.clean.account.register.RenameActivity) obj);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return com.selterel.tga.clean.account.register.RenameActivity.class;
    }



    public static void injectFields(com.selterel.tga.clean.account.register.RenameActivity obj) {
        if (obj != null) {
            // data is never null here, since both branches of getArgsFromIntent return an object.
            ArgsData data = getArgsFromIntent(obj.getIntent());
            if (data.isQtNickName) {
                obj.originalNickName = data.getNickName();
            }
            if (data.isQtUid) {
                obj.originalUid = data.getUid();
            }
        }
    }

    private static ArgsData readArgsFromIntent(Intent intent) {
        ArgsData data = new ArgsData();
        if (intent != null) {
            // Each extra is read in its own try block, so a missing or mistyped "nickName" does
            // not stop "uid" from being read. Failures are printed only in debug mode.
            try {
                data.setNickName((String) Reflection.getExtraValue("java.lang.String", intent, "nickName"));
            } catch (Exception e) {
                if (InjectConfig.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                data.setUid((String) Reflection.getExtraValue("java.lang.String", intent, "uid"));
            } catch (Exception e) {
                if (InjectConfig.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    private static QtRenameActivity instance;

    /**
     * Reuses one shared instance but replaces its args on every call, so whatever an earlier
     * caller set is discarded.
     */
    public static QtRenameActivity getInstance() {
        if (instance == null) instance = new QtRenameActivity();
        instance.args = new ArgsData();
        return instance;
    }

}
