package com.selterel.basedomain.biz.msg.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Which room message types are filtered out.
 */
public class MsgFilterTest {

    /** A type added at runtime is filtered also when no msgTypes array was set. */
    @Test
    public void addedTypeIsFilteredWithoutMsgTypes() {
        MsgFilter filter = new MsgFilter();
        filter.addFilterMsgType("gift");

        assertTrue(filter.filterMsgType("gift"));
        assertFalse(filter.filterMsgType("chat"));
    }
}
