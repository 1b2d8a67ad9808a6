/*
 * A header row for the stream list that forwards taps on its open-more text to one registered
 * listener. It inflates view_tab_sub_foot_head through its base layout. initViews attaches the
 * click handler, so tvOpenMore must already be bound when it runs. The listener can be set before
 * or after that, because each click looks it up again and does nothing while it is null. The event
 * bus is turned off for this view.
 */
package com.selterel.tga.clean.hometab.tabSub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.BaseRelativeLayout;

public class TabSubFootHeadView extends BaseRelativeLayout {

    /**
     * Null until setShowMoreListener is called; a later call replaces the earlier listener.
     */
    private OnShowMoreListener showMoreListener;

    @BindView(R.id.tvOpenMore)
    TextView tvOpenMore;
    @BindView(R.id.llOpenMore)
    LinearLayout llOpenMore;
    @BindView(R.id.llRecommendHead)
    LinearLayout llRecommendHead;

    @Override
    protected int getLayout() {
        return R.layout.view_tab_sub_foot_head;
    }

    public TabSubFootHeadView(Context context) {
        super(context);
    }

    public TabSubFootHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabSubFootHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvOpenMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMoreListener != null) {
                    showMoreListener.onShowMore();
                }
            }
        });
    }

    public void setShowMoreListener(OnShowMoreListener showMoreListener) {
        this.showMoreListener = showMoreListener;
    }

    public interface OnShowMoreListener {
        public void onShowMore();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }
}
