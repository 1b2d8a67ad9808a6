package com.selterel.tga.view.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.selterel.tga.clean.dagger.component.PopupComponent;

/**
 * The older pop-ups' base: the content is createView()'s view, or getLayoutId()'s layout when it gives none,
 * made on the first show and handed to onViewCreated; release() closes the pop-up for good.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected final Context context;
    protected final Activity activity;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
    }

    /** The pop-ups' Dagger hook (the ones in the tree take nothing by injection). */
    protected void inject(PopupComponent component) {
    }

    public abstract int getLayoutId();

    public abstract View createView();

    public abstract void onViewCreated(View view);

    public Context getContext() {
        return context;
    }

    public void show(View parent) {
        if (getContentView() == null) {
            View view = createView();
            if (view == null) {
                view = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
            }
            setContentView(view);
            onViewCreated(view);
        }
    }

    public void release() {
        dismiss();
    }
}
