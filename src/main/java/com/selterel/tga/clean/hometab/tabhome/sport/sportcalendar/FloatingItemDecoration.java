/*
 * Decorates a vertical RecyclerView that uses a LinearLayoutManager. In onDraw it draws a header
 * band with a title above each item whose adapter position is a key in groupTitles, and a divider
 * above every other item. In onDrawOver it pins the header of the first visible item's group to
 * the top and draws a calendar icon after its title. A group's title is found by walking back from
 * a position to the nearest header key. The pinned header is shifted up while the next group's
 * first item pushes into it. headerHeight stays 0 until setHeaderHeight is called, and at 0 the
 * header bands have no height.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.selterel.tga.R;

import java.util.HashMap;
import java.util.Map;

public class FloatingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The theme's listDivider attribute, used by the single-argument constructor as the divider
     * drawable.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    private int dividerHeight;
    private int dividerWidth;

    private int headerHeight;
    private Paint titlePaint;
    private Paint headerPaint;
    private Context context;
    /*
    * 标题文字的基线偏移和文字高度
    * */
    private float titleBaseline;
    /**
     * Both are taken from titlePaint's font metrics (bottom minus top, and bottom) and are used to
     * centre the title vertically in a header band.
     */
    private float titleHeight;

    /**
     * 日历图标的右边界
     */
    public float iconRight = 0;

    /**
     * 保存header所在位置和对应的标题
     */
    private Map<Integer, String> groupTitles = new HashMap<>();


    public FloatingItemDecoration(Context context, int colorID, float strokeWidth, float titleTextSize) {
        divider = new ColorDrawable(colorID);
        dividerWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth, context.getResources().getDisplayMetrics());
        // Both values are dp converted to pixels and truncated, e.g. 0.5 dp at density 3.0 gives
        // 1.5, stored as 1 px.
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, titleTextSize, context.getResources().getDisplayMetrics());
        initPaints(context);
    }

    public FloatingItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        // The divider's intrinsic size from the theme sets the band height used above non-header
        // items.
        dividerHeight = divider.getIntrinsicHeight();
        dividerWidth = divider.getIntrinsicWidth();
        initPaints(context);
    }

    private void initPaints(Context context) {
        this.context = context;
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);//设置抗锯齿
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
        titlePaint.setColor(0xff2d3c4e);
        Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
        // Example: top -12 and bottom 3 give titleHeight 15 and titleBaseline 3.
        titleHeight = fontMetrics.bottom - fontMetrics.top;
        titleBaseline = fontMetrics.bottom;

        headerPaint = new Paint();
        headerPaint.setAntiAlias(true);
        headerPaint.setColor(0xfff3f4f6);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // In-list headers and dividers are drawn beneath the items; the pinned header is drawn in
        // onDrawOver so it sits above them.
        drawDividersAndHeaders(c, parent);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (!showFloating) {
            return;
        }
        //获取RecyclerView显示的第一个view的索引指(position)。
        int adapterPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        //位置不为-1
        if (adapterPosition != -1) {
            //获取当前view要显示的文字.
            String groupTitle = findTitleForPosition(adapterPosition);
            if (!TextUtils.isEmpty(groupTitle)) {
                boolean isPushingUp = false;
                // The next position having a different title means the next item starts a new
                // group, which is the only case in which the pinned header can be pushed.
                if (findTitleForPosition(adapterPosition + 1) != null && !groupTitle.equals(findTitleForPosition(adapterPosition + 1))) {
                    View firstViewInGroup = parent.findViewHolderForAdapterPosition(adapterPosition).itemView;
                    // Example: headerHeight 40, first item top -30, height 50; its bottom at 20 is
                    // above 40, so the header shifts by -30 + 50 - 40 = -20 px.
                    isPushingUp = firstViewInGroup.getTop() + firstViewInGroup.getMeasuredHeight() < headerHeight;
                    if (isPushingUp) {
                        // save and restore are paired only when a translation was applied, so the
                        // canvas state stays balanced.
                        c.save();
                        int viewTop = firstViewInGroup.getTop();
                        int marginTop = viewTop + firstViewInGroup.getMeasuredHeight() - headerHeight;
                        c.translate(0, marginTop);
                    }
                }

                //获取绘制text区域的左上右下坐标。
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                int top = parent.getPaddingTop();

                int bottom = top + headerHeight;

                c.drawRect(left, top, right, bottom, headerPaint);

                // The pinned title starts 15 dp from the canvas's left edge, not from the padding;
                // in-list headers use 10 dp.
                float titleLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
                // With headerHeight 40, titleHeight 15 and titleBaseline 3, the baseline sits at
                // 40 - 12.5 - 3 = 24.5, so the text spans 12.5 to 27.5 and is centred in the band.
                float titleTop = bottom - (headerHeight - titleHeight) / 2 - titleBaseline;

                c.drawText(groupTitle, titleLeft, titleTop, titlePaint);

                // The cast requires the calendar resource to be a BitmapDrawable.
                final BitmapDrawable sportBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_calendar_sport));
                Bitmap bitmap = sportBitmap.getBitmap();

                // The icon follows the title with the same gap as the left inset, e.g. a 30 px
                // inset and 100 px of text put it at 30 * 2 + 100 = 160.
                float iconLeft = titleLeft * 2 + titlePaint.measureText(groupTitle);
                float bitmapH = bitmap.getHeight();
                float bitmapW = bitmap.getWidth();

                // The icon is centred between 0 and headerHeight, without the top padding;
                // headerHeight / 2 is integer division.
                c.drawBitmap(bitmap, iconLeft, headerHeight / 2 - bitmapH / 2, null);

                iconRight = iconLeft + bitmapW;
                if (isPushingUp) {
                    c.restore();
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    private String findTitleForPosition(int adapterPosition) {
        // Example: with keys {0: "A", 5: "B"}, position 7 finds "B" and position 3 finds "A"; if
        // no key is at or before the position, the result is null.
        for (int i = adapterPosition; i >= 0; i--) {
            if (groupTitles.containsKey(i)) {
                String title = groupTitles.get(i);
                return title;
            }
        }
        return null;
    }

    /**
     * 绘制分隔线和header
     */
    private void drawDividersAndHeaders(Canvas c, RecyclerView parent) {

        //绘制区域的左右边界
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Only attached children are visited, so bands are drawn only for on-screen items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            /*
             * 判断 position 是否是header的
             */
            if (!groupTitles.containsKey(params.getViewAdapterPosition())) {
                //需要绘制分割线
                final int top = child.getTop() - params.topMargin - dividerHeight;
                final int bottom = top + dividerHeight;
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);

            } else {
                //当map中包含这个时，绘制头部信息
                int top = child.getTop() - params.topMargin - headerHeight;
                int bottom = top + headerHeight;
                c.drawRect(left, top, right, bottom, headerPaint);

                //绘制文字
                float textLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
                float textTop = bottom - (headerHeight - titleHeight) / 2 - titleBaseline;

                c.drawText(groupTitles.get(params.getViewAdapterPosition()), textLeft, textTop, titlePaint);
            }
        }

    }


    /**
     * The given map is copied; the caller's map is never modified. Pass the map again after
     * changing it.
     */
    public void setGroupTitles(Map<Integer, String> groupTitles) {
        this.groupTitles = new HashMap<>(groupTitles);
    }

    public void setHeaderHeight(int headerHeight) {
        // The same height is used for the in-list header bands, the pinned header and the push-up
        // check.
        this.headerHeight = headerHeight;
    }

    private boolean showFloating = true;

}
