// Stand-in for BasePopup 2.2 (razerdp.basepopup), whose shrunk build the app is written on; Maven Central serves only 3.x,
// without these names. The members the app calls: R() gives the content (usually d(layoutId)), j0(view) runs once it is
// made, S()/W() give the show and dismiss animations, j(id) finds a content view, F0(allow) sets whether a touch outside
// dismisses, f() dismisses; showPopupWindow() shows it centred over its activity.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public abstract class BasePopupWindow {

    private final Context context;
    private final PopupWindow window;
    private View contentView;

    public BasePopupWindow(Context context) {
        this.context = context;
        window = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(0x66000000));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        content(); // made with the pop-up, as the library does, so a subclass's constructor finds its views
    }

    public abstract View R();

    protected Animation S() {
        return null;
    }

    protected Animation W() {
        return null;
    }

    public void j0(@NonNull View contentView) {
    }

    public Context getContext() {
        return context;
    }

    public View d(int layoutId) {
        // inflated into a full-window frame, so the layout's own size and gravity hold
        FrameLayout frame = new FrameLayout(context);
        LayoutInflater.from(context).inflate(layoutId, frame, true);
        return frame;
    }

    public <T extends View> T j(int id) {
        return content().findViewById(id);
    }

    public BasePopupWindow F0(boolean dismissOnTouchOutside) {
        window.setOutsideTouchable(dismissOnTouchOutside);
        return this;
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void showPopupWindow() {
        View anchor = ((Activity) context).getWindow().getDecorView();
        window.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        Animation show = S();
        if (show != null) {
            content().startAnimation(show);
        }
    }

    public void f() {
        if (!window.isShowing()) {
            return;
        }
        Animation dismiss = W();
        if (dismiss == null) {
            window.dismiss();
            return;
        }
        content().startAnimation(dismiss);
        content().postDelayed(window::dismiss, dismiss.computeDurationHint());
    }

    private View content() {
        if (contentView == null) {
            contentView = R();
            window.setContentView(contentView);
            j0(contentView);
        }
        return contentView;
    }
}
