package com.selterel.coreviews.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Section headers of a list: a row whose section title differs from the row before it gets a header band above
 * it with that title. The titles are read from the list's adapter and kept until invalidate().
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    /** Where the decoration reads the title of a row's section (null: no section). */
    public interface Sections {
        String getSectionTitle(int position);
    }

    private final Sections sections;
    private final android.util.SparseArray<String> titles = new android.util.SparseArray<>();
    private final Paint background = new Paint();
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int height = -1;

    public SectionDecoration(Sections sections) {
        this.sections = sections;
        background.setColor(Color.parseColor("#f5f5f5"));
        text.setColor(Color.parseColor("#999999"));
    }

    /** The adapter's data changed: titles are read again. */
    public void invalidate() {
        titles.clear();
    }

    private String title(int position) {
        if (position < 0) {
            return null;
        }
        if (titles.indexOfKey(position) < 0) {
            titles.put(position, sections.getSectionTitle(position));
        }
        return titles.get(position);
    }

    private boolean isFirst(int position) {
        String t = title(position);
        return !TextUtils.isEmpty(t) && !t.equals(title(position - 1));
    }

    private int height(View view) {
        if (height < 0) {
            float density = view.getResources().getDisplayMetrics().density;
            height = (int) (30 * density);
            text.setTextSize(13 * density);
        }
        return height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirst(position)) {
            outRect.top = height(view);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isFirst(position)) {
                int bottom = child.getTop();
                int top = bottom - height(child);
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, background);
                c.drawText(title(position), parent.getPaddingLeft() + height(child) / 2f, bottom - height(child) / 3f, text);
            }
        }
    }
}
