/*
 * ButterKnife binding for the reset screen: the base binding wires the shared views first, then
 * this adds the masked phone label and clears it on unbind.
 */
package com.selterel.tga.clean.account.reset;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.account.vercode.AbstractVerCodeActivity_ViewBinding;

public class ResetPassStep1Activity_ViewBinding extends AbstractVerCodeActivity_ViewBinding {
    private ResetPassStep1Activity target;

    public ResetPassStep1Activity_ViewBinding(ResetPassStep1Activity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup throws if the layout has no view with this id or it is not a `TextView`.
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhoneNum'", TextView.class);
    }

    @Override
    public void unbind() {
        ResetPassStep1Activity target = this.target;
        // A second `unbind` throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhoneNum = null;

        // Own field is cleared before the base binding clears the shared fields and listeners.
        super.unbind();
    }
}
