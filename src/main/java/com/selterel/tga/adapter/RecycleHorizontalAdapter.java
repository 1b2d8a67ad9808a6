/*
 * Shows quick-access buttons as a horizontal RecyclerView row, one image per QuickData item, each
 * cell a quarter of the screen wide. The caller's list is held by reference and read both for the
 * count and on each bind. Images load through the app's shared ImageLoader, with one placeholder
 * used for loading, empty URLs and failures. Taps go to the OnItemClickListener given at
 * construction, together with the bound position.
 */
package com.selterel.tga.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.joooonho.SelectableRoundedImageView;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.db.QuickBtn;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * 水平列表适配器
 */
public class RecycleHorizontalAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    LayoutInflater inflater;
    OnItemClickListener listener;
    List<QuickBtn.QuickData> quickItems;
    String placeholderUrl = "http://img.cdn.example/2016/02/23/3c0c/e731/df08/e2c4/c7b7/7b5b/ec04/248e.png";
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Static, so every instance writes the same field; it holds the size from the most recent
     * getItemCount call made by any instance.
     */
    static int itemCount;

    public RecycleHorizontalAdapter(Context ctx,
                                    OnItemClickListener listener, List<QuickBtn.QuickData> quickItems1) {
        if (inflater == null) {
            inflater = LayoutInflater.from(ctx);
        }
        this.listener = listener;
        this.quickItems = quickItems1;
        SelectableRoundedImageView imageVieww = new SelectableRoundedImageView(ctx);
        imageLoader = App.getImageLoader();
        // Memory and disk caching are on, EXIF orientation is honoured, and bitmaps are set
        // directly with no display animation.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.no_pic_horizontal_col)
                .showImageForEmptyUri(R.drawable.no_pic_horizontal_col)
                .showImageOnFail(R.drawable.no_pic_horizontal_col)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new SimpleBitmapDisplayer())
                .build();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_play_horiziontal_recycleview,
                parent, false);
        Logger.debug("@@@@@@@@@@@+ create view holder ");
        ItemHolder vh = new ItemHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        // Position must be within quickItems. The list is read live, so a caller that changes it
        // must notify the adapter.
        final QuickBtn.QuickData item = quickItems.get(position);

        Logger.debug("@@@@@@@@@@@+ bind view holder" + item.toString());

        imageLoader.displayImage(item.getImage(), ((ItemHolder) holder).imgItem,
                displayOptions);

        ((ItemHolder) holder).rootView
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional; with none set, taps do nothing. The position
                        // passed is the one captured when the row was bound.
                        if (listener != null) {
                            listener.onItemClick(v, position);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        itemCount = quickItems == null ? 0 : quickItems.size();
        return itemCount;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_Item)
        SelectableRoundedImageView imgItem;
        View rootView;

        public ItemHolder(View view) {
            super(view);
            rootView = view;
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            // A quarter of the screen width, for example 270 px on a 1080 px screen, so about four
            // cells fit across. The params come from inflating against the parent, so they are not
            // null here.
            layoutParams.width = ScreenUtils.getInstance().getScreenWidth() / 4;
            rootView.setLayoutParams(layoutParams);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Callback for taps on a cell, given the clicked view and the adapter position it was bound
     * at.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

}
