// Stand-in for the Qiniu PLDroidPlayer SDK's video view (com.pili.pldroid.player.widget.PLVideoTextureView), a
// vendor AAR not on Maven Central: a plain FrameLayout that layouts can inflate; it plays nothing.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PLVideoTextureView extends FrameLayout {
    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
