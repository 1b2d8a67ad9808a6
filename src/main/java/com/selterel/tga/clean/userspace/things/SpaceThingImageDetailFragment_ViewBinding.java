/*
 * Binds the image detail dialog's pager and page indicator to their views by id, and clears both
 * fields again on unbind.
 */
package com.selterel.tga.clean.userspace.things;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.viewpagerindicator.CirclePageIndicator;

public class SpaceThingImageDetailFragment_ViewBinding implements Unbinder {

    private SpaceThingImageDetailFragment target;

    public SpaceThingImageDetailFragment_ViewBinding(SpaceThingImageDetailFragment target, View source) {
        this.target = target;

        // Each lookup needs the id to exist with the named type, and the field name is used in the
        // error message. If either view is missing from the layout, binding fails here.
        target.spaceImageDetailViewPager = Utils.findRequiredViewAsType(source, R.id.spaceImageDetail, "field 'spaceImageDetailViewPager'", ViewPager.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        SpaceThingImageDetailFragment target = this.target;
        // A second unbind throws instead of passing silently, because target has already been set
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spaceImageDetailViewPager = null;
        target.pageIndicator = null;
    }
}
