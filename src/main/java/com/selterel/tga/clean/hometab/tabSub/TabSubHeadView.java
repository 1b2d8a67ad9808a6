/*
 * Header shown above the subscription grid: a line view that init makes focusable in touch mode
 * and focuses, and a no-follow text whose visibility the fragment sets after each load. Both
 * fields are filled by the generated view binding, and each method checks them for null before
 * use.
 */
package com.selterel.tga.clean.hometab.tabSub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;

public class TabSubHeadView extends BaseRelativeLayout {
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvNoFollowData)
    TextView tvNoFollowData;


    @Override
    protected int getLayout() {
        return R.layout.view_tab_sub_head;
    }

    public TabSubHeadView(Context context) {
        super(context);
    }

    public TabSubHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSubHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    public void setHeadVisible(boolean isVisible){
        if (null != tvNoFollowData){
            tvNoFollowData.setVisibility(isVisible ? VISIBLE: GONE);
        }
    }

    public void init(){
        if (vLine != null){
            vLine.setFocusableInTouchMode(true);
            vLine.requestFocus();
        }
    }
}
