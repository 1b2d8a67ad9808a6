// Stand-in for the Tencent TVK player SDK's render view type (not on Maven Central).
package com.tencent.qqlive.mediaplayer.view;

public interface IVideoViewBase {
}
