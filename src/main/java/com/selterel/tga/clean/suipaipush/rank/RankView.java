/*
 * rankItems is the list the adapter shows, so setData and rank events change it in place, sort it
 * by RankItem's natural order and notify the adapter, which renders the first three. Events update
 * an existing user's count or add a new entry. setRoomInfo must be called before any tap, since
 * opening the fans list needs its room id and fragment manager.
 */
package com.selterel.tga.clean.suipaipush.rank;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selterel.basedomain.entity.clean.RankItem;
import com.selterel.tga.R;
import com.selterel.tga.clean.event.RankUpdateEvent;
import com.selterel.tga.clean.fanslist.FansListFragment;
import com.selterel.tga.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Horizontal strip of top ranked users. Tapping the icon or any badge opens the fans list dialog.
 * It registers with EventBus on construction and when attached to the window, and unregisters when
 * detached from the window.
 */
public class RankView extends LinearLayout{

    /**
     * Passed to the adapter while still empty, so the adapter keeps this exact list and sees later
     * clear, add and sort calls.
     */
    private List<RankItem> rankItems = new ArrayList<>();
    private Context context;
    private ImageView rankIcon;
    private FansListFragment fansListFragment;
    private int roomId;
    private FragmentManager fragmentManager;
    private RankAdapter adapter;
    /**
     * -1 means the key has not been computed yet; see getKey.
     */
    private int key = -1;
    private RecyclerView recyclerView;

    public RankView(Context context) {
        this(context,null);
    }

    public RankView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rank_list_view, this);
        // Registered at construction; onAttachedToWindow only registers again if this view is not
        // already registered, since EventBus rejects a second registration.
        EventBus.getDefault().register(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.rank_list);
        rankIcon = (ImageView) view.findViewById(R.id.iv_rank);
        rankIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFansList();
            }
        });
        if (adapter == null){
            adapter = new RankAdapter(context, new RankAdapter.OnItemClickListener() {
              @Override public void onItemClick(View v, int pos) {
                showFansList();
              }
            },rankItems,getKey());
        }else{
            adapter.notifyDataSetChanged();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<RankItem> items){
        if (items != null){
            rankItems.clear();
            rankItems.addAll(items);
            // Order comes from RankItem's compareTo, so the adapter's first three slots depend on
            // it.
            Collections.sort(rankItems);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setRoomInfo(int roomId, FragmentManager fragmentManager){
        this.roomId = roomId;
        this.fragmentManager = fragmentManager;
    }

    @Subscribe
    public void refreshData(RankUpdateEvent event){
        // Matches users by comparing the stored id as a string with the event's id, e.g. stored 42
        // with count 10 plus an event count of 5 gives 15; an unmatched user is appended with the
        // current time, then the list is re-sorted.
        if (event != null && rankItems != null) {
            boolean update = false;
            if (rankItems.size() > 0) {
                for (RankItem rankItem : rankItems) {
                    if (String.valueOf(rankItem.getUserId()).equals(event.getUserId())) {
                        rankItem.setCount(event.getCount() + rankItem.getCount());
                        update = true;
                        break;
                    }
                }
            }
            if (!update) {
                RankItem rankItem = new RankItem();
                rankItem.setCount(event.getCount());
                rankItem.setUserName(event.getUserName());
                rankItem.setUserId(event.getUserId());
                rankItem.setAvatar(event.getAvatar());
                rankItem.setTime(System.currentTimeMillis());
                rankItems.add(rankItem);
            }
            Collections.sort(rankItems);
            adapter.notifyDataSetChanged();

        }
    }

    public void showFansList(){
        // Rapid repeat taps are ignored, one fragment is reused, and it is only shown while not
        // already added.
        if(!Utils.isFastClick()) {
            if (fansListFragment == null) {
                fansListFragment = new FansListFragment();
            }
            if (!fansListFragment.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", roomId);
                // The arguments carry the room from setRoomInfo and rank type 0.
                bundle.putInt("rankType", 0);
                fansListFragment.setArguments(bundle);
                fansListFragment.show(fragmentManager, "RankListView");
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach; a later attach registers again so a reattached view still gets
        // rank events.
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    public void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * The hash code is computed once and cached, then reused as the image loader type for the
     * adapter.
     */
    public int getKey(){
        if (key == -1) {
            key = this.hashCode();
        }
        return key;
    }
}
