/*
 * Sizes and places the lucky-gift guide image that NoviceView shows and later hides on its own;
 * initLayout is its only logic and runs from the NoviceView constructor.
 */
package com.selterel.tga.clean.liveroom.noviceboot;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.selterel.tga.R;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

public class LuckyGiftNoviceView extends NoviceView {

    public LuckyGiftNoviceView(Context context) {
        super(context);
    }

    public LuckyGiftNoviceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LuckyGiftNoviceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void initLayout() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        LogUtil2.debug("heigth : " + displayMetrics.heightPixels + "    width : " + displayMetrics.widthPixels);
        // The view width is half the shorter screen side, so it is the same in portrait and
        // landscape; on a 1080 x 1920 screen it is 540 px wide and 540 * 4 / 9 = 240 px tall.
        int smallerWidth = displayMetrics.heightPixels > displayMetrics.widthPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        int viewWidth = smallerWidth / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewWidth * 4 / 9);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0,0,0, ScreenUtil.getInstance().dip2px(60));
        setLayoutParams(layoutParams);
        setImageResource(R.drawable.img_noviceboot_lucky);
    }
}
