package com.selterel.tga.clean.personal.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

/**
 * Binds the four result views by id. Each one is required in fragment_pay_result.
 */
@SuppressWarnings("ALL")
public class PayResultFragment$$ViewBinder<T extends com.selterel.tga.clean.personal.pay.PayResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.mPayImg = finder.castView((android.widget.ImageView) finder.findRequiredView(source, R.id.img_pay, "field 'mPayImg'"), R.id.img_pay, "field 'mPayImg'");
        target.mPayResult = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.text_pay_result, "field 'mPayResult'"), R.id.text_pay_result, "field 'mPayResult'");
        target.mPayContent = finder.castView((android.widget.TextView) finder.findRequiredView(source, R.id.text_pay_content, "field 'mPayContent'"), R.id.text_pay_content, "field 'mPayContent'");
        view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOKBtn' and method 'onClick'");
        target.mOKBtn = finder.castView(view, R.id.ok_btn, "field 'mOKBtn'");
        // Only ok_btn gets a listener, through the same debouncing wrapper.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the fields only. The listener stays on ok_btn.
        target.mPayImg = null;
        target.mPayResult = null;
        target.mPayContent = null;
        target.mOKBtn = null;
    }
}
