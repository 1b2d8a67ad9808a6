package com.selterel.livearch.router.navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selterel.tga.core.router.RouterResult;

/**
 * Routes a share request: the result, once executed, hands the broadcast's title and address to
 * the system share sheet.
 */
public class RouteNavigator {

    private RouteNavigator() {
    }

    public static RouterResult navigate(final Context context, final RouteRequest request) {
        final String address = TextUtils.isEmpty(request.getDomain()) ? ""
                : request.getDomain() + "/" + request.getRoomId() + "?videoId=" + request.getVideoId();
        return new RouterResult(RouterResult.TYPE_SHARE) {
            @Override
            protected boolean run() {
                if (context == null) return false;
                Intent send = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, request.getTitle())
                        .putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(address) ? request.getTitle() : request.getTitle() + " " + address);
                Intent chooser = Intent.createChooser(send, request.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
                return true;
            }
        };
    }
}
