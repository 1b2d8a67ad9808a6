/*
 * Shows a reward tip with the reward's name, icon and a hover text, and decides when the panel may
 * actually appear. bindReward fills the views. If the hover text has no "*" it is shown as is;
 * otherwise the panel is hidden and the presenter is asked for a prize description, which
 * setPrizesDescription later puts in place of every "*". The readyToShow flag makes showing a
 * two-step handshake: the first request to show only arms the flag, and a later one makes the view
 * visible. Hiding cancels any presenter request still pending.
 */
package com.selterel.tga.clean.view.roomtaskview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.task.RewardsBean;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.layout.DaggerLinearLayout;

/**
 * 控制任务中奖励领取提示view
 */

public class RoomTaskTipView extends DaggerLinearLayout implements TipViewContract {

    private SimpleImageView iconView;
    private TextView titleView;
    private TextView contentView;

    /**
     * Injected through initComponent; when it is null, no description is requested and no request
     * is cancelled.
     */
    TipPresenter presenter;
    /**
     * True from the moment a description request is sent until its answer is applied or onHidden
     * cancels it.
     */
    private boolean extInfoPending;
    /**
     * Raw hover text of the current reward, kept so setPrizesDescription can still see the "*"
     * markers after the visible text has changed.
     */
    private String hoverInfo;
    /**
     * Armed by the first show request; while false, setVisibility(VISIBLE) only sets it and leaves
     * the view hidden.
     */
    private boolean readyToShow;

    @Override
    public BasePresenter2 createPresenter() {
        return getPresenter();
    }

    public RoomTaskTipView(Context context) {
        super(context);
    }

    public RoomTaskTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomTaskTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public TipPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        getComponent().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        iconView = (SimpleImageView) findViewById(R.id.reward_img_tip);
        titleView = (TextView) findViewById(R.id.reward_tip_title);
        contentView = (TextView) findViewById(R.id.tips_content);

        // super.setVisibility is used here and elsewhere to skip this class's own setVisibility
        // override and its readyToShow gating.
        super.setVisibility(View.INVISIBLE);
        contentView.setText("\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e");
    }

    public void bindReward(RewardsBean reward) {
        titleView.setText(reward.getName());
        ImageLoader2.displayImage(reward.getIcon(), iconView);
        // A null hover text becomes "" so the contains checks below cannot throw; an empty text
        // then takes the no-"*" branch and hides the content line.
        String hoverInfo = reward.getHoverInfo();
        if (hoverInfo == null) {
            hoverInfo = "";
        }
        boolean extInfo = !hoverInfo.contains("*");
        // The flag is true when the hover text has no "*", so the text can be shown at once and
        // any description request still running for an earlier reward is cancelled.
        if (extInfo) {
            onHidden();
            this.hoverInfo = hoverInfo;
            setTipText(hoverInfo);
            // The check comes before the flag is set, so the view is made visible only if it was
            // already armed; either way it ends up armed.
            if (readyToShow) {
                super.setVisibility(View.VISIBLE);
            }
            readyToShow = true;
        } else {
            // With "*" markers the panel stays hidden and disarmed until the description arrives,
            // so a partly filled template is never shown.
            super.setVisibility(View.INVISIBLE);
            readyToShow = false;
            this.hoverInfo = hoverInfo;
            setTipText("");

            showExtInfo(reward.getExtInfo());
        }
    }

    /**
     * Marks the request as pending before sending it so that onHidden can cancel it if the panel
     * is hidden before the answer arrives.
     */
    private void showExtInfo(String info) {
        if (presenter != null) {
            extInfoPending = true;
            presenter.requestPrizesDescription(info);
        }
    }

    /**
     * Treats the fixed literal that initViews puts in the content view the same as an empty text.
     * An empty result hides the content line with GONE, so it takes no space; any other text makes
     * it visible.
     */
    private void setTipText(String text) {
        if ("\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e\u6d4b\u8bd5\u6570\u636e".equals(text)) {
            text = "";
        }
        if (TextUtils.isEmpty(text)) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
        }
        contentView.setText(text);
    }

    @Override
    protected int getLayout() {
        return R.layout.room_task_tip_view;
    }

    @Override
    public void setPrizesDescription(String allPrizes) {
        // Only applies when the stored hover text still holds "*"; an answer that arrives after a
        // plain reward has been bound is ignored.
        boolean extInfo = !TextUtils.isEmpty(hoverInfo) && hoverInfo.contains("*");
        if (extInfo) {
            // Every "*" is replaced, e.g. hover "Win * today" with allPrizes "A, B" gives "Win A,
            // B today".
            String text = hoverInfo.replace("*", allPrizes);
            setTipText(text);
            // If the view was armed while the request ran, it is shown now; if not, this answer
            // arms it so the next show request makes it visible.
            if (readyToShow) {
                super.setVisibility(View.VISIBLE);
            } else {
                readyToShow = true;
            }
            extInfoPending = false;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // A show request while not armed is used up as the arming step and returns without
        // showing; any other visibility first cancels a pending request.
        if (visibility == View.VISIBLE) {
            if (!readyToShow) {
                readyToShow = true;
                return;
            }
        } else {
            onHidden();
        }
        super.setVisibility(visibility);
    }

    /**
     * Cancels the outstanding description request, if any, and clears the pending flag so that a
     * later answer is not waited for.
     */
    public void onHidden() {
        if (extInfoPending && presenter != null) {
            presenter.cancelRequest();
            extInfoPending = false;
        }
    }
}
