package com.selterel.tga.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class TwoColumnRecycleAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  private TwoColumnRecycleAdapter.SingleViewHolder target;

  public TwoColumnRecycleAdapter$SingleViewHolder_ViewBinding(TwoColumnRecycleAdapter.SingleViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvOnlinePerson = Utils.findRequiredViewAsType(source, R.id.tv_online_person, "field 'tvOnlinePerson'", TextView.class);
    target.tagMatch = Utils.findRequiredViewAsType(source, R.id.tag_match, "field 'tagMatch'", TextView.class);
    target.imageFrame = Utils.findRequiredViewAsType(source, R.id.image_frame, "field 'imageFrame'", FrameLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoTitleM = Utils.findRequiredViewAsType(source, R.id.tv_video_title_m, "field 'tvVideoTitleM'", TextView.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TwoColumnRecycleAdapter.SingleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvGameName = null;
    target.tvOnlinePerson = null;
    target.tagMatch = null;
    target.imageFrame = null;
    target.tvVideoTitle = null;
    target.tvVideoTitleM = null;
    target.tvRoomTitle = null;
  }
}
