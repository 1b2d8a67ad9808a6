/*
 * Fills the three photo tiles and the three info rows of AuthenticationStep2Activity from a root
 * view and clears them on unbind. The layout ids rl_info1 to rl_info3 are bound to the fields rl1
 * to rl3. unbind may run only once: it nulls target first, so a second call fails the check and
 * throws IllegalStateException.
 */
package com.selterel.tga.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class AuthenticationStep2Activity_ViewBinding implements Unbinder {
    private AuthenticationStep2Activity target;

    public AuthenticationStep2Activity_ViewBinding(AuthenticationStep2Activity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class, and the
        // quoted field name appears in that error message.
        target.ivAuth1 = Utils.findRequiredViewAsType(source, R.id.iv_auth1, "field 'ivAuth1'", SimpleDraweeView.class);
        target.ivAuth2 = Utils.findRequiredViewAsType(source, R.id.iv_auth2, "field 'ivAuth2'", SimpleDraweeView.class);
        target.ivAuth3 = Utils.findRequiredViewAsType(source, R.id.iv_auth3, "field 'ivAuth3'", SimpleDraweeView.class);
        target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_info1, "field 'rl1'", RelativeLayout.class);
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_info2, "field 'rl2'", RelativeLayout.class);
        target.rl3 = Utils.findRequiredViewAsType(source, R.id.rl_info3, "field 'rl3'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AuthenticationStep2Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the views; the null checks in
        // updatePhotos and adjustItemHeights then return early.
        target.ivAuth1 = null;
        target.ivAuth2 = null;
        target.ivAuth3 = null;
        target.rl1 = null;
        target.rl2 = null;
        target.rl3 = null;
    }
}
