/*
 * Binds the join-success dialog to its layout. The constructor looks up the content text and the
 * team image by id. It also attaches debouncing listeners that route four clickable views to the
 * fragment's onClick. unbind reverses all of this, and it may run only once.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class SportRoomJoinSuccDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value is how a second unbind is detected.
   */
  private SportRoomJoinSuccDialogFragment target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View viewImgClose;

  private View viewTvChat;

  private View viewTvGift;

  private View viewTvShare;

  public SportRoomJoinSuccDialogFragment_ViewBinding(final SportRoomJoinSuccDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // error message names the field.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgTeam = Utils.findRequiredViewAsType(source, R.id.img_team, "field 'imgTeam'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    viewImgClose = view;
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // it after the previous click. This keeps a double tap from dismissing the dialog and
    // notifying the listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat, "method 'onClick'");
    viewTvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "method 'onClick'");
    viewTvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportRoomJoinSuccDialogFragment target = this.target;
    // A second call fails at this point instead of touching views that have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.imgTeam = null;

    // Removing the listeners means the views no longer hold the fragment through their click
    // callbacks.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvChat.setOnClickListener(null);
    viewTvChat = null;
    viewTvGift.setOnClickListener(null);
    viewTvGift = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
