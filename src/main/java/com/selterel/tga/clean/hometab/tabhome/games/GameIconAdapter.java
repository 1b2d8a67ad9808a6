package com.selterel.tga.clean.hometab.tabhome.games;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

/**
 * The game tab's grid of games: each its name, with a red dot until it has been opened; a tap
 * tells the icon listener which game it was.
 */
public class GameIconAdapter extends ListAdapter2<SliderIcon> {

    /** Told which game was tapped and where. */
    public interface OnIconClickListener {
        void onIconClick(SliderIcon sliderIcon, int index, boolean isOuter, boolean login);
    }

    private OnIconClickListener onIconClickListener;
    final int tabId;

    public GameIconAdapter(Context context, RecyclerView.LayoutManager layoutManager, ScreenUtil screenUtil, int tabId) {
        super(context, R.layout.home_item_game_icon, null, layoutManager);
        this.tabId = tabId;
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        this.onIconClickListener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final int position, final SliderIcon icon) {
        holder.getTextView(R.id.tvGameIconName).setText(icon.getName());
        holder.getView(R.id.vGameIconDot).setVisibility(icon.isUpItem() ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onIconClickListener != null) {
                    onIconClickListener.onIconClick(icon, position, false, false);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void release() {
        onIconClickListener = null;
    }
}
