package com.selterel.tga.clean.personal.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;
import com.selterel.coreviews.TitleBarView;

/**
 * Binds PayActivity's fields by view id. findRequiredView throws if an id is missing from the
 * inflated layout.
 */
@SuppressWarnings("ALL")
public class PayActivity$$ViewBinder<T extends com.selterel.tga.clean.personal.pay.PayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.content = finder.castView((android.widget.LinearLayout) finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
        view = finder.findRequiredView(source, R.id.pay_now_btn, "field 'mPayNow' and method 'onListener'");
        target.mPayNow = finder.castView(view, R.id.pay_now_btn, "field 'mPayNow'");
        // The debouncing listener suppresses near-simultaneous clicks on bound views. This is
        // separate from the 500 ms check in startPay.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onListener(view);
            }
        });
        target.tvUserId = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.tvUserId, "field 'tvUserId'"), R.id.tvUserId, "field 'tvUserId'");
        target.orderTv = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.orderTv, "field 'orderTv'"), R.id.orderTv, "field 'orderTv'");
        target.orderAmountTv = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.orderAmountTv, "field 'orderAmountTv'"), R.id.orderAmountTv, "field 'orderAmountTv'");
        // Kept as a plain View, so no cast check is done for wxpayView and alipayView.
        view = finder.findRequiredView(source, R.id.wxpayView, "field 'wxpayView' and method 'onListener'");
        target.wxpayView = (android.view.View) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onListener(view);
            }
        });
        view = finder.findRequiredView(source, R.id.alipayView, "field 'alipayView' and method 'onListener'");
        target.alipayView = (android.view.View) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onListener(view);
            }
        });
        view = finder.findRequiredView(source, R.id.selectWxRb, "field 'selectWxRb' and method 'onListener'");
        target.selectWxRb = finder.castView(view, R.id.selectWxRb, "field 'selectWxRb'");
        // Both radio images route to the same onListener as their rows. The view id decides which
        // pay type is chosen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onListener(view);
            }
        });
        view = finder.findRequiredView(source, R.id.selectAliRb, "field 'selectAliRb' and method 'onListener'");
        target.selectAliRb = finder.castView(view, R.id.selectAliRb, "field 'selectAliRb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onListener(view);
            }
        });
        target.titleBar = finder.castView((com.selterel.views.TitleBarView) finder.findRequiredView(source, R.id.titleBar, "field 'titleBar'"), R.id.titleBar, "field 'titleBar'");
    }

    /**
     * Only clears the fields. The click listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.content = null;
        target.mPayNow = null;
        target.tvUserId = null;
        target.orderTv = null;
        target.orderAmountTv = null;
        target.wxpayView = null;
        target.alipayView = null;
        target.selectWxRb = null;
        target.selectAliRb = null;
        target.titleBar = null;
    }
}
