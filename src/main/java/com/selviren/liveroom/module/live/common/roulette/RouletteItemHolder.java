/*
 * Binds one roulette prize cell. The constructor looks up the icon, name and badge views in the
 * holder's root view once, and bindData fills them.
 */
package com.selviren.liveroom.module.live.common.roulette;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.holder.BaseHolder;

public class RouletteItemHolder extends BaseHolder {
    SimpleDraweeView itemIconView;
    TextView itemNameView; // 名字
    TextView badgeView; // 徽章

    public RouletteItemHolder(View itemView) {
        super(itemView);
        setupView();
    }

    public RouletteItemHolder(Context context, int layoutRes, ViewGroup parent) {
        super(context, layoutRes, parent);
        setupView();
    }

    /**
     * Uses mItemView from BaseHolder, so these ids must exist in whichever layout the holder
     * wraps.
     */
    private void setupView() {
        itemIconView = (SimpleDraweeView) mItemView.findViewById(R.id.itemIcon);
        itemNameView = (TextView) mItemView.findViewById(R.id.itemName);
        badgeView = (TextView) mItemView.findViewById(R.id.badge);
    }

    /**
     * Example: a badge of 3 shows "3", while 0 or a negative count hides the badge with GONE so it
     * takes no space. The icon string is handed straight to Fresco as a URI.
     */
    public void bindData(String icon, String name, int badge) {
        itemIconView.setImageURI(icon);
        itemNameView.setText(name);
        if (badge > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(badge));
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }
}
