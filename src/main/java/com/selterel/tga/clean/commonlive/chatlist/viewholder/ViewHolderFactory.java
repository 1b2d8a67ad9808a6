/*
 * Builds chat list view holders by view type. The layout for the type is chosen and inflated
 * first, then a sport lottery or sport ticket holder wraps that view. The context given at
 * construction is shared by the inflater and by every holder it creates.
 */
package com.selterel.tga.clean.commonlive.chatlist.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.basedomain.entity.PollMsgBean;
import com.selterel.tga.R;
import com.selterel.tga.base.commonadapter.CommonViewHolder;

public class ViewHolderFactory {

    private Context context;

    public ViewHolderFactory(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private LayoutInflater inflater;

    /**
     * The parent is passed only for layout parameters, and false leaves the inflated view
     * unattached for the caller. Type 1 gets a lottery holder and type 2 a ticket holder; for any
     * other type the holder stays null.
     */
    public CommonViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutRes(viewType), parent, false);
        CommonViewHolder<PollMsgBean> holder = null;
        switch (viewType) {
            case 1:
                holder = new SportLotteryViewHolder(context, view);
                break;
            case 2:
                holder = new SportTicketViewHolder(context, view);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Maps a view type to a layout: 1 gives the sport lottery item, 2 the sport ticket item, and
     * any other value gives 0.
     */
    public int getLayoutRes(int viewType) {
        int resource = 0;
        switch (viewType) {
            case 1:
                resource = R.layout.item_sportlottery;
                break;
            case 2:
                resource = R.layout.item_sportticket;
                break;
        }
        return resource;
    }

}
