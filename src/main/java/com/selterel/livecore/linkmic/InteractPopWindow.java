/*
 * Popup list of link-mic interaction items shown above an anchor view. The constructor joins the
 * host's lifecycle, gets the shared UserInteractViewModel and an InteractPresenter that reports
 * back through onUserInteractData, and builds a ListView that starts empty. show reports the
 * current item count, publishes a type-2 UserInterActData, sizes the window by mode and
 * orientation, and places it above the anchor. Tapping an item reports kind-1 items, opens
 * InteractDialogFragment with the item and the last received data, and dismisses the window.
 */
package com.selterel.livecore.linkmic;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LifecycleRegistryOwner;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selterel.coreviews.DensityUtil;
import com.selterel.views.medal.MedalView;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.R;
import com.selterel.livecore.stats.AdvertStats;
import com.selterel.livecore.gift.GiftManager;
import com.selterel.livecore.gift.model.Gifts;
import com.selterel.livecore.linkmic.data.InteractPresenter;
import com.selterel.livecore.linkmic.data.UserInteractViewModel;
import com.selterel.livecore.linkmic.dialog.InteractDialogFragment;
import com.selterel.basedomain.entity.clean.UserInterActData;
import com.selterel.livenet.bean.UserInterActItem;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>描述:</b> 连麦互动窗口
 * <p>
 */
public class InteractPopWindow extends PopupWindow implements LifecycleObserver, InteractView {

    /**
     * Row height in pixels (36dp); show sizes the window in multiples of it.
     */
    private int itemHeight;
    private int popupWidth;
    /**
     * Starts as an empty list, so the empty view shows until onUserInteractData delivers items.
     */
    private List<UserInterActItem> items = new ArrayList<>();
    private ListView listView;
    private InteractAdapter adapter;
    private View emptyView;
    /**
     * 0 sizes the window by orientation; any other value uses a fixed 4.5 rows.
     */
    private int mode;
    private Context context;
    private InteractPresenter presenter;
    /**
     * Null when the context is not a LifecycleRegistryOwner; it is still passed to the presenter
     * as is.
     */
    private LifecycleRegistry lifecycle;
    private UserInteractViewModel viewModel;
    /**
     * Last data received from the presenter; handed to the dialog opened from an item.
     */
    private UserInterActData data;
    private int roomId;
    private InteractDialogFragment dialogFragment;

