package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import java.util.List;

/**
 * Reply of sending a gift: what was sent (profiles), balances, bag count, lucky wins and medals.
 */
public class SendGiftResultInfo extends BaseRecord {
    private Profile profiles;
    private double balance;
    private double nobleBalance;
    private int inventory;
    private double price;
    private int consumeType;
    private List<LuckyGift> luckyGifts;
    private List<TaskMedalRecord> taskMedal;
    private MedalRecord medal;

    public Profile getProfiles() {
        return profiles;
    }

    public double getBalance() {
        return balance;
    }

    public double getNobleBalance() {
        return nobleBalance;
    }

    public int getInventory() {
        return inventory;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(int consumeType) {
        this.consumeType = consumeType;
    }

    public List<LuckyGift> getLuckyGifts() {
        return luckyGifts;
    }

    public List<TaskMedalRecord> getTaskMedal() {
        return taskMedal;
    }

    public MedalRecord getMedal() {
        return medal;
    }

    public static class Profile {
        private String itemName;
        private int number;
        private int nobleLevel;
        private int newGrade;
        private int comboId;
        private int combo;
        private int combocombo;
        private String sendTime;
        private double sale;
        private RoomStealthy stealthy;
        private PrettyNumRecord prettyNumber;
        private TargetUser targetUser;
        private List<Box> itemBox;

        public String getItemName() {
            return itemName;
        }

        public int getNumber() {
            return number;
        }

        public int getNobleLevel() {
            return nobleLevel;
        }

        public int getNewGrade() {
            return newGrade;
        }

        public int getComboId() {
            return comboId;
        }

        public int getCombo() {
            return combo;
        }

        public int getCombocombo() {
            return combocombo;
        }

        public String getSendTime() {
            return sendTime;
        }

        public double getSale() {
            return sale;
        }

        public RoomStealthy getStealthy() {
            return stealthy;
        }

        public PrettyNumRecord getPrettyNumber() {
            return prettyNumber;
        }

        public TargetUser getTargetUser() {
            return targetUser;
        }

        public List<Box> getItemBox() {
            return itemBox;
        }
    }

    public static class TargetUser {
        private String uid;
        private String username;
        private int newGrade;
        private PrettyNumRecord prettyNumber;

        public String getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public int getNewGrade() {
            return newGrade;
        }

        public PrettyNumRecord getPrettyNumber() {
            return prettyNumber;
        }
    }

    public static class Box {
        private String name;
        private String title;
        private int count;

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public int getCount() {
            return count;
        }
    }
}
