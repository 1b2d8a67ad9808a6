/*
 * Binds ShareFragment to its layout. The constructor looks up the three required views and assigns
 * them to the fragment's fields, then wires the six share buttons to onClick through ButterKnife
 * debouncing listeners, which ignore rapid repeat taps. Each button is kept so unbind can detach
 * it. unbind clears the fragment fields and the listeners, and it may run only once.
 */
package com.selterel.tga.clean.view.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.suipaipush.start.ShareContentChangeView;

public class ShareFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which treats null as a sign that it was already called.
     */
    private ShareFragment target;

    /**
     * The six button fields are kept only so unbind can remove their click listeners.
     */
    private View llSinaView;
    private View llWechatView;
    private View llWechatCView;
    private View llQQView;
    private View llQQZoneView;
    private View llScreenshotView;

    public ShareFragment_ViewBinding(final ShareFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name if a view is missing or of
        // another type.
        target.mShareContentChangeView = Utils.findRequiredViewAsType(source, R.id.share_title_change, "field 'mShareContentChangeView'", ShareContentChangeView.class);
        target.tvInboxCode = Utils.findRequiredViewAsType(source, R.id.tvInboxCode, "field 'tvInboxCode'", TextView.class);
        target.llSecond = Utils.findRequiredViewAsType(source, R.id.llSecond, "field 'llSecond'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llSina, "method 'onClick'");
        llSinaView = view;
        // Every button delegates to the same onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llWechat, "method 'onClick'");
        llWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llWechatC, "method 'onClick'");
        llWechatCView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llQQ, "method 'onClick'");
        llQQView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llQQZone, "method 'onClick'");
        llQQZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llScreenshot, "method 'onClick'");
        llScreenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShareFragment target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment fields releases the views while the fragment object lives on.
        target.mShareContentChangeView = null;
        target.tvInboxCode = null;
        target.llSecond = null;

        llSinaView.setOnClickListener(null);
        llSinaView = null;
        llWechatView.setOnClickListener(null);
        llWechatView = null;
        llWechatCView.setOnClickListener(null);
        llWechatCView = null;
        llQQView.setOnClickListener(null);
        llQQView = null;
        llQQZoneView.setOnClickListener(null);
        llQQZoneView = null;
        llScreenshotView.setOnClickListener(null);
        llScreenshotView = null;
    }
}
