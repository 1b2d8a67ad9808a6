/*
 * Reads a RankListFragment's arguments Bundle, where an ArgsData is kept under the fragment
 * class's canonical name, and copies rankType and roomId into the fragment's fields. bindArgs must
 * run after the arguments are set and before those fields are read.
 */
package com.selterel.tga.clean.liveroom.rank;

import java.io.Serializable;

public class QtRankListFragment {

    /**
     * The lookup succeeds only when the ArgsData was stored under this same key.
     */
    private static final String argsKey = RankListFragment.class.getCanonicalName();

    public static ArgsData getArgs(RankListFragment fragment){
        return (ArgsData) fragment.getArguments()
            .getSerializable(argsKey);
    }

    public static void bindArgs(RankListFragment fragment){
        if(fragment==null){return;}
        ArgsData data = getArgs(fragment);
        fragment.rankType=data.getRankType();
        fragment.roomId=data.getRoomId();
    }

    /**
     * Serializable so it can be placed in a Bundle; each setter returns this so the calls can be
     * chained.
     */
    public static class ArgsData implements Serializable {
        private int rankType;
        private int roomId;
        /**
         *@return 当前对象
         */
        public ArgsData setRankType(int rankType){
            this.rankType = rankType;
            return this;
        }


        public int getRankType(){
            return rankType;
        }
        /**
         *@return 当前对象
         */
        public ArgsData setRoomId(int roomId){
            this.roomId = roomId;
            return this;
        }


        public int getRoomId(){
            return roomId;
        }
    }
}
