/*
 * Finds the avatar and crown children of a RankingHeadDraweeView by id and stores them in its
 * fields, then clears those fields on unbind. findRequiredViewAsType throws if a view is missing
 * or has the wrong type.
 */
package com.selterel.tga.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.tga.R;

public class RankingHeadDraweeView_ViewBinding implements Unbinder {
    private RankingHeadDraweeView target;

    public RankingHeadDraweeView_ViewBinding(RankingHeadDraweeView target, View source) {
        this.target = target;

        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", SimpleDraweeView.class);
        target.imgCrown = Utils.findRequiredViewAsType(source, R.id.ivLv, "field 'imgCrown'", ImageView.class);
    }

    @Override
    public void unbind() {
        RankingHeadDraweeView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserHead = null;
        target.imgCrown = null;
    }
}
