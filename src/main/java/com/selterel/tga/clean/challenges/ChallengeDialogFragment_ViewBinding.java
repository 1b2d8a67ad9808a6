/*
 * Butter Knife view binding for the challenge fragment. The constructor looks up every required
 * view into the fragment's fields and gives the back, rule and error-layout views debouncing click
 * listeners, all of which forward to the fragment's single onClick, which branches on the view id.
 * Those three views are also kept here so that unbind can detach their listeners after clearing
 * the fragment's fields. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.selterel.tga.clean.challenges;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class ChallengeDialogFragment_ViewBinding implements Unbinder {
  private ChallengeDialogFragment target;

  private View backView;
  private View missionRuleView;
  private View loadingErrorView;

  public ChallengeDialogFragment_ViewBinding(final ChallengeDialogFragment target, View source) {
    this.target = target;

    View view;
    target.checkpointIv = Utils.findRequiredViewAsType(source, R.id.checkpointIv, "field 'checkpointIv'", ImageView.class);
    target.levelProgressBar = Utils.findRequiredViewAsType(source, R.id.levelProgressBar, "field 'levelProgressBar'", ProgressBar.class);
    target.levelStartTv = Utils.findRequiredViewAsType(source, R.id.levelStartTv, "field 'levelStartTv'", TextView.class);
    target.currentProgressTv = Utils.findRequiredViewAsType(source, R.id.currentProgressTv, "field 'currentProgressTv'", TextView.class);
    target.levelEndTv = Utils.findRequiredViewAsType(source, R.id.levelEndTv, "field 'levelEndTv'", TextView.class);
    target.userNameTV = Utils.findRequiredViewAsType(source, R.id.userNameTV, "field 'userNameTV'", TextView.class);
    target.yuanQiZhiTv = Utils.findRequiredViewAsType(source, R.id.yuanQiZhiTv, "field 'yuanQiZhiTv'", TextView.class);
    target.needYuanQiTipTv = Utils.findRequiredViewAsType(source, R.id.needYuanQiTipTv, "field 'needYuanQiTipTv'", TextView.class);
    target.levelNoTv = Utils.findRequiredViewAsType(source, R.id.levelNoTv, "field 'levelNoTv'", ImageView.class);
    // ivBack is both a field and a click source, so it is found once as a plain View, cast into
    // mBackIv, and kept in backView for unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'mBackIv' and method 'onClick'");
    target.mBackIv = Utils.castView(view, R.id.ivBack, "field 'mBackIv'", ImageView.class);
    backView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on debounced views until the
    // main thread re-enables them, so a quick double tap does not open two rule dialogs or start
    // two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatarLayout = Utils.findRequiredViewAsType(source, R.id.avatarLayout, "field 'avatarLayout'", FrameLayout.class);
    target.hostAvatar = Utils.findRequiredViewAsType(source, R.id.hostAvatar, "field 'hostAvatar'", SimpleDraweeView.class);
    target.loadingViewSwitcher = Utils.findRequiredViewAsType(source, R.id.loadingViewSwitcher, "field 'loadingViewSwitcher'", ViewSwitcher.class);
    target.contentViewSwitcher = Utils.findRequiredViewAsType(source, R.id.contentViewSwitcher, "field 'contentViewSwitcher'", ViewSwitcher.class);
    target.checkpointNum = Utils.findRequiredViewAsType(source, R.id.checkpoint_num, "field 'checkpointNum'", TextView.class);
    target.checkpointText = Utils.findRequiredViewAsType(source, R.id.checkpoint_text, "field 'checkpointText'", TextView.class);
    target.challengeTitleTv = Utils.findRequiredViewAsType(source, R.id.challengeTitleTv, "field 'challengeTitleTv'", TextView.class);
    target.missionContentRCV = Utils.findRequiredViewAsType(source, R.id.missionContentRCV, "field 'missionContentRCV'", RecyclerView.class);
    // missionRuleIv and loading_error_layout have no fields in the fragment; only their click
    // listeners are bound, so only the views are kept here.
    view = Utils.findRequiredView(source, R.id.missionRuleIv, "method 'onClick'");
    missionRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_error_layout, "method 'onClick'");
    loadingErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChallengeDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.checkpointIv = null;
    target.levelProgressBar = null;
    target.levelStartTv = null;
    target.currentProgressTv = null;
    target.levelEndTv = null;
    target.userNameTV = null;
    target.yuanQiZhiTv = null;
    target.needYuanQiTipTv = null;
    target.levelNoTv = null;
    target.mBackIv = null;
    target.avatarLayout = null;
    target.hostAvatar = null;
    target.loadingViewSwitcher = null;
    target.contentViewSwitcher = null;
    target.checkpointNum = null;
    target.checkpointText = null;
    target.challengeTitleTv = null;
    target.missionContentRCV = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    backView.setOnClickListener(null);
    backView = null;
    missionRuleView.setOnClickListener(null);
    missionRuleView = null;
    loadingErrorView.setOnClickListener(null);
    loadingErrorView = null;
  }
}
