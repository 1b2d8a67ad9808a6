package com.selterel.tga.adapter;

import butterknife.ButterKnife;

import com.selterel.tga.R;

public class TwoColumnRecycleAdapter$SingleViewHolder$$ViewBinder<T extends TwoColumnRecycleAdapter.SingleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each of the eight ids must exist in the bound layout, or bind throws naming the field in the
    // quoted text; castView fails if the view is not of the field's type.
    target.image = finder.castView(finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
    target.tvGameName = finder.castView(finder.findRequiredView(source, R.id.tv_game_name, "field 'tvGameName'"), R.id.tv_game_name, "field 'tvGameName'");
    target.tvOnlinePerson = finder.castView(finder.findRequiredView(source, R.id.tv_online_person, "field 'tvOnlinePerson'"), R.id.tv_online_person, "field 'tvOnlinePerson'");
    target.tagMatch = finder.castView(finder.findRequiredView(source, R.id.tag_match, "field 'tagMatch'"), R.id.tag_match, "field 'tagMatch'");
    target.imageFrame = finder.castView(finder.findRequiredView(source, R.id.image_frame, "field 'imageFrame'"), R.id.image_frame, "field 'imageFrame'");
    target.tvVideoTitle = finder.castView(finder.findRequiredView(source, R.id.tv_video_title, "field 'tvVideoTitle'"), R.id.tv_video_title, "field 'tvVideoTitle'");
    target.tvVideoTitleM = finder.castView(finder.findRequiredView(source, R.id.tv_video_title_m, "field 'tvVideoTitleM'"), R.id.tv_video_title_m, "field 'tvVideoTitleM'");
    target.tvRoomTitle = finder.castView(finder.findRequiredView(source, R.id.tv_room_title, "field 'tvRoomTitle'"), R.id.tv_room_title, "field 'tvRoomTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clears every bound field, so none of them may be used after unbind.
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
