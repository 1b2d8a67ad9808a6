// Stand-in for the Tencent TVK player SDK's factory (not on Maven Central).
package com.tencent.qqlive.mediaplayer.api;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public interface TVK_IProxyFactory {
    IVideoViewBase createVideoView_Scroll(Context context);

    TVK_IMediaPlayer createMediaPlayer(Context context, IVideoViewBase view);
}
