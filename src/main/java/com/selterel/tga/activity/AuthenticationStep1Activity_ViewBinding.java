/*
 * Fills the six view fields of AuthenticationStep1Activity from a root view and clears them again
 * on unbind. The layout id et_username is bound to the field named et_name. unbind may run only
 * once: it nulls target first, so a second call fails the check and throws IllegalStateException.
 */
package com.selterel.tga.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class AuthenticationStep1Activity_ViewBinding implements Unbinder {
    private AuthenticationStep1Activity target;

    public AuthenticationStep1Activity_ViewBinding(AuthenticationStep1Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name appears in that error message.
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_identity = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'et_identity'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_name'", EditText.class);
        target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'et_qq'", EditText.class);
    }

    @Override
    public void unbind() {
        AuthenticationStep1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to these views once the bindings are
        // released.
        target.tv_cancel = null;
        target.tv_next = null;
        target.et_phone = null;
        target.et_identity = null;
        target.et_name = null;
        target.et_qq = null;
    }
}
