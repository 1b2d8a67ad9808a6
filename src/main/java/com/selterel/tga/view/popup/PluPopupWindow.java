/*
 * Base for popups tied to an Activity. Construction casts the context to Activity, builds a dagger
 * component for setupComponent, and uses getCustomView or else inflates getLayoutId. If a view
 * results, it records the screen size, binds the view, and makes the window focusable and
 * dismissible by outside touches. Subclass hooks run inside this constructor, before the
 * subclass's own field initializers.
 */
package com.selterel.tga.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.dagger.components.ActivityComponent2;
import com.selterel.tga.clean.dagger.modules.ActivityModule2;

public abstract class PluPopupWindow extends PopupWindow implements PopupContract {
    protected Activity activity;
    protected Context context;
    private String className;
    protected int screenWidth;
    protected int screenHeight;
    private Object data;

    private LayoutInflater inflater;
    private int layoutId = -1;

    public PluPopupWindow(Context context) {
        super(context);
        this.className = getClass().getName();
        this.context = context;
        initWindow(context);
    }

    public void setData(Object data) {
        this.data = data;
    }

    private void initWindow(Context context) {
        // The context must be an Activity, otherwise this cast throws.
        activity = (Activity) context;
        setupComponent(buildComponent());
        View contentView = getCustomView();
        if (contentView == null) {
            inflater = LayoutInflater.from(context);
            int layoutId = getLayoutId();
            // A layout id of 0 means no layout. With no view, the setup below is skipped and the
            // screen size stays 0.
            if (layoutId != 0) {
                contentView = inflater.inflate(layoutId, null);
            }
        }
        if (contentView != null) {
            screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
            bindViews(contentView);
            setContentView(contentView);
            // The background is fully transparent, and setting one lets outside touches dismiss
            // the popup.
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            setFocusable(true);
            setOutsideTouchable(true);
            update();
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismissal the activity window's alpha is set back to 1, fully opaque.
                    WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                    attributes.alpha = 1;
                    activity.getWindow().setAttributes(attributes);
                }
            });
        }
    }

    public void onContentViewBound(View contentView) {

    }


    /**
     * Hook that receives the component built for this popup's activity; empty here.
     */
    protected void setupComponent(ActivityComponent2 activityComponent) {

    }

    private ActivityComponent2 buildComponent() {
        return App.getInstance().getAppComponent()
                .plus(new ActivityModule2(activity));
    }

    /**
     * Returns 0 if no content view was created.
     */
    public int getScreenWidth() {
        return screenWidth;
    }

    public void close() {
        dismiss();
    }


}
