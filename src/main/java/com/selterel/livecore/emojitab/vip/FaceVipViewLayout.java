package com.selterel.livecore.emojitab.vip;

import android.content.Context;
import android.util.AttributeSet;

import com.selterel.livearch.layout.frame.BaseFrameLayout;
import com.selterel.livecore.R;

/**
 * The emoji tab's nobility page. Its emoji list and presenter are not written yet, so the page
 * shows only its notice (layout {@code live_core_face_vip}).
 */
public class FaceVipViewLayout extends BaseFrameLayout {

    public FaceVipViewLayout(Context context) {
        super(context);
    }

    public FaceVipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayout() {
        return R.layout.live_core_face_vip;
    }
}
