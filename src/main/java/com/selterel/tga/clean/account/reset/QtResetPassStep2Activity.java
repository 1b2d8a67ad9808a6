/*
 * Passes a phone number and verification code into ResetPassStep2Activity through an Intent.
 * Callers chain getInstance, the setters and start, which puts one serializable ArgsData under the
 * activity's canonical class name. The activity then calls fillActivity. parseArgs reads that
 * object back, or rebuilds one from separate "phone" and "code" extras when it is absent. ArgsData
 * keeps a flag per field that marks which values a setter actually changed, and fillActivity
 * overwrites only those activity fields.
 */
package com.selterel.tga.clean.account.reset;

import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

public class QtResetPassStep2Activity implements ComponentBinder {
    /**
     * Extra key under which start stores the whole ArgsData and parseArgs looks for it.
     */
    private static final String activityName = ResetPassStep2Activity.class.getCanonicalName();
    private ArgsData args;
    /**
     * Stays -1, and a negative request code makes startActivityForResult act like startActivity,
     * so no result is delivered back.
     */
    private int requestCode = -1;

    private QtResetPassStep2Activity() {
    }

    @Override
    public boolean bind(Object target) {
        boolean result = false;
        if (target != null && target instanceof ResetPassStep2Activity) {
            fillActivity((ResetPassStep2Activity) target);
            result = true;
        }

        return result;
    }

    @Override
    public Class getTargetClass() {
        return ResetPassStep2Activity.class;
    }

    public static ArgsData parseArgs(Intent intent) {
        // A null intent also takes the fallback branch, which then returns an ArgsData with both
        // flags false.
        return (intent == null || intent.getSerializableExtra(activityName) == null)
                ? readArgsFromExtras(intent)
                : (ArgsData) intent.getSerializableExtra(activityName);
    }

    public static void fillActivity(ResetPassStep2Activity activity) {
        if (activity != null) {
            ArgsData data = parseArgs(activity.getIntent());
            // A flag is set only when a setter stored a different reference, so a missing extra
            // leaves the activity field untouched instead of writing null.
            if (data.isQtPhone) {
                activity.phone = data.getPhone();
            }
            if (data.isQtCode) {
                activity.code = data.getCode();
            }
        }
    }

    private static ArgsData readArgsFromExtras(Intent intent) {
        ArgsData bundle = new ArgsData();
        if (intent != null) {
            // Each extra is read in its own try, so a failure on phone still lets code be read;
            // errors are dropped and only printed when debug flags are on.
            try {
                bundle.setPhone((String) BundleReader.read("java.lang.String", intent, "phone"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled()) {
                    e.printStackTrace();
                }
            }
            try {
                bundle.setCode((String) BundleReader.read("java.lang.String", intent, "code"));
            } catch (Exception e) {
                if (DebugFlags.isEnabled()) {
                    e.printStackTrace();
                }
            }
        }
        return bundle;
    }

    /**
     * One builder shared by every caller of getInstance.
     */
    private static QtResetPassStep2Activity instance;

    public static QtResetPassStep2Activity getInstance() {
        if (instance == null) {
            instance = new QtResetPassStep2Activity();
        }
        // Each call replaces args, so values from an earlier chain never carry into the next
        // start.
        instance.args = new ArgsData();
        return instance;
    }

    public QtResetPassStep2Activity setVerCode(String code) {
        args.setCode(code);
        return this;
    }

    public QtResetPassStep2Activity setPhoneNum(String phone) {
        args.setPhone(phone);
        return this;
    }

    public QtResetPassStep2Activity start(android.content.Context context) {
        Intent intent = new Intent(context, ResetPassStep2Activity.class).putExtra(activityName, args);
        // Only an Activity context launches the screen; any other context returns this without
        // starting anything.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        }
        return this;
    }

    public static class ArgsData implements java.io.Serializable {
        /**
         * phone
         */
        private String phone;
        private boolean isQtPhone;

        public String getPhone() {
            return phone;
        }

        public ArgsData setPhone(String value) {
            // Reference comparison: on a fresh object setPhone(null) leaves isQtPhone false, while
            // any non-null string sets it, even one equal to the stored text but a different
            // object.
            if (this.phone != value) {
                setPhoneFlag(true);
                this.phone = value;
            }
            return this;
        }

        private ArgsData setPhoneFlag(boolean flag) {
            this.isQtPhone = flag;
            return this;
        }

        /**
         * code
         */
        private String code;
        private boolean isQtCode;

        public String getCode() {
            return code;
        }

        public ArgsData setCode(String value) {
            // Same reference test as setPhone, here driving isQtCode.
            if (this.code != value) {
                setCodeFlag(true);
                this.code = value;
            }
            return this;
        }

        private ArgsData setCodeFlag(boolean flag) {
            this.isQtCode = flag;
            return this;
        }
    }
}
