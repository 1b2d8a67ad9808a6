/*
 * Connects SRegisterActivity's four view fields to an inflated layout and routes btn_next clicks
 * to clickNextStep; unbind clears the fields and detaches that listener.
 */
package com.selterel.account.sregister;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;
import com.selterel.account.slidingbutton.SlidingButtonLayout;
import com.selterel.account.view.CodeView;

public class SRegisterActivity_ViewBinding implements Unbinder {
    private SRegisterActivity target;

    /**
     * Only btn_next gets a listener, so it is the only view kept for unbind.
     */
    private View viewBtnNext;

    public SRegisterActivity_ViewBinding(final SRegisterActivity target, View source) {
        this.target = target;

        View view;
        target.edit_phone_num = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'edit_phone_num'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'clickNextStep'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
        viewBtnNext = view;
        // This debounce comes before the fast-click check that clickNextStep also performs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickNextStep(v);
            }
        });
        // Both verify widgets are required in the layout even though the activity makes them
        // visible only when a verify mode calls for them.
        target.codeView = Utils.findRequiredViewAsType(source, R.id.codeView, "field 'codeView'", CodeView.class);
        target.slideButton = Utils.findRequiredViewAsType(source, R.id.slideButton, "field 'slideButton'", SlidingButtonLayout.class);
    }

    @Override
    public void unbind() {
        SRegisterActivity target = this.target;
        // A second unbind throws instead of clearing fields that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edit_phone_num = null;
        target.btn_next = null;
        target.codeView = null;
        target.slideButton = null;

        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
