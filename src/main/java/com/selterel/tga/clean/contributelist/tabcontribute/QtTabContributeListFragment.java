/*
 * Builds and reads the launch arguments of TabContributeListFragment. Callers chain getInstance()
 * and the with… setters, then call createFragment(), which stores one serialized ArgsData in the
 * fragment's arguments under the fragment's canonical class name. Later the fragment calls
 * applyArgs, which takes that ArgsData back (or rebuilds one from loose bundle keys) and copies
 * into the fragment only the fields whose flag was set. getInstance hands out one shared instance
 * and resets its args on each call, so a chain must finish with createFragment before getInstance
 * is called again.
 */
package com.selterel.tga.clean.contributelist.tabcontribute;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtTabContributeListFragment implements ComponentBinder {

    private QtTabContributeListFragment() {

    }


    @Override
    public boolean bind(Object target) {
        // A null target or one of another type is left alone and reported as false.
        if (target == null || !(target instanceof TabContributeListFragment)) {
            return false;
        }
        applyArgs((TabContributeListFragment) target);
        return true;
    }

    @Override
    public Class getTargetClass() {
        return TabContributeListFragment.class;
    }

    /**
     * Canonical name of the fragment class, used as the single bundle key for the whole ArgsData.
     */
    private static final String argsKey = TabContributeListFragment.class.getCanonicalName();
    public ArgsData args;


    public static ArgsData getArgsData(TabContributeListFragment target) {
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }
        // A bundle holding an ArgsData under argsKey, as built by toBundle, is used as is;
        // otherwise the fields are read one by one from plain keys through readArgs. A fragment
        // with no arguments gets an empty ArgsData, so applyArgs then leaves every field
        // unchanged.
        return target.getArguments().getSerializable(argsKey) == null ? QtTabContributeListFragment.readArgs(target.getArguments()) : (QtTabContributeListFragment.ArgsData)target.getArguments().getSerializable(argsKey);
    }
    
    public static void applyArgs(TabContributeListFragment target) {
        if (target == null) return;
        ArgsData argsData = getArgsData(target);
        
        // Each field is copied only if its setter ran with a value different from the default;
        // e.g. withContributeType(0) leaves the flag false, so contributeType keeps whatever value
        // the fragment already holds.
        if(argsData.isQtContributeType) {
            target.contributeType = argsData.getContributeType();
        }

        if(argsData.isQtRoomId) {
            target.roomId = argsData.getRoomId();
        }

        if(argsData.isQtIsSportRoom) {
            target.sportRoom = argsData.getIsSportRoom();
        }

        if(argsData.isQtIsFullScreen) {
            target.fullScreen = argsData.getIsFullScreen();
        }

    }
    
    private static ArgsData readArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle == null) return data;
        // Each key gets its own try, so a missing or mistyped key only skips that field; a failed
        // read, including unboxing a null result into int or boolean (which throws
        // NullPointerException), leaves the field at its default with its flag unset.
        try {
        data.setContributeType((int)BundleReader.read("int", bundle, "contributeType"));
        } catch (Exception exception) {
            if (DebugFlags.isDebug()) {
            exception.printStackTrace();    
            }
        }


        try {
        data.setRoomId((int)BundleReader.read("int", bundle, "roomId"));
        } catch (Exception exception) {
            if (DebugFlags.isDebug()) {
            exception.printStackTrace();    
            }
        }


        try {
        data.setIsSportRoom((boolean)BundleReader.read("boolean", bundle, "isSportRoom"));
        } catch (Exception exception) {
            if (DebugFlags.isDebug()) {
            exception.printStackTrace();    
            }
        }


        try {
        data.setIsFullScreen((boolean)BundleReader.read("boolean", bundle, "isFullScreen"));
        } catch (Exception exception) {
            if (DebugFlags.isDebug()) {
            exception.printStackTrace();    
            }
        }

        return data;
    }
    
    
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The whole ArgsData, flags included, goes in as one Serializable under argsKey; args must
        // already have been set by getInstance.
        bundle.putSerializable(argsKey, this.args);
        return bundle;
    }
    
    /**
     * The single instance is created lazily; args is replaced with a fresh ArgsData on every call,
     * which also throws away values from any unfinished earlier chain.
     */
    public static QtTabContributeListFragment getInstance() {
        if (instance == null) {
            instance = new QtTabContributeListFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }
    
    private static QtTabContributeListFragment instance;
    
    public QtTabContributeListFragment withContributeType(int contributeType) {
        
        this.args.setContributeType(contributeType);
    
        return this;
    }

    public QtTabContributeListFragment withRoomId(int roomId) {
        
        this.args.setRoomId(roomId);
    
        return this;
    }

    public QtTabContributeListFragment withSportRoom(boolean sportRoom) {
        
        this.args.setIsSportRoom(sportRoom);
    
        return this;
    }

    public QtTabContributeListFragment withFullScreen(boolean fullScreen) {
        
        this.args.setIsFullScreen(fullScreen);
    
        return this;
    }

    public TabContributeListFragment createFragment() {
        TabContributeListFragment fragment = new TabContributeListFragment();
        fragment.setArguments(this.toBundle());
        return fragment;
    }

    /**
     * Pairs each value with an isQt… flag that records whether a setter actually changed it, so
     * applyArgs can tell a passed value from an untouched default.
     */
    public static class ArgsData implements Serializable {
        
        private boolean isQtContributeType;
        private int contributeType;

        public int getContributeType() {
            return contributeType;
        }

        public ArgsData setContributeType(int contributeType) {
            // The flag is set only when the new value differs from the current one; on a fresh
            // ArgsData, setContributeType(0) or setIsFullScreen(false) changes nothing and the
            // flag stays false.
            if(this.contributeType != contributeType) {
                markContributeTypeSet(true);
                this.contributeType = contributeType;
            }
            return this;
        }

        private ArgsData markContributeTypeSet(boolean bool) {
            this.isQtContributeType = bool;
            return this;
        }

        private boolean isQtRoomId;
        private int roomId;

        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int roomId) {
            if(this.roomId != roomId) {
                markRoomIdSet(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData markRoomIdSet(boolean bool) {
            this.isQtRoomId = bool;
            return this;
        }

        private boolean isQtIsSportRoom;
        private boolean isSportRoom;

        public boolean getIsSportRoom() {
            return isSportRoom;
        }

        public ArgsData setIsSportRoom(boolean isSportRoom) {
            if(this.isSportRoom != isSportRoom) {
                markSportRoomSet(true);
                this.isSportRoom = isSportRoom;
            }
            return this;
        }

        private ArgsData markSportRoomSet(boolean bool) {
            this.isQtIsSportRoom = bool;
            return this;
        }

        private boolean isQtIsFullScreen;
        private boolean isFullScreen;

        public boolean getIsFullScreen() {
            return isFullScreen;
        }

        public ArgsData setIsFullScreen(boolean isFullScreen) {
            if(this.isFullScreen != isFullScreen) {
                markFullScreenSet(true);
                this.isFullScreen = isFullScreen;
            }
            return this;
        }

        private ArgsData markFullScreenSet(boolean bool) {
            this.isQtIsFullScreen = bool;
            return this;
        }

    }
}
