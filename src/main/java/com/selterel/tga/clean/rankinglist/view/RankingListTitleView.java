/*
 * Manages the ranking page header, which has a tab strip tied to a ViewPager, a left icon and a
 * plain title text. Left-icon clicks and page selections are each forwarded to at most one
 * listener. Each listener is read when its event fires, so it can be set before or after
 * bindPager. bindPager attaches the pager and adapter to the strip, and setTitleText instead hides
 * the strip and shows fixed text.
 */
package com.selterel.tga.clean.rankinglist.view;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.calvavel.customtablayout.StripPagerTabLayout;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.rankinglist.main.RankingListAdapter;

/**
 * description : 这里对排行榜头部进行分装和监听设置
 */

public class RankingListTitleView extends BaseRelativeLayout {


    @BindView(R.id.sptRankingTitle)
    StripPagerTabLayout sptRankingTitle;

    @BindView(R.id.ivRankingTitleLeft)
    ImageView ivRankingTitleLeftIcon;

    @BindView(R.id.tvRankingListTitleText)
    TextView tvRankingListTitleText;

    /**
     * Either listener can be null, and events that arrive while it is null are dropped. Setting a
     * new listener replaces the old one, and passing null stops forwarding.
     */
    private LeftIconClickListener titleClickListener;
    private PageSelectListener pageSelectListener;


    public interface LeftIconClickListener {
        void onLeftIconClick(View view);
    }

    public interface PageSelectListener {
        /**
         * Receives the index of the newly selected page, as reported by the strip's page change
         * callback.
         */
        void onPageSelected2(int pageSelect);
    }

    public RankingListTitleView(Context context) {
        this(context, null);
    }

    public RankingListTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankingListTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init dereferences the bound views, so they must already be bound when super returns.
        init();
    }


    protected void init() {
        ivRankingTitleLeftIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (titleClickListener != null)
                    titleClickListener.onLeftIconClick(view);
            }
        });
        // Only page selection is forwarded; scroll offsets and scroll-state changes are ignored.
        sptRankingTitle.setOnPageChangedListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (pageSelectListener != null)
                    pageSelectListener.onPageSelected2(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.ranking_list_title_view;
    }

    public void bindPager(ViewPager viewPager, RankingListAdapter adapter) {
        // The adapter is set before setViewPager, so the pager already has its pages when the
        // strip is attached.
        viewPager.setAdapter(adapter);
        sptRankingTitle.setViewPager(viewPager);
        // The strip is fixed at two visible tabs, whatever the adapter's page count.
        sptRankingTitle.setVisibleTabCount(2);
    }

    public void setOnRankingListTitleClickListener(LeftIconClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    public void setOnRankingListPageSelectListener(PageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    public void setTitleText(@NonNull String titleTxt) {
        // Text mode: nothing in this class makes the strip visible again, so once this is called
        // the header stays a plain title.
        sptRankingTitle.setVisibility(View.GONE);
        tvRankingListTitleText.setVisibility(View.VISIBLE);
        tvRankingListTitleText.setText(titleTxt);
    }
}
