/*
 * Builds ready-to-show gift tabs by matching each tab's item names from a GiftStrategyRecord
 * against a list of GiftConfigRecord entries. Matched configs become GiftAbundantRecord items in
 * tab order, and configs with polymer 1 are also collected by name into polymerList. The "sing"
 * gift is dropped from the "趣味" tab's listed items. It is then appended from ConfigModel,
 * depending on RoomModel's barrage state at construction time.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import com.selviren.liveroom.chat.record.bean.GiftAbundantRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可直接使用的礼物分组数据
 */
public class RoomGiftListRecord extends BaseRecord {
    private int id;

    private String name;

    private String startTime;

    private String endTime;

    private List<GiftTab> giftTabs;

    private Map<String,GiftAbundantRecord> polymerList;

    /**
     * A null rawData leaves giftTabs and polymerList null; a null tab list or config list leaves
     * both as empty collections.
     */
    public RoomGiftListRecord(List<GiftConfigRecord> list, GiftStrategyRecord rawData) {
        if (rawData != null){
            this.id = rawData.getId();
            this.name = rawData.getName();
            this.startTime = rawData.getStartTime();
            this.endTime = rawData.getEndTime();
            this.giftTabs = new ArrayList<>();
            polymerList = new HashMap<>();
            if (rawData.getTabItems() != null && list != null){
                // Makes sure "sing" is appended to at most one "趣味" tab, even if the strategy
                // repeats that tab name.
                boolean isTabAddedSing = false;
                for(GiftStrategyRecord.Tab tab : rawData.getTabItems()){
                    GiftTab giftTab = new GiftTab();
                    giftTab.name = tab.getName();
                    giftTab.items = new ArrayList<>();
                    if (tab.getItems() != null ){
                        for (String strName : tab.getItems()){
                            if ("sing".equals (strName) && "趣味".equals (tab.getName())){
                                continue;
                            }
                            // The first config with a matching name wins, and names with no config
                            // are skipped silently, so a tab can end up with fewer items or none.
                            for (GiftConfigRecord config : list){
                                if (config != null && config.getName().equals(strName)){
                                    // polymerList gets its own GiftAbundantRecord, separate from
                                    // the one added to the tab, and keeps the first config seen
                                    // for each name.
                                    if (config.getPolymer() == 1 && !polymerList.containsKey(config.getName())){
                                        polymerList.put(config.getName(), new GiftAbundantRecord(config));
                                    }
                                    giftTab.items.add(new GiftAbundantRecord(config));
                                    break;
                                }
                            }

                        }
                    }
                    // This whole step is skipped while barrage is forbidden, so no tab gets
                    // "sing"; a missing sing config still marks the tab as done.
                    if (!RoomModel.getInstance().isForbidBarrage() && !isTabAddedSing && "趣味".equals(tab.getName())) {
                        GiftConfigRecord sing = ConfigModel.getInstance().getGiftConfig("sing");
                        if(sing != null){
                            giftTab.items.add(new GiftAbundantRecord(sing));
                        }
                        isTabAddedSing = true;
                    }
                        // Every tab is added, even one left empty.
                        this.giftTabs.add(giftTab);
                }
            }
        }
    }

    public List<GiftTab> getGiftTabs() {
        // When giftTabs is null, a fresh empty list is returned on each call, so items added to it
        // are not kept.
        return giftTabs == null? new ArrayList<GiftTab>() : this.giftTabs;
    }


    public Map<String,GiftAbundantRecord> getPolymerList() {
        return polymerList;
    }


    public static class GiftTab extends BaseRecord{
        private String name;

        public void setName(String name){
            this.name= name;
        }

        public String getName(){
            return this.name;
        }
        private List<GiftAbundantRecord> items ;

        public void setItems(List<GiftAbundantRecord> items) {
            this.items = items;
        }

        public List<GiftAbundantRecord> getItems() {
            return this.items;
        }
    }
}
