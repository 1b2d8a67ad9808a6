package com.selterel.tga.clean.hometab.tabdiscover;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.selterel.tga.clean.event.LbsEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * What the discover tab does when it comes back on screen: once the location permission has been
 * granted since it was last shown, the nearby list is told (LbsEvent) to load again.
 */
public class TabDiscoverHelper {

    private static Boolean locationGranted;

    private TabDiscoverHelper() {
    }

    public static void onPageResume(Activity activity, boolean refreshNearby) {
        if (activity == null) return;
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        boolean newlyGranted = granted && Boolean.FALSE.equals(locationGranted);
        locationGranted = granted;
        if (refreshNearby && newlyGranted) {
            EventBus.getDefault().post(new LbsEvent("granted"));
        }
    }
}
