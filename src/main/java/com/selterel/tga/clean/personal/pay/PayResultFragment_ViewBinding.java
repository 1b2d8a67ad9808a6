package com.selterel.tga.clean.personal.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

/**
 * Binds the four result views by id. Each one is required in fragment_pay_result.
 */
@SuppressWarnings("ALL")
public class PayResultFragment_ViewBinding<T extends com.selterel.tga.clean.personal.pay.PayResultFragment> implements Unbinder {
    private T target;

    public PayResultFragment_ViewBinding(final T target, View source) {
        this.target = target;
        View view;
        target.mPayImg = (android.widget.ImageView) Utils.findRequiredView(source, R.id.img_pay, "field 'mPayImg'");
        target.mPayResult = (android.widget.TextView) Utils.findRequiredView(source, R.id.text_pay_result, "field 'mPayResult'");
        target.mPayContent = (android.widget.TextView) Utils.findRequiredView(source, R.id.text_pay_content, "field 'mPayContent'");
        view = Utils.findRequiredView(source, R.id.ok_btn, "field 'mOKBtn' and method 'onClick'");
        target.mOKBtn = (android.widget.TextView) view;
        // Only ok_btn gets a listener, through the same debouncing wrapper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clears the fields only. The listener stays on ok_btn.
        target.mPayImg = null;
        target.mPayResult = null;
        target.mPayContent = null;
        target.mOKBtn = null;
    }
}
