/*
 * Endless, auto-advancing image carousel built on ViewPager. setViews wraps n image resources in
 * n+2 ImageViews, copying the last image in front and the first at the end. When a scroll settles
 * on either copy, the internal listener jumps without animation to the real page with the same
 * image. It reports real indexes 0..n-1 to the caller's listener. A Handler advances one page
 * every 3000 ms, stops while the user drags, and rearms when scrolling goes idle or the view is
 * reattached.
 */
package com.selterel.tga.clean.view.powerpoint;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;


public class LoopViewPage extends ViewPager {

    /**
     * The n+2 pages built by setViews; null until then, which getCount reports as zero pages.
     */
    private List<View> views;
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        // Lets notifyDataSetChanged drop pages no longer in views and keep the others at their
        // current index.
        @Override
        public int getItemPosition(Object object) {
            int index = views.indexOf(object);
            return index < 0 ? POSITION_NONE : index;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }
    };
    private OnPageChangeListener externalPageListener;
    private OnPageChangeListener internalPageListener = new OnPageChangeListener() {

        // Maps a padded index to a real one: with 3 images (5 views), indexes 0..4 map to 2, 0, 1,
        // 2, 0.
        public int realPosition(int position) {
            return position == 0 ? views.size() - 3
                    : (position > views.size() - 2 ? 0 : position - 1);
        }

        @Override
        public void onPageSelected(int position) {
            if (externalPageListener != null) {
                externalPageListener.onPageSelected(realPosition(position));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (externalPageListener != null) {
                externalPageListener.onPageScrolled(realPosition(position), positionOffset,
                        positionOffsetPixels);
            }
            // Jumps only once the scroll has fully settled. With 3 images, settling on 0 jumps to
            // 3, and settling on 4 jumps to 1; both show the same image as the copy.
            if (positionOffset == 0.0d) {
                if (position == firstPosition) {
                    setCurrentItem((views.size() - 2) % views.size(), false);
                } else if (position == views.size() - 1) {
                    setCurrentItem(secondPosition, false);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (externalPageListener != null) {
                externalPageListener.onPageScrollStateChanged(state);
            }
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Rearms only when no advance is pending, so repeated idle states never start
                    // a second loop.
                    if (!autoScrollHandler.hasMessages(0))
                        autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // Message 1 removes the pending advance, pausing auto-scroll while the user
                    // drags.
                    autoScrollHandler.sendEmptyMessage(1);
                    break;
            }
        }
    };
    private final int firstPosition = 0;
    private final int secondPosition = 1;
    /**
     * what 0 advances one page and reschedules itself; what 1 cancels pending advances.
     */
    private Handler autoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Needs at least two real images (more than three views). Stepping onto the
                    // trailing copy is then undone by the settle jump in onPageScrolled.
                    if (views != null && views.size() > 3) {
                        LoopViewPage.this.setCurrentItem((getCurrentItem() + 1) % views.size());
                    }
                    // Rescheduled even when nothing moved, so the loop runs until a drag or detach
                    // removes the message.
                    autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
                    break;
                case 1:
                    autoScrollHandler.removeMessages(0);
                    break;
            }
        }
    };

    public LoopViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupPager();
    }

    public LoopViewPage(Context context) {
        super(context);
        setupPager();
    }

    private void setupPager() {
        super.setPageMargin(40);
        // Keeps three pages on each side attached; the margin of 40 is in pixels.
        super.setOffscreenPageLimit(3);
        super.setAdapter(adapter);
        // Goes through super because the override below only stores the caller's listener, and the
        // internal listener must stay registered to map positions and loop.
        super.setOnPageChangeListener(internalPageListener);
        // Starts the auto-advance loop. The handler skips advancing until views are set.
        autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
    }

    public void setViews(int[] res) {
        views = new ArrayList<>();
        // With res {A, B, C}, views become C, A, B, C, A.
        for (int i = 0; i < res.length + 2; i++) {

            ImageView view = new ImageView(getContext());
            view.setImageResource(res[
                            i == 0 ? (res.length - 1) : (i > res.length) ? 0 : i - 1]);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            views.add(view);
        }
        adapter.notifyDataSetChanged();
        // Starts on index 1, the first real page, rather than the leading copy.
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        externalPageListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!autoScrollHandler.hasMessages(0))
            autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears every pending message so nothing advances while detached; onAttachedToWindow
        // restarts the loop.
        autoScrollHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