    public InteractPopWindow(Context context, int mode, int roomId) {
        super(context);
        this.context = context;
        this.mode = mode;
        this.roomId = roomId;
        // Must run before the presenter is built so the presenter receives the lifecycle.
        bindLifecycle();
        viewModel = ViewModelProvider.get(this.context, UserInteractViewModel.class);
        presenter = new InteractPresenter(lifecycle, this);
        popupWidth = DensityUtil.dpToPx(context, 160.0F);
        itemHeight = DensityUtil.dpToPx(context, 36.0F);

        View popupView = LayoutInflater.from(context).inflate(R.layout.popwin_hudong, null);
        this.setContentView(popupView);
        this.setWidth(popupWidth);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        listView = (ListView) popupView.findViewById(R.id.listView);
        emptyView = popupView.findViewById(R.id.noContentView);
        // A tap on the popup's root view, outside any row, closes the window.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InteractPopWindow.this.dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInterActItem item = (UserInterActItem) adapter.getItem(position);
                if (item != null) {
                    // Only kind 1 items are reported, and the report uses the item's own room id
                    // rather than the window's roomId.
                    if (item.getHostInteractiveKinds() == 1) {
                        int roomId = item.getRoomId();
                        AdvertStats.LinkMicStats.reportHostInteract(roomId);
                    }
                    // The dialog needs a FragmentActivity's fragment manager. With any other
                    // context, a click only sends the report and the window stays open.
                    if (getContext() instanceof FragmentActivity) {
                        FragmentActivity activity = (FragmentActivity) getContext();
                        dialogFragment = InteractDialogFragment
                                .newInstance(item, data);
                        dialogFragment.show(activity.getSupportFragmentManager(), "");
                        dismiss();
                    }
                }
            }
        });

        if (adapter == null) {
            adapter = new InteractAdapter(context);
            listView.setAdapter(adapter);
        }
        // Binds the adapter to the current list object. onUserInteractData replaces that object
        // and calls setItems again.
        adapter.setItems(items);
        refreshEmptyState();
    }

    private void bindLifecycle() {
        if (context instanceof LifecycleRegistryOwner) {
            lifecycle = ((LifecycleRegistryOwner) context).getLifecycle();
            lifecycle.addObserver(this);
        }
    }

    /**
     * The count is the number of rows currently loaded, which is 0 before any data arrives.
     */
    public void show(View view) {
        int count = 0;
        if (adapter != null) {
            count = adapter == null ? 0 : adapter.getCount();
        }

        if (presenter != null) {
            presenter.reportInteract(count, roomId);
        }
        // Publishes a type-2 value through the shared view model; LinkMicImageView's observer
        // reacts only to type 1.
        if (viewModel != null) {
            viewModel.setInteractData(new UserInterActData(2));
        }
        int height;
        // Example: itemHeight 108 px (36dp at density 3) in portrait gives 378, plus 20dp (60 px)
        // for 438 px in total; landscape gives 270 + 60 = 330.
        if (mode == 0) {
            boolean isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isPortrait) {
                height = (int) (itemHeight * 3.5f);
            } else {
                height = (int) (itemHeight * 2.5f);
            }
        } else {
            height = (int) (itemHeight * 4.5f);
        }
        height += ScreenUtil.dpToPx(context, 20.0F);
        this.setHeight(height);
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centers the popup horizontally on the anchor and puts its bottom edge at the anchor's
        // top. Example: anchor x 100, width 120, popupWidth 480 gives x = 100 + 60 - 240 = -80.
        this.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + view.getWidth() / 2 - popupWidth / 2, location[1] - height);
    }

    /**
     * Shows one row per item: title, price only when the cost is positive, a medal only when its
     * level is positive, and the matching gift icon.
     */
    private class InteractAdapter extends BaseAdapter {
        private List<UserInterActItem> items;
        private LayoutInflater inflater;
        private Context context;

        public InteractAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        public void setItems(List<UserInterActItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows get a ViewHolder, which stores itself as the row's tag; recycled rows read
            // it back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_hudong, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            UserInterActItem item = (UserInterActItem) getItem(position);
            if (item != null) {
                holder.title.setText(item.getTitle());
                double costValue = item.getCostValue();
                // A zero or negative cost hides the price.
                if (costValue > 0) {
                    holder.price.setVisibility(View.VISIBLE);
                    // Shown as cost × 100 rounded to the nearest whole number. For example, 1.25 shows 125.
                    int price = (int) Math.round(costValue * 100d);
                    holder.price.setText(String.valueOf(price));
                } else {
                    holder.price.setVisibility(View.GONE);
                }
                UserInterActItem.Medal medal = item.getMedal();
                // The medal level also selects the badge resource.
                if (medal != null && medal.getLevel() > 0) {
                    holder.medal.setVisibility(View.VISIBLE);
                    holder.medal.setMedalText(medal.getName());
                    holder.medal.setMedalResource(medal.getLevel());
                } else {
                    holder.medal.setVisibility(View.GONE);
                }
                // The icon is looked up in GiftManager by item name. When no gift matches,
                // INVISIBLE keeps the icon's space in the row.
                Gifts gifts = GiftManager.getInstance().findGift(item.getItemName());
                if (gifts != null) {
                    holder.icon.setVisibility(View.VISIBLE);
                    String imageUrl = gifts.getImageUrl();
                    ImageLoader2.load(imageUrl, holder.icon, 0, 0);
                } else {
                    holder.icon.setVisibility(View.INVISIBLE);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            public SimpleImageView icon;
            public TextView title;
            public TextView price;
            public MedalView medal;

            public ViewHolder(View convertView) {
                icon = (SimpleImageView) convertView.findViewById(R.id.imgIcon);
                title = (TextView) convertView.findViewById(R.id.tvTitle);
                price = (TextView) convertView.findViewById(R.id.tvPrice);
                medal = (MedalView) convertView.findViewById(R.id.medalView);
                convertView.setTag(this);
            }
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onUserInteractData(UserInterActData data) {
        this.data = data;
        this.items = data.getDatas();
        if (adapter != null) {
            adapter.setItems(items);
        }
        refreshEmptyState();
    }

    /**
     * Skipped while the views are missing. Otherwise exactly one of the list and the empty view is
     * visible.
     */
    private void refreshEmptyState() {
        if (emptyView == null || listView == null) {
            return;
        }
        if (items != null && items.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

}
