/*
 * Pairs one rank period with its contributor list. Rank ties each period to a server path and a
 * display label, and that label is also the map key used by ContriFragPresenter. Both getters
 * avoid null: a missing rank counts as DAY, and a missing list becomes a new empty list.
 */
package com.selviren.liveroom.module.live.common.contribution;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.RoomStealthy;

import java.util.ArrayList;
import java.util.List;

public class ContriListRecord extends BaseRecord {

    public enum Rank {
        DAY("ranklist/GetSessionRankList"),
        WEEK("ranklist/GetWeeklyRankList"),
        MONTH("ranklist/GetMonthlyRankList");

        public String getRankUrl() {
            return mURLPath;
        }

        public String getRankString() {
            // The labels double as map keys and as the argument to RoomModel.getRankList. Each
            // rank must therefore keep a distinct label, or entries will overwrite each other.
            return this == DAY ? "本场贡献榜" :
                    this == WEEK ? "7天贡献榜" :
                            this == MONTH ? "30天贡献榜" : null;
        }

        public String mURLPath;

        Rank(String path) {
            mURLPath = path;
        }

    }

    private Rank rank;
    private List<ContriRecord> mList;

    public ContriListRecord(List<ContriRecord> list, Rank rank) {
        this.rank = rank;
        this.mList = list;
    }

    public Rank getRank() {
        return rank == null ? Rank.DAY : rank;
    }

    public List<ContriRecord> getContriList() {
        // A null list yields a fresh empty list on each call, so additions to that result are not
        // kept in the record.
        return mList == null ? new ArrayList<ContriListRecord.ContriRecord>() : mList;
    }

    public static final class ContriRecord extends BaseRecord {
        public String userId;
        public String userName;
        public String avatar;
        public String count;
        public String newGrade;
        public String grade;

        public String trend;

        public String isYearGuard;
        public String guardType;
        public String isGuardExpired;
        public String vipType;

        public RoomStealthy stealthy;

        /**
         * An entry is hidden only when its stealth flag is set and its userId differs from the
         * room info record's user id, compared as strings. For example, a room user 1001 and
         * userId "1001" give false even with isHide set.
         */
        public boolean isStealthy(){

            if (stealthy != null && stealthy.isHide){

                if(!String.valueOf(RoomModel.getInstance().getRoomInfoRecord().getUserId()).equals(userId)){
                    return true;
                }

            }

            return  false;

        }
    }

}
