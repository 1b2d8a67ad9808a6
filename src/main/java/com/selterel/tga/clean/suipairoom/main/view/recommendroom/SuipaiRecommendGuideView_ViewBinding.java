/*
 * Binds the hand image of SuipaiRecommendGuideView by id, and unbind clears that field. Binding
 * throws if the layout lacks the image.
 */
package com.selterel.tga.clean.suipairoom.main.view.recommendroom;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SuipaiRecommendGuideView_ViewBinding implements Unbinder {
    private SuipaiRecommendGuideView target;

    public SuipaiRecommendGuideView_ViewBinding(SuipaiRecommendGuideView target, View source) {
        this.target = target;

        // A required lookup, so a layout without this id fails at bind time rather than later.
        target.handImage = Utils.findRequiredViewAsType(source, R.id.sui_pai_recommend_guide_hand, "field 'handImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        SuipaiRecommendGuideView target = this.target;
        // Allows a single unbind call; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.handImage = null;
    }
}
