/*
 * Copies arguments into SportContributeListFragment fields. getArgs finds an ArgsData serialized
 * under the fragment's canonical class name, or rebuilds one from the separate Bundle keys
 * sportRoomInfo and roomId. injectArgs then writes only the values whose flags are set. A flag is
 * set only when a setter changes a value, so defaults such as null or 0 on fresh data are never
 * copied.
 */
package com.selterel.tga.clean.contributelist.fullscreencontribute;

import android.os.Bundle;

import com.qtinject.andjump.api.DebugFlags;
import com.qtinject.andjump.api.ComponentBinder;
import com.selterel.basedomain.entity.clean.sport.SportAgainstModel;
import com.qtinject.andjump.api.BundleReader;

import java.io.Serializable;

public class QtSportContributeListFragment implements ComponentBinder {

    /**
     * One shared instance returned by every newBuilder call.
     */
    private static QtSportContributeListFragment instance;
    public ArgsData args;

    @Override
    public boolean applyIfInstance(Object object) {
        boolean result = false;
        if (object != null && object instanceof SportContributeListFragment) {
            injectArgs((SportContributeListFragment) object);
            result = true;
        }
        return result;
    }

    @Override
    public Class getTargetClass() {
        return SportContributeListFragment.class;
    }

    private static final String argsKey = SportContributeListFragment.class.getCanonicalName();

    /**
     * Serializable so it can travel whole in a Bundle; each value has a flag marking an explicit
     * set.
     */
    public static class ArgsData implements Serializable {

        private  SportAgainstModel sportRoomInfo;
        private boolean isQtSportRoomInfo;
        private  int roomId;
        private boolean isQtRoomId;


        public SportAgainstModel getSportRoomInfo() {
            return sportRoomInfo;
        }

        public ArgsData setSportRoomInfo( SportAgainstModel sportRoomInfo) {
            // Reference comparison: setting null on fresh data leaves the flag false, so
            // injectArgs keeps the fragment's own sportRoomInfo.
            if (this.sportRoomInfo != sportRoomInfo) {
                markSportRoomInfoSet(true);
                this.sportRoomInfo = sportRoomInfo;
            }
            return this;
        }

        private ArgsData markSportRoomInfoSet(boolean flag) {
            isQtSportRoomInfo = flag;
            return this;
        }
        public int getRoomId() {
            return roomId;
        }

        public ArgsData setRoomId(int roomId) {
            // Setting 0 on fresh data is not a change, so roomId stays unmarked; any other value
            // marks it.
            if (this.roomId != roomId) {
                markRoomIdSet(true);
                this.roomId = roomId;
            }
            return this;
        }

        private ArgsData markRoomIdSet(boolean flag) {
            isQtRoomId = flag;
            return this;
        }

    }

    /**
     * A stored ArgsData under argsKey wins over separate keys. With no fragment or no arguments an
     * empty ArgsData is returned, so nothing is injected.
     */
    public static ArgsData getArgs(SportContributeListFragment with) {
        if (with != null && with.getArguments() != null) {
            if (with.getArguments().getSerializable(argsKey) == null) {
                return readArgs(with.getArguments());
            }
            return (ArgsData) with.getArguments().getSerializable(argsKey);
        }

        return new ArgsData();
    }

    public static void injectArgs(SportContributeListFragment into) {
        if (into != null) {
            ArgsData data = getArgs(into);
            if (data.isQtSportRoomInfo) {
                into.sportRoomInfo = data.getSportRoomInfo();
            }
            if (data.isQtRoomId) {
                into.roomId = data.getRoomId();
            }
        }
    }

    /**
     * The model is read by its full class name and the room id as int, each in its own try block,
     * so one bad key does not block the other; failures print only when DebugFlags.isDebug() is
     * true.
     */
    private static ArgsData readArgs(Bundle bundle) {
        ArgsData data = new ArgsData();
        if (bundle != null) {
            try {
                data.setSportRoomInfo((SportAgainstModel) BundleReader.read("com.selterel.basedomain.entity.clean.sport.SportAgainstModel", bundle, "sportRoomInfo"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
            try {
                data.setRoomId((int) BundleReader.read("int", bundle, "roomId"));
            } catch (Exception e) {
                if (DebugFlags.isDebug()) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * Replaces args with a fresh ArgsData on each call while reusing the single instance.
     */
    public static QtSportContributeListFragment newBuilder() {
        if (instance == null) {
            instance = new QtSportContributeListFragment();
        }
        instance.args = new ArgsData();
        return instance;
    }

    private QtSportContributeListFragment() {

    }
}
