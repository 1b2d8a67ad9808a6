/*
 * Shows a ranked list of contributors with their points. setEntries copies the given entries into
 * the adapter's own list and refreshes every row; a null list leaves the current contents in
 * place. Binding marks the first three positions with rank icons. For users flagged as hidden, it
 * swaps the avatar for a mystery image and shows the stealth nickname in a separate text view.
 */
package com.selterel.pkroom.pk.adapter;

import android.content.Context;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.livenet.bean.UserScoreEntity;
import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.util.DensityUtils;
import com.selviren.liveroom.utils.GradeTool;
import com.selterel.pkroom.pk.util.ImageLoader3;

import java.util.ArrayList;
import java.util.List;

public class PkContriAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<UserScoreEntity> entries;

    public PkContriAdapter(Context context) {
        this.context = context;
        this.entries = new ArrayList<>();
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not show until setEntries is called again.
     */
    public void setEntries(List<UserScoreEntity> entries) {
        if (null != entries) {
            this.entries.clear();
            this.entries.addAll(entries);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lzpk_item_contri, parent, false);
        return new ContriViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ContriViewHolder holder = (ContriViewHolder) viewHolder;
        // Each branch sets visibility explicitly because holders are reused. Positions 0, 1 and 2
        // get the first, second and third rank images, and position 3 onward hides the icon.
        switch (position) {
            case 0:
                holder.rankIcon.setImageResource(R.mipmap.lzpk_reward_one);
                holder.rankIcon.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.rankIcon.setImageResource(R.mipmap.lzpk_reward_two);
                holder.rankIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.rankIcon.setImageResource(R.mipmap.lzpk_reward_three);
                holder.rankIcon.setVisibility(View.VISIBLE);
                break;
            default:
                holder.rankIcon.setVisibility(View.GONE);
                break;
        }


        UserScoreEntity entity = this.entries.get(position);
        if (null != entity) {
            String avatar = entity.getUserImage();
            String username = entity.getUserName();
            if (entity.getStealthy() != null && entity.getStealthy().isHide()) {
                avatar = Uri.parse("res://" + context.getPackageName() + "/"
                        + R.mipmap.img_mystery_man_touxiang).toString();
                username = entity.getStealthy().getNickname();
                holder.secretView.setText(username);
                holder.container.setVisibility(View.GONE);
                holder.secretView.setVisibility(View.VISIBLE);
            } else {
                // Visible users show their own name, and the container and secret view swap back,
                // undoing a hidden row left over in a reused holder.
                holder.nameView.setText(username);
                holder.container.setVisibility(View.VISIBLE);
                holder.secretView.setVisibility(View.GONE);
            }

            // Points are shown as plain decimal text with no grouping, so 1500 shows "1500".
            int balances = entity.getPoint();

            // An empty avatar clears the image from the holder's previous row.
            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader3.getInstance().load(holder.avatarView, avatar);
            } else {
                holder.avatarView.setImageURI((Uri) null);
            }
            if (!TextUtils.isEmpty(username)) {

            }

            if (entity != null) {
                // GradeTool supplies the grade image for the entity's newGrade, and
                // DensityUtils.setImage places it into gradeIcon.
                DensityUtils.setImage(holder.gradeIcon, GradeTool.getUserIcon(context, entity.getNewGrade(), 0));
            }

            holder.balanceView.setText("" + balances);
        }
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    /**
     * Caches the row views. container and secretView are the two alternatives, showing either a
     * visible user's name or a hidden user's nickname.
     */
    static class ContriViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView avatarView;
        public ImageView rankIcon;//排名之前一二三哪个图标
        public ImageView gradeIcon;
        public TextView nameView;
        public TextView balanceView;

        public TextView secretView;
        public View container;

        public ContriViewHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.lzpk_contri_usericon);
            rankIcon = (ImageView) itemView.findViewById(R.id.lzpk_contri_rank);
            gradeIcon = (ImageView) itemView.findViewById(R.id.lzpk_contri_grade);
            nameView = (TextView) itemView.findViewById(R.id.lzpk_contri_name);
            balanceView = (TextView) itemView.findViewById(R.id.lzpk_contri_balance);

            secretView = (TextView) itemView.findViewById(R.id.lzpk_contri_secret);
            container = itemView.findViewById(R.id.lzpk_contri_container);
        }
    }
}
