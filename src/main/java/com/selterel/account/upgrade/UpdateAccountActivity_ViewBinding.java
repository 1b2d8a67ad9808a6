/*
 * Wires the close and update views of an UpdateAccountActivity to its onClickView through
 * debounced listeners, so rapid repeat taps are filtered. Both views are looked up as required, so
 * a layout lacking either id fails while binding. unbind detaches both listeners and drops every
 * reference, and may run only once.
 */
package com.selterel.account.upgrade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;

public class UpdateAccountActivity_ViewBinding implements Unbinder {
    private UpdateAccountActivity target;

    private View viewIvClose;
    private View viewBtnUpdate;

    public UpdateAccountActivity_ViewBinding(UpdateAccountActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickView'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClickView'");
        viewBtnUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Listeners are removed so the views no longer call back into the released activity.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewBtnUpdate.setOnClickListener(null);
        viewBtnUpdate = null;
    }
}
