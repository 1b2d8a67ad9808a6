/*
 * Holds the reply to a send-gift request: the sender's remaining balances, price, stock count,
 * result code, consume and guard data, and a nested Profile with the details of the gift item.
 * Most members are plain getters and setters, so no call order is required. setLuckyGifts also
 * sorts the list it receives, so the result already holds lucky gifts in descending times order.
 * Profile turns its raw discount string into a number and builds its box list on first read, so
 * callers get neither a null nor an unparsed value from those two getters.
 */
package com.selterel.pkroom.pk.bean;

import com.selterel.livenet.bean.BaseBean;
import com.selterel.pkroom.pk.bean.user.FanMedalBean;
import com.selviren.liveroom.chat.record.bean.GiftBox;
import com.selviren.liveroom.record.LuckyGift;
import com.selterel.pkroom.pk.bean.user.PrettyNumBean;
import com.selterel.pkroom.pk.bean.user.SimpleUserRecord;
import com.selterel.pkroom.pk.bean.user.StealthyBean;
import com.selterel.pkroom.pk.bean.user.TaskMedalBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Defaults before any setter runs: zero for numbers, false for isYearGuard, null for lists and
 * objects.
 */
public class SendGiftResult extends BaseBean {

    private Profile profiles;
    private double balance;
    private List<TaskMedalBean> taskMedal;

    private double price;
    private int inventory;
    private int result;
    private int consumeType;//消费类型
    private List<LuckyGift> luckyGifts;
    private double nobleBalance;//贵族余额
    private FanMedalBean medal;
    private PrettyNumBean prettyNumber;
    private boolean isYearGuard;
    private int guardType;//守护类型

    public List<TaskMedalBean> getTaskMedal() {
        return taskMedal;
    }

    public void setTaskMedal(List<TaskMedalBean> taskMedal) {
        this.taskMedal = taskMedal;
    }

    public PrettyNumBean getPrettyNumber() {
        return prettyNumber;
    }

    public void setPrettyNumber(PrettyNumBean prettyNumber) {
        this.prettyNumber = prettyNumber;
    }

    public int getConsumeType() {
        return consumeType;
    }

    public void setConsumeType(int consumeType) {
        this.consumeType = consumeType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public double getBalance() {
        return balance;
    }

    public double getNobleBalance() {
        return nobleBalance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public Profile getProfiles() {
        return profiles;
    }

    public void setProfiles(Profile profiles) {
        this.profiles = profiles;
    }

    public List<LuckyGift> getLuckyGifts() {
        return luckyGifts;
    }

    /**
     * Keeps the caller's list object, not a copy, and sorts it in place, so the list passed in is
     * reordered too. A null list is stored as is and not sorted.
     */
    public void setLuckyGifts(List<LuckyGift> luckyGifts) {
        this.luckyGifts = luckyGifts;
        if (luckyGifts != null) {
            // The comparator is a raw type, so each element is cast to LuckyGift; a list holding
            // any other type fails here with a ClassCastException. Collections.sort is stable, so
            // gifts with equal times keep their incoming order.
            Collections.sort(luckyGifts, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareTimes(((LuckyGift) o1), (LuckyGift) o2);
                }

                // Returns second minus first to sort from highest times down; for times 1, 5 and 3
                // the result is 5, 3, 1.
                public int compareTimes(LuckyGift letter1, LuckyGift letter2) {
                    // 倒过来排序
                    return letter2.getTimes() - letter1.getTimes();
                }
            });
        }
    }

    public FanMedalBean getMedal() {
        return medal;
    }

    public void setMedal(FanMedalBean medal) {
        this.medal = medal;
    }

    public boolean isYearGuard() {
        return isYearGuard;
    }

    public void setYearGuard(boolean yearGuard) {
        isYearGuard = yearGuard;
    }

    public int getGuardType() {
        return guardType;
    }

    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    /**
     * Details of the sent item and of the sender's state after sending, read from the reply
     * together with the outer result.
     */
    public static class Profile extends BaseBean {
        private int newGrade;
        private PrettyNumBean prettyNumber;
        /**
         * item
         */

        private String itemName;
        /**
         * Count of the item sent; the combo fields below hold separate combo counters and an id.
         */
        private int number;
        private String sendTime;
        private int combo;
        private int comboId;
        private int combocombo;
        private long point;//增加了点数
        private String sale;//0-10	折扣，10代表原价
        private List<GiftBox> itemBox;//宝箱数据数组

        /**
         * noble
         */
        private int nobleLevel;

        private int vipType; //vip类型

        private String content;

        public PrettyNumBean getPrettyNumber() {
            return prettyNumber;
        }

        public void setPrettyNumber(PrettyNumBean prettyNumber) {
            this.prettyNumber = prettyNumber;
        }

        private SimpleUserRecord targetUser;//目标用户
        private StealthyBean stealthy;//隐身对象

        public SimpleUserRecord getTargetUser() {
            return targetUser;
        }

        public void setTargetUser(SimpleUserRecord targetUser) {
            this.targetUser = targetUser;
        }

        public StealthyBean getStealthy() {
            return stealthy;
        }

        public void setStealthy(StealthyBean stealthy) {
            this.stealthy = stealthy;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public int getNewGrade() {
            return newGrade;
        }

        public void setNewGrade(int newGrade) {
            this.newGrade = newGrade;
        }

        public void setComboId(int comboId) {
            this.comboId = comboId;
        }

        public int getComboId() {
            return comboId;
        }

        public int getCombo() {
            return combo;
        }

        public void setCombo(int combo) {
            this.combo = combo;
        }

        public int getCombocombo() {
            return combocombo;
        }

        public void setCombocombo(int combocombo) {
            this.combocombo = combocombo;
        }

        public long getPoint() {
            return point;
        }

        public void setPoint(long point) {
            this.point = point;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Parses sale only when it is digits, or digits, a dot and more digits. "8.5" gives 8.5
         * and "10" gives 10. Null, "8.", ".5" and "-1" fail the pattern and give 10, the
         * full-price value described on the field. The pattern check means Double.valueOf never
         * throws here.
         */
        public double getSale() {
            if (sale != null && sale.matches("\\d+|\\d+[.]\\d+")) {
                return Double.valueOf(sale);
            }
            return 10;
        }

        /**
         * Creates an empty list on the first read and stores it, so later reads return that same
         * list and items added to it stay in this profile. After setItemBox(null), the next read
         * creates a new empty list.
         */
        public List<GiftBox> getItemBox() {
            if (itemBox == null) {
                itemBox = new ArrayList<>();
            }
            return itemBox;
        }

        public void setItemBox(List<GiftBox> itemBox) {
            this.itemBox = itemBox;
        }

        public int getNobleLevel() {
            return nobleLevel;
        }

        public void setNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
        }
    }
}
