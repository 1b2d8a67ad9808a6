/*
 * Binds the photo picker activity's six view fields to views found by id under a root view, and
 * releases them on unbind. Construction must come first, and unbind can run only once, because it
 * clears the stored target that its own check relies on.
 */
package com.selterel.tga.clean.coverupload.photopick;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class PhotoPickActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the single allowed unbind.
   */
  private PhotoPickActivity target;

  public PhotoPickActivity_ViewBinding(PhotoPickActivity target, View source) {
    this.target = target;

    // Field and id names differ here: ivBack gets the view with id btn_back, typed as ImageView.
    // The lookup throws, naming the field, if the id is missing or the type does not match.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'ivBack'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.photo_gridview, "field 'mGridView'", GridView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.bottom_tab_bar, "field 'rlBottom'", RelativeLayout.class);
    target.tvFloderName = Utils.findRequiredViewAsType(source, R.id.floder_name, "field 'tvFloderName'", TextView.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.photo_num, "field 'tvPhotoNum'", TextView.class);
    target.mCommitBtn = Utils.findRequiredViewAsType(source, R.id.commit, "field 'mCommitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PhotoPickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before nulling the fields, so a repeated call throws rather than touching the
    // activity again.
    this.target = null;

    target.ivBack = null;
    target.mGridView = null;
    target.rlBottom = null;
    target.tvFloderName = null;
    target.tvPhotoNum = null;
    target.mCommitBtn = null;
  }
}
