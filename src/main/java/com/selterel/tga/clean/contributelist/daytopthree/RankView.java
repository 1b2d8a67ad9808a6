/*
 * Inflates rank_list_view into itself and lists RankItems in a horizontal RecyclerView through
 * RankAdapter. The list changes in two ways. setData replaces it outright. An UpdateRankListEvent
 * either adds a contribution to the matching user or appends a new entry, then sorts the list and
 * trims it to ten. Taps on the rank icon go to an OnRankViewClickListener. Taps on the guard icon
 * open a guard dialog built from the values given to setHostInfo and setStream, but only when
 * guardId is nonzero.
 */
package com.selterel.tga.clean.contributelist.daytopthree;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.event.UpdateRankListEvent;
import com.selterel.tga.clean.suipairoom.guard.GuardDialogFragment;
import com.selterel.tga.clean.suipairoom.guard.QtGuardDialogFragment;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A horizontal strip of rank entries with a rank icon and a guard icon. It registers on the
 * default EventBus when built and when attached, and unregisters when detached from the window.
 */
public class RankView extends LinearLayout {
    /**
     * The internal copy that refreshData edits and then hands to the adapter.
     */
    private List<RankItem> rankItems = new ArrayList<>();
    private RecyclerView recyclerView;
    private RankAdapter adapter;

    /**
     * -1 means not yet computed; getKey fills it with hashCode() on first use.
     */
    private int key = -1;
    private OnRankViewClickListener clickListener;
    private GuardDialogFragment guardDialog;
    /**
     * 0 means there is no guard room, and showGuardDialog then does nothing.
     */
    private int guardId;
    private String hostId = "";
    private String hostName = "";
    private boolean isStream;

    public RankView(Context context) {
        this(context, null);
    }

    public RankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.rank_list_view, this);
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rank_list);
        if (adapter == null) {
            adapter = new RankAdapter(context, new LinearLayoutManager(context));
            // The key is this view's hashCode, fixed on first read.
            adapter.setKey(getKey());
        } else {
            adapter.notifyDataSetChanged();
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        ImageView ivRank = (ImageView) view.findViewById(R.id.iv_rank);
        ivRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap with no listener set does nothing.
                if(clickListener != null)
                clickListener.onClick();
            }
        });
        ((ImageView) view.findViewById(R.id.img_guard)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showGuardDialog();
            }
        });
    }

    public void setListVisible(boolean visible) {
        recyclerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setData(List<RankItem> rankItems) {
        if (rankItems != null && adapter != null) {
            // Only the internal list is copied; the adapter receives the caller's list. A later
            // refreshData then gives the adapter the internal copy instead. Null input, or a
            // missing adapter, leaves both lists unchanged.
            this.rankItems = new ArrayList<>(rankItems);
            adapter.setItems(rankItems);
        }
    }

    @Subscribe
    public void refreshData(UpdateRankListEvent event) {
        // Users are matched by comparing String.valueOf(userId) with the event uid, and only the
        // first match is updated. Example: entries "7" with count 50 and "9" with count 30, plus
        // an event for uid "9" with contribution 25, leave "9" at 55.
        if (event != null && rankItems != null) {
            boolean up = false;
            if (rankItems.size() > 0) {
                for (RankItem item : rankItems) {
                    if (String.valueOf(item.getUserId()).equals(event.getUid())) {
                        item.setCount(item.getCount() + event.getContribution());
                        up = true;
                        break;
                    }
                }
            }
            // When nothing matched, including when the list is empty, a new entry is built from
            // the event's fields, stamped with the current time.
            if (!up) {
                RankItem item = new RankItem();
                item.setCount(event.getContribution());
                item.setUserName(event.getUserName());
                item.setUserId(event.getUid());
                item.setAvatar(event.getAvatar());
                item.setTime(System.currentTimeMillis());
                rankItems.add(item);
            }
            // Order comes from RankItem's natural ordering, and the cap keeps the first ten in
            // that order. With 11 entries, the one at index 10 is dropped.
            Collections.sort(rankItems);
            if (rankItems.size() > 10)
                rankItems = new ArrayList<>(rankItems.subList(0, 10));
            adapter.setItems(rankItems);
            adapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already registered this view, and EventBus rejects a second registration
        // of the same subscriber, so the check is needed. A view detached and then reattached
        // registers again here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering happens on every detach, before super runs.
        unregister();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always false, so this container never takes touches away from the RecyclerView or the
        // icons.
        return false;
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public int getKey() {
        if (key == -1)
            key = hashCode();
        return key;
    }

    /**
     * 显示全屏守护列表
     */
    private void showGuardDialog() {
        if (guardId != 0) {
            // The dialog is built once, from the host values present at the first open. Later
            // setHostInfo or setStream calls do not change a dialog that already exists.
            if (guardDialog == null) {
                guardDialog = QtGuardDialogFragment.getInstance()
                        .withIsStream(isStream)
                        .withRoomId(guardId)
                        .withHostId(hostId)
                        .withImgUrl(hostName)
                        .build();
            }
            Context context = getContext();
            // A context that is not an Activity skips both showing and reporting.
            if (context != null && context instanceof Activity) {
                FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
                // An instance that is still added is removed first, so show can add it again under
                // the "guardDialog" tag.
                if (guardDialog.isAdded()) {
                    manager.beginTransaction().remove(guardDialog).commitAllowingStateLoss();
                }
                guardDialog.show(manager, "guardDialog");
                Analytics.reportGuardDialogShow(String.valueOf(guardId));
            }
        }
    }
    /** Whether a tap on an avatar opens the user's card. */
    public void setJumpEnabled(boolean jumpEnabled) {
        if (adapter != null) {
            adapter.setJumpEnabled(jumpEnabled);
        }
    }

    public void setOnRankViewClickListener(OnRankViewClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface OnRankViewClickListener {
        void onClick();
    }

    public void setHostInfo(String hostId, String hostName, int guardId) {
        LogUtil2.info("rankView rankView host id id:" + hostId);
        this.hostId = hostId;
        this.hostName = hostName;
        this.guardId = guardId;
    }

    public void setStream(boolean isStream) {
        this.isStream = isStream;
    }
}
