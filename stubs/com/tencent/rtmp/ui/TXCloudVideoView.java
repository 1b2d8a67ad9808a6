// Stand-in for the Tencent LiteAV SDK's render view (com.tencent.rtmp.ui.TXCloudVideoView), which
// is not served on Maven Central: a plain FrameLayout that holds the view a player renders into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private boolean showLog;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public void addVideoView(View view) {
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLog(boolean show) {
        showLog = show;
    }

    public void onDestroy() {
        removeAllViews();
    }
}
