/*
 * Binds the activity's header view field by id and clears it on unbind; a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.selterel.tga.clean.userspace.things;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SpaceThingCommentActivity_ViewBinding implements Unbinder {
    private SpaceThingCommentActivity target;

    public SpaceThingCommentActivity_ViewBinding(SpaceThingCommentActivity target, View source) {
        this.target = target;


        // Throws if the layout has no view with this id or the view is of another type.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.spaceCommentHeaderView, "field 'mHeaderView'", SpaceThingCommentHeaderView.class);
    }

    @Override
    public void unbind() {
        SpaceThingCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mHeaderView = null;

    }
}
