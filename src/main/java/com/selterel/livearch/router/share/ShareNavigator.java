package com.selterel.livearch.router.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares from the room modules through the system's share sheet: the title, description and the
 * replay's web page (under the setting "app.web.url").
 */
public final class ShareNavigator {

    private ShareNavigator() {
    }

    public static void openShare(Context context, ShareViewParams params) {
        if (context == null || params == null) {
            return;
        }
        String web = System.getProperty("app.web.url", "http://m.portal.example");
        StringBuilder text = new StringBuilder(params.getTitle() == null ? "" : params.getTitle());
        if (!TextUtils.isEmpty(params.getDesc())) {
            text.append('\n').append(params.getDesc());
        }
        text.append('\n').append(web.replaceAll("/+$", "")).append("/i/replay?videoId=").append(params.getVideoId());
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, params.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, params.getTitle());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
