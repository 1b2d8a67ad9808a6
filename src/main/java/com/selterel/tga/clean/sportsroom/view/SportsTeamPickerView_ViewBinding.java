/*
 * Copies views from a source hierarchy into the fields of a SportsTeamPickerView and clears those
 * fields again in unbind. The constructor looks each id up with ButterKnife's required lookups,
 * which throw an IllegalStateException when an id is absent or the view has a different type.
 * Paired ids are gathered into two-element arrays. unbind can succeed only once per binding
 * object.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class SportsTeamPickerView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses it to tell whether bindings
     * are already cleared.
     */
    private SportsTeamPickerView target;

    public SportsTeamPickerView_ViewBinding(SportsTeamPickerView target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mIvRankRed = Utils.findRequiredViewAsType(source, R.id.iv_rank_red, "field 'mIvRankRed'", ImageView.class);
        target.mIvRankBlue = Utils.findRequiredViewAsType(source, R.id.iv_rank_blue, "field 'mIvRankBlue'", ImageView.class);
        target.teamProgressBar = Utils.findRequiredViewAsType(source, R.id.teamProgressBar, "field 'teamProgressBar'", TeamProgressBar.class);
        target.layoutPK = Utils.findRequiredView(source, R.id.layout_pk, "field 'layoutPK'");
        target.mLlRegionScore = Utils.findRequiredViewAsType(source, R.id.ll_sport_rank_bg, "field 'mLlRegionScore'", LinearLayout.class);
        // Required lookups never yield null, so each paired array always holds two views: index 0
        // from the first or left id, index 1 from the second or right id.
        target.tvName = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvName'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvName'", TextView.class));
        target.imgTeam = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.img_first, "field 'imgTeam'", SimpleDraweeView.class),
                Utils.findRequiredViewAsType(source, R.id.img_second, "field 'imgTeam'", SimpleDraweeView.class));
        target.linearLayoutTeam = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'linearLayoutTeam'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'linearLayoutTeam'", LinearLayout.class));
        target.tvPoint = Utils.arrayFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_count_first, "field 'tvPoint'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_count_second, "field 'tvPoint'", TextView.class));
    }

    @Override
    public void unbind() {
        SportsTeamPickerView target = this.target;
        // A second unbind throws instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so this binding keeps no reference to the view
        // afterwards.
        this.target = null;

        target.tvTitle = null;
        target.mIvRankRed = null;
        target.mIvRankBlue = null;
        target.teamProgressBar = null;
        target.layoutPK = null;
        target.mLlRegionScore = null;
        target.tvName = null;
        target.imgTeam = null;
        target.linearLayoutTeam = null;
        target.tvPoint = null;
    }
}
