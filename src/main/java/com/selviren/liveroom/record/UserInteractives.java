/*
 * Models a response with a code, a message and a data block. The data block holds a description
 * string and a list of Interactive entries, each with item, cost, room and host fields and an
 * optional InteractiveMedal that toMedal turns into a MedalRecord. All fields are public and
 * mutable, with no checks.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

import java.util.List;

public class UserInteractives extends BaseRecord {
    public int code;
    public String message;
    public Interactives data;
    public static final class Interactives extends BaseRecord {
        public String interactiveDes;
        public List<Interactive> datas;
    }

    public static final class Interactive extends BaseRecord {
        public String description;
        public String itemName;
        public int experience;
        public int costValue;
        public int inviteCount;
        public InteractiveMedal medal;
        public String newBannerIcon;
        public int roomId;
        public int hostInteractiveId;
        public int hostInteractiveType;
        public String title;
        public int itemId;
        public int hostInteractiveKinds;

        /**
         * Returns newBannerIcon, the only icon field, so the result is null when that field is
         * unset.
         */
        public String getIcon(){
            return newBannerIcon;
        }
    }

    public static final class InteractiveMedal extends BaseRecord {
        public String name;
        public String domain;
        public String level;
        public String roomId;

        /**
         * Builds a new MedalRecord on each call, copying the four string fields as they are, nulls
         * included.
         */
        public MedalRecord toMedal(){
            MedalRecord medalRecord = new MedalRecord();
            medalRecord.setName(name);
            medalRecord.setDomain(domain);
            medalRecord.setRoomId(roomId);
            medalRecord.setLevel(level);
            return medalRecord;
        }
    }
}
