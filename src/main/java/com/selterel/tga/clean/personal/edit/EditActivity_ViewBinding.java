/*
 * Looks up the title bar and content frame of an EditActivity in the source view and stores them
 * in its fields. findRequiredViewAsType throws if either id is missing or has the wrong type.
 * unbind nulls both fields.
 */
package com.selterel.tga.clean.personal.edit;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.coreviews.TitleBarView;
import com.selterel.tga.R;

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
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitle = null;
    target.content = null;
  }
}
