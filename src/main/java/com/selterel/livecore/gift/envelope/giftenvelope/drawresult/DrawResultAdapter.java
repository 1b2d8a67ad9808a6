package com.selterel.livecore.gift.envelope.giftenvelope.drawresult;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.livecore.R;
import com.selterel.livenet.bean.gift.DrawUserContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift envelope's winners: avatar, name (a hidden winner by the nickname and mystery avatar
 * it hides under) and the gifts drawn. A new list shows from its top.
 */
public class DrawResultAdapter extends RecyclerView.Adapter<DrawResultAdapter.Holder> {

    private final Context context;
    private final LinearLayoutManager layoutManager;
    private final List<DrawUserContent> items = new ArrayList<>();

    public DrawResultAdapter(Context context, LinearLayoutManager layoutManager) {
        this.context = context;
        this.layoutManager = layoutManager;
    }

    public void setItems(List<DrawUserContent> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
        layoutManager.scrollToPosition(0);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.live_core_item_draw_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DrawUserContent item = items.get(position);
        boolean hidden = item.getStealthy() != null && item.getStealthy().isHide();
        String avatar = hidden ? Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.img_mystery_man_touxiang).toString()
                : item.getAvatar();
        ImageLoader2.load(avatar, holder.avatar);
        holder.name.setText(hidden ? item.getStealthy().getNickname() : item.getUserName());
        holder.count.setText(item.getTitle() + " x" + item.getCount());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleImageView avatar;
        final TextView name;
        final TextView count;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.siv_avatar);
            name = itemView.findViewById(R.id.tv_user_name);
            count = itemView.findViewById(R.id.tv_gift_count);
        }
    }
}
