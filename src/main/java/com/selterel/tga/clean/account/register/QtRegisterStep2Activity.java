/*
 * Carries launch arguments to RegisterStep2Activity in an Intent and copies them back into the
 * activity. A caller chains getInstance().setPhoneNum(...).start(context), which stores a
 * Serializable ArgsData under the activity's canonical class name. On the receiving side, inject
 * calls fromIntent, which reads that object back or falls back to a plain "phoneNum" string extra.
 * It assigns phoneNum only if a value was actually set. getInstance reuses one shared instance and
 * gives it fresh args on each call, so two builder chains must not interleave.
 */
package com.selterel.tga.clean.account.register;

import android.content.Intent;

import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

/**
 * RegisterStep2Activity的包装类
 */
public class QtRegisterStep2Activity implements ComponentBinder {

    private static QtRegisterStep2Activity instance;

    private ArgsData args;

    private final static String CLASS_NAME_KEY = RegisterStep2Activity.class.getCanonicalName();

    /**
     * Stays -1. With a negative request code, startActivityForResult delivers no result back, just
     * like startActivity.
     */
    private int requestCode = -1;

    private QtRegisterStep2Activity() {
    }

    @Override
    public boolean injectIfMatch(Object receiver) {
        // The return value tells the caller whether this binder handled the receiver.
        if (receiver != null && receiver instanceof RegisterStep2Activity) {
            inject((RegisterStep2Activity) receiver);
            return true;
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return RegisterStep2Activity.class;
    }

    /**
     * The serialized ArgsData takes priority. A null intent, or an intent without it, goes to
     * parseArgsFromIntent, and a null intent there gives an empty ArgsData.
     */
    public static ArgsData fromIntent(Intent intent) {
        return intent != null && intent.getSerializableExtra(CLASS_NAME_KEY) != null ?
                (ArgsData)intent.getSerializableExtra(CLASS_NAME_KEY) :
                parseArgsFromIntent(intent);
    }

    public static void inject(RegisterStep2Activity r) {
        if(r != null){
            ArgsData args = fromIntent(r.getIntent());
            // The flag separates "never supplied" from a supplied value. Without it, the
            // activity's phoneNum is left as it was.
            if(args.isQtPhoneNum){
                r.phoneNum =  args.getPhoneNum();
            }

        }
    }


    private static ArgsData parseArgsFromIntent(Intent intent) {
        ArgsData args = new ArgsData();
        try{
             if(intent != null){
                  // Any exception is swallowed and printed only in debug builds. The args then
                  // stay empty, with the flag false.
                  args.setPhoneNum((java.lang.String) BundleReader.getExtra(
                    "java.lang.String", intent, "phoneNum"));
             };
        }catch(Exception e){
            if(DebugFlags.isDebug()){
               e.printStackTrace();
            }
        }
        return args;
    }


    public static QtRegisterStep2Activity getInstance() {
         if(instance == null){
             instance = new QtRegisterStep2Activity();
        };
        // Any args from an earlier chain are discarded here.
        instance.args = new ArgsData();
        return instance;
    }

    public QtRegisterStep2Activity setPhoneNum(String phoneNum) {
        args.setPhoneNum(phoneNum);
        return this;
    }

    public QtRegisterStep2Activity start(android.content.Context context) {
        Intent intent = new Intent(context, RegisterStep2Activity.class).putExtra(CLASS_NAME_KEY, args);
        // Only an Activity context launches anything. Any other context returns without starting
        // the screen.
        if (context instanceof android.app.Activity) {
            ((android.app.Activity) context).startActivityForResult(intent, requestCode);
        }
        return this;
    }


    public static class ArgsData implements Serializable {

        private boolean isQtPhoneNum;
        private String phoneNum;

        public String getPhoneNum(){
            return this.phoneNum;
        }

        public ArgsData setPhoneNum(String phoneNum){
            // The comparison is by reference. setPhoneNum(null) on fresh args changes nothing and
            // leaves the flag false, while any non-null string sets it.
            if(this.phoneNum != phoneNum){
                this.setQtPhoneNum(true);
                this.phoneNum = phoneNum;
            };
            return this;
        }

        private ArgsData setQtPhoneNum(boolean qtPhoneNum){
            this.isQtPhoneNum = qtPhoneNum;
            return this;
        }

    }
}
