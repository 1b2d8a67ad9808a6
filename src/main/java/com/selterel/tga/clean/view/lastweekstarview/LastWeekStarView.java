/*
 * Shows a strip with an optional lucky-gift image and a horizontal list of last week's stars.
 * setLuckyGiftState makes the strip visible, arranges the title and the list for a layout type,
 * and asks the injected presenter for data. That data comes back through showLuckyGift and
 * showWeekStars. The presenter exists only after createComponent has injected this view, and the
 * list's adapter is set up in the constructor.
 */
package com.selterel.tga.clean.view.lastweekstarview;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.LuckyGiftBean;
import com.selterel.basedomain.entity.clean.WeekStarBean;
import com.selterel.coreviews.DensityUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.dagger.component.ActivityComponent;

import java.util.List;

import javax.inject.Inject;

public class LastWeekStarView extends DaggerRelativeLayout implements LastWeekStarContract {

    @BindView(R.id.ll_lucky_gift)
    LinearLayout llLuckyGift;

    @BindView(R.id.iv_lucky_gift)
    SimpleDraweeView ivLuckyGift;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rlv_last_week_star)
    RecyclerView rlvLastStars;

    @BindView(R.id.rl_week_stars)
    RelativeLayout rlWeekStars;

    /**
     * Created once in the constructor. showWeekStars hides the block if it is still null.
     */
    private LastWeekStarAdapter adapter;

    /**
     * Set by viewComponent.inject(this) in attachComponent. setLuckyGiftState dereferences it, so
     * that call must come after injection.
     */
    @Inject
    LastWeekStarPresenter presenter;

    public LastWeekStarView(Context context) {
        // Both shorter constructors funnel into the three-argument one, so initRecyclerView runs
        // once per instance.
        this(context, null);
    }

    public LastWeekStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastWeekStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // rlvLastStars is used right after super(...) returns, so the child views must already be
        // bound by then.
        initRecyclerView();
    }

    @Override
    protected int getLayout() {
        return R.layout.view_week_star;
    }

    public LastWeekStarPresenter getPresenter() {
        return presenter;
    }

    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    /**
     * Builds the component and injects this view, which fills presenter; createComponent returns
     * the same component.
     */
    public ViewComponent attachComponent(ComponentBuilder2 builder) {
        ViewComponent viewComponent = builder.build();
        viewComponent.inject(this);
        return viewComponent;
    }

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return attachComponent(builder);
    }

    private void initRecyclerView() {
        // A horizontal, non-reversed manager; the same instance goes to both the adapter and the
        // RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        adapter = new LastWeekStarAdapter(context, manager);
        rlvLastStars.setLayoutManager(manager);
        rlvLastStars.setAdapter(adapter);
    }

    /**
     * Shows the view for a non-zero layout type and asks the presenter for its data.
     */
    public void setLuckyGiftState(int layoutType, boolean luckyGiftState, int fullScreenType, int bgColor) {
        // Type 0 changes nothing: the visibility, the layout and the data all stay as they were.
        if (layoutType == 0) {
            return;
        }
        setVisibility(VISIBLE);
        llLuckyGift.setVisibility(luckyGiftState ? VISIBLE : GONE);
        adjustLayout(fullScreenType);
        presenter.loadData(layoutType, luckyGiftState);
        // bgColor is a colour resource id, not a colour value, because it is resolved through
        // getResources().getColor.
        setBackgroundColor(getResources().getColor(bgColor));
    }

    /**
     * Type 1 places the list to the right of the title, type 2 places it below the title.
     */
    private void adjustLayout(int fullScreenType) {
        RelativeLayout.LayoutParams tvTitlelp = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        RelativeLayout.LayoutParams rlvParams = (RelativeLayout.LayoutParams) rlvLastStars.getLayoutParams();
        // The params can be null before the views have a parent; in that case the layout is left
        // unchanged.
        if (tvTitlelp == null || rlvParams == null) return;
        switch (fullScreenType) {
            case 1:
                tvTitlelp.addRule(RelativeLayout.CENTER_VERTICAL);
                // Passing 0 to addRule removes the rule that type 2 set. For example, switching
                // from type 2 to type 1 drops BELOW, adds RIGHT_OF tv_title and a 5dp left margin,
                // and does not stack conflicting rules.
                rlvParams.addRule(RelativeLayout.BELOW, 0);
                rlvParams.setMargins(DensityUtil.dp2px(context, 5f), 0, 0, 0);
                rlvParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_title);
                break;
            case 2:
                tvTitlelp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                rlvParams.addRule(RelativeLayout.RIGHT_OF, 0);
                rlvParams.setMargins(0, 0, 0, 0);
                rlvParams.addRule(RelativeLayout.BELOW, R.id.tv_title);
                break;
            // Type 3 and any unlisted value keep the current rules, but the params are still set
            // again below.
            case 3:
                break;
        }
        tvTitle.setLayoutParams(tvTitlelp);
        rlvLastStars.setLayoutParams(rlvParams);
    }

    @Override
    public void showLuckyGift(LuckyGiftBean luckyGiftBean) {
        // A null bean or an empty image address leaves the previously loaded image in place.
        if (luckyGiftBean == null || TextUtils.isEmpty(luckyGiftBean.getCurrentItem())) return;
        ImageLoader2.loadImage(ivLuckyGift, luckyGiftBean.getCurrentItem(), getKey(), true);
    }

    @Override
    public void showWeekStars(List<WeekStarBean> weekStars) {
        // A null or empty list hides the whole week-star block instead of showing an empty row.
        if (weekStars == null || weekStars.size() == 0 || adapter == null) {
            rlWeekStars.setVisibility(GONE);
            return;
        }
        rlWeekStars.setVisibility(VISIBLE);
        adapter.setData(weekStars);
    }

}
