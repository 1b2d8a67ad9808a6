package com.selterel.streamproxy.sdk;

import android.content.Context;
import android.view.SurfaceView;

import com.selterel.streamproxy.widget.LzStreamView;
import com.selterel.tga.R;

/**
 * Stand-in for the pusher SDKs' camera preview views (KSY, Qiniu, the self RTMP streamer's renderer):
 * a plain surface the preview would be drawn on. Draws nothing.
 */
public class SdkStreamView extends LzStreamView<SurfaceView> {

    public SdkStreamView(Context context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.stream_sdk_preview;
    }

    @Override
    public SurfaceView getSurfaceView() {
        return findViewById(R.id.stream_sdk_surface);
    }
}
