package com.selterel.basedomain.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import com.selterel.tga.data.entity.PrettyNumber;
import com.selterel.tga.data.entity.UserStealthly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A user passed through a Parcel, as an Intent or Bundle carries it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoBeanTest {

    @Test
    public void parcelRoundTripKeepsSignStealthAndPrettyNumber() {
        UserInfoBean user = new UserInfoBean();
        user.setSign("hello");
        user.setCertification(true);
        UserStealthly stealthy = new UserStealthly();
        stealthy.setIsHide(true);
        user.setStealthy(stealthy);
        PrettyNumber number = new PrettyNumber();
        number.setNumber("8888");
        user.setPrettynumber(number);
        user.setPrettyNumber(true);

        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UserInfoBean read = UserInfoBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("hello", read.getSign());
        assertTrue(read.isCertification());
        assertTrue(read.getStealthy().isIsHide());
        assertEquals("8888", read.getPrettynumber().getNumber());
        assertTrue(read.isPrettyNumber());
    }
}
