/*
 * Attaches the dialog's message view and watch button to the fragment, routing clicks through a
 * debouncing listener to onClick. unbind clears these references and works only once; a second
 * call throws IllegalStateException.
 */
package com.selterel.tga.clean.sportsroom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SportPkRoomOpenDialogFragment_ViewBinding implements Unbinder {
  private SportPkRoomOpenDialogFragment target;

  private View viewBtnWatch;

  public SportPkRoomOpenDialogFragment_ViewBinding(final SportPkRoomOpenDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    // Throws if the layout lacks btn_watch, and the description string names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_watch, "method 'onClick'");
    viewBtnWatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SportPkRoomOpenDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;

    // Detaching the listener keeps a late click from reaching a fragment whose bindings are
    // cleared.
    viewBtnWatch.setOnClickListener(null);
    viewBtnWatch = null;
  }
}
