/*
 * Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku, a bullet-comment renderer);
 * the library is not on Maven Central. A plain view that draws nothing, so layouts and bindings
 * that hold one can inflate and run.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
