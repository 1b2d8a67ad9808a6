package cn.calvavel.customtablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * The tab row of a gift or task panel: tabs named by {@link #setData(List)} rather than by a
 * pager; a click tells the {@link OnTabClickListener}, which moves the panel's pager. Tabs can show
 * a red point (a tip).
 */
public class GiftStripPagerTabLayout extends StripPagerTabLayout {

    /** Told which tab was clicked. */
    public interface OnTabClickListener {
        void onTabClick(TabItem tab, int position);
    }

    private OnTabClickListener onTabClickListener;
    private int tabBackground;
    private List<String> data;

    public GiftStripPagerTabLayout(Context context) {
        this(context, null);
    }

    public GiftStripPagerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftStripPagerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    /** One tab per name, the first selected. */
    public void setData(List<String> names) {
        data = names;
        tabsContainer.removeAllViews();
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            TabItem tab = new TabItem(getContext());
            tab.setTitle(names.get(i));
            if (tabBackground != 0) {
                tab.setBackgroundColor(tabBackground);
            }
            addTab(i, tab);
        }
        selectTab(0);
    }

    /** The tab names last set (null before any). */
    public List<String> getData() {
        return data;
    }

    @Override
    protected void onTabClicked(int position, View tab) {
        selectTab(position);
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick((TabItem) tab, position);
        }
    }

    public void setRedPoint(int position, boolean show) {
        View tab = getTabAt(position);
        if (tab instanceof TabItem) {
            ((TabItem) tab).showRedPoint(show);
        }
    }

    public void showRedPoint(int position, boolean show) {
        setRedPoint(position, show);
    }

    public void showTabTip(int position, boolean show) {
        setRedPoint(position, show);
    }

    public void setTabCheckedColor(int color) {
        setStripColor(color);
    }

    public void setTabBackground(int color) {
        tabBackground = color;
        setBackgroundColor(color);
    }

    public void setTabTextColor(int normal, int checked) {
        textColor = normal;
        selectedTextColor = checked;
        selectTab(getSelectedPosition());
    }

    public void setTabTextColors(int normal, int checked) {
        setTabTextColor(normal, checked);
    }

    /** Shows the row (given visibility) only when it has more than one tab. */
    public void setVisibilityByDataAndPortrait(int visibility) {
        setVisibility(getTabCount() > 1 ? visibility : GONE);
    }
}
