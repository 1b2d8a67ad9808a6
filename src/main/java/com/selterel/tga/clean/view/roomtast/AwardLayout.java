/*
 * Shows up to five reward entries, each an icon with a description, split over an upper and a
 * lower row. setRewards trims the list and picks the split and whether the lower row is shown.
 * createRewardViews inflates one item per non-null reward. distributeViews clears both rows and
 * fills them in order, so each call replaces what was shown before.
 */
package com.selterel.tga.clean.view.roomtast;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.clean.task.RewardsBean;
import com.selterel.coreviews.DensityUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseFrameLayout;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励的layout
 */

public class AwardLayout extends BaseFrameLayout {

    /**
     * The three rows are bound by AwardLayout_ViewBinding from the layout returned by getLayout.
     */
    @BindView(R.id.ll_up)
    LinearLayout ll_up;
    @BindView(R.id.ll_down)
    LinearLayout ll_down;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Decode size for reward icons, 80 by 100 dp in pixels, set in initViews and read by
     * createRewardViews for every icon load.
     */
    private ResizeOptions imageSize;

    public AwardLayout(Context context) {
        super(context);
    }

    public AwardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AwardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_user_task_award;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // dpToPx turns the dp sizes into device pixels, so icons are decoded no larger than the
        // item area.
        imageSize = new ResizeOptions(ScreenUtil.getInstance().dpToPx(80), ScreenUtil.getInstance().dpToPx(100));
    }

    /**
     * A null or empty list returns without touching the rows, so the rewards shown before stay on
     * screen.
     */
    public void setRewards(List<RewardsBean> rewards) {
        if (rewards != null && rewards.size() > 0) {
            // Only the first five rewards are kept; a list of seven shows items 0 to 4.
            if (rewards.size() > 5) {
                rewards = new ArrayList<>(rewards.subList(0, 5));
            }
            // The split is chosen on the trimmed list size: 1 to 3 go on one row, 4 go two and
            // two, 5 go three up and two down.
            switch (rewards.size()) {
                case 1:
                case 2:
                case 3:
                    ll_down.setVisibility(GONE);
                    // With at most three views and a split of 3, every view lands in the upper
                    // row.
                    distributeViews(createRewardViews(rewards), 3);
                    break;
                case 4:
                    ll_down.setVisibility(VISIBLE);
                    // Four rewards split 2 and 2; if one bean is null only three views exist,
                    // giving 2 up and 1 down.
                    distributeViews(createRewardViews(rewards), 2);
                    break;
                case 5:
                    ll_down.setVisibility(VISIBLE);
                    distributeViews(createRewardViews(rewards), 3);
                    break;
            }
        }
    }

    /**
     * Null beans are skipped, so the returned list can be shorter than the input and the split in
     * setRewards counts rewards, not views.
     */
    private List<ViewGroup> createRewardViews(List<RewardsBean> rewards) {
        List<ViewGroup> viewGroups = new ArrayList<>();
        if (rewards.size() > 0) {
            // The inflater is created on first use and reused for later calls.
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            for (int i = 0; i < rewards.size(); i++) {
                RewardsBean bean = rewards.get(i);
                if (bean == null) {
                    continue;
                }
                // Inflating against llRoot without attaching gives the item
                // LinearLayout.LayoutParams, which the cast on the next line needs.
                LinearLayout vgrow = (LinearLayout) inflater.inflate(R.layout.layout_item_task_room_award, llRoot, false);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vgrow.getLayoutParams();
                // The 10 dp margins on both sides space items apart within a row.
                params.rightMargin = DensityUtil.dip2px(context, 10);
                params.leftMargin = DensityUtil.dip2px(context, 10);

                TextView tvNum = (TextView) vgrow.findViewById(R.id.tv_award_num);
                TextView tvDesc = (TextView) vgrow.findViewById(R.id.tv_award_desc);
                SimpleDraweeView sdvHead = (SimpleDraweeView) vgrow.findViewById(R.id.sdvHead);


                // String.valueOf turns the description into text for the label.
                tvDesc.setText(String.valueOf(bean.getDescription()));
                ImageLoader2.loadImage(sdvHead, bean.getIcon(),imageSize);

                viewGroups.add(vgrow);
            }
        }

        return viewGroups;
    }

    /**
     * Cached inflater, filled lazily by createRewardViews.
     */
    private LayoutInflater inflater;

    /**
     * The first devide views go to the upper row and the rest to the lower one; with 5 views and
     * devide 3, views 0 to 2 go up and 3 to 4 go down.
     */
    private void distributeViews(List<ViewGroup> viewGroups, int devide) {
        // Both rows are cleared first so a second setRewards call does not append to the old
        // items.
        ll_up.removeAllViews();
        ll_down.removeAllViews();
        if (viewGroups != null && viewGroups.size() > 0) {
            for (int i = 0; i < viewGroups.size(); i++) {
                if (i < devide) {
                    ll_up.addView(viewGroups.get(i));
                } else {
                    ll_down.addView(viewGroups.get(i));
                }
            }
        }
    }

}
