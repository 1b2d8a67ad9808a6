/*
 * Starts CapturePushActivity when this broadcast arrives, but only if CapturePushState reports it
 * as startable. The activity opens in a new task with clear-top, and any exception during the
 * launch is printed and swallowed so onReceive never throws.
 */
package com.selterel.tga.clean.capturepush.boradcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selterel.tga.clean.capturepush.CapturePushActivity;
import com.selterel.tga.clean.capturepush.CapturePushState;
import com.selterel.utils.android.LogUtil2;

/**
 * 唤起直播
 */

public class DesktopStartReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            LogUtil2.debug(">>>>DesktopStartReceiver!!!!!!!!!!!!!!!!!");
            Intent api44LessIntent = new Intent();
            if (CapturePushState.isStartable()) {
                api44LessIntent.setClass(context, CapturePushActivity.class);
                // NEW_TASK is required because a receiver's context is not an Activity. CLEAR_TOP
                // removes activities stacked above an existing instance, which brings that
                // instance forward.
                api44LessIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(api44LessIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
