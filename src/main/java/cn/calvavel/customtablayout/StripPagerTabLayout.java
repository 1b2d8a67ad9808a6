package cn.calvavel.customtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A {@link SimplePagerTabLayout} with a strip under the selected tab that slides along while the
 * pager scrolls.
 */
public class StripPagerTabLayout extends SimplePagerTabLayout {

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int stripHeight;
    private int scrollPosition;
    private float scrollOffset;

    public StripPagerTabLayout(Context context) {
        this(context, null);
    }

    public StripPagerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripPagerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        stripHeight = (int) (2 * getResources().getDisplayMetrics().density);
        stripPaint.setColor(0xFFFF5A00);
    }

    public void setStripColor(int color) {
        stripPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onPageScrolledTo(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void selectTab(int position) {
        scrollPosition = position;
        scrollOffset = 0;
        super.selectTab(position);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getTabAt(scrollPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = getTabAt(scrollPosition + 1);
        if (next != null && scrollOffset > 0) {
            left += (next.getLeft() - left) * scrollOffset;
            right += (next.getRight() - right) * scrollOffset;
        }
        float width = (right - left) / 3;
        float center = (left + right) / 2;
        canvas.drawRect(center - width / 2, getHeight() - stripHeight, center + width / 2, getHeight(), stripPaint);
    }
}
