package com.selterel.coreviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tga.coreviews.R;

/**
 * A screen's title bar: a back button on the left, the title in the middle, and up to two
 * buttons on the right (a text or an icon, and a second icon left of it). Clicks go to the
 * {@link TitleBarListener}: left to {@link TitleBarListener#onBackClick()} (and onLeftClick),
 * the title to onTitleClick, the right button to onRightClick / onSearchClick (onRightTextClick
 * when it shows a text), the second right button to onMoreViewClick.
 */
public class TitleBarView extends FrameLayout {

    /** Receives the title bar's clicks; a screen overrides those it handles. */
    public interface TitleBarListener {
        default void onBackClick() {
        }

        default void onLeftClick() {
        }

        default void onLeftViewClick() {
        }

        default void onTitleClick() {
        }

        default void onRightClick() {
        }

        default void onRightTextClick() {
        }

        default void onSearchClick() {
        }

        default void onMoreViewClick(View view) {
        }

        /** The back button, for pages that step back inside themselves first. */
        default void onTitleBack() {
        }

        default void onNavigateBack() {
        }

        /** The right button on pages that share. */
        default void share() {
        }

        /** A (double) tap on the title: lists scroll back to the top. */
        default void refreshToTop() {
        }
    }

    /** Two taps on the title within this time (ms) make a double tap. */
    static final long DOUBLE_TAP_TIME = 300;

    private final RelativeLayout rlView;
    private final CheckedTextView leftCtv;
    private final CheckedTextView titleCtv;
    private final CheckedTextView rightCtv;
    private final CheckedTextView right2Ctv;
    private TitleBarListener listener;
    private boolean canDoubleClick;
    private boolean ignoreTitleClick;
    private long lastTitleTap;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        rlView = new RelativeLayout(context);
        rlView.setId(R.id.rlView);
        rlView.setMinimumHeight((int) (48 * density));
        addView(rlView, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (48 * density)));

        leftCtv = button(context, R.id.ctv_titlebar_left, pad);
        leftCtv.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_revert, 0, 0, 0);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        rlView.addView(leftCtv, lp);

        rightCtv = button(context, R.id.ctv_titlebar_right, pad);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        rlView.addView(rightCtv, lp);

        right2Ctv = button(context, R.id.ctv_titlebar_right2, pad);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.LEFT_OF, R.id.ctv_titlebar_right);
        lp.alignWithParent = true;
        rlView.addView(right2Ctv, lp);

        titleCtv = button(context, R.id.ctv_titlebar_title, 0);
        titleCtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleCtv.setSingleLine(true);
        titleCtv.setEllipsize(TextUtils.TruncateAt.END);
        lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlView.addView(titleCtv, lp);

        rightCtv.setVisibility(GONE);
        right2Ctv.setVisibility(GONE);

        leftCtv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLeftClick();
                    listener.onLeftViewClick();
                    listener.onBackClick();
                    listener.onTitleBack();
                    listener.onNavigateBack();
                }
            }
        });
        titleCtv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTitleTapped();
            }
        });
        rightCtv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!TextUtils.isEmpty(rightCtv.getText())) {
                        listener.onRightTextClick();
                    }
                    listener.onRightClick();
                    listener.onSearchClick();
                    listener.share();
                }
            }
        });
        right2Ctv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreViewClick(v);
                }
            }
        });
    }

    private static CheckedTextView button(Context context, int id, int pad) {
        CheckedTextView view = new CheckedTextView(context);
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    /** A title tap reaches the listener unless title taps are ignored; with double click on, only a second tap within DOUBLE_TAP_TIME does. */
    void onTitleTapped() {
        if (listener == null || ignoreTitleClick) {
            return;
        }
        long now = System.currentTimeMillis();
        if (canDoubleClick) {
            if (now - lastTitleTap <= DOUBLE_TAP_TIME) {
                lastTitleTap = 0;
                listener.onTitleClick();
                listener.refreshToTop();
            } else {
                lastTitleTap = now;
            }
            return;
        }
        listener.onTitleClick();
    }

    public void setTitleBarListener(TitleBarListener listener) {
        this.listener = listener;
    }

    public void setTitleText(CharSequence title) {
        titleCtv.setText(title);
    }

    public void setTitleText(int resId) {
        titleCtv.setText(resId);
    }

    /** An icon at the start of the title. */
    public void setTitleDrawable(Drawable drawable) {
        titleCtv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /** Shows the right button with this icon. */
    public void setRightDrawable(Drawable drawable) {
        rightCtv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        rightCtv.setVisibility(drawable != null || !TextUtils.isEmpty(rightCtv.getText()) ? VISIBLE : GONE);
    }

    /** Shows the second right button with this icon. */
    public void setRight2Drawable(Drawable drawable) {
        right2Ctv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        right2Ctv.setVisibility(drawable != null ? VISIBLE : GONE);
    }

    /** Shows the right button with this text (empty hides it unless it has an icon). */
    public void setRightText(CharSequence text) {
        rightCtv.setText(text);
        rightCtv.setVisibility(!TextUtils.isEmpty(text) || rightCtv.getCompoundDrawables()[0] != null ? VISIBLE : GONE);
    }

    public void setTileBarBackgroundColor(int color) {
        rlView.setBackgroundColor(color);
    }

    /** Title taps reach the listener only as double taps. */
    public void setCanDoubleClick(boolean canDoubleClick) {
        this.canDoubleClick = canDoubleClick;
    }

    /** When set, title taps don't reach the listener. */
    public void setIgoneTitleWithDouble(boolean ignore) {
        this.ignoreTitleClick = ignore;
    }

    public void setLeftDrawable(Drawable drawable) {
        leftCtv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /** Shows the second right button (close / more). */
    public void showMoreView() {
        right2Ctv.setVisibility(VISIBLE);
    }

    /** Hides both right buttons. */
    public void hideRightView() {
        rightCtv.setVisibility(GONE);
        right2Ctv.setVisibility(GONE);
    }

    public CheckedTextView getLeftCtv() {
        return leftCtv;
    }

    public CheckedTextView getTitleCtv() {
        return titleCtv;
    }

    public CheckedTextView getRightCtv() {
        return rightCtv;
    }

    public CheckedTextView getRight2Ctv() {
        return right2Ctv;
    }
}
