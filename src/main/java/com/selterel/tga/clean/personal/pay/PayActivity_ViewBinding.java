/*
 * Connects PayActivity's view fields to the views in its layout, and its clicks to onListener. The
 * constructor finds each required view in source and casts it into the matching field. It gives
 * the pay button, both option rows and both option images a DebouncingOnClickListener that
 * forwards to onListener. unbind clears every field it set, and it can run only once.
 */
package com.selterel.tga.clean.personal.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;
import com.selterel.coreviews.TitleBarView;

@SuppressWarnings("ALL")
public class PayActivity_ViewBinding<T extends com.selterel.tga.clean.personal.pay.PayActivity> implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as cleared.
     */
    private T target;

    public PayActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws IllegalStateException, naming the given field description, when
        // the id is absent from source. All ten views bound here must therefore exist in the
        // layout.
        target.content = (android.widget.LinearLayout) Utils.findRequiredView(source, R.id.content, "field 'content'");
        view = Utils.findRequiredView(source, R.id.pay_now_btn, "field 'mPayNow' and method 'onListener'");
        target.mPayNow = (android.widget.TextView) view;
        // ButterKnife's debouncing listener ignores a click that arrives before the main thread
        // has re-enabled clicks after the previous one. A double tap therefore calls onListener
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onListener(view);
            }
        });
        target.tvUserId = (android.widget.TextView) Utils.findRequiredView(source, R.id.tvUserId, "field 'tvUserId'");
        target.orderTv = (android.widget.TextView) Utils.findRequiredView(source, R.id.orderTv, "field 'orderTv'");
        target.orderAmountTv = (android.widget.TextView) Utils.findRequiredView(source, R.id.orderAmountTv, "field 'orderAmountTv'");
        view = Utils.findRequiredView(source, R.id.wxpayView, "field 'wxpayView' and method 'onListener'");
        target.wxpayView = (android.view.View) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onListener(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.alipayView, "field 'alipayView' and method 'onListener'");
        target.alipayView = (android.view.View) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onListener(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectWxRb, "field 'selectWxRb' and method 'onListener'");
        target.selectWxRb = (android.widget.ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onListener(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.selectAliRb, "field 'selectAliRb' and method 'onListener'");
        target.selectAliRb = (android.widget.ImageView) view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onListener(view);
            }
        });
        target.titleBar = (com.selterel.coreviews.TitleBarView) Utils.findRequiredView(source, R.id.titleBar, "field 'titleBar'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because target is nulled before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls every view field so the activity no longer holds the views after unbinding.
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
