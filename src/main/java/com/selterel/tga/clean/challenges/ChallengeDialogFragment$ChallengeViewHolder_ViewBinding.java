/*
 * Butter Knife view binding for one mission-list row holder. The constructor looks up the row's
 * four required child views and assigns them to the holder's fields, and unbind sets those fields
 * back to null. The binding keeps the holder as its target and clears it on unbind, so unbind can
 * succeed only once; a second call throws IllegalStateException.
 */
package com.selterel.tga.clean.challenges;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class ChallengeDialogFragment$ChallengeViewHolder_ViewBinding implements Unbinder {
  private ChallengeDialogFragment.ChallengeViewHolder target;

  public ChallengeDialogFragment$ChallengeViewHolder_ViewBinding(ChallengeDialogFragment.ChallengeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row has no view with this id or the view is not of the
    // given type; the quoted text names the field in that error.
    target.challengeItemIcon = Utils.findRequiredViewAsType(source, R.id.challengeItemIcon, "field 'challengeItemIcon'", SimpleDraweeView.class);
    target.challengeMissionNameTv = Utils.findRequiredViewAsType(source, R.id.challengeMissionNameTv, "field 'challengeMissionNameTv'", TextView.class);
    target.challengeMissionRewardTv = Utils.findRequiredViewAsType(source, R.id.challengeMissionRewardTv, "field 'challengeMissionRewardTv'", TextView.class);
    target.challengeProgressTv = Utils.findRequiredViewAsType(source, R.id.challengeProgressTv, "field 'challengeProgressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChallengeDialogFragment.ChallengeViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.challengeItemIcon = null;
    target.challengeMissionNameTv = null;
    target.challengeMissionRewardTv = null;
    target.challengeProgressTv = null;
  }
}
