/*
 * Keeps the room model's two week-star lists in step with incoming events: the rank list, reached
 * with getWeekStarList(true), and the last-week list, reached with false. Full lists replace a
 * list's contents. Update records of type 1 replace the rank list on the calling thread. Type 2
 * records are merged by id on a single background thread, and the list is then re-sorted by rank
 * and gift value. Both update paths end by dispatching the week-star refresh event.
 */
package com.selviren.liveroom.room.resource.impl;

import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.chat.record.bean.WeekStarUpdateRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.WeekStarRecord;
import com.selviren.liveroom.room.Room;
import com.selviren.liveroom.room.resource.EventData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WeekStarEvent extends EventData {

    /**
     * A single-thread executor runs the type-2 merges one at a time, in the order they are
     * submitted.
     */
    protected final ExecutorService exec = Executors.newSingleThreadExecutor();

    public WeekStarEvent(Room room) {
        super(room);
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean onEvent(String action, Object obj) {
        // Local data fills the rank list (true); last-week data fills the other list (false).
        if("room_weekstar_list_local".equals(action)){
            setWeekStar((List<WeekStarRecord>) obj, true);
        }else if("room_weekstar_list_last".equals(action)){
            setWeekStar((List<WeekStarRecord>) obj, false);
        }else if("action_room_week_star_update".equals(action)){
            // A null payload is passed on and ignored by updateWeekStar.
            WeekStarUpdateRecord weekStarUpdateRecord = (WeekStarUpdateRecord) obj;
            updateWeekStar(weekStarUpdateRecord);
        }
        return true;
    }

    @Override
    protected void bindEvent(Collection<String> events) {
        events.add("action_room_week_star_update");
        events.add("room_weekstar_list_local");
        events.add("room_weekstar_list_last");
    }

    private void setWeekStar(List<WeekStarRecord> weekStarRecords, boolean isRank) {
        // A null list leaves the stored list untouched, while an empty list clears it.
        if (weekStarRecords != null) {
            if (RoomModel.getInstance().getWeekStarList(isRank).size() > 0) {
                RoomModel.getInstance().getWeekStarList(isRank).clear();
            }
            RoomModel.getInstance().getWeekStarList(isRank).addAll(weekStarRecords);
            // Only the last-week list announces update_last_week; filling the rank list dispatches
            // nothing here.
            if (!isRank) {
                Event.dispatchCustomEvent("update_last_week");
            }
        }
    }

    /**
     * 周星数据更新
     */
    private void updateWeekStar(final WeekStarUpdateRecord record) {
        if (record != null) {
            // DataType 1 replaces the rank list, 2 merges into it, and any other value does
            // nothing.
            if (record.DataType == 1) {
                // Locks the same list object the background merge locks, provided
                // getWeekStarList(true) returns the same instance each time, so a replacement and
                // a merge cannot interleave.
                synchronized (RoomModel.getInstance().getWeekStarList(true)) {
                    RoomModel.getInstance().getWeekStarList(true).clear();
                    RoomModel.getInstance().getWeekStarList(true).addAll(record.toRank());
                }
                runWeekStarOnUiThread();
            } else if (record.DataType == 2) {
                // The merge runs on the executor thread, so the refresh event it ends with is
                // dispatched from that thread, not the caller's.
                exec.execute(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (RoomModel.getInstance().getWeekStarList(true)) {
                            List<WeekStarRecord> list = record.toRank();
                            calWeekStar(list);
                        }
                    }
                });
            }
        }
    }

    private void calWeekStar(List<WeekStarRecord> list) {
        if (list != null) {
            // The ids of the incoming records are collected so that existing entries with the same
            // id can be found.
            List<String> compareStr = new ArrayList<>();
            for (WeekStarRecord r : list) {
                compareStr.add(r.id);
            }
            // Old entries sharing an id with an incoming record are removed and then all incoming
            // records are appended; for example, stored [a, b] merged with [b, c] becomes [a, b,
            // c], holding the new b, before sorting.
            List<WeekStarRecord> intersect = new ArrayList<>();
            for (WeekStarRecord r : RoomModel.getInstance().getWeekStarList(true)) {
                if (compareStr.contains(r.id)) {
                    intersect.add(r);
                }
            }
            RoomModel.getInstance().getWeekStarList(true).removeAll(intersect);
            RoomModel.getInstance().getWeekStarList(true).addAll(list);

            // Filled lazily on the first rank tie, at most once per sort, mapping gift id strings
            // to scaled cost.
            final Map<String, Integer> enumMap = new HashMap<String, Integer>();
            Collections.sort(RoomModel.getInstance().getWeekStarList(true), new Comparator<WeekStarRecord>() {
                @Override
                public int compare(WeekStarRecord star1, WeekStarRecord star2) {
                    int resultValue = 0;
                    // If either record is null or either rank is not all digits, the pair compares
                    // as equal.
                    if (star1 != null && star2 != null) {
                        if (star1.rank != null && star1.rank.matches("\\d+")
                                && star2.rank != null && star2.rank.matches("\\d+")) {
                            // Ranks compare as numbers, so "2" sorts before "10".
                            int rank1 = Integer.valueOf(star1.rank);
                            int rank2 = Integer.valueOf(star2.rank);
                            if (rank1 < rank2) {
                                resultValue = -1;
                            } else if (rank1 > rank2) {
                                resultValue = 1;
                            } else {
                                // Equal ranks are broken by total value: a record's id is looked
                                // up as a gift id, and its scaled cost is multiplied by its count.
                                // Higher totals sort first, so cost 50 times count 3 gives 150 and
                                // beats cost 29 times count 5, which gives 145.
                                if (enumMap.size() == 0) {
                                    List<GiftConfigRecord> gifts = ConfigModel.getInstance().getGiftConfigs();
                                    if (gifts != null) {
                                        for (GiftConfigRecord gift : gifts) {
                                            if (gift != null) {
                                                // Cost is scaled by 100 and rounded. For example,
                                                // 0.5 becomes 50 and 0.29 becomes 29.
                                                enumMap.put(String.valueOf(gift.getId()), (int) Math.round(gift.getCostValue() * 100.0));
                                            }
                                        }
                                    }
                                }
                                // An id missing from the map, or a count that is not all digits,
                                // gives a value of 0.
                                int value1 = 0;
                                if (enumMap.containsKey(star1.id)) {
                                    int value = enumMap.get(star1.id);
                                    int giftCount1 = 0;
                                    if (star1.count != null && star1.count.matches("\\d+")) {
                                        giftCount1 = Integer.valueOf(star1.count);
                                    }
                                    value1 = value * giftCount1;
                                }

                                int value2 = 0;
                                if (enumMap.containsKey(star2.id)) {
                                    int value = enumMap.get(star2.id);
                                    int giftCount2 = 0;
                                    if (star2.count != null && star2.count.matches("\\d+")) {
                                        giftCount2 = Integer.valueOf(star2.count);
                                    }
                                    value2 = value * giftCount2;
                                }
                                if (value1 > value2) {
                                    resultValue = -1;
                                } else if (value1 < value2) {
                                    resultValue = 1;
                                }
                            }
                        }
                    }
                    return resultValue;
                }
            });
            // Dispatched after sorting, still inside the list lock and on the executor thread.
            runWeekStarOnUiThread();
        }
    }

    private void runWeekStarOnUiThread() {
        // The event name is used exactly as it is spelled here; listeners must use the same
        // string.
        Event.dispatchCustomEvent("aciton_room_refresh_week_star_data");
    }
}
