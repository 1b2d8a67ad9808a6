/*
 * Binds the header view, the replay container and the collapsing toolbar of a HostFragment from
 * its view, and clears all three on unbind.
 */
package com.selterel.tga.clean.liveroom.host;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class HostFragment_ViewBinding implements Unbinder {
  private HostFragment target;

  public HostFragment_ViewBinding(HostFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or has another type.
    target.hostHeadView = Utils.findRequiredViewAsType(source, R.id.host_head_view, "field 'hostHeadView'", HostHeadView.class);
    // This is the same R.id.container that showPlayback uses to host the child playback fragment.
    target.replayLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'replayLayout'", FrameLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toollayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
  }

  @Override
  public void unbind() {
    HostFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hostHeadView = null;
    target.replayLayout = null;
    target.toolbarLayout = null;
  }
}
