/*
 * Supplies the view_card_setting_head resource from getLayout and adds no behaviour of its own,
 * since each constructor only forwards to the matching BaseRelativeLayout constructor and
 * initViews only defers to the base.
 */
package com.selterel.tga.clean.usercard;

import android.content.Context;
import android.util.AttributeSet;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;

public class CardSettingAdapterHead extends BaseRelativeLayout {

    public CardSettingAdapterHead(Context context) {
        super(context);
    }

    public CardSettingAdapterHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardSettingAdapterHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.view_card_setting_head;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }
}
