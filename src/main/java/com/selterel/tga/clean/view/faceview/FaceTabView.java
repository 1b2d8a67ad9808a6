/*
 * Hosts two emoji pages in a ViewPager, the plain FaceLayout and the VIP FaceVipViewLayout, with
 * rlFace and rlFaceVip acting as tab headers. initViews builds both pages, wires the pager and
 * selects tab 0. After that, swipes and header clicks both end in selectTab, which shades the
 * active header and moves the pager. setOnExpressionListener forwards the listener to whichever
 * pages already exist.
 */
package com.selterel.tga.clean.view.faceview;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.livecore.emojitab.FaceTabPagerAdapter;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;
import com.selterel.tga.clean.view.inputview.ExpressionListener;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class FaceTabView extends BaseRelativeLayout {

    @BindView(R.id.vp_facetab)
    ViewPager viewPager;
    @BindView(R.id.rlFace)
    View rlFace;
    @BindView(R.id.rlFaceVip)
    View rlFaceVip;
    private ExpressionListener expressionListener;
    private FaceLayout faceLayout;
    private FaceVipViewLayout faceVipLayout;
    FaceTabPagerAdapter pagerAdapter ;

    public FaceTabView(Context context) {
        this(context, null);
    }

    public FaceTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        init();
        selectTab(0);
    }

    private void init() {
        // With only two pages, a limit of 2 keeps both alive while the other is shown, so
        // switching tabs does not rebuild either page.
        viewPager.setOffscreenPageLimit(2);

        List<View> views = getViews();
        pagerAdapter= new FaceTabPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes and header clicks share selectTab, so the header shading always matches
                // the page that is shown.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pagerAdapter.notifyDataSetChanged();
    }

    private void selectTab(int position) {

        int colorPress = Color.parseColor("#f3f4f6");

        // Any position other than 0 highlights the VIP header.
        if (position == 0) {
            rlFace.setBackgroundColor(colorPress);
            rlFaceVip.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        } else {
            rlFaceVip.setBackgroundColor(colorPress);
            rlFace.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
        viewPager.setCurrentItem(position);
    }

    @OnClick({R.id.rlFace, R.id.rlFaceVip})
    public void onClick(View v) {
        // The click ids map to the same indexes getViews uses: 0 for the plain page and 1 for the
        // VIP page.
        switch (v.getId()) {
            case R.id.rlFace:
                selectTab(0);
                break;
            case R.id.rlFaceVip:
                selectTab(1);
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.layout_facetab;
    }

    /**
     * Only pages that already exist get the listener, and getViews creates pages without passing
     * it on, so this setter must run after the pages are built to reach them.
     */
    public void setOnExpressionListener(ExpressionListener expressionListener) {
        this.expressionListener = expressionListener;

        if (faceLayout != null) {
            faceLayout.setOnExpressionListener(expressionListener);
        }
        if (faceVipLayout != null) {
            faceVipLayout.setOnExpressionListener(expressionListener);
        }

    }

    /**
     * Each page is created at most once and then reused, so repeated calls return the same two
     * instances in the same order, matching the positions selectTab uses.
     */
    public List<View> getViews() {
        List<View> v = new ArrayList<>();

        if (faceLayout == null) {
            faceLayout = new FaceLayout(getContext());
        }

        if (faceVipLayout == null) {
            faceVipLayout = new FaceVipViewLayout(getContext());
        }

        v.add(faceLayout);
        v.add(faceVipLayout);


        return v;

    }


    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil2.debug("onDetachedFromWindow= FaceTabView");
    }
}
