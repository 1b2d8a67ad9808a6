/*
 * Shows a fixed three-row ranking strip in a RecyclerView, each row an avatar plus a numbered
 * circle. onCreateViewHolder inflates the row, keeps the parent's context for colour lookups and
 * reads the holder's recorded width. onBindViewHolder fills each row from items, or falls back to
 * a placeholder avatar when no item exists for that position. bindRankCircle styles the circle for
 * the first three positions, and row clicks go to the optional ItemClickListener together with the
 * bound position.
 */
package com.selterel.tga.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.view.OptionCircle;
import com.selterel.utils.android.ScreenUtil;

import java.util.List;

public class RankListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null or hold fewer than three entries; onBindViewHolder shows a placeholder row in
     * both cases.
     */
    List<RankItem> items;
    LayoutInflater inflater;
    private Context context;
    private int itemWidth;

    ItemClickListener itemClickListener;

    public interface ItemClickListener {

        void onItemClick(View imgItem, int position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Kept for bindRankCircle, which reads colours from it; RecyclerView creates a holder
        // before binding it, so the context is set before that use.
        context = parent.getContext();
        View view = inflater.inflate(R.layout.rank_list_item, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        itemWidth = itemHolder.getWidth();
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        ItemHolder itemHolder = (ItemHolder) viewHolder;

        // Handles a null list and positions past its end. For example, with two items, position 2
        // gives 2 - 1 < 2, so the row shows the default avatar with the circle hidden.
        if (items == null || items.size() - 1 < position) {
            itemHolder.imgItem.setImageResource(R.drawable.img_user_icon80);
            itemHolder.circleNum.setVisibility(View.GONE);
        } else {

            RankItem item = items.get(position);
            itemHolder.circleNum.setVisibility(View.VISIBLE);
            bindRankCircle(itemHolder.circleNum, position);

            // Asks the image loader for the avatar resized to 28dp on each side, converted to
            // pixels.
            ImageLoader2.displayImage(((ItemHolder) viewHolder).imgItem, item.getAvatar(),
                    new ResizeOptions(ScreenUtil.getInstance().dp2px(28f), ScreenUtil.getInstance().dp2px(28f)));
        }

        // The listener captures the position at bind time and passes the row's root view, not the
        // avatar, as the clicked view. While itemClickListener is null, a click does nothing.
        itemHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });

    }

    /**
     * Maps positions 0, 1 and 2 to labels 1, 2 and 3, with white text and a background for each
     * place. Other positions leave the circle unchanged; they never reach here while getItemCount
     * returns 3.
     */
    private void bindRankCircle(OptionCircle rankCircle, int rank) {
        switch (rank) {
            case 0:
                rankCircle.setText("1");
                rankCircle.setColorText(context.getResources().getColor(R.color.white));
                rankCircle.setColorBackground(context.getResources().getColor(R.color.rank_first_background));
                break;

            case 1:
                rankCircle.setText("2");
                rankCircle.setColorText(context.getResources().getColor(R.color.white));
                rankCircle.setColorBackground(context.getResources().getColor(R.color.rank_second_background));
                break;

            case 2:
                rankCircle.setText("3");
                rankCircle.setColorText(context.getResources().getColor(R.color.white));
                rankCircle.setColorBackground(context.getResources().getColor(R.color.rank_third_background));
                break;


            default:
                break;
        }


    }


    @Override
    public int getItemCount() {
        // Always three rows, however many items are held.
        return 3;
    }


    static class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rank_iv_personal)
        SimpleDraweeView imgItem;

        @BindView(R.id.circle_num)
        OptionCircle circleNum;

        View rootView;

        private int width;

        public ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            final View view = itemView;
            // Records the row's measured width just before its first draw, then unregisters so
            // later frames don't change it. Returning true lets that draw go ahead. Until then,
            // getWidth returns 0.
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (view != null) {
                        width = view.getMeasuredWidth();
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return true;
                }
            });
        }

        public int getWidth() {
            return width;
        }


    }
}
