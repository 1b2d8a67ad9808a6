/*
 * Connects GameBottomLiveView's fields to the views of its inflated layout and sends taps on the
 * clickable ones to its onClick, then undoes all of that in unbind. The constructor looks up each
 * id in source, casting it to the field's type. For each of the eight clickable ids it keeps a
 * reference so unbind can later detach the listener. The listeners are ButterKnife
 * DebouncingOnClickListener instances, which collapse rapid repeated taps into one. Construction
 * and unbind must happen in that order, once each: target is cleared on unbind, and a second
 * unbind throws.
 */
package com.selterel.tga.clean.view.inputview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.livecore.linkmic.LinkMicImageView;
import com.selterel.tga.R;
import com.selterel.tga.clean.view.pointview.PointImLayout;

public class GameBottomLiveView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GameBottomLiveView target;

  /**
   * Each of these holds a clickable view so unbind can remove its listener after the target's
   * fields are cleared.
   */
  private View giftView;
  private View msgView;
  private View wishView;
  private View imView;
  private View moreView;
  private View sportMoreView;
  private View taskView;
  private View guessView;

  public GameBottomLiveView_ViewBinding(GameBottomLiveView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the given description when the id is
    // missing from source, so every listed id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.imgGift, "method 'onClick'");
    target.imgGift = Utils.castView(view, R.id.imgGift, "field 'imgGift'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are not clickable are found and cast in one step and are not kept for unbind.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imgMsg, "field 'imgMsg' and method 'onClick'");
    target.imgMsg = Utils.castView(view, R.id.imgMsg, "field 'imgMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWish, "field 'imgWish' and method 'onClick'");
    target.imgWish = Utils.castView(view, R.id.imgWish, "field 'imgWish'", ImageView.class);
    wishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgIm, "field 'imView' and method 'onClick'");
    target.imView = Utils.castView(view, R.id.imgIm, "field 'imView'", PointImLayout.class);
    imView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onClick'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activityNew = Utils.findRequiredViewAsType(source, R.id.activity_new, "field 'activityNew'", ImageView.class);
    target.ivUserTaskNew = Utils.findRequiredViewAsType(source, R.id.iv_user_task_new, "field 'ivUserTaskNew'", ImageView.class);
    target.ivUserTaskRedPoint = Utils.findRequiredViewAsType(source, R.id.iv_user_task_red_point, "field 'ivUserTaskRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sport_more, "field 'ivSportMore' and method 'onClick'");
    target.ivSportMore = Utils.castView(view, R.id.iv_sport_more, "field 'ivSportMore'", ImageView.class);
    sportMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_task, "field 'ivTask' and method 'onClick'");
    target.ivTask = Utils.castView(view, R.id.iv_task, "field 'ivTask'", ImageView.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSportMoreRedPoint = Utils.findRequiredViewAsType(source, R.id.v_sport_more_red_point, "field 'ivSportMoreRedPoint'", ImageView.class);
    // giftRedDot and imgGuess are plain View fields, so no cast is needed for them.
    target.giftRedDot = Utils.findRequiredView(source, R.id.giftRedDot, "field 'giftRedDot'");
    target.linkMicImageView = Utils.findRequiredViewAsType(source, R.id.iv_userinteract, "field 'linkMicImageView'", LinkMicImageView.class);
    view = Utils.findRequiredView(source, R.id.imgGuess, "field 'imgGuess' and method 'onClick'");
    target.imgGuess = view;
    guessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GameBottomLiveView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view's own null checks, such as those on giftRedDot and
    // activityNew, skip work after unbinding.
    target.imgGift = null;
    target.rlBottom = null;
    target.imgMsg = null;
    target.imgWish = null;
    target.imView = null;
    target.imgMore = null;
    target.activityNew = null;
    target.ivUserTaskNew = null;
    target.ivUserTaskRedPoint = null;
    target.ivSportMore = null;
    target.ivTask = null;
    target.ivSportMoreRedPoint = null;
    target.giftRedDot = null;
    target.linkMicImageView = null;
    target.imgGuess = null;

    // Removing the listeners stops the views from holding references to the target through their
    // click handlers.
    giftView.setOnClickListener(null);
    giftView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    wishView.setOnClickListener(null);
    wishView = null;
    imView.setOnClickListener(null);
    imView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    sportMoreView.setOnClickListener(null);
    sportMoreView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    guessView.setOnClickListener(null);
    guessView = null;
  }
}
