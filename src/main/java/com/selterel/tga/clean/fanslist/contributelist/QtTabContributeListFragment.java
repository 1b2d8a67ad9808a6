/*
 * Builds TabContributeListFragment instances with their roomId and contributeType packed into the
 * arguments Bundle as one Serializable ArgsData, and later copies those values back onto the
 * fragment's fields. The expected order is obtain, then the with* calls, then build, and bindArgs
 * runs later once the fragment holds those arguments. One shared builder instance is reused, and
 * obtain gives it a fresh ArgsData each time, so a chain must finish before the next obtain
 * starts.
 */
package com.selterel.tga.clean.fanslist.contributelist;

import android.os.Bundle;

import java.io.Serializable;

public class QtTabContributeListFragment {
    /**
     * Key under which the ArgsData is stored. toBundle and getArgs both use it, so they always
     * agree.
     */
    private static final String ARGS_KEY = TabContributeListFragment.class.getCanonicalName();
    private static QtTabContributeListFragment instance;
    public ArgsData args;


    private QtTabContributeListFragment() {

    }

    public static ArgsData getArgs(TabContributeListFragment tabFragment) {
        // The fragment must have been made by build. Otherwise its arguments hold no ArgsData
        // under this key.
        return (ArgsData) tabFragment.getArguments().getSerializable(ARGS_KEY);
    }

    public static void bindArgs(TabContributeListFragment tabFragment) {
        if (tabFragment != null) {
            QtTabContributeListFragment.ArgsData data = QtTabContributeListFragment.getArgs(tabFragment);
            tabFragment.contributeType = data.getContributeType();
            tabFragment.roomId = data.getRoomId();
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGS_KEY, args);
        return bundle;
    }

    public static QtTabContributeListFragment obtain() {
        if (instance == null) {
            instance = new QtTabContributeListFragment();
        }
        // A new ArgsData per obtain means no object is shared between the Bundles of two fragments
        // built one after the other.
        instance.args = new ArgsData();
        return instance;
    }

    public QtTabContributeListFragment withContributeType(int contributeType) {
        args.setContributeType(contributeType);
        return this;
    }

    public QtTabContributeListFragment withRoomId(int roomId) {
        args.setRoomId(roomId);
        return this;
    }

    public TabContributeListFragment build() {
        TabContributeListFragment tabFragment = new TabContributeListFragment();
        tabFragment.setArguments(toBundle());
        return tabFragment;
    }

    public static class ArgsData implements Serializable {

        private int contributeType;
        private int roomId;


        public ArgsData setContributeType(int contributeType) {
            this.contributeType = contributeType;
            return this;
        }

        public int getContributeType() {
            return contributeType;
        }


        public ArgsData setRoomId(int roomId) {
            this.roomId = roomId;
            return this;
        }

        public int getRoomId() {
            return roomId;
        }
    }
}
