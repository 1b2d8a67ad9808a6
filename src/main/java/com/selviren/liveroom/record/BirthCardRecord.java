package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * Reply of sending a birthday card: result 1 success, new balance.
 */
public class BirthCardRecord extends BaseRecord {
    private int result;
    private double balance;
    private ProfilesBean profiles;

    public int getResult() {
        return result;
    }

    public double getBalance() {
        return balance;
    }

    public ProfilesBean getProfiles() {
        return profiles;
    }

    public static class ProfilesBean {
        private String itemName;
        private int number;
        private int newGrade;
        private RoomStealthy stealthy;

        public String getItemName() {
            return itemName;
        }

        public int getNumber() {
            return number;
        }

        public int getNewGrade() {
            return newGrade;
        }

        public RoomStealthy getStealthy() {
            return stealthy;
        }
    }
}
