/*
 * Stores and reads the room id for TabShareListFragment through its arguments Bundle: an ArgsData
 * is kept under argsKey, and restoreRoomId copies its roomId into the fragment's package-visible
 * field.
 */
package com.selterel.tga.clean.fanslist.sharelist;

import android.os.Bundle;

import java.io.Serializable;

public class QtTabShareListFragment{

    private static final String argsKey = TabShareListFragment.class.getCanonicalName();

    public static ArgsData getArgsData(TabShareListFragment fragment) {
        Bundle bundle = fragment.getArguments();
        Serializable data = bundle.getSerializable(argsKey);
        return (ArgsData) data;
    }

    public static void restoreRoomId(TabShareListFragment fragment) {
        if (fragment != null) {
            // A null fragment is skipped; otherwise the arguments must already hold an ArgsData
            // under argsKey.
            fragment.roomId = getArgsData(fragment).getRoomId();
        }
    }

    public static class ArgsData implements Serializable{

        private int roomId;

        public ArgsData setRoomId(int roomId){
            this.roomId = roomId;
            return this;
        }

        public int getRoomId() {
            return this.roomId;
        }

    }

}
