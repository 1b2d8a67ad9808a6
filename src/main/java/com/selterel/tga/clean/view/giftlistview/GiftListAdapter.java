package com.selterel.tga.clean.view.giftlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.Gifts;
import com.selterel.coreviews.recycler.adapter.listener.ItemClickListener;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.tga.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of the room's gift grid (GiftViewPager makes one per page, GiftViewPagerAdapter puts each
 * into its own grid): icon, name and price of each gift, the selected one on the highlight background.
 * Icons load only once the gift pager is ready (RoomWindowManager posts setPagerReady(true) after it
 * is bound); until then cells show name and price only. The pages made so far are kept so that
 * setPagerReady can refresh them; clearCache drops them when the gift window is reset.
 */
public class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.GiftHolder> {

    private static final List<GiftListAdapter> pages = new ArrayList<>();
    private static boolean pagerReady;

    private final Context context;
    private List<Gifts> gifts = new ArrayList<>();
    /** The window's colour scheme: index 2 the text colour, index 3 the selected cell's drawable. */
    private int[] colors;
    private ItemClickListener<Gifts> onItemClickListener;

    /**
     * GiftViewPager hands every page the same grid manager; the page's grid gets its own from
     * GiftViewPagerAdapter, so the adapter keeps none.
     */
    public GiftListAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        this.context = context;
        pages.add(this);
    }

    public static void setPagerReady(boolean ready) {
        pagerReady = ready;
        if (ready) {
            for (GiftListAdapter page : pages) {
                page.notifyDataSetChanged();
            }
        }
    }

    public static void clearCache() {
        pages.clear();
        pagerReady = false;
    }

    public void setGifts(List<Gifts> gifts) {
        this.gifts = gifts != null ? gifts : new ArrayList<Gifts>();
        notifyDataSetChanged();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<Gifts> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Redraws the cells of the gift that lost the selection and of the one that has it now. */
    public void updateSelection(Gifts oldSelect, Gifts newSelect) {
        int oldIndex = gifts.indexOf(oldSelect);
        int newIndex = gifts.indexOf(newSelect);
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex);
        }
        if (newIndex >= 0 && newIndex != oldIndex) {
            notifyItemChanged(newIndex);
        }
    }

    @Override
    public GiftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftHolder(LayoutInflater.from(context).inflate(R.layout.item_room_gift_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final GiftHolder holder, int position) {
        final Gifts gift = gifts.get(position);
        holder.name.setText(gift.getTitle());
        holder.price.setText(new BigDecimal(gift.getCostValue()).stripTrailingZeros().toPlainString());
        if (colors != null && colors.length > 3) {
            holder.name.setTextColor(colors[2]);
            holder.price.setTextColor(colors[2]);
            if (gift.isSelect()) {
                holder.itemView.setBackgroundResource(colors[3]);
            } else {
                holder.itemView.setBackground(null);
            }
        } else {
            holder.itemView.setSelected(gift.isSelect());
        }
        if (pagerReady) {
            ImageLoader2.load(gift.getConsumeAppIconUrl(), holder.icon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(index, gifts.get(index));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    static class GiftHolder extends RecyclerView.ViewHolder {
        final SimpleImageView icon;
        final TextView name;
        final TextView price;

        GiftHolder(View itemView) {
            super(itemView);
            icon = (SimpleImageView) itemView.findViewById(R.id.giftItemIcon);
            name = (TextView) itemView.findViewById(R.id.giftItemName);
            price = (TextView) itemView.findViewById(R.id.giftItemPrice);
        }
    }
}
