/*
 * Holds the prop-gift and recharge-gift groups, each keyed by an integer, and picks the current
 * prop-gift group. getCurrentAllTabGiftses looks for a positive key whose group's first gift has a
 * time window covering the current time, and otherwise takes key 0. It stores the chosen key in
 * index for getIndex, so getIndex only means something after that call.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.AllChargeGifts;
import com.selterel.basedomain.entity.AllTabGifts;
import com.selterel.utils.time.TimeUtil2;

import java.util.List;
import java.util.Map;

/**
 * @Description 礼物列表数据
 */
public class AllGifts {

    /**
     * Stays -1 until a group is chosen, and a call that finds nothing leaves the old value in
     * place.
     */
    private int index = -1;
    Map<Integer, AllTabGifts> allListGiftsMap;//道具礼物
    Map<Integer, AllChargeGifts> allChargeGiftsMap;//充值礼物

    // 返回第一个处于有效期内的礼物分组，没有则回退到 key 为 0 的分组
    public AllTabGifts getCurrentAllTabGiftses() {
        AllTabGifts newYearAllTabGifts = null;
        AllTabGifts lastAllTabGifts = null;
        if (allListGiftsMap != null && allListGiftsMap.size() > 0) {
            for (Map.Entry<Integer, AllTabGifts> entry : allListGiftsMap.entrySet()) {
                if (entry.getKey() == 0) {
                    lastAllTabGifts = entry.getValue();
                    index = 0;
                }

                if (entry.getKey() > 0) {
                    AllTabGifts allTabGifts = entry.getValue();
                    Long nowTime = TimeUtil2.getCurrentTime();
                    if (allTabGifts != null) {
                        List<TabGift> infos = allTabGifts.getAllTabGifts();
                        if (infos != null && infos.size() > 0) {
                            TabGift info = infos.get(0);
                            long start = 0L;
                            long end = 0L;
                            try {
                                // The first gift alone sets the window for the whole group. If
                                // parsing fails, start or end stays at 0, and with end at 0 the
                                // group never matches.
                                start = Long.parseLong(TimeUtil2.getTimestamp(info.startTime));
                                end = Long.parseLong(TimeUtil2.getTimestamp(info.endTime));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Start is inclusive and end exclusive: with start 100 and end 200,
                            // now 100 matches and now 200 does not. The first match stops the
                            // scan.
                            if (start <= nowTime && nowTime < end) {
                                newYearAllTabGifts = allTabGifts;
                                index = entry.getKey();
                                break;
                            }
                        }
                    }
                }
            }

            if (newYearAllTabGifts == null && lastAllTabGifts != null) {
                newYearAllTabGifts = lastAllTabGifts;
                index = 0;
            }
        }
        // Never returns null: an empty AllTabGifts comes back when nothing qualifies.
        return newYearAllTabGifts ==  null ? new AllTabGifts() : newYearAllTabGifts;
    }

    public int getIndex() {
        return index;
    }

    //道具礼物
    public void setAllListGiftsMap(Map<Integer, AllTabGifts> giftses) {
        this.allListGiftsMap = giftses;
    }

    //充值礼物
    public void setAllChargeGiftsMap(Map<Integer, AllChargeGifts> giftses) {
        this.allChargeGiftsMap = giftses;
    }

    //获取道具礼物
    public Map<Integer, AllTabGifts> getAllListGiftsMap() {
        return allListGiftsMap;
    }

    //获取充值礼物
    public Map<Integer, AllChargeGifts> getAllChargeGiftsMap() {
        return allChargeGiftsMap;
    }
}
