/*
 * A RelativeLayout that shows a full-size ViewPager of GridView pages with a row of dots along its
 * bottom edge, one dot per page. Every constructor builds both children and attaches an adapter
 * that reads the shared pageViews list. setViewPageViews replaces that list, notifies the adapter,
 * jumps to page 0 and rebuilds the dots. Each page selection repaints the dots. A touch listener
 * keeps autoScrollEnabled false while a finger is down or moving.
 */
package com.selterel.tga.clean.hometab.tabhome.entertainment.head;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerViewPage extends RelativeLayout {

    /** 滚动的ViewPager **/
    private ViewPager viewPager;
    /** 装点的容器 **/
    private LinearLayout indicatorLayout;
    /** 存放dot的集合 **/
    private List<ImageView> dotViews;
    /** 存放的viewPage的集合 **/
    private List<GridView> pageViews;

    /** 当前的viewPage页 **/
    private int currentPage = 0;
    /** 手指按下或移动时为false **/
    private boolean autoScrollEnabled = true;
    /** 循环的间隔时间 **/
    private long autoScrollInterval = 1500;
    /** 点距 **/
    private int dotMargin = 2;
    /** 点的大小 **/
    private int dotSize = 7;
    private boolean looping = true;
    /**
     * Read only once, in initViews, so changing it after construction does not move the dots.
     */
    private int gravity = Gravity.CENTER;

    public CustomerViewPage(Context context) {
        this(context, null);
    }

    public CustomerViewPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. initViews runs during construction, while pageViews is
     * still null, so the pager starts with zero pages and no dots until setViewPageViews is
     * called.
     */
    public CustomerViewPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * The ViewPager is added before the indicator row, so the dots are drawn on top of the pages.
     */
    private void initViews() {
        viewPager = new ViewPager(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(viewPager, params);
        indicatorLayout = new LinearLayout(getContext());
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // For example, 5 dip at density 2.0 becomes (int)(10 + 0.5) = 10 px above the bottom edge.
        params1.bottomMargin = dipToPx( 5);
        indicatorLayout.setGravity(gravity);
        addView(indicatorLayout, params1);

        setupPager();
    }

    private void setupPager() {


        // The adapter field has no initializer, so the first call creates it. A later call would
        // reuse the same instance.
        if (adapter == null) {
            adapter = new CustomerPagerAdapter();
        }
        // When called from the constructor, pageViews is null, so this returns at once without
        // adding dots.
        createDots();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                currentPage = arg0;
                if(dotViews!=null&&dotViews.size()>0) {
                    for (int j = 0; j < dotViews.size(); j++) {
                        if (currentPage == j) {

                            dotViews.get(j).setBackgroundResource(R.drawable.dot_focused);
                        } else {

                            dotViews.get(j).setBackgroundResource(R.drawable.dot_normal);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });


        // Returns false so the ViewPager still receives the event and can swipe.
        viewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        autoScrollEnabled = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        autoScrollEnabled = true;
                        break;
                    // Any other action, such as a cancel, also sets the flag back to true.
                    default:
                        autoScrollEnabled = true;
                        break;
                }
                return false;
            }
        });
    }

    CustomerPagerAdapter adapter;// 适配器

    /**
     * Each page object is the GridView itself, so isViewFromObject only needs to compare identity.
     */
    class CustomerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object;
            try {
                // A view can have only one parent, and addView throws if it already has one. The
                // page is therefore first removed from any earlier parent.
                if (pageViews.get(position).getParent() != null)
                    ((ViewGroup) pageViews.get(position).getParent()).removeView(pageViews.get(position));

                if (container != null)
                    container.addView(pageViews.get(position));
                object = pageViews.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                object = new ArrayList<>();
            }
            return object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The placeholder from instantiateItem is not a View, so only real pages are removed.
            if (container != null && object instanceof View)
                container.removeView((View) object);
        }
    }


    private void showFirstPage() {
        if(viewPager!=null)
         viewPager.setCurrentItem(0);
    }


    /**
     * 设置ViewPage的View集合
     */
    public void setViewPageViews(List<GridView> pageViews) {
        // A null list is ignored and the current pages stay.
        if(pageViews == null)
            return;
        // The caller's list is kept by reference, so later edits to it reach the adapter only
        // after another notify.
        this.pageViews = pageViews;
        // The adapter is notified before setCurrentItem, so the pager already knows the new page
        // count when it moves to page 0.
        adapter.notifyDataSetChanged();
        showFirstPage();
        createDots();
    }

    /**
     * 创建点
     **/
    private void createDots() {
        if(pageViews == null)
            return;
        // Every call discards the old dots and builds one new dot per page.
        int count= pageViews.size();
        if(indicatorLayout!=null) {
            indicatorLayout.removeAllViews();
        }
        dotViews = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ImageView dotView = new ImageView(getContext());
            // At density 3.0, a size of 7 dip gives 21 px square dots, and a margin of 2 dip gives
            // 6 px on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( dipToPx(dotSize), dipToPx( dotSize));
            params.setMargins( dipToPx( dotMargin), 0,  dipToPx( dotMargin), 0);
            dotView.setLayoutParams(params);
            // With a single page, the dot gets no background and stays blank.
            if(count>1) {
                if (i == 0) {
                    dotView.setBackgroundResource(R.drawable.dot_focused);
                } else {
                    dotView.setBackgroundResource(R.drawable.dot_normal);
                }
            }
            dotViews.add(dotView);
            if(indicatorLayout!=null) {
                indicatorLayout.addView(dotView);
            }

        }
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 7 dip at density
     * 1.5 gives (int)(10.5 + 0.5) = 11.
     */
    private int dipToPx(int dip) {
        return (int) (dip * this.getResources().getDisplayMetrics().density
                + 0.5f);
    }

}
