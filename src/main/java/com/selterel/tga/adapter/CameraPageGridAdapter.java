/*
 * Feeds a RecyclerView with camera entries laid out as two columns of square images, with an
 * optional load-more footer row after the last entry. setItems replaces or appends the list and
 * redraws everything. showFooter and hideFooter, called through RecyclerLoadMore.FooterListener,
 * toggle footerVisible, which getItemCount and getItemViewType read to add and recognise the extra
 * last row. Binding fills in the image, title, view count and a live or replay badge. A tap opens
 * a live or video player through MediaPlayerManager, depending on the camera type.
 */
package com.selterel.tga.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.tga.R;
import com.selterel.tga.component.ImageLoadListener;
import com.selterel.tga.component.ImageOptionsBuilder;
import com.selterel.tga.loadmore.RecyclerLoadMore;
import com.selterel.tga.logic.GlobalSettingLogic;
import com.selterel.tga.logic.MediaPlayerManager;
import com.selterel.tga.net.bean.entity.CameraLiveBean;
import com.selterel.tga.net.bean.entity.CameraTypeEnum;
import com.selterel.tga.utils.NetWorkTypeUtils;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.Logger;
import com.selterel.utils.common.ScreenUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selterel.tga.clean.app.App;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class CameraPageGridAdapter extends RecyclerView.Adapter<CameraPageGridAdapter.VH> implements RecyclerLoadMore.FooterListener {

    /**
     * Owned by the adapter: setItems copies the caller's entries into this list rather than
     * keeping the caller's list.
     */
    private List<CameraLiveBean> items = new ArrayList<>();

    private Activity activity;

    /**
     * When true, one extra row past the last entry is the footer, but only while the list is
     * non-empty.
     */
    private boolean footerVisible;

    private int itemBottomMargin;
    private int itemGap;

    private int itemWidth;

    private DisplayImageOptions imageOptions;

    ImageLoadListener displayListener;

    private LayoutInflater inflater;

    public CameraPageGridAdapter(Activity activity) {
        this.activity = activity;

        inflater = LayoutInflater.from(activity);

        imageOptions = ImageOptionsBuilder.newBuilder(R.drawable.bg_empty_camera_default, true, ImageScaleType.IN_SAMPLE_INT).build();

        DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
        // A 1 dp gap between the two columns and 6 dp below each row, converted to pixels and
        // truncated by the int cast.
        itemGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, outMetrics);
        itemBottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, outMetrics);

        int windowW = ScreenUtils.getInstance().getScreenWidth();
        // Cell width is half the screen minus half the gap. For example, a 1080 px screen at
        // density 3 gives itemGap 3 and itemWidth 540 - 1 = 539. With the 1 px side margins from
        // applyItemLayout, a row spans 539 + 1 + 1 + 539 = 1080.
        itemWidth = windowW / 2 - itemGap / 2;

        displayListener = new ImageLoadListener();
    }

    static final int VIEW_TYPE_FOOTER = 100;

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer, and only while footerVisible is set. With 4
        // entries and the footer on, getItemCount is 5 and position 4 is the footer.
        if (footerVisible && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }

        // Every entry row uses the base class's default view type.
        return super.getItemViewType(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        VH vh;
        if (viewType == VIEW_TYPE_FOOTER) {
            View itemView = inflater.inflate(R.layout.load_more_footer, viewGroup, false);
            // Footer holders skip view binding, so their fields stay null; onBindViewHolder
            // returns before touching them.
            vh = new VH(itemView, true);
        } else {
            View itemView = inflater.inflate(R.layout.camera_item, viewGroup, false);
            vh = new VH(itemView, false);
            // The image is made square at the cell width so both columns line up.
            vh.picImg.getLayoutParams().width = itemWidth;
            vh.picImg.getLayoutParams().height = itemWidth;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(VH vh, int i) {
        if (getItemViewType(i) == VIEW_TYPE_FOOTER) {
            return;
        }

        applyItemLayout(vh, i);

        final CameraLiveBean bean = items.get(i);

        App.getImageLoader().displayImage(bean.mStreamPreview, vh.picImg, imageOptions, displayListener);
        String title = bean.mStreamChannelName;
        // A null or empty channel name becomes an empty string before Html.fromHtml, so a recycled
        // row's old title is cleared.
        title = TextUtils.isEmpty(title) ? "" : title;
        vh.titleTv.setText(Html.fromHtml(title));
        // Only a non-empty uid among the special user ids gets the orange color. Every other
        // bind resets it to black, so a recycled view does not keep its previous color.
        if (!TextUtils.isEmpty(bean.uid)) {
            if (GlobalSettingLogic.getSpecialUserIdsFromCache() != null && GlobalSettingLogic.getSpecialUserIdsFromCache().contains(bean.uid)) {
                vh.titleTv.setTextColor(activity.getResources().getColor(R.color.text_info_orange));
            } else {
                vh.titleTv.setTextColor(activity.getResources().getColor(R.color.text_info_black));
            }
        } else {
            vh.titleTv.setTextColor(activity.getResources().getColor(R.color.text_info_black));
        }
        vh.watchCountTv.setText(Utils.newNumFormat(bean.mStreamViews));

        // Live streams show an optional coloured tag and a viewer icon; any other type shows the
        // replay icon and a play icon. Each branch sets visibility both ways, so a recycled row
        // does not keep the other type's state.
        if (bean.mCameraTypeEnum == CameraTypeEnum.CAMERA_TYPE_STREAM) {
            vh.replayImg.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(bean.mStreamTagTag)) {
                vh.labelTv.setText(bean.mStreamTagTag);

                // Pink is the fallback: if Color.parseColor throws on the tag colour, the
                // exception is only logged and labelBg keeps the pink value.
                int labelBg = activity.getResources().getColor(R.color.color_pink_alpha);
                try {
                    labelBg = Color.parseColor(bean.mStreamTagColor);
                } catch (Exception e) {
                    Logger.error(e.getMessage());
                }
                vh.labelTv.setBackgroundColor(labelBg);
                vh.labelTv.setVisibility(View.VISIBLE);
            } else {
                vh.labelTv.setVisibility(View.GONE);
            }
            setIconDrawable(R.drawable.icon_user_grey, vh.watchCountTv);
        } else {
            vh.replayImg.setVisibility(View.VISIBLE);
            vh.labelTv.setVisibility(View.GONE);
            setIconDrawable(R.drawable.icon_suipai_play, vh.watchCountTv);
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that Utils.isFastClick(2500) flags are dropped before any network check or
                // navigation.
                if (Utils.isFastClick(2500)) {
                    return;
                }

                if (!NetWorkTypeUtils.isNetAvailable()) {
                    ToastUtil.showToast(R.string.net_error);
                    return;
                }

                if (bean.mCameraTypeEnum == CameraTypeEnum.CAMERA_TYPE_STREAM) {
                    // The channel id goes through Integer.valueOf, so it must be a decimal integer
                    // string or a NumberFormatException leaves the click handler.
                    MediaPlayerManager.startCameraLiveActivity(activity, Integer.valueOf(bean.mStreamChannelId), bean.mStreamPreview);
                } else {
                    MediaPlayerManager.startCameraVideoActivity(activity, bean.mVideoId, bean.mVideoLocation, bean.mVideoImageCover);
                }
            }
        });
    }

    /**
     * Bounds are set from the drawable's minimum size because setCompoundDrawables draws with
     * whatever bounds the drawable already has; without them the icon would have no size.
     */
    private void setIconDrawable(int resId, TextView tv) {
        Drawable iconDrawable = ContextCompat.getDrawable(activity, resId);
        iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(), iconDrawable.getMinimumHeight());
        tv.setCompoundDrawables(iconDrawable, null, null, null);
    }

    /**
     * Sizes an entry's cell and splits the column gap. A right-column cell gets half the gap on
     * its left, a left-column cell gets half on its right, so the two halves meet between the
     * columns.
     */
    private void applyItemLayout(VH vh, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) vh.itemView.getLayoutParams();
        layoutParams.width = itemWidth;

        if (isRightColumn(position)) {
            layoutParams.leftMargin = itemGap / 2;
            layoutParams.rightMargin = 0;
        } else {
            layoutParams.rightMargin = itemGap / 2;
            layoutParams.leftMargin = 0;
        }

        layoutParams.bottomMargin = itemBottomMargin;
    }

    /**
     * A null list is ignored. Replace mode copies every element as given. Append mode skips null
     * entries and any entry the current list already contains by equals, counting the skipped
     * duplicates for the log. Either way the whole grid is redrawn.
     */
    public void setItems(List<CameraLiveBean> items, boolean appendMode) {
        if (items != null) {
            int duplicatedNum = 0;
            if (!appendMode) {
                this.items.clear();
                this.items.addAll(items);
            } else {
                for (CameraLiveBean bean : items) {
                    if (bean != null) {
                        if (!this.items.contains(bean)) {
                            this.items.add(bean);
                        } else {
                            duplicatedNum++;
                        }
                    }
                }
            }
            Log.e("duplicate", String.valueOf(duplicatedNum));
            notifyDataSetChanged();
        }
    }

    /**
     * Columns follow position parity: 0, 2 and 4 are left; 1, 3 and 5 are right.
     */
    private boolean isRightColumn(int position) {
        return position % 2 != 0;
    }

    @Override
    public int getItemCount() {
        int itemsCount = this.items == null ? 0 : this.items.size();

        // An empty list yields zero rows even while footerVisible is true, so the footer never
        // shows on its own.
        if (itemsCount == 0) {
            return 0;
        }

        if (footerVisible) {
            itemsCount++;
        }
        return itemsCount;
    }

    public static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.camera_img)
        public ImageView picImg;
        @BindView(R.id.camera_label)
        public TextView labelTv;
        @BindView(R.id.camera_watch_count)
        public TextView watchCountTv;
        @BindView(R.id.camera_title)
        public TextView titleTv;
        @BindView(R.id.icon_replay)
        public ImageView replayImg;

        public VH(View view, boolean isFooter) {
            super(view);
            if (!isFooter) {
                ButterKnife.bind(this, view);

            }
        }
    }

    @Override
    public void showFooter() {
        // The guard avoids a full redraw when nothing changes; a real change alters the row count,
        // hence notifyDataSetChanged.
        if (!footerVisible) {
            footerVisible = true;
            notifyDataSetChanged();
        }
    }

    @Override
    public void hideFooter() {
        if (footerVisible) {
            footerVisible = false;
            notifyDataSetChanged();
        }
    }
}
