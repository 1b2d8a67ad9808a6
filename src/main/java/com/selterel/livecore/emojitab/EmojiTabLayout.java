/*
 * Hosts two emoji pages, the standard emoji grid and the VIP emoji view, in a ViewPager with one
 * clickable tab header per page. Tapping a header and swiping between pages both go through
 * selectTab, which recolours the headers and moves the pager, so header and page stay in step. The
 * standard page is created lazily and shared between getViews and setOnExpressionListener. As a
 * result, a listener set before or after the pager is built reaches the same FaceEmojiLayout.
 */
package com.selterel.livecore.emojitab;

import android.content.Context;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.selterel.livearch.layout.frame.BaseFrameLayout;
import com.selterel.livecore.R;
import com.selterel.livecore.emojitab.vip.FaceVipViewLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情和贵族表情view
 */
public class EmojiTabLayout extends BaseFrameLayout implements View.OnClickListener{

    ViewPager viewPager;
    View faceTab;
    View faceVipTab;

    FaceTabPagerAdapter pagerAdapter;
    FaceEmojiLayout faceEmojiLayout;
    private EmojiExpressionListener expressionListener;

    public EmojiTabLayout(Context context) {
        super(context);
    }

    public EmojiTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_facetab;
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager = (ViewPager)findViewById(R.id.vp_facetab);
        faceTab = findViewById(R.id.rlFace);
        faceVipTab = findViewById(R.id.rlFaceVip);
        faceTab.setOnClickListener(this);
        faceVipTab.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter must be installed before selectTab moves the pager to page 0 and highlights
        // the first header.
        init();
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlFace) {
            selectTab(0);
        } else if (id == R.id.rlFaceVip) {
            selectTab(1);
        }
    }

    /**
     * 初始化ViewPager及其适配器
     */
    private void init() {
        // A limit of 2 keeps both pages alive, so the emoji grid is not rebuilt when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);
        List<View> views = getViews();
        pagerAdapter = new FaceTabPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
        // Keeps the header highlight in sync when the page changes by swiping rather than by
        // tapping a header.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter.notifyDataSetChanged();
    }

    public List<View> getViews() {
        List<View> list = new ArrayList<>();
        // Reuses the instance created by setOnExpressionListener if that ran first, whereas the
        // VIP page below is a new view on every call.
        if (faceEmojiLayout == null) {
            faceEmojiLayout = new FaceEmojiLayout(getContext());
        }
        faceEmojiLayout.setOnExpressionListener(expressionListener);
        list.add(faceEmojiLayout);
        list.add(new FaceVipViewLayout(getContext()));
        return list;
    }

    public void setOnExpressionListener(EmojiExpressionListener expressionListener) {
        this.expressionListener = expressionListener;
        if (faceEmojiLayout == null) {
            faceEmojiLayout = new FaceEmojiLayout(getContext());
        }
        faceEmojiLayout.setOnExpressionListener(this.expressionListener);
    }

    /**
     * Position 0 highlights the standard tab and any other position highlights the VIP tab; the
     * unselected tab gets a transparent background.
     */
    private void selectTab(int pos) {
        int selectColor = Color.parseColor("#f3f4f6");
        if (pos == 0) {
            faceTab.setBackgroundColor(selectColor);
            faceVipTab.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        } else {
            faceVipTab.setBackgroundColor(selectColor);
            faceTab.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
        viewPager.setCurrentItem(pos);
    }
}
