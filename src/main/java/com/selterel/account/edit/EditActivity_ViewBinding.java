/*
 * Binds the title bar and content frame from the inflated layout into EditActivity's
 * package-private fields. Both are required, so lookup fails if either id is missing or has the
 * wrong type. unbind clears the fields and throws IllegalStateException if it is called a second
 * time.
 */
package com.selterel.account.edit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.account.R;
import com.selterel.coreviews.TitleBarView;

public class EditActivity_ViewBinding implements Unbinder {
    private EditActivity target;

    public EditActivity_ViewBinding(EditActivity target, View source) {
        this.target = target;

        target.activityTitle = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'activityTitle'", TitleBarView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        EditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityTitle = null;
        target.content = null;
    }
}
