/*
 * Makes ViewPager page vertically by swapping each touch's X and Y, scaled to the view's aspect,
 * before the base class sees it, and by a page transformer that cancels horizontal movement and
 * slides pages along Y while fading them. Touch handling is off until setScanScroll(true), and
 * after that also for 1 second after each flip returns to the middle. setFragments installs the
 * pages and starts on the middle one. After each flip settles elsewhere it jumps back to the
 * middle without reporting a selection, so every flip starts from the same center page.
 */
package com.selterel.tga.view;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selterel.utils.android.LogUtil2;

import java.util.List;

/**
 * ViewPager来实现垂直滚动
 */
public class VerticalViewPager extends ViewPager {
    private String tag = "VerticalViewPager";


    /**
     * Read only by applyPageTransformer, which the constructors call.
     */
    private boolean transformEnabled = true;
    private boolean scanScrollEnabled = false;
    private int flipDelay = 150;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyPageTransformer();
    }



    public VerticalViewPager(Context context) {
        this(context, null);

        applyPageTransformer();
    }

    private void applyPageTransformer() {
        if (transformEnabled) {
            // The first argument reverses drawing order; the transformer sets alpha, X and Y for
            // every page.
            setPageTransformer(true, new DefaultTransformer());
        } else {
            setPageTransformer(false, null);// reset
        }
    }

    /**
     * 垂直滑动切换。关键在于对Y轴滑动转拦截和处理
     */
    private MotionEvent swapXY(MotionEvent ev) {

        float width = getWidth();

        float height = getHeight();

        // The event is changed in place, and a second call maps it back. Example: in a 1080x1920
        // view, (540, 480) becomes (270, 960), and then (540, 480) again.
        float newX = (ev.getY() / height) * width;

        float newY = (ev.getX() / width) * height;

        ev.setLocation(newX, newY);

        return ev;
    }
    /**
     * Updated only for non-move events that reach the base class, so move distance is measured
     * from the last such event, usually the down.
     */
    float lastTouchY = 0;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercept = false;

        // When not ready, nothing is intercepted and touches go to the children.
        if (!isScanReady()) {
            return false;
        }

        float width = getWidth();

        float height = getHeight();

        boolean isPort = width < height;

        if (isPort) {
            // Example: a 1080x1920 portrait view gives limits of 1536 and 972, so a touch below y
            // 1536 and left of x 972 is not intercepted.
            height = (float) (height * .8);// 留出底部区域，不允许屏幕滚动
            width = (float) (width * .9);// 留出左侧区域，不允许屏幕滚动
        }

        // 屏蔽其他区域的滑动响应
        if (ev.getY() > height && ev.getX() < width) {

            return false;

        }

        try {
            if(ev.getAction() == MotionEvent.ACTION_MOVE){
                // The move threshold is 32 px in portrait and 20 px in landscape. An intercept
                // also needs the raw Y to be under 1200 or 500 px.
                int sort = isPort ? 32 : 20;
                if(Math.abs(ev.getY()-lastTouchY) > sort){
                    //向上向下滑动的
                    LogUtil2.debug(tag+ "---onInterceptTouchEvent---" + (Math.abs(ev.getRawY()) < (isPort?1200:500)) +"（40 + rawY:"+ev.getRawY() + "）");

                    if(Math.abs(ev.getRawY()) < (isPort?1200:500)){
                        // 纵向移动超过阈值时拦截
                        return true;
                    }
                }
                LogUtil2.debug(tag+ "---onInterceptTouchEvent---false（ < 40）");
                // Move events never reach the base class's intercept logic; this method alone
                // decides for them.
                return false;
            }





            // The base class gets swapped coordinates, so its horizontal drag detection reacts to
            // vertical motion.
            intercept = super.onInterceptTouchEvent(swapXY(ev));

            swapXY(ev);// return touch coordinates to original reference frame
            // for any child views

            lastTouchY = ev.getY();

        } catch (Exception e) {
            // Any exception is logged and the event is not intercepted.
            e.printStackTrace();
        }

        return intercept;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        boolean res = false;
        try {
            // Touches are handled only when scrolling is ready; otherwise false is returned, so
            // this view does not consume them.
            if (isScanReady()) {
                res = super.onTouchEvent(swapXY(ev));
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * 判断当前滚动状态的合法性
     */
    private boolean isScanReady() {
        if (scanScrollEnabled) {
            // 判断是否距上次切换后的1 sec 间隔.否则，不支持滚动
            return System.currentTimeMillis() - lastScrollTime > 1000;
        }
        return false;
    }

    private int getClientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }


    /**
     * Set when a settled flip returns the pager to the middle page, starting the 1 second pause.
     */
    private long lastScrollTime;

    /**
     * Y轴滑动切换动画配置
     */
    public class DefaultTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            float alpha = 0;
            // Alpha falls linearly with distance from the center. Example: position 0.25 gives
            // 0.75 and -0.5 gives 0.5, while 1, -1 and beyond give 0.
            if (0 <= position && position <= 1) {
                alpha = 1 - position;
            } else if (-1 < position && position < 0) {
                alpha = position + 1;
            }

            view.setAlpha(alpha);

            // Cancels the pager's own horizontal offset so the page stays in place along X.
            view.setTranslationX(view.getWidth() * -position);// X轴不随滑动发生变化

            // Example: position 1 moves the page one full height down.
            float yPosition = position * view.getHeight();
            view.setTranslationY(yPosition);

        }
    }

    private OnPageFlipListener pageFlipListener;

    public void setScanScroll(boolean bscan) {
        this.scanScrollEnabled = bscan;
    }
    public void setOnPageFlipListener(OnPageFlipListener listener) {
        this.pageFlipListener = listener;
    }

    /**
     * Pages the fragments, showing the middle one. A flip is told to the flip listener; once it settles on
     * another page, the pager goes back to the middle unseen (that return is not told as a selection).
     */
    public void setFragments(FragmentManager fragmentManager, final List<Fragment> fragments) {
        // Each call adds another page change listener; earlier ones stay until release.
        final int middle = setPages(fragmentManager, fragments);
        addOnPageChangeListener(new OnPageChangeListener() {
            // Set around the synchronous setCurrentItem, so the selection it fires is not passed
            // on.
            boolean returning;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageFlipListener != null) pageFlipListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (!returning && pageFlipListener != null) pageFlipListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging is reported as the start of a flip.
                if (state == SCROLL_STATE_DRAGGING && pageFlipListener != null) {
                    pageFlipListener.onFlipStarted();
                } else if (state == SCROLL_STATE_IDLE) {
                    // Example: with three fragments the middle is 1; a flip settling on 2 jumps
                    // back to 1 and records the time.
                    if (getCurrentItem() != middle) {
                        lastScrollTime = System.currentTimeMillis();
                        returning = true;
                        setCurrentItem(middle, false);
                        returning = false;
                    }
                    if (pageFlipListener != null) pageFlipListener.onFlipStopped();
                }
            }
        });
    }

    /** Pages the fragments (the pager's fragment manager keeps them) and shows the middle one, whose index it returns. */
    protected int setPages(FragmentManager fragmentManager, final List<Fragment> fragments) {
        setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The integer half: 3 pages give 1, 4 give 2, and an empty list gives 0.
        int middle = fragments.size() / 2;
        setCurrentItem(middle, false);
        return middle;
    }

    /** The tag the pager's fragment manager keeps the page's fragment under. */
    public String getFragmentTag(int position) {
        // Built from the pager's view id, so the tag matches only while that id stays the same.
        return "android:switcher:" + getId() + ":" + position;
    }

    public void release() {
        pageFlipListener = null;
        // Removes every page change listener on the pager, including any that other code added.
        clearOnPageChangeListeners();
    }

    public interface OnPageFlipListener {
        void onFlipStarted();

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onFlipStopped();

        void onPageSelected(int position);
    }
}
