package com.selterel.pkroom.pk.view.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selterel.pkroom.pk.view.decoration.impl.VerticalDividerDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerticalDividerDecorationTest {

    @Test
    public void onlyItemsAfterTheFirstGetTheSpacingAbove() {
        VerticalDividerDecoration decoration = new VerticalDividerDecoration(RuntimeEnvironment.getApplication(), 8f);

        DecorationSpec first = decoration.getDecoration(0);
        DecorationSpec second = decoration.getDecoration(1);

        assertEquals(0f, first.getTop().getSize(), 0f);
        assertEquals(8f, second.getTop().getSize(), 0f);
        assertTrue(second.getTop().isEnabled());
        assertFalse(second.getBottom().isEnabled());
    }
}
