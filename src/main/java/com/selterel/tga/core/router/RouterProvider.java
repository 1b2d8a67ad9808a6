package com.selterel.tga.core.router;

import android.content.Context;

/**
 * A module's handler of router requests, registered with ServiceInit under its provider name.
 */
public interface RouterProvider {
    void route(Context context, RouterRequest request);
}
