package com.selterel.tga.clean.personal.playremind;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.Subsctiption;
import com.selterel.coreviews.recycler.adapter.BaseListAdapter;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscribed rooms of the reminder list, each with whether its start is reminded.
 */
public class PlayRemindAdapter extends BaseListAdapter<Subsctiption> {

    private OnAdapterListener listener;

    public PlayRemindAdapter(Context context, RecyclerView.LayoutManager layoutManager, int instanceId) {
        super(context, R.layout.item_play_remind, new ArrayList<Subsctiption>(), layoutManager);
        setInstanceId(instanceId);
    }

    /** Shows the rooms with every reminder on or off, as the switch in the header says. */
    public void setRemindState(boolean on, List<Subsctiption> subscriptions) {
        for (Subsctiption subscription : subscriptions) {
            subscription.setIsRemind(on ? 1 : 0);
        }
        setData(subscriptions);
    }

    public void setOnAdapterListener(OnAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, int position, Subsctiption value) {
        holder.getTextView(R.id.tv_remind_room).setText(value.getRoomName());
        holder.getTextView(R.id.tv_remind_state).setText(value.getIsRemind() == 1 ? R.string.play_remind_on : R.string.play_remind_off);
    }

    /**
     * The list's paging as the screen follows it.
     */
    public interface OnAdapterListener {
        void onLoadStart();

        void onLoadFinish();

        void onLoadError();

        void onLoadEmpty();

        void requestPage(boolean isRefresh, int pageNo);
    }
}
