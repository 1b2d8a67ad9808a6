/*
 * Binds the views of an AbstractVerCodeActivity from the given source view into its fields and
 * routes btn_next clicks to onClick through a debounced listener. Every view is required, so a
 * missing id or a wrong view type throws during construction. unbind nulls every bound field and
 * removes the click listener, and can run only once, since a second call throws.
 */
package com.selterel.account.vercode;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;
import com.selterel.coreviews.CountDownTextView;

public class AbstractVerCodeActivity_ViewBinding implements Unbinder {
    private AbstractVerCodeActivity target;

    private View viewBtnNext;

    public AbstractVerCodeActivity_ViewBinding(AbstractVerCodeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup checks the id exists and the view has the expected class before writing the
        // field.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhone'", EditText.class);
        target.editVercode = Utils.findRequiredViewAsType(source, R.id.edit_vercode, "field 'editVercode'", EditText.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountDown'", CountDownTextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        // btn_next is fetched once as a plain View so the same instance serves the field, after a
        // type-checked cast, and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        // Kept so unbind can remove the listener after the target's fields are cleared.
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvErrorHint = Utils.findRequiredViewAsType(source, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local so its fields can still be cleared after this.target is set
        // to null, which marks the binding as released.
        AbstractVerCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editVercode = null;
        target.tvCountDown = null;
        target.tvTips = null;
        target.btnNext = null;
        target.tvErrorHint = null;

        // Removing the listener stops later clicks from reaching the released activity.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
