/*
 * Builds the launch intent for AllStreamRCSActivity and copies its arguments back into the
 * activity's streamType, streamTitle and streamTarget fields. Callers chain getBuilder, the with
 * methods and createIntent, which stores one serialized ArgsData under the activity's canonical
 * class name. On the receiving side, bind accepts only an AllStreamRCSActivity and calls
 * restoreArgs. restoreArgs reads that extra or, if it is absent, the separate "type", "title" and
 * "target" extras. ArgsData keeps a flag per value, so only values that were actually set
 * overwrite the fields.
 */
package com.selterel.tga.clean.hometab.newstreams;

import android.content.Context;
import android.content.Intent;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtAllStreamRCSActivity implements ComponentBinder{
    /**
     * One shared builder. getBuilder resets its args, so each chain must reach createIntent before
     * the next getBuilder call.
     */
    private static QtAllStreamRCSActivity instance;
    private static final String ARGS_KEY = AllStreamRCSActivity.class.getCanonicalName();
    
    /* args of activity.*/
    private ArgsData args;
    
    private int intentFlags = -1;
    
    private QtAllStreamRCSActivity(){}
    
    @Override
    public boolean bind(Object target) {
        boolean result = false;
        // Returns false and changes nothing for any other target type.
        if(target != null && target instanceof AllStreamRCSActivity) {
            restoreArgs((AllStreamRCSActivity)target);
            result = true;
        }
        return result;
    }

    @Override
    public Class getTargetClass() {
        return AllStreamRCSActivity.class;
    }

    public static ArgsData getArgs(Intent intent) {
        // A null intent, or one without the serialized extra, falls back to parseArgs. A null
        // intent yields an ArgsData with no value set.
        if(intent == null || intent.getSerializableExtra(ARGS_KEY) == null) {
            return parseArgs(intent);
        }
        return (ArgsData)intent.getSerializableExtra(ARGS_KEY);
    }


    public static void restoreArgs(AllStreamRCSActivity target) {
        if(target != null) {
            ArgsData args = getArgs(target.getIntent());
            // Unset values leave the activity fields as they were. For example, a null title
            // passed to start keeps streamTitle null, and initData then substitutes the loading
            // text.
            if(args.isQtType){
                target.streamType = args.getType();
            }
            if(args.isQtTitle){
                target.streamTitle = args.getTitle();
            }
            if(args.isQtTarget){
                target.streamTarget = args.getTarget();
            }
        }
    }

    
    private static ArgsData parseArgs(Intent intent) {
        ArgsData argsData = new ArgsData();
        if(intent != null) {
            // Each extra is read on its own. A failure skips only that value and prints the trace
            // only when DebugFlags.isDebug(), while the remaining extras are still read.
            try {
               argsData.setType((String)BundleReader.read("java.lang.String", intent, "type"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                argsData.setTitle((String)BundleReader.read("java.lang.String", intent, "title"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

            try {
                argsData.setTarget((String)BundleReader.read("java.lang.String", intent, "target"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }

        }
        return argsData;
    }


    public static QtAllStreamRCSActivity getBuilder() {
        if(instance == null) {
            instance = new QtAllStreamRCSActivity();
        }
        // A fresh ArgsData on every call, so values from an earlier chain do not carry over.
        instance.args = new ArgsData();
        return instance;
    }
    
    public QtAllStreamRCSActivity withType(String type) {
        this.args.setType(type);
        return this;
    }

    public QtAllStreamRCSActivity withTitle(String title) {
        this.args.setTitle(title);
        return this;
    }

    public QtAllStreamRCSActivity withTarget(String target) {
        this.args.setTarget(target);
        return this;
    }


    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, AllStreamRCSActivity.class);
        intent.putExtra(ARGS_KEY, this.args);
        return intent;
    }

    /**
     * Serializable so all three values travel as a single intent extra.
     */
    public static class ArgsData implements Serializable {
        private String type;
        private boolean isQtType;
        public String getType() {
           return type;
        }

        public ArgsData setType(String newType) {
               //set new value.
            if(this.type != newType) {
                setQtType(true);
                this.type = newType;
            }
            return this;
        }
        private ArgsData setQtType(boolean isQtType) {
            this.isQtType = isQtType;
            return this;
        }

        private String title;
        private boolean isQtTitle;
        public String getTitle() {
           return title;
        }

        public ArgsData setTitle(String newTitle) {
               //set new value.
            if(this.title != newTitle) {
                setQtTitle(true);
                this.title = newTitle;
            }
            return this;
        }
        private ArgsData setQtTitle(boolean isQtTitle) {
            this.isQtTitle = isQtTitle;
            return this;
        }

        private String target;
        private boolean isQtTarget;
        public String getTarget() {
           return target;
        }

        public ArgsData setTarget(String newTarget) {
               //set new value.
            if(this.target != newTarget) {
                setQtTarget(true);
                this.target = newTarget;
            }
            return this;
        }
        private ArgsData setQtTarget(boolean isQtTarget) {
            this.isQtTarget = isQtTarget;
            return this;
        }



    }

}
