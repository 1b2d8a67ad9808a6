/*
 * Carries a CardNeedInfo into a UserCardFragment through the fragment's arguments Bundle and later
 * copies it back into the fragment's needInfo field. On the caller side, getInstance resets the
 * shared builder's ArgsData, withCardNeedInfo fills it, and build or toBundle serializes it under
 * the fragment's canonical class name. On the fragment side, tryBind or applyArgs calls getArgs.
 * getArgs takes that serialized ArgsData if present, otherwise it reads a loose "cardNeedInfo"
 * entry through BundleReader. All callers share one static builder, so each chain must reach build
 * or toBundle before the next getInstance call replaces args.
 */
package com.selterel.tga.clean.usercard;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.CardNeedInfo;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtUserCardFragment implements ComponentBinder {

    private static final String fragmentClassName= UserCardFragment.class.getCanonicalName();
    public ArgsData args;

    private QtUserCardFragment() {

    }

    public static class ArgsData implements Serializable{
        /**
         * Records whether a value was ever set, so applyArgs can tell "not supplied" apart from a
         * supplied value.
         */
        private boolean isQtCardNeedInfo;

        private CardNeedInfo cardNeedInfo;

        public CardNeedInfo getCardNeedInfo() {
            return cardNeedInfo;
        }

        /**
         * The flag is raised only when the reference changes, so passing null to a fresh ArgsData
         * leaves the flag false and applyArgs then keeps the fragment's current needInfo.
         */
        public ArgsData setCardNeedInfo(CardNeedInfo cardNeedInfo) {
            if (this.cardNeedInfo != cardNeedInfo){
                setQtCardNeedInfo(true);
                this.cardNeedInfo = cardNeedInfo;
            }
            return this;
        }

        private ArgsData setQtCardNeedInfo(boolean qtCardNeedInfo) {
            isQtCardNeedInfo = qtCardNeedInfo;
            return this;
        }
    }

    /**
     * Returns the shared builder instance with freshly reset arguments.
     */
    public static QtUserCardFragment getInstance(){
        if (instance == null) {
            instance = new QtUserCardFragment();
        }
        // A new ArgsData on every call stops a value set for one fragment from leaking into the
        // next fragment built with the same shared instance.
        instance.args = new ArgsData();
        return instance;
    }

    public Bundle toBundle(){
        Bundle b = new Bundle();
        // The key is the fragment's canonical class name, which getArgs looks up to recover this
        // exact object.
        b.putSerializable(fragmentClassName, args);
        return b;
    }

    public UserCardFragment build(){
        UserCardFragment f = new UserCardFragment();
        f.setArguments(toBundle());
        return f;
    }

    public QtUserCardFragment withCardNeedInfo(CardNeedInfo cardNeedInfo){
        args.setCardNeedInfo(cardNeedInfo);
        return this;
    }

    @Override
    public Class getTargetClass() {
        return UserCardFragment.class;
    }

    @Override
    public boolean tryBind(Object target) {
        if (target == null || !(target instanceof UserCardFragment)) return false;
        applyArgs((UserCardFragment) target);
        return true;
    }

    public static ArgsData getArgs(UserCardFragment target){
        ArgsData args;
        // With no fragment or no arguments, an empty ArgsData is returned, whose flag is false, so
        // nothing is applied.
        if (target != null && target.getArguments() != null){
            if (target.getArguments().getSerializable(fragmentClassName) == null){
                 args = readArgs(target.getArguments());
            }else{
                args = (ArgsData) target.getArguments().getSerializable(fragmentClassName);
            }
        }else{
            args = new ArgsData();
        }
        return args;
    }

    public static void applyArgs(UserCardFragment target){
        if (target == null) return;
        ArgsData args = getArgs(target);
        // Assigns only when a value was set, so an absent or unreadable entry never overwrites
        // needInfo.
        if(args.isQtCardNeedInfo){
            target.needInfo = args.getCardNeedInfo();
        }

    }

    private static QtUserCardFragment instance;

    private static ArgsData readArgs(Bundle extras) {
        ArgsData args = new ArgsData();
        if (extras == null){
            return args;
        }
        try {
            // Any failure here, such as a missing key or a value of the wrong type, is swallowed
            // and leaves args empty. The stack trace prints only when DebugFlags reports debug.
            args.setCardNeedInfo((CardNeedInfo) BundleReader.readValue("com.selterel.basedomain.entity.clean.CardNeedInfo", extras, "cardNeedInfo"));
        } catch (Exception e) {
            if (DebugFlags.isDebug()){
                e.printStackTrace();
            }
        }
        return args;
    }
}
