/*
 * Builder and argument injector for `ResetPassStep1Activity`. A caller gets the shared instance,
 * sets the phone number and starts the screen, which packs an `ArgsData` into the intent under the
 * screen's class name. On the receiving side `inject` reads that object back, or rebuilds it from
 * a plain "phoneNum" extra, and copies the number into the activity. The builder state lives in
 * one static instance, so each launch must go through `getInstance` before its setters.
 */
package com.selterel.tga.clean.account.reset;

import android.content.Intent;

import com.qtinject.andjump.api.IntentExtras;
import com.qtinject.andjump.api.Router;
import com.qtinject.andjump.api.Injector;

import java.io.Serializable;

public class QtResetPassStep1Activity implements Injector {
    /**
     * One shared builder for all callers; its `args` is replaced on every `getInstance` call.
     */
    private static QtResetPassStep1Activity instance;

    /**
     * Intent extra key for the serialized arguments.
     */
    private static final String activityName = ResetPassStep1Activity.class.getCanonicalName();
    /**
     * Nothing here changes it; Android treats a negative request code as not expecting a result.
     */
    private int requestCode = -1;

    private ArgsData args;

    private QtResetPassStep1Activity() {
    }

    @Override
    public boolean injectTarget(Object target) {
        if (target != null && target instanceof ResetPassStep1Activity) {
            inject((ResetPassStep1Activity) target);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return ResetPassStep1Activity.class;
    }

    /**
     * Prefers the serialized `ArgsData`; if the intent is null or lacks it, falls back to parsing
     * individual extras, which yields an empty `ArgsData` for a null intent.
     */
    public static ArgsData getArgs(Intent intent) {
        if (intent != null && intent.getSerializableExtra(activityName) != null) {
            return (ArgsData) intent.getSerializableExtra(activityName);
        } else {
            return parseArgs(intent);
        }
    }

    public static void inject(ResetPassStep1Activity target){
        if(target != null){
            ArgsData args = getArgs(target.getIntent());
            // Only overwrites the activity's field when a number was explicitly set, so a launch
            // without one keeps whatever the field already holds.
            if(args.isQtPhoneNum){
                target.phoneNum = args.getPhoneNum();
            }
        }
    }

    private static ArgsData parseArgs(Intent intent) {
        ArgsData args = new ArgsData();
        if (intent != null) {
            try{
                // Failures such as a missing or mistyped extra are swallowed and printed only in
                // debug mode, leaving `phoneNum` null.
                args.setPhoneNum((String) IntentExtras.getExtra("java.lang.String", intent, "phoneNum"));
            }catch(Exception e){
                if(Router.isDebug()){
                    e.printStackTrace();
                }
            }
        }
        return args;
    }

    public static QtResetPassStep1Activity getInstance() {
        if(instance == null){
            instance = new QtResetPassStep1Activity();
        }
        // Fresh arguments on every call discard values from a previous, unstarted launch.
        instance.args = new ArgsData();
        return instance;
    }

    public QtResetPassStep1Activity setMobile(String mobile) {
        args.setPhoneNum(mobile);
        return this;
    }

    public QtResetPassStep1Activity startForResult(android.app.Activity activity) {
        android.content.Intent intent = new android.content.Intent(activity, ResetPassStep1Activity.class);
        intent.putExtra(activityName, args);
        activity.startActivityForResult(intent, requestCode);
        return this;
    }

    public static class ArgsData implements Serializable {
        private String phoneNum;
        private boolean isQtPhoneNum;

        public String getPhoneNum() {
            return phoneNum;
        }

        public ArgsData setPhoneNum(String phoneNum) {
            // Compares references, not contents: on a new `ArgsData`, `setPhoneNum(null)` changes
            // nothing and leaves the flag false, while any non-null string sets the flag, even one
            // equal in text to the current value.
            if (this.phoneNum != phoneNum) {
                setQtPhoneNum(true);
                this.phoneNum = phoneNum;
            }
            return this;
        }

        private ArgsData setQtPhoneNum(boolean qtPhoneNum) {
            isQtPhoneNum = qtPhoneNum;
            return this;
        }
    }
}
