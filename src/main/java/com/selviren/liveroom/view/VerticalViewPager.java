package com.selviren.liveroom.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The room pager: the live page stays in the middle between the covers of the previous and the
 * next room. A flip to a cover tells the listener which side was chosen, and once the pager is
 * idle it returns to the middle page (which the listener has reloaded by then).
 */
public class VerticalViewPager extends com.selterel.tga.view.VerticalViewPager {
    private static final int MAIN = 1;
    private OnPageFlipListener flipListener;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalViewPager(Context context) {
        super(context);
    }

    public void setFragments(FragmentManager fm, final List<Fragment> pages) {
        setPages(fm, pages);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (flipListener != null) flipListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (flipListener != null && position != MAIN) {
                    flipListener.onMainPagePause();
                    flipListener.onPageScrollChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE && getCurrentItem() != MAIN) {
                    setCurrentItem(MAIN, false);
                    if (flipListener != null) {
                        flipListener.onMainPageResume();
                        flipListener.onPageScrollStateIdel();
                    }
                }
            }
        });
    }

    public void setOnPageFlipListener(OnPageFlipListener listener) {
        this.flipListener = listener;
    }

    public interface OnPageFlipListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        /** The flip has settled and the middle page shows the chosen room. */
        void onPageScrollStateIdel();

        /** The user flipped to page 0 (previous room) or 2 (next room). */
        void onPageScrollChanged(int position);

        void onMainPagePause();

        void onMainPageResume();
    }
}
