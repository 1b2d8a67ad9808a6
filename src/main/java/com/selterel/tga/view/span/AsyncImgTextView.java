/*
 * Keeps the AsyncImageSpan objects found in its text attached to this view only while the view is
 * in a window. setText collects the spans of Spanned text and attaches them at once if the window
 * is visible. Window attach/detach and temporary detach flip windowVisible and attach or detach
 * every span. spansAttached stops a second attach. invalidateDrawable redraws the whole view while
 * spans are attached.
 */
package com.selterel.tga.view.span;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 下载图片的时候也能显示表情的TextView
 */
public class AsyncImgTextView extends TextView {

    /**
     * Spans of the current text; null when the text is not Spanned.
     */
    private AsyncImageSpan[] mSpans;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow, and cleared during a temporary
     * detach.
     */
    private boolean windowVisible;
    /**
     * Whether the spans in mSpans have been attached to this view.
     */
    private boolean spansAttached;

    public AsyncImgTextView(Context context) {
        this(context, null);
    }

    public AsyncImgTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AsyncImgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // The old spans can only be attached while the window is visible, so they are detached
        // before being replaced.
        if (windowVisible) {
            if (mSpans != null) {
                for (AsyncImageSpan span : mSpans) {
                    span.detach();
                }
                mSpans = null;
            }
            spansAttached = false;
        }

        mSpans = null;
        if (text instanceof Spanned) {
            // An empty array attaches nothing but still marks spansAttached true.
            mSpans = ((Spanned) text).getSpans(0, text.length(), AsyncImageSpan.class);

            if (mSpans != null && windowVisible) {
                for (AsyncImageSpan span : mSpans) {
                    span.attach(this);
                }

                spansAttached = true;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachSpans();
    }

    /**
     * windowVisible is set first so a later setText attaches its spans right away. The
     * spansAttached check stops a second attach.
     */
    private void attachSpans() {
        windowVisible = true;
        if (mSpans != null && !spansAttached) {
            for (AsyncImageSpan span : mSpans) {
                span.attach(this);
            }
            spansAttached = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachSpans();
    }

    /**
     * Detaches every span whether or not it was attached, and leaves mSpans in place for a later
     * reattach.
     */
    private void detachSpans() {
        windowVisible = false;
        if (mSpans != null) {
            for (AsyncImageSpan span : mSpans) {
                span.detach();
            }
        }
        spansAttached = false;
    }

    /**
     * A temporary detach is treated like a full detach. Spans are released and reattached in
     * dispatchFinishTemporaryDetach.
     */
    @Override
    public void dispatchStartTemporaryDetach() {
        super.dispatchStartTemporaryDetach();
        detachSpans();
    }

    @Override
    public void dispatchFinishTemporaryDetach() {
        super.dispatchFinishTemporaryDetach();
        attachSpans();
    }

    /**
     * The base implementation only redraws drawables the view itself verifies. While spans are
     * attached, any drawable change triggers a full redraw so span images update.
     */
    @Override
    public void invalidateDrawable(Drawable dr) {
        if (spansAttached) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }
}
