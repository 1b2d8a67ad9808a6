/*
 * Sets SportsLiveRoomActivity's media player field from the livePlayer view after the base
 * live-activity binding has run, and nulls it on unbind before handing off to the base unbind. The
 * lookup throws if the view is absent or not a SportsLiveMediaPlayerView.
 */
package com.selterel.tga.clean.sportsroom;

import android.view.View;

import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.liveroom.base.BaseLiveActivity_ViewBinding;
import com.selterel.tga.clean.sportsroom.view.SportsLiveMediaPlayerView;

public class SportsLiveRoomActivity_ViewBinding extends BaseLiveActivity_ViewBinding {
    private SportsLiveRoomActivity target;

    public SportsLiveRoomActivity_ViewBinding(SportsLiveRoomActivity target, View source) {
        super(target, source);
        this.target = target;
        target.liveMediaPlayerView = Utils.findRequiredViewAsType(source, R.id.livePlayer, "field 'liveMediaPlayerView'", SportsLiveMediaPlayerView.class);
    }

    @Override
    public void unbind() {
        SportsLiveRoomActivity target = this.target;
        // Target is nulled right after this check, so any later unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.liveMediaPlayerView = null;

        super.unbind();
    }
}
