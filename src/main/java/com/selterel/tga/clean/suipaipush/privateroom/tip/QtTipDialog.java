/*
 * A builder and binder pair for TipDialog's tip text. getInstance resets a shared builder,
 * setTipInfo2 records the text in ArgsData, and build serializes that ArgsData into a new dialog's
 * arguments. Later, bindTipInfo reads those arguments back and copies the text into the dialog's
 * tipInfo field. ArgsData carries a flag so that only text that was actually set overwrites the
 * field.
 */
package com.selterel.tga.clean.suipaipush.privateroom.tip;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtTipDialog implements ComponentBinder {
    public ArgsData args;
    /**
     * Bundle key for the serialized ArgsData, shared by toBundle and getArgs so the write and read
     * sides match.
     */
    private static final String argsKey =  TipDialog.class.getCanonicalName();
    private QtTipDialog() {
    }

    @Override
    public boolean bind(Object o) {
        // Returns true only for a TipDialog, after its tip text has been bound. Null or any other
        // type gives false.
        if (o != null) {
            if (o instanceof TipDialog) {
                TipDialog target = (TipDialog) o;
                bindTipInfo(target);
                return true;
            }
        }
        return false;
    }

    @Override
    public Class getTargetClass() {
        return TipDialog.class;
    }

    /**
     * Serializable so that toBundle can store the whole object under a single bundle key.
     */
    public static class ArgsData implements Serializable {
        public String getTipInfo() {
            return tipInfo;
        }

        public ArgsData setTipInfo(String tipInfo) {
            // This is a reference comparison. Passing null to fresh args, or passing the same
            // String object again, leaves isQtTipInfo false.
            if (this.tipInfo != tipInfo) {

                this.setQtTipInfo(true);
                this.tipInfo = tipInfo;
            }

            return this;
        }

        private String tipInfo;
        /**
         * Marks tipInfo as explicitly set. bindTipInfo copies the value only when this is true.
         */
        private boolean isQtTipInfo;
        private ArgsData setQtTipInfo(boolean isQtTipInfo){
            this.isQtTipInfo = isQtTipInfo;
            return this;
        }
    }

    public static ArgsData getArgs(TipDialog target) {
        ArgsData Args;
        // With no arguments, this returns an empty ArgsData with the flag false, so binding leaves
        // the dialog unchanged.
        if (target != null && target.getArguments() != null) {
            if (target.getArguments().getSerializable(argsKey) != null) {
                Args = (ArgsData) target.getArguments().getSerializable(argsKey);
            } else {
                // no serialized args stored, read the individual bundle entries instead
                Args = readArgs(target.getArguments());
            }
        } else {
            Args = new ArgsData();
        }
        return Args;
    }

    public static void bindTipInfo(TipDialog target) {
        if (target != null) {
            ArgsData Args = getArgs(target);
             // A null value that was set explicitly still overwrites the field. Unset args leave
             // any existing value in place.
             if (Args.isQtTipInfo){
                 target.tipInfo = Args.getTipInfo();
             }
        }
    }

    private static ArgsData readArgs(Bundle mBundle) {
        ArgsData Args = new ArgsData();
        if (mBundle != null) {
            try {
                // A failed read is swallowed and printed only in debug builds. The result is then
                // args with the flag false.
                Args.setTipInfo((String) BundleReader.read("java.lang.String", mBundle, "tipInfo"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return Args;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(argsKey, args);
        return bundle;
    }

    /**
     * A single shared builder: each getInstance call replaces its args, so interleaved builds
     * overwrite each other's text.
     */
    private static QtTipDialog instance;
    public static QtTipDialog getInstance(){
        if (instance == null) {
            instance = new QtTipDialog();
        }
        instance.args = new QtTipDialog.ArgsData();
        return instance;
    }

    /**
     * Only usable after getInstance, which is the only way to obtain an instance and the only
     * place that creates args.
     */
    public QtTipDialog setTipInfo2(String tipInfo){
        args.setTipInfo(tipInfo);
        return this;
    }

    public TipDialog build(){
        TipDialog o = new TipDialog();
        o.setArguments(toBundle());
        return o;
    }

}
