package com.selterel.tga.clean.react;

import android.app.Activity;

/**
 * Opens a React page (ReactNativeActivity) by its page number, titled by a string resource, for a result.
 */
public class ReactMessenger {

    public static void startPage(Activity activity, int titleRes, int pageNo, int requestCode) {
        QtReactNativeActivity.getInstance().withReactTitle(activity.getString(titleRes)).withPageNo(pageNo)
                .withRequestCode(requestCode).startFor(activity);
    }
}
