package com.selterel.tga.clean.react.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: offset blank rows above and below keep the chosen item in the
 * middle row. Indexes reported to the listener count the blank rows, so the first item is offset.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int itemHeight;
    private int selectedIndex = 1;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setFullWidth(boolean fullWidth) {
        views.getLayoutParams().width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        setFillViewport(fullWidth);
    }

    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) items.add("");
        items.addAll(list);
        for (int i = 0; i < offset; i++) items.add("");
        views.removeAllViews();
        for (String item : items) {
            TextView tv = new TextView(getContext());
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setText(item);
            views.addView(tv);
        }
        getLayoutParamsOrNew().height = itemHeight * (offset * 2 + 1);
        setSeletion(0);
    }

    private ViewGroup.LayoutParams getLayoutParamsOrNew() {
        if (getLayoutParams() == null) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        return getLayoutParams();
    }

    /** Selects items[position] (0-based, blank rows not counted) and tells the listener. */
    public void setSeletion(final int position) {
        if (position < 0 || position + offset * 2 >= items.size()) return;
        select(position + offset);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * itemHeight);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && !items.isEmpty()) {
            // Snaps to the nearest row once the finger lifts.
            final int position = Math.max(0, Math.min(Math.round(getScrollY() / (float) itemHeight), items.size() - offset * 2 - 1));
            select(position + offset);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, position * itemHeight);
                }
            });
        }
        return handled;
    }

    private void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == index ? Color.BLACK : Color.GRAY);
        }
        if (listener != null) listener.onSelected(selectedIndex, items.get(selectedIndex));
    }
}
