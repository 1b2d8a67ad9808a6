/*
 * A relative layout whose content is the view_follow_recommend resource, which it hands to the
 * base class through getLayout. Each of the three constructors defers to the base, and initViews
 * adds nothing beyond the base behaviour.
 */
package com.selterel.tga.clean.hometab.tabfollow;

import android.content.Context;
import android.util.AttributeSet;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;

public class RecommendHeadView extends BaseRelativeLayout {


    public RecommendHeadView(Context context) {
        super(context);
    }

    public RecommendHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_follow_recommend;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }


}
