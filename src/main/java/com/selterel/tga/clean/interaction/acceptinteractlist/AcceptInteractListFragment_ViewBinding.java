/*
 * Connects AcceptInteractListFragment's banner and count views to its fields and forwards banner
 * taps to its onClick through a debouncing listener. The banner view is required, and a layout
 * without it throws; the count text view is optional and may be left null. unbind clears the
 * fields and the listener, and a second call throws.
 */
package com.selterel.tga.clean.interaction.acceptinteractlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class AcceptInteractListFragment_ViewBinding implements Unbinder {
  private AcceptInteractListFragment target;

  private View newInviteView;

  public AcceptInteractListFragment_ViewBinding(final AcceptInteractListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.new_invite_view, "method 'onClick'");
    target.mNewInviteView = Utils.castView(view, R.id.new_invite_view, "field 'mNewInviteView'", LinearLayout.class);
    newInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvNewInvite = Utils.findOptionalViewAsType(source, R.id.tv_new_count, "field 'tvNewInvite'", TextView.class);
  }

  @Override
  public void unbind() {
    AcceptInteractListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewInviteView = null;
    target.tvNewInvite = null;

    newInviteView.setOnClickListener(null);
    newInviteView = null;
  }
}
