/*
 * Side popup that lists live rooms from RoomListUseCase and switches the player to the room the
 * user taps. When the content view is bound, buildComponent requests rooms and the window opens on
 * the right; a successful result goes to showRooms, which drops the excluded room, trims the list
 * to maxItems and binds it. The row click reaches onRoomSelected with the same list object the
 * adapter holds, so positions match. tabKey, excludedRoomId and source come from setters and are
 * read at request, result and click time.
 */
package com.selterel.tga.clean.liveroom.popwin;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.biz.RoomListUseCase;
import com.selterel.basedomain.entity.clean.DiscoverTabData;
import com.selterel.basedomain.entity.clean.RoomIdEntity;
import com.selterel.basedomain.entity.clean.SuipaiStream;
import com.selterel.basedomain.entity.clean.common.Channel;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.recycler.DividerDecoration;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.dagger.components.ActivityComponent2;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.tga.view.popup.PluPopupWindow;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.StringUtil;

import java.util.List;

import javax.inject.Inject;

public class LiveRoomListPopupWindow extends PluPopupWindow {

    @BindView(R.id.content) RecyclerView recyclerView;
    @BindView(R.id.viewContainer) CommonContainer commonContainer;

    /**
     * Most rows the adapter keeps; setStreams trims longer lists down to this.
     */
    private final int maxItems = 15;
    private LiveRoomListAdapter adapter;
    private String tabKey;
    private String source;
    private LiveMediaController listener;
    /**
     * Zero means no room is excluded.
     */
    private int excludedRoomId;

    @Inject
    public RoomListUseCase roomListUseCase;

    public LiveRoomListPopupWindow(Context context) {
        super(context);
        // Fixed 280 dp wide and as tall as the screen.
        setWidth(ScreenUtil.getInstance().dip2px(280));
        setHeight(ScreenUtil.getInstance().getScreenHeight());
        setAnimationStyle(R.style.FullVideoRightAnimation);
    }

