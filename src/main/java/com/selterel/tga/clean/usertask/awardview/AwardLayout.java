/*
 * Lays out up to five task rewards as icons with counts in two rows. setData trims the list and
 * picks how many items go in the top row. createRewardViews inflates one detached item view per
 * reward, and fillRows splits those views between ll_up and ll_down, hiding the bottom row while
 * nothing lands in it. fillRows places nothing until the three row views are bound.
 */
package com.selterel.tga.clean.usertask.awardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selterel.utils.android.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：新手任务奖励图片布局</p>
 */

public class AwardLayout extends BaseFrameLayout {
    /**
     * Top row; receives the first upNum item views.
     */
    @BindView(R.id.ll_up)
    LinearLayout ll_up;
    /**
     * Bottom row; made visible only once an item index reaches upNum.
     */
    @BindView(R.id.ll_down)
    LinearLayout ll_down;
    /**
     * Used as the parent when inflating item views, which are not attached to it.
     */
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    /**
     * Created on the first non-empty createRewardViews call and reused after that.
     */
    private LayoutInflater inflater;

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

    }

    /**
     * Adds views in list order: an index below upNum goes to the top row and the rest go to the
     * bottom. With five views and upNum 3, indexes 0 to 2 go up, 3 and 4 go down, and the bottom
     * row is made visible. Views are appended, so children already in either row stay.
     */
    private void fillRows(List<RelativeLayout> viewList, int upNum) {
        // Returns without change if there is nothing to place or either row is unbound.
        if (viewList == null || viewList.size() <= 0 || ll_down == null || ll_up == null) return;
        //填充行
        for (int i = 0; i < viewList.size(); i++) {
            if (i < upNum) {
                ll_up.addView(viewList.get(i));
                if (ll_down.getVisibility() == VISIBLE) {
                    ll_down.setVisibility(GONE);
                }
            } else {
                if (ll_down.getVisibility() == GONE) {
                    ll_down.setVisibility(VISIBLE);
                }
                ll_down.addView(viewList.get(i));
            }
        }
    }

    /**
     * Builds one item view per reward, in order. A null entry still gets a view, which keeps its
     * inflated defaults.
     */
    private List<RelativeLayout> createRewardViews(List<RewardsBean> awardList) {
        List<RelativeLayout> rewardRvList = new ArrayList<>();
        if (awardList.size() > 0) {
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            for (int i = 0; i < awardList.size(); i++) {
                // Inflating with llRoot as parent but without attaching gives the view
                // LinearLayout.LayoutParams, which the cast below relies on.
                RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.layout_item_task_award_num, llRoot, false);
                SimpleDraweeView sdv = (SimpleDraweeView) rl.findViewById(R.id.sdv_reward_img);
                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) rl.getLayoutParams();
                // Leaves a 5dp gap to the right of each item.
                llp.rightMargin = DensityUtil.dp2px(context, 5);
                TextView tv = (TextView) rl.findViewById(R.id.tv_award_num);
                RewardsBean gift = awardList.get(i);
                if (gift != null) {
                    // Asks for the icon decoded at 50dp square, the size the item shows it at.
                    ImageLoader2.loadImage(sdv, gift.getIcon(),
                            new ResizeOptions(ScreenUtil.dip2px(context, 50),
                                    ScreenUtil.dip2px(context, 50)));
                    // A zero or negative count hides the number label instead of showing it.
                    if (gift.getCount() > 0) {
                        tv.setVisibility(VISIBLE);
                        tv.setText(StringUtil.valueOf(gift.getCount(), "") + " ");
                    } else {
                        tv.setVisibility(GONE);
                    }
                }
                rewardRvList.add(rl);
            }
        }
        return rewardRvList;
    }

    /**
     * 根据数据设置奖励
     */
    public void setData(List<RewardsBean> rewardList) {
        if (rewardList == null || rewardList.size() <= 0) return;
        // At most five rewards are shown; subList is a view over the caller's list, not a copy.
        if (rewardList.size() > 5) {
            rewardList = rewardList.subList(0, 5);
        }

        // Sizes 1 to 3 all fit in the top row, 4 splits 2 and 2, and 5 splits 3 and 2.
        switch (rewardList.size()) {
            case 1:
            case 2:
            case 3:
                fillRows(createRewardViews(rewardList), 3);
                break;
            case 4:
                fillRows(createRewardViews(rewardList), 2);
                break;
            case 5:
                fillRows(createRewardViews(rewardList), 3);
                break;
        }
    }
}
