package com.selterel.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Share targets are offered by the app they need: QQ and QQ zone need QQ, WeChat and moments
 * need WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareHelper2Test {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void targetsFollowTheInstalledApps() {
        assertFalse(ShareHelper2.hasShareApp(context));

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(context.getPackageManager()).installPackage(qq);

        assertTrue(ShareHelper2.hasShareApp(context));
        assertTrue(ShareHelper2.isAppInstalled(context, 2));
        assertTrue(ShareHelper2.isAvailable(context, 3));
        assertFalse(ShareHelper2.isAvailable(context, 0));
        assertFalse(ShareHelper2.isAppInstalled(context, 5));
    }

    @Test
    public void codesNameTheSharePlatforms() {
        assertEquals("Wechat", ShareHelper2.getPlatformName(0));
        assertEquals("QZone", ShareHelper2.getPlatformName(3));
        assertEquals("SinaWeibo", ShareHelper2.getPlatformName(4));
        assertNull(ShareHelper2.getPlatformName(-1));
    }
}
