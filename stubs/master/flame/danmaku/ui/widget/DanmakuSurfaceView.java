/*
 * Stand-in for DanmakuFlameMaster's DanmakuSurfaceView (master.flame.danmaku, a bullet-comment
 * renderer on a surface); the library is not on Maven Central. A plain surface view that draws
 * nothing.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class DanmakuSurfaceView extends SurfaceView {

    public DanmakuSurfaceView(Context context) {
        super(context);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
