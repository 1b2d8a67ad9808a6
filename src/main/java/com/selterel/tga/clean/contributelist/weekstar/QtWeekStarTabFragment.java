/*
 * Builds and reads the launch arguments of WeekStarTabFragment, in the same way as for the
 * contribution tab but with only roomId and fullScreen. createFragment puts one serialized
 * ArgsData under the fragment's canonical class name. applyArgs takes it back, or rebuilds it from
 * plain "roomId" and "isFullScreen" keys, and copies into the fragment only the fields whose flag
 * is set. getInstance returns one shared instance with fresh args, so each chain must end in
 * createFragment before the next getInstance.
 */
package com.selterel.tga.clean.contributelist.weekstar;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtWeekStarTabFragment implements ComponentBinder {

    private QtWeekStarTabFragment() {

    }


    @Override
    public boolean bind(Object target) {
        // A null target or one of another type is left untouched and gives false.
        if (target == null || !(target instanceof WeekStarTabFragment)) {
            return false;
        }
        applyArgs((WeekStarTabFragment) target);
        return true;
    }

    @Override
    public Class getTargetClass() {
        return WeekStarTabFragment.class;
    }

    private static final String argsKey = WeekStarTabFragment.class.getCanonicalName();
    public ArgsData args;


    public static ArgsData getArgsData(WeekStarTabFragment target) {
        if (target == null || target.getArguments() == null) {
            return new ArgsData();
        }
        // Prefers the ArgsData stored by toBundle and falls back to readArgs for loose keys; a
        // fragment with no arguments at all gets an empty ArgsData.
        return target.getArguments().getSerializable(argsKey) == null ? QtWeekStarTabFragment.readArgs(target.getArguments()) : (QtWeekStarTabFragment.ArgsData)target.getArguments().getSerializable(argsKey);
    }
    
    public static void applyArgs(WeekStarTabFragment target) {
        if (target == null) return;
        ArgsData argsData = getArgsData(target);
        
        // roomId 0 and fullScreen false never set their flags, so passing those values leaves the
        // fragment's fields as they were.
        if(argsData.isQtRoomId) {
            target.roomId = argsData.getRoomId();
        }

        if(argsData.isQtIsFullScreen) {
            target.fullScreen = argsData.getIsFullScreen();
        }

    }
    
    private static ArgsData readArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle == null) return data;
        // Separate try blocks mean a failed or missing roomId read does not stop isFullScreen from
        // being read; a failed field keeps its default with its flag unset.
        try {
        data.setRoomId((int)BundleReader.read("int", bundle, "roomId"));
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
        bundle.putSerializable(argsKey, this.args);
        return bundle;
    }
    
    public static QtWeekStarTabFragment getInstance() {
        if (instance == null) {
            instance = new QtWeekStarTabFragment();
        }
        // Reset on every call, so values from an earlier chain never carry into the next fragment.
        instance.args = new ArgsData();
        return instance;
    }
    
    private static QtWeekStarTabFragment instance;
    
    public QtWeekStarTabFragment withRoomId(int roomId) {
        
        this.args.setRoomId(roomId);
    
        return this;
    }

    public QtWeekStarTabFragment withFullScreen(boolean fullScreen) {
        
        this.args.setIsFullScreen(fullScreen);
    
        return this;
    }

    public WeekStarTabFragment createFragment() {
        WeekStarTabFragment fragment = new WeekStarTabFragment();
        fragment.setArguments(this.toBundle());
        return fragment;
    }

    public static class ArgsData implements Serializable {
        
        private boolean isQtRoomId;
        private int roomId;

        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int roomId) {
            // Marks only a real change; on a fresh ArgsData, setRoomId(0) leaves isQtRoomId false.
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
