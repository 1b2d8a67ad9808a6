/*
 * Binds the header's close icon to its field, treating a missing icon as an error, and clears the
 * field on unbind; a second unbind throws.
 */
package com.selterel.tga.clean.quiz;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class QuizListHeadView_ViewBinding implements Unbinder {
  private QuizListHeadView target;

  public QuizListHeadView_ViewBinding(QuizListHeadView target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuizListHeadView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
  }
}
