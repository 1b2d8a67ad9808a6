/*
 * Shows text capped at a set number of lines, with a toggle label beneath it that expands to all
 * lines or collapses back. The cap comes from the showLines attribute or defaults to 3. setText
 * waits for the next pre-draw pass, when the line count is known, to decide whether the toggle is
 * needed. The expanded state lives in a flag that the toggle flips and setText reads, and a
 * listener hears each change made by a click.
 */
package com.selterel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开文本显示控件
 */
public class ExpandTextView extends LinearLayout {

    public interface ExpandStatusListener {
        void onExpandChanged(boolean isExpand);
    }

    private TextView contentView;
    private TextView stateView;
    private ExpandStatusListener statusListener;


    /**
     * Calling setExpand before setText makes new text open fully; setting the flag alone does not
     * change what is shown.
     */
    private boolean expanded;

    private int maxLines;
    public static final int DEFAULT_SHOW_LINES = 3;

    public ExpandTextView(Context context) {
        super(context);
        maxLines = DEFAULT_SHOW_LINES;
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
        initView();
    }


    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        initView();
    }

    /**
     * 获取设置控件的属性
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            // A missing attribute yields the default of 3.
            maxLines = a.getInt(R.styleable.ExpandTextView_showLines, DEFAULT_SHOW_LINES);
        } finally {
            a.recycle();
        }
    }


    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_expand_text, this);

        contentView = (TextView) findViewById(R.id.contentText);
        // A cap of zero or less leaves the layout's own line limit in place, although setText
        // still compares the line count against it.
        if (maxLines > 0) {
            contentView.setMaxLines(maxLines);
        }

        stateView = (TextView) findViewById(R.id.textState);
        stateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself records the state: showing the expand label means the text
                // is currently collapsed.
                if ("全文".equals(stateView.getText().toString().trim())) {
                    contentView.setMaxLines(Integer.MAX_VALUE);
                    stateView.setText("收起");
                    setExpand(true);
                } else {
                    contentView.setMaxLines(maxLines);
                    stateView.setText("全文");
                    setExpand(false);
                }
                if(statusListener != null){
                    // Fires only on clicks; setText and setExpand never notify.
                    statusListener.onExpandChanged(isExpanded());
                }
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpand(boolean expand) {
        this.expanded = expand;
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        statusListener = listener;
    }

    public void setText(CharSequence content) {
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so that the check runs a single time per setText call.
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: with a cap of 3, five laid-out lines show the toggle, while three or
                // fewer hide it.
                if (contentView.getLineCount() > maxLines) {
                    if (expanded) {
                        contentView.setMaxLines(Integer.MAX_VALUE);
                        stateView.setText("收起");
                    } else {
                        contentView.setMaxLines(maxLines);
                        stateView.setText("全文");
                    }
                    stateView.setVisibility(View.VISIBLE);
                } else {
                    stateView.setVisibility(View.GONE);
                }
                // Returning true lets this frame draw.
                return true;
            }
        });

        contentView.setText(content);
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
    }

}
