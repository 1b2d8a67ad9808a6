package com.selterel.basedomain.entity.clean;

import java.io.Serializable;

/**
 * Reply to a paid danmu: result 1 is success; balance is what the user has left.
 */
public class SendDanmuResBean implements Serializable {
    private int result;
    private double balance;
    private ProfilesBean profiles;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public ProfilesBean getProfiles() {
        return profiles;
    }

    public void setProfiles(ProfilesBean profiles) {
        this.profiles = profiles;
    }

    /**
     * The sender profile in the reply.
     */
    public static class ProfilesBean implements Serializable {
        private int vipType;

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }
    }
}
