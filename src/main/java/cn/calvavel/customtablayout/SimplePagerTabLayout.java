package cn.calvavel.customtablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs bound to a ViewPager: one tab per page, titled by the adapter's page titles (or
 * made by the adapter when it is a {@link CustomTabProvider}). A click on a tab shows its page;
 * the selected tab follows the pager. With a visible tab count the tabs share the width equally,
 * and the row scrolls when there are more.
 */
public class SimplePagerTabLayout extends HorizontalScrollView {

    protected final LinearLayout tabsContainer;
    protected ViewPager viewPager;
    private ViewPager.OnPageChangeListener onPageChangedListener;
    private int visibleTabCount;
    private float fixTabWidth;
    private int selectedPosition;
    protected int textColor = Color.GRAY;
    protected int selectedTextColor = Color.BLACK;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            onPageScrolledTo(position, positionOffset);
            if (onPageChangedListener != null) {
                onPageChangedListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
            if (onPageChangedListener != null) {
                onPageChangedListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangedListener != null) {
                onPageChangedListener.onPageScrollStateChanged(state);
            }
        }
    };

    public SimplePagerTabLayout(Context context) {
        this(context, null);
    }

    public SimplePagerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimplePagerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds one tab per page of the pager's adapter and follows the pager. */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter instanceof CustomTabProvider
                    ? ((CustomTabProvider) adapter).getTabView(i, tabsContainer)
                    : createTextTab(adapter.getPageTitle(i));
            addTab(i, tab);
        }
        selectTab(viewPager.getCurrentItem());
    }

    protected TextView createTextTab(CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(pad, 0, pad, 0);
        return tab;
    }

    protected void addTab(final int position, View tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(position, v);
            }
        });
        tabsContainer.addView(tab, tabLayoutParams());
    }

    protected void onTabClicked(int position, View tab) {
        setCurrentItem(position);
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        if (fixTabWidth > 0) {
            int tab = fixTabWidth < 1 ? (int) (width * fixTabWidth) : (int) fixTabWidth;
            return new LinearLayout.LayoutParams(tab, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        if (visibleTabCount > 0) {
            return new LinearLayout.LayoutParams(width / visibleTabCount, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /** How many tabs share the visible width; 0 lets each tab take its own width. */
    public void setVisibleTabCount(int count) {
        this.visibleTabCount = count;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    /**
     * Gives every tab the same width: below 1 a share of the row's width (0.21f: 21%), from 1 on
     * pixels; 0 goes back to the visible tab count (or each tab's own width).
     */
    public void setFixTabWidth(float width) {
        this.fixTabWidth = Math.max(0, width);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    public int getVisibleTabCount() {
        return visibleTabCount;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if ((visibleTabCount > 0 || fixTabWidth > 0) && w != oldw) {
            post(new Runnable() {
                @Override
                public void run() {
                    setVisibleTabCount(visibleTabCount);
                }
            });
        }
    }

    public void setOnPageChangedListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangedListener = listener;
    }

    /** Shows the given page (through the pager when there is one) and selects its tab. */
    public void setCurrentItem(int position) {
        if (viewPager != null && viewPager.getAdapter() != null
                && position >= 0 && position < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(position);
        }
        selectTab(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public View getTabAt(int position) {
        return tabsContainer.getChildAt(position);
    }

    protected void selectTab(int position) {
        if (position < 0 || position >= tabsContainer.getChildCount()) {
            return;
        }
        selectedPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            TextView title = titleOf(tab);
            if (title != null) {
                title.setTextColor(i == position ? selectedTextColor : textColor);
            }
        }
        final View selected = tabsContainer.getChildAt(position);
        post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(Math.max(0, selected.getLeft() - (getWidth() - selected.getWidth()) / 2), 0);
            }
        });
        invalidate();
    }

    protected TextView titleOf(View tab) {
        if (tab instanceof TextView) {
            return (TextView) tab;
        }
        if (tab instanceof TabItem) {
            return ((TabItem) tab).getTitleView();
        }
        return null;
    }

    /** Hook for layouts that draw an indicator following the scroll. */
    protected void onPageScrolledTo(int position, float positionOffset) {
    }
}
