/*
 * Binds the three view fields of PlayRemindHeadView from a source view by id, and clears them
 * again on unbind. unbind may run only once; a second call throws IllegalStateException.
 */
package com.selterel.tga.clean.personal.playremind;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.SwitchButtonText;

public class PlayRemindHeadView_ViewBinding implements Unbinder {
  private PlayRemindHeadView target;

  public PlayRemindHeadView_ViewBinding(PlayRemindHeadView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted field name appears in the error message.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", SwitchButtonText.class);
  }

  @Override
  public void unbind() {
    PlayRemindHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call reaches the throw above.
    this.target = null;

    target.llContent = null;
    target.tvTips = null;
    target.switchBtn = null;
  }
}
