package com.selterel.basedomain.entity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A video entry passed through a Parcel, as an Intent or Bundle carries it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DynamicVideoInfoTest {

    @Test
    public void parcelRoundTripKeepsHrefTypeAndTarget() {
        DynamicVideoInfo info = new DynamicVideoInfo();
        info.setHrefType(2);
        info.setHrefTarget("room/7");

        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DynamicVideoInfo read = DynamicVideoInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(2, read.getHrefType());
        assertEquals("room/7", read.getHrefTarget());
    }
}
