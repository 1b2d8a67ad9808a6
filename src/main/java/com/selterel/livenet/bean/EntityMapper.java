/*
 * Turns a play-line JSON string into a DefinitionList. The top-level flags and defaults are read
 * first. Then each entry of the chosen line array becomes a Urls, whose entries are sorted by rate
 * level and regrouped by format. setDefinitionNameExt takes the rtmp, flv and m3u8 entries in
 * turn, names them by how many there are and appends them. A parse error stops the work, but the
 * list is still returned with the raw data and the groups finished so far.
 */
package com.selterel.livenet.bean;

import android.text.TextUtils;

import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * convert the data to bean
 *
 */

public class EntityMapper {

    /**
     * Reads the pkPlayLines array; the one-argument convertDefinitionList below reads playLines.
     */
    public DefinitionList convertPkDefinitionList(String data){
        return convertDefinitionList(data,"pkPlayLines");
    }

    public DefinitionList convertDefinitionList(String data) {
        return convertDefinitionList(data,"playLines");
    }
    public DefinitionList convertDefinitionList(String data,String key) {
        DefinitionList list = new DefinitionList();
        // Set before parsing, so the raw text survives a malformed input.
        list.setRawData(data);

        List<DefinitionList.Urls> urls = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(data);
            // Absent keys give false and 0 here instead of failing.
            list.setPtoP(obj.optBoolean("isPtoP"));
            list.setP2pType(obj.optInt("p2pType"));
            if (obj.has("inbandwidth")) {
                list.setInbandwidth(obj.optDouble("inbandwidth"));
            }
            // The value is read as text, so 4 and "4" both give 4. An empty string gives 3, and so
            // does a non-integer such as 4.5 or "abc", or a JSON null (text "null"). Without the
            // key, the field stays 0.
            if (obj.has("defaultRateLevel")) {
                int defaultRateLevel;
                Object object = obj.get("defaultRateLevel");
                if (object != null) {
                    String tempLevel = String.valueOf(object);
                    if (!TextUtils.isEmpty(tempLevel)) {
                        try {
                            defaultRateLevel = Integer.valueOf(tempLevel);
                        } catch (NumberFormatException e) {
                            defaultRateLevel = 3;
                            e.printStackTrace();
                        }
                    }
                    else{
                        defaultRateLevel = 3;
                    }
                } else {
                    defaultRateLevel = 3;
                }
                list.setDefaultRateLevel(defaultRateLevel);
            }

            // getInt fails on a non-numeric value and jumps to the catch. A bad pushLiveStreamType
            // or defaultLine therefore leaves the list with no line groups at all.
            if (obj.has("pushLiveStreamType")) {
                list.setPushLiveStreamType(obj.getInt("pushLiveStreamType"));
            }
            if (obj.has("defaultLine")) {
                list.setDefaultLine(obj.getInt("defaultLine"));
            }
            // A missing or null array gives an empty group list, never a null one.
            if (!obj.has(key) || obj.isNull(key)) {
                list.setDefinitions(urls);
                return list;
            }
            JSONArray arr = obj.getJSONArray(key);
            int size = arr.length();
            for (int i = 0; i < size; i++) {
                JSONObject urlObj = arr.getJSONObject(i);
                DefinitionList.Urls entityUrls = new DefinitionList.Urls();
                if (urlObj.has("lineType")) {
                    entityUrls.setLineType(urlObj.getInt("lineType"));
                }
                if (urlObj.has("playLiveStreamType")) {
                    entityUrls.setPlayLiveStreamType(urlObj.getInt("playLiveStreamType"));
                }
                // A line without urls is dropped entirely, together with its lineType.
                if (!urlObj.has("urls")) {
                    continue;
                }
                List<DefinitionList.Definition> definitions = new ArrayList<>();
                JSONArray definitionsArray = urlObj.getJSONArray("urls");
                int sizeDef = definitionsArray.length();

                for (int j = 0; j < sizeDef; j++) {
                    JSONObject line = definitionsArray.getJSONObject(j);
                    DefinitionList.Definition definition = new DefinitionList.Definition();
                    if (line.has("ext")) {
                        definition.setExt(line.getString("ext"));
                    }
                    // When a key is missing, ext, url and format stay null and rateLevel stays 0.
                    if (line.has("rateLevel")) {
                        definition.setRateLevel(line.getInt("rateLevel"));
                    }
                    if (line.has("securityUrl")) {
                        definition.setUrl(line.getString("securityUrl"));
                    }
                    if (line.has("resolution")) {
                        definition.setFormat(line.getString("resolution"));
                    }
                    // Each entry takes its group's stream type, which is 0 when the group has
                    // none.
                    definition.setPlayLiveStreamType(entityUrls.getPlayLiveStreamType());
                    definitions.add(definition);
                }
                // Sorting comes first, so each format block is ascending by rate level, and naming
                // by position depends on that. For example, mp4:3, flv:2, rtmp:4, flv:4 ends up as
                // mp4:3, rtmp:4, flv:2, flv:4, with any m3u8 entries last.
                sortDefinitionList(definitions);
                setDefinitionNameExt(definitions, DefinitionList.Format.RTMP);
                setDefinitionNameExt(definitions, DefinitionList.Format.FLV);
                setDefinitionNameExt(definitions, DefinitionList.Format.M3U8);
                entityUrls.setList(definitions);
                urls.add(entityUrls);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.error("convertDefinitionList|" + e);
        }
        list.setDefinitions(urls);
        return list;
    }


