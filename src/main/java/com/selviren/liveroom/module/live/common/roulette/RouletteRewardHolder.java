/*
 * Restyles a roulette prize cell into the larger, animated prize view used by the reward dialog.
 * Each constructor runs the parent's view lookup first, then this class's own view setup and halo
 * rotation. Because of that, the parent's name field and this class's itemName refer to the same
 * view, so text from bindData lands in the restyled view. setVisible hides or shows the whole
 * cell.
 */
package com.selviren.liveroom.module.live.common.roulette;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;

public class RouletteRewardHolder extends RouletteItemHolder {
    private static final int HALO_ROTATE_DURATION = 5000; // ms

    ImageView haloLayer;
    View itemView;
    View iconView;
    TextView itemName;

    public RouletteRewardHolder(View itemView) {
        super(itemView);
        setupView();
        setupBgAnim();
    }

    public RouletteRewardHolder(Context context, int layoutRes, ViewGroup parent) {
        super(context, layoutRes, parent);
        setupView();
        setupBgAnim();
    }

    private void setupView() {
        haloLayer = (ImageView) mItemView.findViewById(R.id.haloLayer);
        itemView = mItemView.findViewById(R.id.itemView);
        iconView = mItemView.findViewById(R.id.itemIcon);
        itemName = (TextView) mItemView.findViewById(R.id.itemName);

        // These casts require the icon's parent to be a RelativeLayout and the name's parent to be
        // a LinearLayout. The icon becomes a square of the reward size dimension.
        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        iconLayoutParams.height = iconLayoutParams.width = mContext.getResources().getDimensionPixelSize(R.dimen.roulette_item_icon_reward_size);
        iconView.setLayoutParams(iconLayoutParams);

        Drawable bottomDrawable = mContext.getResources().getDrawable(R.drawable.shape_roulette_confirm_btm_bg);
        itemName.setBackground(bottomDrawable);
        int textColor = mContext.getResources().getColor(R.color.roulette_confirm_text_color);
        itemName.setTextColor(textColor);

        int itemMargin = mContext.getResources().getDimensionPixelSize(R.dimen.roulette_reward_margin);
        LinearLayout.LayoutParams nameLayoutParams = (LinearLayout.LayoutParams) itemName.getLayoutParams();
        nameLayoutParams.topMargin = itemMargin;
        itemName.setLayoutParams(nameLayoutParams);
    }

    private void setupBgAnim() {
        // Clearing the item background leaves the rotating halo layer visible behind the icon.
        itemView.setBackground(null);
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate_roulette_halo);
        // The anim resource supplies the rotation itself; only its duration is overridden here, to
        // 5 seconds.
        animation.setDuration(HALO_ROTATE_DURATION);
        haloLayer.startAnimation(animation);
    }

    public void setVisible(boolean visible) {
        if (visible) {
            mItemView.setVisibility(View.VISIBLE);
        } else {
            // Uses GONE rather than INVISIBLE, so the hidden cell takes no layout space.
            mItemView.setVisibility(View.GONE);
        }
    }


}
