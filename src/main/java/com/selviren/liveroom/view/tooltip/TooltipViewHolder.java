/*
 * Base holder that keeps a tooltip view, either inflated from a layout id or given directly, with
 * its context; subclasses fill it in bind and may override the height estimate, which defaults to
 * 0.
 */
package com.selviren.liveroom.view.tooltip;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class TooltipViewHolder {

    protected Context mContext;
    protected View mView;

    public TooltipViewHolder(Context context, int layoutId) {
        mView = LayoutInflater.from(context).inflate(layoutId, null);
        mContext = context;
    }

    public TooltipViewHolder(View view) {
        mView = view;
        mContext = mView.getContext();
    }

    public View getView() {
        return mView;
    }

    public int getEstimatedHeight() {return 0;}

    /**
     * 绑定数据
     */
    public abstract void bind(Object data);
}
