/*
 * Binds the six child views of the live header card to their fields by id, and nulls them all on
 * unbind.
 */
package com.selterel.tga.clean.userspace.things;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class SpaceThingLiveHeaderView_ViewBinding implements Unbinder{

    private SpaceThingLiveHeaderView target;

    public SpaceThingLiveHeaderView_ViewBinding(SpaceThingLiveHeaderView target, View source) {
        this.target = target;

        // Every lookup is required and checked against the given type. A layout that lacks any of
        // these ids, or has one of them as a different view type, fails binding at this point.
        target.liveThingAvatarIv = Utils.findRequiredViewAsType(source, R.id.liveThingAvatarIv, "field 'liveThingAvatarIv'", SimpleDraweeView.class);
        target.liveThingUserNameTv = Utils.findRequiredViewAsType(source, R.id.liveThingNameTv, "field 'liveThingUserNameTv'", TextView.class);
        target.liveThingAudienceTv = Utils.findRequiredViewAsType(source, R.id.liveThingAudienceTv, "field 'liveThingAudienceTv'", TextView.class);
        target.liveThingContent = Utils.findRequiredViewAsType(source, R.id.liveThingContent, "field 'liveThingContent'", TextView.class);
        target.liveImageCoverIv = Utils.findRequiredViewAsType(source, R.id.liveImageCoverIv, "field 'liveImageCoverIv'", SimpleDraweeView.class);
        target.liveThingShareBtn = Utils.findRequiredViewAsType(source, R.id.liveThingShareBtn, "field 'liveThingShareBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SpaceThingLiveHeaderView target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveThingAvatarIv = null;
        target.liveThingUserNameTv = null;
        target.liveThingAudienceTv = null;
        target.liveThingContent = null;
        target.liveImageCoverIv = null;
        target.liveThingShareBtn = null;

    }
}
