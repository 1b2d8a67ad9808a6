/*
 * Keeps an item's root view with its Context, either wrapping a view it is given or inflating a
 * layout resource into a new one.
 */
package com.selviren.liveroom.base.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseHolder{

    protected View mItemView;
    protected Context mContext;

    public BaseHolder(View itemView){
        this.mItemView = itemView;
        if(itemView!=null){
            mContext = itemView.getContext();
        }
    }

    public BaseHolder(Context context, int layoutResID, ViewGroup group){
        // Passing false means the parent only supplies layout params; the view is not added to it.
        this.mItemView = LayoutInflater.from(context).inflate(layoutResID,group,false);
        this.mContext = context;
    }

}
