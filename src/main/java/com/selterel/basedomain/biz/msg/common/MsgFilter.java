/*
 * Holds the message types and gift ids that count as filtered. A settable message-type array is
 * combined with a runtime set that callers add to and remove from. filterMsgType reports a match
 * from either source, while fiterGiftType looks only at the gift array.
 */
package com.selterel.basedomain.biz.msg.common;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MsgFilter implements Serializable {

    private String[] msgTypes;
    private int[] giftTypes;

    public String[] getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(String[] msgTypes) {
        this.msgTypes = msgTypes;
    }


    public int[] getGiftTypes() {
        return giftTypes;
    }

    public void setGiftTypes(int[] giftTypes) {
        this.giftTypes = giftTypes;
    }


    /**
     * The runtime set is checked after msgTypes, also when msgTypes is null.
     */
    public boolean filterMsgType(String msgType) {
        if (msgTypes != null) {
            for (String type : msgTypes) {
                if (type != null
                        && type.equals(msgType)) {
                    return true;
                }
            }
        }
        return filterMsgTypeSet.contains(msgType);
    }


    /**
     * A null gift array matches nothing, unlike MsgDispose, where an unset list accepts
     * everything.
     */
    public boolean fiterGiftType(int gift) {
        if (giftTypes != null) {
            for (int type : giftTypes) {
                if (type == gift) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Built with the object and final, so callers change it only through the add and remove
     * methods below.
     */
    private final Set<String> filterMsgTypeSet = new HashSet<>();

    public void addFilterMsgType(String... msgType) {
        // Duplicates collapse because this is a set, and removing a type that was never added does
        // nothing.
        Collections.addAll(filterMsgTypeSet, msgType);
    }

    public void removeFilterMsgType(String... msgType) {
        for (String type : msgType) {
            filterMsgTypeSet.remove(type);
        }
    }


}
