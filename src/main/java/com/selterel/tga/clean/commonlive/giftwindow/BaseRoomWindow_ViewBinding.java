/*
 * ButterKnife-style binder for BaseRoomWindow. The constructor looks up required views in source,
 * fills the window's five annotated fields and attaches debounced click listeners to five views,
 * each calling target.onClick. Three views are both bound fields and click targets. The two
 * refresh buttons are click-only and are kept here just so unbind can detach them. unbind nulls
 * the fields and listeners, and it may run only once.
 */
package com.selterel.tga.clean.commonlive.giftwindow;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class BaseRoomWindow_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also serves as the "already cleared" marker.
     */
    private BaseRoomWindow target;
    /**
     * These references exist only so that unbind can remove the click listeners later.
     */
    private View giftLoadingView;
    private View portErrorView;
    private View landErrorView;
    private View portRefreshView;
    private View landRefreshView;

    public BaseRoomWindow_ViewBinding(final BaseRoomWindow target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.rl_giftLoading, "field 'rlErrorView' and method 'onClick'");
        target.rlErrorView = Utils.castView(view, R.id.rl_giftLoading, "field 'rlErrorView'", RelativeLayout.class);
        giftLoadingView = view;
        // The debouncing listener collapses rapid repeated clicks, so a burst of taps triggers
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_error_shu, "field 'rlPortError' and method 'onClick'");
        target.rlPortError = Utils.castView(view, R.id.rl_error_shu, "field 'rlPortError'", RelativeLayout.class);
        portErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_error_heng, "field 'rlLandError' and method 'onClick'");
        target.rlLandError = Utils.castView(view, R.id.rl_error_heng, "field 'rlLandError'", RelativeLayout.class);
        landErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The two text views are bound without listeners.
        target.tvLoadingInfo = Utils.findRequiredViewAsType(source, R.id.tv_gift_list_loading, "field 'tvLoadingInfo'", TextView.class);
        target.tvErrorLand = Utils.findRequiredViewAsType(source, R.id.tv_error_land, "field 'tvErrorLand'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_fush_shu, "method 'onClick'");
        portRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_fush_heng, "method 'onClick'");
        landRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        BaseRoomWindow target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlErrorView = null;
        target.rlPortError = null;
        target.rlLandError = null;
        target.tvLoadingInfo = null;
        target.tvErrorLand = null;

        // Detaching the listeners stops these views from holding the window through the anonymous
        // listener classes.
        giftLoadingView.setOnClickListener(null);
        giftLoadingView = null;
        portErrorView.setOnClickListener(null);
        portErrorView = null;
        landErrorView.setOnClickListener(null);
        landErrorView = null;
        portRefreshView.setOnClickListener(null);
        portRefreshView = null;
        landRefreshView.setOnClickListener(null);
        landRefreshView = null;
    }
}