    @Override
    protected void setupComponent(ActivityComponent2 activityComponent) {
        super.setupComponent(activityComponent);
        activityComponent.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_room_list_popup_window;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerDecoration(context, 1, Color.parseColor("#33FFFFFF")));//设置颜色#33FFFFFf
        // The adapter is created empty here but only attached to the RecyclerView when the first
        // result reaches showRooms.
        adapter = new LiveRoomListAdapter();
        commonContainer.setCommonView(new CommonContainer.ContainerCallback() {
            @Override
            public void setErrorView(int type) {

            }

            @Override
            public void setEmptyView(int type) {

            }

            @Override
            public void onErrorClick(View view) {
                // Tapping the error view repeats the same request.
                buildComponent();
            }
        });
    }

    @Override
    public void onContentViewBound(View contentView) {
        super.onContentViewBound(contentView);
        // The request is issued before showAtLocation; the panel then opens on the right edge of
        // contentView.
        buildComponent();
        showAtLocation(contentView, Gravity.RIGHT, 0, 0);
    }

    private void buildComponent() {
        // LOADING and ERROR replace the content only while nothing is listed, so a retry over
        // existing rows keeps them on screen.
        if (adapter == null || adapter.getItemCount() == 0) {
            commonContainer.setStatus(CommonContainer.Status.LOADING);
        }
        RoomListUseCase.Params request = new RoomListUseCase.Params("views", 16, 0, tabKey);
        roomListUseCase.execute(request, new RoomListUseCase.Callback() {
            @Override
            public void onSuccess(DiscoverTabData discoverTabData) {
                showRooms(discoverTabData);
            }

            @Override
            public void onError(Throwable error) {
                if (adapter == null || adapter.getItemCount() == 0) {
                    commonContainer.setStatus(CommonContainer.Status.ERROR);
                }
            }
        });
    }

    private void showRooms(DiscoverTabData discoverTabData) {
        // Assumes getStreams() returns a non-null page. The list is then changed in place:
        // excludeRoom and setStreams both remove from it and return it, so the adapter and the
        // click handler share one list and a row position points at the same stream in both.
        final List<SuipaiStream> streams = discoverTabData.getStreams().getItems();
        commonContainer.setStatus(CommonContainer.Status.DEFAULT);
        adapter.setStreams(excludeRoom(excludedRoomId, streams));
        recyclerView.setAdapter(adapter);
        // The click listener is replaced on each result, so it always reads the latest list.
        adapter.setItemClickListener(new OnRoomSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                onRoomSelected(position, streams);
            }
        });
    }

    private void onRoomSelected(int position, List<SuipaiStream> streams) {
        if (listener != null) {
            // A stream without a room is ignored; a room id that does not parse becomes 0 and is
            // still passed to switchRoom.
            Channel channel = streams.get(position).getRoom();
            if (channel == null) {
                return;
            }
            int id = StringUtil.toInt(channel.getId(), 0);
            RoomIdEntity entity = new RoomIdEntity();
            entity.setRoomId(id);
            listener.switchRoom(entity);
            // Only these two sources are reported; any other or null source switches rooms without
            // an analytics event.
            if ("live_full_room".equals(source)) {
                Analytics.reportLiveRoom(id, Analytics.EventCode.LIVE_ROOM_LIST_ITEM, "roomid:" + id);
            } else if ("sport_full_room".equals(source)) {
                Analytics.reportSportRoom(id, Analytics.EventCode.SPORT_ROOM_LIST_ITEM, ",roomid:" + id);
            }
            if (adapter != null) {
                // A clicked row means at least one item exists, so the popup closes after each
                // switch.
                if (adapter.getItemCount() > 0) {
                    LiveRoomListPopupWindow.this.dismiss();
                }
            }
        }
    }

    private List<SuipaiStream> excludeRoom(int excludedRoomId, List<SuipaiStream> streams) {
        // Removes only the first stream whose room id matches, in place, and returns the same
        // list. Example: excluding 123 from ids [5, 123, 7] leaves [5, 7]. A null room counts as
        // id 0, so it never matches a non-zero exclusion.
        if (excludedRoomId == 0) {
            return streams;
        }
        for (int i = 0; i < streams.size(); i++) {
            SuipaiStream stream = streams.get(i);
            Channel channel = stream.getRoom();
            int currentRoomId = channel == null ? 0 : StringUtil.toInt(channel.getId(), 0);
            if (excludedRoomId == currentRoomId) {
                // Returning right after the removal keeps the loop from running over the shifted
                // indices.
                streams.remove(stream);
                return streams;
            }
        }
        return streams;
    }

    private interface OnRoomSelectedListener {
        void onItemSelected(int position);
    }

    public class LiveRoomListAdapter extends RecyclerView.Adapter {

        private List<SuipaiStream> streams;
        private OnRoomSelectedListener itemClickListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_room_list, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        public void bindItem(ViewHolder holder, final int position) {
            if (streams == null) {
                return;
            }
            // ResizeOptions asks Fresco to decode the snapshot at 60 x 60 dp rather than at full
            // size.
            ImageLoader2.displayImage(holder.imgLiveContent, streams.get(position).getSnapshot(), new ResizeOptions(ScreenUtil.getInstance().dip2px(60), ScreenUtil.getInstance().dip2px(60)));
            Channel channel = streams.get(position).getRoom();
            String liveTitle = channel == null ? null : channel.getTitle();
            // A missing room or an empty title clears the text, so a recycled row does not show
            // the previous room's title. Other titles are rendered as HTML.
            if (TextUtils.isEmpty(liveTitle)) {
                holder.tvLiveTitle.setText("");
            } else {
                holder.tvLiveTitle.setText(Html.fromHtml(liveTitle));
            }
            holder.tvOnlinePerson.setText(StringUtil.formatNumber(streams.get(position).getViewers()));
            // The handler reports the position captured when the row was bound, which the popup
            // uses as an index into its shared list.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemSelected(position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return streams == null ? 0 : streams.size();
        }

        public void setStreams(List<SuipaiStream> streams) {
            // Trims in place from the end down to maxItems: 18 streams lose entries 17, 16 and 15
            // and keep 15, and lists of 15 or fewer stay as they are. Because the popup passes its
            // own list, the trim also shortens the list onRoomSelected reads.
            if (streams != null && streams.size() >= maxItems + 1) {
                for (int i = streams.size(); i > maxItems; i --) {
                    streams.remove(streams.get(i -1));
                }
            }
            this.streams = streams;
        }

        public void setItemClickListener(OnRoomSelectedListener listener) {
            this.itemClickListener = listener;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_live_content) SimpleDraweeView imgLiveContent;
            @BindView(R.id.tv_live_title) TextView tvLiveTitle;
            @BindView(R.id.tv_online_person) TextView tvOnlinePerson;


            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public void setListener(LiveMediaController listener) {
        this.listener = listener;
    }

    /**
     * Read when the next result is shown, not when the request is made.
     */
    public void setExcludedRoomId(int excludedRoomId) {
        this.excludedRoomId = excludedRoomId;
    }

    /**
     * Read by buildComponent when it builds the request.
     */
    public void setTabKey(String tabKey) {
        this.tabKey = tabKey;
    }

    /**
     * Compared with fixed source strings when a room is picked, to choose the analytics event.
     */
    public void setSource(String source) {
        this.source = source;
    }
}
