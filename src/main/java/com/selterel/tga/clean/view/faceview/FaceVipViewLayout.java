/*
 * Shows VIP emoji pages in a horizontal RecyclerViewPager, with a dot indicator that follows the
 * current page. createComponent runs injection, and init then returns the injected presenter to
 * the base class. inflateLayout looks up the pager and the indicator. initViews attaches a
 * FaceVipAdapter and then asks the presenter to load its data.
 */
package com.selterel.tga.clean.view.faceview;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.recyclerviewpager.RecyclerViewPager;
import com.selterel.livecore.gift.giftlist.PageIndicatorView;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.view.faceview.mvp.FaceVipPresenter;
import com.selterel.tga.clean.view.faceview.mvp.FaceVipView;
import com.selterel.tga.clean.view.giftlistview.ItemSpaceDecoration;
import com.selterel.tga.clean.view.inputview.ExpressionListener;

/**
 * VIP emoji pager. Dagger injects faceVipPresenter, which supplies the page data.
 */
public class FaceVipViewLayout extends DaggerRelativeLayout implements FaceVipView {
    FaceVipPresenter faceVipPresenter;
    LoginNavigator repository;

    public FaceVipViewLayout(Context context) {
        super(context);
    }

    public FaceVipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceVipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public FaceVipPresenter getPresenter() {
        return faceVipPresenter;
    }

    public ViewComponent injectComponent(ComponentBuilder2 builder) {
        // Injection runs first, so faceVipPresenter is already filled when the base class later asks
        // init() for the presenter.
        builder.build().inject(this);
        // The base component is cast to ViewComponent, so a base class that builds another type
        // from this builder would throw ClassCastException here.
        return (ViewComponent) super.createComponent(builder);
    }

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        // Delegating keeps injection on the base class's own component creation path.
        return injectComponent(builder);
    }

    @Override
    public BasePresenter2 init() {
        // This returns null if injection did not set the presenter.
        return getPresenter();
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_facevip;
    }

    private FaceVipAdapter adapter;
    private ExpressionListener expressionListener;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    RecyclerViewPager facePager;
    PageIndicatorView pageIndicator;


    @Override
    protected void inflateLayout() {
        super.inflateLayout();
        // Both views are looked up right after the base inflation so they exist before initViews.
        // pageIndicator is used without a null check, so the layout must contain
        // R.id.page_face_vip.
        facePager = (RecyclerViewPager) findViewById(R.id.recyViewface);
        pageIndicator = (PageIndicatorView) findViewById(R.id.page_face_vip);
        pageIndicator.setDotDrawables(R.drawable.shape_dot_orange, R.drawable.shape_dot_gray);
        pageIndicator.setDotSize(6);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without the pager view no adapter is created, but the presenter below is still asked to
        // load.
        if (facePager != null) {

            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            facePager.setLayoutManager(manager);
            adapter = new FaceVipAdapter(context);
            facePager.setAdapter(adapter);
            facePager.setHasFixedSize(true);

            facePager.setLongClickable(true);
            // The item count is read right after the adapter is created, so the decoration gets
            // the count at that moment, which is before loadData runs.
            facePager.addItemDecoration(new ItemSpaceDecoration(DensityUtil.dp2px(context, 2.0F), facePager.getAdapter().getItemCount()));

            facePager.setOnPageChangedListener(new RecyclerViewPager.OnPageChangedListener() {
                @Override
                public void onPageChanged(int oldPosition, int newPosition) {
                    // Only the new page index matters to the indicator; oldPosition is ignored.
                    pageIndicator.setSelectedPage(newPosition);
                }
            });
        }

        if (faceVipPresenter != null) {
            // Loading is requested only after the adapter is attached, and only if injection
            // supplied a presenter.
            faceVipPresenter.loadData();
        }
    }


    public void setOnExpressionListener(ExpressionListener expressionListener) {
        this.expressionListener = expressionListener;
    }


}
