/*
 * An image view that always measures as a fixed square: the screen width minus 4 dp, divided by
 * three. It ignores the sizes offered by its parent.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selterel.utils.android.ScreenUtil;

@Deprecated
public class SquareImageView extends ImageView {
    Context context;
    int size;

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Computed once with integer division; on a 1080-pixel-wide screen where dip2px(4.0F)
        // gives 12, size is 1068 / 3 = 356.
        size = (ScreenUtil.getScreenWidth(context) - ScreenUtil.getInstance().dip2px(4.0F)) / 3;


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the size stays what the constructor computed.
        setMeasuredDimension(size, size);
    }
}
