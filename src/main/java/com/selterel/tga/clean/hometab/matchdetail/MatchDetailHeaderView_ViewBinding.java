/*
 * Assigns MatchDetailHeaderView's six view fields from a source view by id and clears them again
 * on unbind. Butterknife's findRequiredView throws when an id is missing from the source, so the
 * header layout must contain every id listed here.
 */
package com.selterel.tga.clean.hometab.matchdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class MatchDetailHeaderView_ViewBinding implements Unbinder {
  private MatchDetailHeaderView target;

  public MatchDetailHeaderView_ViewBinding(MatchDetailHeaderView target, View source) {
    // Kept so unbind can reach the same header; it is cleared on unbind.
    this.target = target;

    target.fl_frameLayout = Utils.findRequiredView(source, R.id.fl_framelayout, "field 'fl_frameLayout'");
    target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", SimpleDraweeView.class);
    target.iv_pause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'iv_pause'", ImageView.class);
    target.tv_room_name_video = Utils.findRequiredViewAsType(source, R.id.tv_room_name_video, "field 'tv_room_name_video'", TextView.class);
    target.tv_count_video = Utils.findRequiredViewAsType(source, R.id.tv_count_video, "field 'tv_count_video'", TextView.class);
    target.review_title = Utils.findRequiredView(source, R.id.review_title, "field 'review_title'");
  }

  @Override
  public void unbind() {
    MatchDetailHeaderView target = this.target;
    // A second unbind call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the header's references to its views after unbind.
    target.fl_frameLayout = null;
    target.iv_preview = null;
    target.iv_pause = null;
    target.tv_room_name_video = null;
    target.tv_count_video = null;
    target.review_title = null;
  }
}
