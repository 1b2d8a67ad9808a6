/*
 * Stand-in for BasePopup 2.2's BasePopupWindow (razerdp.basepopup), which the pop-ups call by its shrunk member
 * names; that build is in no registry. As the library does, the constructor makes the content view (R(), mostly
 * d(layout)) and hands it to j0 (the view-created hook); j looks a view up in it, f dismisses the window. S and W
 * are the show and dismiss animations a subclass gives.
 */
package razerdp.basepopup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    private final Context context;
    private final View contentView;
    private final PopupWindow window;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = R();
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        j0(contentView);
    }

    /** The content view. */
    public abstract View R();

    /** Inflates the content from a layout. */
    public View d(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    /** The show animation. */
    protected Animation S() {
        return null;
    }

    /** The dismiss animation. */
    protected Animation W() {
        return null;
    }

    /** Called once the content view is made. */
    public void j0(View contentView) {
    }

    public <T extends View> T j(int id) {
        return contentView.findViewById(id);
    }

    /** Dismisses the pop-up. */
    public void f() {
        window.dismiss();
    }
}
