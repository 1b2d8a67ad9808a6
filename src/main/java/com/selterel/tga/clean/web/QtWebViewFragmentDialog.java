/*
 * Passes arguments to a WebViewFragmentDialog. A shared builder instance collects values into an
 * ArgsData, and createFragment stores that object as one serialized entry in the new dialog's
 * arguments. applyArgs later copies back onto the dialog's fields only the values marked as set.
 * When the arguments lack that entry, getArgsData reads each value from its own key instead. bind
 * lets the binder framework apply the same copying to a target object.
 */
package com.selterel.tga.clean.web;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtWebViewFragmentDialog implements ComponentBinder{

    /**
     * Key under which the whole ArgsData is stored in the arguments bundle.
     */
    private final static String ARGS_KEY = WebViewFragmentDialog.class.getCanonicalName();

    public static ArgsData getArgsData(final WebViewFragmentDialog target) {
        // A null target or missing arguments yields an empty ArgsData whose flags are all false,
        // so applyArgs then changes nothing.
        if(target == null || target.getArguments() == null){
            return new ArgsData();
        }
        if(target.getArguments().getSerializable(ARGS_KEY) == null){
            return readArgsFromBundle(target.getArguments());
        }
        return ((ArgsData)target.getArguments().getSerializable(ARGS_KEY));
    }

    /**
    * 把参数中设置过的值应用到指定的 WebViewFragmentDialog 上.
    */
    public static void applyArgs(final WebViewFragmentDialog target){
        if(target == null){
            return;
        }
        ArgsData argsData = getArgsData(target);

        // Each field is copied only when its flag is set; e.g. a fresh ArgsData given
        // setIsPush(false) keeps isQtIsPush false because false equals the default, so
        // target.isPush keeps whatever value it had.
        if(argsData.isQtTitle){
            target.title = argsData.getTitle();
        }
        if(argsData.isQtUrl){
            target.url = argsData.getUrl();
        }
        if(argsData.isQtSignFlag){
            target.signFlag = argsData.getSignFlag();
        }
        if(argsData.isQtIsPush){
            target.isPush = argsData.getIsPush();
        }
        if(argsData.isQtIsSpecialUrlShare){
            target.isSpecialUrlShare = argsData.getIsSpecialUrlShare();
        }
    }

    private static ArgsData readArgsFromBundle(final Bundle args){
        ArgsData argsData = new ArgsData();
        if(args != null){
            // Each key is read in its own try block, so one failing read leaves only that field
            // unset; stack traces print only in debug builds. A null result for a boolean key
            // fails on unboxing and is caught the same way.
            try {
                argsData.setTitle((String)BundleReader.get(String.class.getCanonicalName(), args, "title"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()){
                    e.printStackTrace();
                }
            }
            try {
                argsData.setUrl((String)BundleReader.get(String.class.getCanonicalName(), args, "url"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()){
                    e.printStackTrace();
                }
            }
            try {
                argsData.setSignFlag((Boolean)BundleReader.get(boolean.class.getCanonicalName(), args, "signFlag"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()){
                    e.printStackTrace();
                }
            }
            try {
                argsData.setIsPush((Boolean)BundleReader.get(boolean.class.getCanonicalName(), args, "isPush"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()){
                    e.printStackTrace();
                }
            }
            try {
                argsData.setIsSpecialUrlShare((Boolean)BundleReader.get(boolean.class.getCanonicalName(), args, "isSpecialUrlShare"));
            } catch (Exception e) {
                if(DebugFlags.isDebug()){
                    e.printStackTrace();
                }
            }

        }
        return argsData;
    }

    @Override
    public java.lang.Class getTargetClass() {
        return WebViewFragmentDialog.class;
    }

    public static class ArgsData implements Serializable {
    
        private String title;
    
        private String url;
    
        private boolean signFlag;
    
        private boolean isPush;
    
        private boolean isSpecialUrlShare;
    

        /**
         * One set flag per value; applyArgs copies a value only when its flag is true.
         */
        private boolean isQtTitle;
        private boolean isQtUrl;
        private boolean isQtSignFlag;
        private boolean isQtIsPush;
        private boolean isQtIsSpecialUrlShare;

        public String getTitle() {
            return title;
        }
    
        public ArgsData setTitle(final String v) {
            // Reference comparison: the flag is set only when the new value is a different object,
            // so setting null on a fresh instance marks nothing.
            if(this.title != v){
                this.markTitleSet(true);
                this.title = v;
            }
            return this;
        }
    
        private ArgsData markTitleSet(final boolean isSet){
            this.isQtTitle = isSet;
            return this;
        }
    
        public String getUrl() {
            return url;
        }
    
        public ArgsData setUrl(final String v) {
            if(this.url != v){
                this.markUrlSet(true);
                this.url = v;
            }
            return this;
        }
    
        private ArgsData markUrlSet(final boolean isSet){
            this.isQtUrl = isSet;
            return this;
        }
    
        public boolean getSignFlag() {
            return signFlag;
        }
    
        public ArgsData setSignFlag(final boolean v) {
            if(this.signFlag != v){
                this.markSignFlagSet(true);
                this.signFlag = v;
            }
            return this;
        }
    
        private ArgsData markSignFlagSet(final boolean isSet){
            this.isQtSignFlag = isSet;
            return this;
        }
    
        public boolean getIsPush() {
            return isPush;
        }
    
        public ArgsData setIsPush(final boolean v) {
            if(this.isPush != v){
                this.markIsPushSet(true);
                this.isPush = v;
            }
            return this;
        }
    
        private ArgsData markIsPushSet(final boolean isSet){
            this.isQtIsPush = isSet;
            return this;
        }
    
        public boolean getIsSpecialUrlShare() {
            return isSpecialUrlShare;
        }
    
        public ArgsData setIsSpecialUrlShare(final boolean v) {
            if(this.isSpecialUrlShare != v){
                this.markSpecialUrlShareSet(true);
                this.isSpecialUrlShare = v;
            }
            return this;
        }
    
        private ArgsData markSpecialUrlShareSet(final boolean isSet){
            this.isQtIsSpecialUrlShare = isSet;
            return this;
        }
    
    }
    
    /**
     * Values gathered for the next fragment; getInstance replaces them with a fresh ArgsData.
     */
    public ArgsData args;
    
    private QtWebViewFragmentDialog(){
    
    }
    public Bundle toBundle(){
        Bundle bundle = new Bundle();
        // Stores the ArgsData object itself, which is where getArgsData looks first under
        // ARGS_KEY.
        bundle.putSerializable(ARGS_KEY, this.args);
        return bundle;
    }
    
    private static QtWebViewFragmentDialog instance = null;
    /**
     * Returns the one shared builder with fresh ArgsData on each call, so a chain of setters must
     * reach createFragment before getInstance is called again, or its values are replaced.
     */
    public static QtWebViewFragmentDialog getInstance(){
        if(instance == null){
            instance = new QtWebViewFragmentDialog();
        }
        instance.args = new ArgsData();
        return instance;
    }
    @Override
    public boolean bind(Object target) {
        // Only WebViewFragmentDialog targets are handled; any other object, or null, returns
        // false.
        if(target != null && target instanceof WebViewFragmentDialog){
            QtWebViewFragmentDialog.applyArgs((WebViewFragmentDialog)target);
            return true;
        }
        return false;
    }
    
    
    public QtWebViewFragmentDialog setTitle(String title){
        this.args.setTitle(title);
        return this;
    }
    
    
    public QtWebViewFragmentDialog setUrl(String url){
        this.args.setUrl(url);
        return this;
    }
    
    public QtWebViewFragmentDialog setIsPush(boolean isPush){
        this.args.setIsPush(isPush);
        return this;
    }
    
    public QtWebViewFragmentDialog setIsSpecialUrlShare(boolean isSpecialUrlShare){
        this.args.setIsSpecialUrlShare(isSpecialUrlShare);
        return this;
    }
    
    /**
     * The new dialog reads these arguments through applyArgs when its view is created.
     */
    public WebViewFragmentDialog createFragment(){
        WebViewFragmentDialog target = new WebViewFragmentDialog();
        target.setArguments(this.toBundle());
        return target;
    }
}
