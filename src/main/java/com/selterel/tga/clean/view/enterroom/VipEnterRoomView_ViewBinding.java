/*
 * Finds tv_content as an EnterRoomTextView and stores it in VipEnterRoomView's contentText. unbind
 * clears that field and throws if it is called a second time.
 */
package com.selterel.tga.clean.view.enterroom;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class VipEnterRoomView_ViewBinding implements Unbinder {
  private VipEnterRoomView target;

  public VipEnterRoomView_ViewBinding(VipEnterRoomView target, View source) {
    this.target = target;

    target.contentText = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentText'", EnterRoomTextView.class);
  }

  @Override
  public void unbind() {
    VipEnterRoomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentText = null;
  }
}
