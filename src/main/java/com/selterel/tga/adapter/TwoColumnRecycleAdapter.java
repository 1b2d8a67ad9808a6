/*
 * Shows a flat list of streams in a RecyclerView as rows of two tiles, where row n shows the
 * entries at list indices 2n and 2n+1. getItemViewType marks a row as type 0 when its left
 * stream's type differs from the stream just before it. onCreateViewHolder gives type-0 rows a
 * section header inflated from a ViewStub, and onBindViewHolder fills both tiles plus, for those
 * rows, the header text. Tile clicks report list indices to the OnItemClickListener, and a header
 * "more" click reports the row's left stream. Every ContentHolder reads its image height from the
 * static dimensions map, so "HEIGHT" must be present there before the first holder is created.
 */
package com.selterel.tga.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.db.Stream;
import com.selterel.utils.android.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class TwoColumnRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Read in pairs, so an odd trailing entry is never shown: with 5 streams getItemCount returns
     * 5/2 = 2 rows, covering indices 0 to 3.
     */
    List<Stream> streams;
    OnItemClickListener listener;
    /**
     * Static and shared by every holder; ContentHolder unboxes the "HEIGHT" entry into the image
     * height, so a missing key fails holder creation.
     */
    static Map<String, Integer> dimensions;
    private ImageLoader imageLoader = App.getImageLoader();
    private DisplayImageOptions displayOptions;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int infalteType) {
        View itemView = inflater.inflate(R.layout.two_column_item, viewGroup, false);
        itemView.findViewById(R.id.linear_left);
        itemView.findViewById(R.id.linear_right);
        ContentHolder holder = null;
        if (infalteType == 0) {
            holder = new ContentHolder(itemView, infalteType);
            setupTitle(holder);

        } else {
            holder = new ContentHolder(itemView, infalteType);
            if (holder.titleLayout != null) {
                holder.titleLayout.setVisibility(View.GONE);
            }

        }

        return holder;
    }

    /**
     * position is a list index (already doubled), not a row. Type 0 gets the recommend heading
     * with "more" hidden; any other type shows "more" and takes the belle heading or the stream's
     * game name.
     */
    public void fillTitleItem(int position, ContentHolder holder) {
        Stream stream = streams.get(position);
        Logger.debug("-----fillTitleItem stream is " + stream + " position is " + position);
        if (stream.getType() == 0) {
            holder.titleText.setText(context.getString(R.string.home_column_recommend));
            holder.moreText.setVisibility(View.GONE);
        } else {
            holder.moreText.setVisibility(View.VISIBLE);
            String tag = stream.getTag();
            if (tag != null && tag.equals("belle")) {
                holder.titleText.setText(context.getString(R.string.home_column_belle));
            } else {
                holder.titleText.setText(stream.getGameName());
            }
        }

    }

    /**
     * A ViewStub can be inflated only once, so the header is inflated when titleLayout is still
     * null and only made visible otherwise.
     */
    public void setupTitle(final ContentHolder holder) {
        if (holder.titleLayout == null) {
            holder.titleLayout = holder.viewStub.inflate();
            holder.titleText = (TextView) holder.titleLayout.findViewById(R.id.tv_title);
            holder.moreText = (TextView) holder.titleLayout.findViewById(R.id.tv_more);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
        }

        if (holder.moreText == null) return;
        holder.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured, so the listener stays
                // correct after the holder is recycled to a different row.
                int pos = holder.getAdapterPosition();
                Logger.debug("-----infalteType view pos is " + pos);
                if (pos != RecyclerView.NO_POSITION) {
                    // Row to list index of the left stream, e.g. row 3 gives index 6; that
                    // stream's type identifies the section.
                    int newPos = pos * 2;
                    Stream stream = streams.get(newPos);
                    int type = stream.getType();
                    if (listener != null) {
                        listener.onMoreClick(holder.moreText, type, stream);
                    }
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Row 2, for example, binds indices 4 and 5, and the header text comes from index 4.
        int newPos = position * 2;
        Stream stream = streams.get(newPos);
        ContentHolder holder = (ContentHolder) viewHolder;
        bindColumns(holder, position * 2, position * 2 + 1);

        // viewType is fixed when the holder is created. RecyclerView reuses a holder only for rows
        // of the same view type, so a type-0 holder always has its header views.
        if (((ContentHolder) viewHolder).viewType == 0) {
            Logger.debug("----holder viewType is " + ((ContentHolder) viewHolder).viewType);
            fillTitleItem(newPos, holder);
        }
    }

    /**
     * The click listeners capture list indices, not the row, so they are replaced on every bind to
     * match the pair currently shown.
     */
    public void bindColumns(final ContentHolder holder, final int leftIndex, final int rightIndex) {
        final Stream left = streams.get(leftIndex);
        final Stream right = streams.get(rightIndex);
        imageLoader.displayImage(left.getPreview(), holder.imageLeft, displayOptions);
        holder.videoTitleLeft.setSingleLine(true);
        // Status and name are rendered through Html.fromHtml, so markup in them is formatted
        // rather than shown as text.
        holder.videoTitleLeft.setText(Html.fromHtml(left.getStatus()));
        // Appending "" turns the viewer count into text; passing an int to setText would be read
        // as a string resource id.
        holder.onlineLeft.setText(left.getViewers() + "");
        holder.roomTitleLeft.setText(Html.fromHtml(left.getName()));
        holder.roomTitleLeft.setVisibility(View.VISIBLE);
        holder.linearLayout_l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, leftIndex);
                }
            }
        });
        imageLoader.displayImage(right.getPreview(), holder.imageRight, displayOptions);
        holder.videoTitleRight.setSingleLine(true);
        holder.videoTitleRight.setText(Html.fromHtml(right.getStatus()));
        holder.onlineRight.setText(right.getViewers() + "");
        holder.roomTitleRight.setText(Html.fromHtml(right.getName()));
        holder.roomTitleRight.setVisibility(View.VISIBLE);
        holder.linearLayout_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, rightIndex);
                }
            }
        });
        showGameName(holder.gameNameLeft, left);
        // Both branches set visibility, so a recycled tile never keeps the match tag from a
        // previous stream.
        if (left.isMatch()) {
            holder.tagMatchLeft.setVisibility(View.VISIBLE);
        } else {
            holder.tagMatchLeft.setVisibility(View.GONE);
        }
        showGameName(holder.gameNameRight, right);
        holder.tagMatchRight.setVisibility(right.isMatch() ? View.VISIBLE : View.GONE);
    }

    /**
     * The game name is shown on a tile only for type 0 or "belle" streams, where the header does
     * not already name the game.
     */
    private void showGameName(TextView gameName, Stream stream) {
        int type = stream.getType();
        String tag = stream.getTag();
        if (type == 0 || (tag != null && tag.equals("belle"))) {
            gameName.setText(stream.getGameName());
            gameName.setVisibility(View.VISIBLE);
        } else {
            gameName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return streams == null ? 0 : (streams.size()/2);
    }

    /**
     * Example with types [0,0,0,0,1,1]: row 0 has no previous stream and returns 0; row 1 compares
     * index 1 (type 0) with index 2 (type 0) and returns 1; row 2 compares index 3 (type 0) with
     * index 4 (type 1) and returns 0, starting a new section.
     */
    @Override
    public int getItemViewType(int position) {
        int cur = position * 2;
        Stream stream = streams.get(cur);
        Stream preStream = null;
        if (position > 0) {
           int pre = position * 2 - 1;
           preStream = streams.get(pre);
        }
        int ret = (preStream == null || preStream.getType() != stream.getType()) ? 0 : 1;
        return ret;
    }


    /**
     * Both tile containers use the same child ids, so only the containers and the stub are bound
     * by ButterKnife, and each tile view is looked up inside its own container.
     */
    static class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linear_left)
        LinearLayout linearLayout_l;
        @BindView(R.id.linear_right)
        LinearLayout linearLayout_r;
        @BindView(R.id.viewStub)
        ViewStub viewStub;
        TextView titleText;
        TextView moreText;
        /**
         * Stays null until setupTitle inflates the stub, so header views exist only on type-0
         * holders.
         */
        View titleLayout;
        ImageView imageLeft;
        ImageView imageRight;
        TextView gameNameLeft;
        TextView gameNameRight;
        TextView onlineLeft;
        TextView onlineRight;
        TextView tagMatchLeft;
        TextView tagMatchRight;
        FrameLayout imageFrameLeft;
        FrameLayout imageFrameRight;
        TextView videoTitleLeft;
        TextView videoTitleRight;
        TextView roomTitleLeft;
        TextView roomTitleRight;
        int viewType = 0;
        public ContentHolder(View itemView, int type) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            viewType = type;
            imageLeft = (ImageView) linearLayout_l.findViewById(R.id.image);
            imageRight = (ImageView) linearLayout_r.findViewById(R.id.image);
            gameNameLeft = (TextView) linearLayout_l.findViewById(R.id.tv_game_name);
            gameNameRight = (TextView) linearLayout_r.findViewById(R.id.tv_game_name);
            onlineLeft = (TextView) linearLayout_l.findViewById(R.id.tv_online_person);
            onlineRight = (TextView) linearLayout_r.findViewById(R.id.tv_online_person);
            tagMatchLeft = (TextView) linearLayout_l.findViewById(R.id.tag_match);
            tagMatchRight = (TextView) linearLayout_r.findViewById(R.id.tag_match);
            imageFrameLeft = (FrameLayout) linearLayout_l.findViewById(R.id.image_frame);
            imageFrameRight = (FrameLayout) linearLayout_r.findViewById(R.id.image_frame);
            videoTitleRight = (TextView) linearLayout_r.findViewById(R.id.tv_video_title);
            videoTitleLeft = (TextView) linearLayout_l.findViewById(R.id.tv_video_title);
            roomTitleLeft = (TextView) linearLayout_l.findViewById(R.id.tv_room_title);
            roomTitleRight = (TextView) linearLayout_r.findViewById(R.id.tv_room_title);
            // Both images get the shared height from dimensions so the two tiles in a row line up.
            ViewGroup.LayoutParams lp_l = imageLeft.getLayoutParams();
            lp_l.height = dimensions.get("HEIGHT");
            imageLeft.setLayoutParams(lp_l);
            ViewGroup.LayoutParams lp_r = imageRight.getLayoutParams();
            lp_r.height = dimensions.get("HEIGHT");
            imageRight.setLayoutParams(lp_r);

        }
    }

    static class SingleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;
        @BindView(R.id.tv_online_person)
        TextView tvOnlinePerson;
        @BindView(R.id.tag_match)
        TextView tagMatch;
        @BindView(R.id.image_frame)
        FrameLayout imageFrame;
        @BindView(R.id.tv_video_title)
        TextView tvVideoTitle;
        @BindView(R.id.tv_video_title_m)
        TextView tvVideoTitleM;
        @BindView(R.id.tv_room_title)
        TextView tvRoomTitle;
        protected SingleViewHolder() {
            super(null);
        }
    }

    /**
     * onItemClick receives the list index of the tapped tile, not the row; onMoreClick receives
     * the header row's left stream together with its type.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onMoreClick(View view, int type, Stream stream);
    }

}