    /**
     * 为指定格式的清晰度设置名称，并移到列表末尾
     */
    void setDefinitionNameExt(List<DefinitionList.Definition> list, String ext) {
        // Matches keep their sorted order. Because the comparison calls ext.equals, an entry whose
        // ext is null never matches.
        List<DefinitionList.Definition> temp = new ArrayList<>();
        for (DefinitionList.Definition entity : list) {
            if (ext.equals(entity.getExt())) {
                temp.add(entity);
            }
        }
        int fromSize = temp.size();
        // With no match, the list is left unchanged.
        if (fromSize == 0) {
            return;
        }
        for (int i = 0; i < fromSize; i++) {
            // Removing the matches and adding them back at the end moves the block after all other
            // entries.
            list.remove(temp.get(i));
        }

        DefinitionList.Definition definition;
        // The label depends on how many entries share the format. One entry is named from its rate
        // level, two to four entries are named by position, and five or more are named from their
        // rate levels again.
        switch (fromSize) {
            case 1:
                definition = temp.get(0);
                if (definition != null) {
                    // A lone entry at level 1 is marked as transcoded and gets a hint. Otherwise
                    // the lineType-1 table applies, so level 3 gives FORMAT_HD and level 0 gives
                    // FORMAT_SD.
                    if (definition.getRateLevel() == 1) {
                        definition.setName(DefinitionList.Def.FORMAT_TRANSCOD);
                        definition.setHint("主播推流码率过高，平台已强制转码");
                    } else {
                        definition.setName(DefinitionList.Def.rateLevelToDefinitionName(fromSize, definition.getRateLevel()));
                    }
                    temp.set(0, definition);
                }
                break;
            case 2:
                // Names follow position after sorting: the lower level gets FORMAT_COM and the
                // higher FORMAT_HD, whatever their actual levels.
                definition = temp.get(0);
                if (definition != null) {
                    definition.setName(DefinitionList.Def.FORMAT_COM);
                    temp.set(0, definition);
                }
                definition = temp.get(1);
                if (definition != null) {
                    definition.setName(DefinitionList.Def.FORMAT_HD);
                    temp.set(1, definition);
                }
                break;
            case 3:
                definition = temp.get(0);
                if (definition != null) {
                    definition.setName(DefinitionList.Def.FORMAT_COM);
                    temp.set(0, definition);
                }
                definition = temp.get(1);
                if (definition != null) {
                    definition.setName(DefinitionList.Def.FORMAT_HD);
                    temp.set(1, definition);
                }
                definition = temp.get(2);
                if (definition != null) {
                    definition.setName(DefinitionList.Def.FORMAT_SHD);
                    temp.set(2, definition);
                }
                break;
            case 4:
                definition = temp.get(0);
                if (definition != null) {
                    definition.setName(DefinitionList.Def.FORMAT_COM);
                    temp.set(0, definition);
                }
                definition = temp.get(1);
                if (definition != null) {
                    definition.setName(DefinitionList.Def.FORMAT_HD);
                    temp.set(1, definition);
                }
                definition = temp.get(2);
                if (definition != null) {
                    definition.setName(DefinitionList.Def.FORMAT_SHD);
                    temp.set(2, definition);
                }
                definition = temp.get(3);
                if (definition != null) {
                    definition.setName(DefinitionList.Def.FORMAT_FHD);
                    temp.set(3, definition);
                }
                break;
            // 转码：1
            // 普清：2
            // 蓝光：5
            // 超清：4
            // 高清：3
            default:
                // fromSize is at least 5 here, so rateLevelToDefinitionName uses its second table.
                // Levels 1 to 4 give FORMAT_COM through FORMAT_FHD, and any other level gives
                // FORMAT_ORIGINAL. Several entries may end up with the same label.
                for (int i = 0; i < fromSize; i++) {
                    definition = temp.get(i);
                    if (definition == null) {
                        continue;
                    }
                    String name = DefinitionList.Def.rateLevelToDefinitionName(fromSize, definition.getRateLevel());
                    definition.setName(name);
                    temp.set(i, definition);
                }
                break;
        }
        // Appended in their sorted order.
        list.addAll(temp);
    }

    /**
     * 对清晰度进行排序
     */
    void sortDefinitionList(List<DefinitionList.Definition> definition) {
        // A null list is ignored. Otherwise the order becomes ascending by rateLevel, so levels 4,
        // 2, 3 become 2, 3, 4.
        if (definition != null) {
            Collections.sort(definition, new Comparator<DefinitionList.Definition>() {
                @Override
                public int compare(DefinitionList.Definition o1, DefinitionList.Definition o2) {
                    Integer level1 = o1.getRateLevel();
                    Integer level2 = o2.getRateLevel();

                    return level1.intValue() < level2.intValue() ? -1 : 1;
                }
            });
        }

    }
}
