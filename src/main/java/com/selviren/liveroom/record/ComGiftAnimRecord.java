package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;
import android.graphics.drawable.AnimationDrawable;

/**
 * A loaded combo animation.
 */
public class ComGiftAnimRecord extends BaseRecord {
    private AnimationDrawable animDrawable;

    public AnimationDrawable getAnimDrawable() {
        return animDrawable;
    }

    public void setAnimDrawable(AnimationDrawable animDrawable) {
        this.animDrawable = animDrawable;
    }
}
