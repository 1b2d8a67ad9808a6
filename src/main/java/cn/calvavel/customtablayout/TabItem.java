package cn.calvavel.customtablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** One tab of a {@link GiftStripPagerTabLayout}: a title with a red point at its top right. */
public class TabItem extends FrameLayout {

    private final TextView titleView;
    private final View redPoint;

    public TabItem(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        int size = (int) (6 * context.getResources().getDisplayMetrics().density);
        redPoint = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(0xFFFF3B30);
        redPoint.setBackground(dot);
        redPoint.setVisibility(GONE);
        addView(redPoint, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void showRedPoint(boolean show) {
        redPoint.setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isRedPointShown() {
        return redPoint.getVisibility() == VISIBLE;
    }
}
