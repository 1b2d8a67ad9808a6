/*
 * Shows friend search results with an invite button for a PK match. updateItems runs the list
 * through applyInvitationStatus twice before replacing its contents. The first pass checks pending
 * invitations in PkManager's invite cache against a 30-second window. The second checks
 * InvitationStore entries against a 5-minute refusal window. Together they set each friend's
 * remaining diffTime and refusal flag. Binding turns that state into the button's look. When the
 * invite cache already holds a timer for a friend's uid, binding swaps in a new CountdownTimer for
 * the remaining time and stores it in both the cache and the button's tag. Taps on the button go
 * to the OnInviteClickListener.
 */
package com.selterel.pkroom.pk.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.livenet.bean.BeInvitedFriendEntity;
import com.selterel.livenet.bean.FriendInvitationEntity;
import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.manager.InvitationStore;
import com.selterel.pkroom.pk.manager.PkManager;
import com.selterel.pkroom.pk.util.CountdownTimer;
import com.selterel.pkroom.pk.util.ImageLoader3;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友pk模式下选择搜索好友发起邀请的adapter
 */
public class FriendPkModeAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing list that updateItems refills in place. getItems returns this same list, so any
     * outside change to it needs a notify call before it shows.
     */
    private List<BeInvitedFriendEntity> items;
    private OnInviteClickListener inviteClickListener;

    public FriendPkModeAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.lzpk_item_pk_friend, parent, false);
        return new InviteViewHolder(view);
    }

    /**
     * RecyclerView calls the three-argument overload, whose default would forward here. Because
     * that overload is overridden and ignores payloads, full rebinds and the partial updates from
     * refreshChangedItems both take the same path.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        //绑定在带payloads的方法中完成

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, List payloads) {
        final InviteViewHolder holder = (InviteViewHolder) viewHolder;
        final BeInvitedFriendEntity friend = items.get(position);
        if (friend != null) {
            final String avatar = friend.getAvatar();
            String username = friend.getUsername();
            // A recycled holder may still be the tick and finish target of the previous row's
            // timer. Clearing its listeners and the tag stops that timer from repainting this
            // button, although the timer itself is not cancelled here.
            CountdownTimer oldTimer = (CountdownTimer) holder.inviteButton.getTag();
            if (oldTimer != null) {
                oldTimer.setOnTickListener(null);
                oldTimer.setOnFinishListener(null);
            }
            holder.inviteButton.setTag(null);

            // inviteStatus 0 shows the sub-name and reason with a grey, disabled button
            // (updateInviteButton state 1). Any other value shows only the main name with a red,
            // enabled button (state 2).
            if (friend.getInviteStatus() == 0) {
                //未被邀请
                holder.nameView.setVisibility(View.GONE);
                holder.subNameView.setVisibility(View.VISIBLE);
                holder.reasonView.setVisibility(View.VISIBLE);

                updateInviteButton(1, holder.inviteButton);
            } else {
                //被邀请
                holder.nameView.setVisibility(View.VISIBLE);
                holder.subNameView.setVisibility(View.GONE);
                holder.reasonView.setVisibility(View.GONE);

                updateInviteButton(2, holder.inviteButton);

            }

            if (!TextUtils.isEmpty(avatar)) {
                ImageLoader3.getInstance().load(holder.avatarView, avatar);
            } else {
                ImageLoader3.getInstance().load(holder.avatarView, "res:///" + R.mipmap.icon_pk_default);
            }
            // An empty username clears the name views.
            if (!TextUtils.isEmpty(username)) {
                holder.nameView.setText(username);
                holder.subNameView.setText(username);
            } else {
                holder.nameView.setText("");
                holder.subNameView.setText("");
            }

            // A new countdown starts only if the invite cache already holds a timer for this uid
            // and applyInvitationStatus left a positive diffTime. Otherwise the button keeps the
            // state set above.
            CountdownTimer countdownTimer = PkManager.getInstance().getInviteCache().getTimer("" + friend.getUid());
            //计时器已存在
            if (countdownTimer != null && friend.getDiffTime() > 0) {

                // The cached timer is cancelled and replaced rather than reused, so each bind
                // restarts from the recomputed diffTime. For example, 18000 ms left ticks once a
                // second starting from 18 s.
                countdownTimer.cancelTimer();
                CountdownTimer timer = new CountdownTimer(friend.getDiffTime(), 1000);
                timer.start();
                PkManager.getInstance().getInviteCache().putTimer("" + friend.getUid(), timer);
                // The tag lets the next bind of this holder find this timer and detach its
                // listeners.
                holder.inviteButton.setTag(timer);
                timer.setOnTickListener(new CountdownTimer.OnTickListener() {
                    @Override
                    public void onTick(long ms) {
                        // Every tick keeps the button grey and disabled. A refused friend shows
                        // the plain invite label; anyone else shows the whole seconds left, so
                        // 12500 ms shows "12s".
                        if (friend.getRefuseFriendStatus()) {
                            holder.inviteButton.setClickable(false);
                            holder.inviteButton.setTextColor(Color.parseColor("#bbbbbb"));
                            holder.inviteButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_pk_friend_bg));
                            holder.inviteButton.setText("邀请");
                        } else {
                            holder.inviteButton.setClickable(false);
                            holder.inviteButton.setTextColor(Color.parseColor("#bbbbbb"));
                            holder.inviteButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_pk_friend_bg));
                            holder.inviteButton.setText((ms / 1000) + "s");
                        }
                    }
                });
                timer.setOnFinishListener(new CountdownTimer.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // When time runs out, the button turns red and clickable again, and the
                        // uid's entry is removed from the invite cache.
                        holder.inviteButton.setClickable(true);
                        holder.inviteButton.setTextColor(Color.parseColor("#ffffff"));
                        holder.inviteButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_pk_invite));//红色可以被邀请
                        holder.inviteButton.setText("邀请");

                        PkManager.getInstance().getInviteCache().remove("" + friend.getUid());
                    }
                });
            }
            holder.inviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called only when the button reports clickable at tap time
                    // and the friend has a uid. The position passed on is the one captured when
                    // this row was bound.
                    if (holder.inviteButton.isClickable()) {
                        Log.e("test", "button.isClickable() = " + holder.inviteButton.isClickable());
                        if (null == friend || null == friend.getUid()) return;
                        if (null != inviteClickListener) {
                            inviteClickListener.onInviteClick(holder.inviteButton, friend, position);
                        }
                    }
                }

            });

        }
    }

    /**
     * 更新按钮状态
     * @param inviteStatus
     * @param inviteButton
     */
    public void  updateInviteButton(int inviteStatus, Button inviteButton) {
        // State 1 is grey and not clickable; any other value is red and clickable. The label is
        // always the invite text.
        inviteButton.setText("邀请");
        if (inviteStatus == 1) {
            //不能被邀请
            inviteButton.setClickable(false);
            inviteButton.setTextColor(Color.parseColor("#bbbbbb"));
            inviteButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_pk_friend_bg));
        } else {
            //红色可以被邀请
            inviteButton.setClickable(true);
            inviteButton.setTextColor(Color.parseColor("#ffffff"));
            inviteButton.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_pk_invite));
        }

    }

    public void setInviteClickListener(OnInviteClickListener inviteClickListener) {
        this.inviteClickListener = inviteClickListener;
    }

    public List<BeInvitedFriendEntity> getItems() {
        return items;
    }

    /**
     * 更新并且处理查询数据结果
     * @param newItems
     */
    public void updateItems(List<BeInvitedFriendEntity> newItems) {
        // The order of the two passes matters: a uid found in both stores ends with the refusal
        // pass's diffTime and flag. Both passes change the entities in newItems directly, and that
        // list then becomes the adapter's contents after the old ones are cleared.
        List<BeInvitedFriendEntity> result = null;
        result = applyInvitationStatus(newItems, PkManager.getInstance().getInviteCache().getInvitations(), 1);
        result = applyInvitationStatus(result, InvitationStore.getInstance().getInvitations(), 2);

        this.items.clear();
        this.items.addAll(result);

        notifyDataSetChanged();
    }

    /**
     * 统一开始计时的类型和之前的准备
     * @param newItems 新的搜索结果
     * @param inviteStores 邀请缓存
     * @param type  1 邀请倒计时(30秒)   2 拒绝倒计时(5分钟)
     * @return
     */
    private List<BeInvitedFriendEntity> applyInvitationStatus(List<BeInvitedFriendEntity> newItems, List<FriendInvitationEntity> inviteStores, int type) {
        // With an empty store the list comes back untouched, so earlier diffTime and refusal
        // values on the entities stay as they were. Neither newItems nor inviteStores may be null.
        if (inviteStores.size() > 0) {
            for (int i = 0; i < newItems.size(); i++) {
                BeInvitedFriendEntity invitedEntity = newItems.get(i);
                // The refusal flag is cleared on every item before matching, so only a type 2 pass
                // with a live entry can leave it true.
                invitedEntity.setRefuseFriendStatus(false);
                String uid = "" + invitedEntity.getUid();
                for (int j = 0, size = inviteStores.size(); j < size; j++) {
                    FriendInvitationEntity inviteFriendEntity = inviteStores.get(j);
                    String key = inviteFriendEntity.getKey();
                    if (uid.equals(key)) {
                        // Elapsed time in ms since the stored invitation, measured against the
                        // server time from PkManager rather than the device clock.
                        long diff =  PkManager.getInstance().getServerInfo().getServerTime() - inviteFriendEntity.getCurrentTime();
                        if (type == 1) {
                            // Remaining time is 30000 minus the elapsed time: 12000 ms elapsed
                            // leaves a diffTime of 18000. At 30000 or more, the invitation is
                            // dropped from the invite cache and diffTime becomes 0.
                            if ((diff - 30 * 1000) < 0) {
                                Log.e("test", "倒计时" + (diff - 30 * 1000));
                                invitedEntity.setDiffTime(Math.abs(diff - 30 * 1000));
                            } else {
                                Log.e("test", "倒计时30s移除" + (diff - 30 * 1000));
                                //邀请时间超过30秒取消本地邀请缓存
                                PkManager.getInstance().getInviteCache().remove(key);
                                size--;
                                invitedEntity.setDiffTime(0L);
                            }
                        } else if (type == 2) {
                            // Same scheme with a 300000 ms window, and it also marks the friend as
                            // refused: 60000 ms elapsed gives a diffTime of 240000 and sets the
                            // flag true. Once expired, the key is removed from the refuse cache
                            // instead.
                            if ((diff - 5 * 60 * 1000) < 0) {
                                invitedEntity.setDiffTime(Math.abs(diff - 5 * 60 * 1000));
                                invitedEntity.setRefuseFriendStatus(true);
                            } else {
                                //邀请时间超过5分钟删除缓存
                                if (null != PkManager.getInstance()) {
                                    PkManager.getInstance().getRefuseCache().remove(key);
                                }
                                size--;
                                invitedEntity.setDiffTime(0L);
                            }
                        }
                    }
                }
            }
        }
        // Returns the same list it was given, changed in place, not a copy.
        return newItems;
    }

    public void refreshChangedItems(List<BeInvitedFriendEntity> newItems, List<FriendInvitationEntity> stores, int inviteType) {
        // Runs only the refusal pass, then notifies just the rows still inside the refusal window,
        // using the entity as payload so the three-argument bind redraws them. Indices of newItems
        // are used as adapter positions, so the list must match the adapter's current order, such
        // as the list from getItems.
        List<BeInvitedFriendEntity> result = applyInvitationStatus(newItems, stores, 2);
        for (int i = 0; i < result.size(); i++) {
            BeInvitedFriendEntity entity = result.get(i);
            if (entity == null) continue;
            if (entity.getDiffTime() > 0 && entity.getRefuseFriendStatus()) {
                notifyItemChanged(i,entity);
            }
        }
    }



    /**
     * Holds the row views looked up once per inflated row. The invite button's tag carries the
     * CountdownTimer currently driving it, if there is one.
     */
    public class InviteViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView avatarView;
        public TextView nameView;
        public TextView subNameView;
        public TextView reasonView;
        public Button inviteButton;


        public InviteViewHolder(View itemView) {
            super(itemView);
            avatarView = (SimpleDraweeView) itemView.findViewById(R.id.sdv_host_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_host_name1);
            subNameView = (TextView) itemView.findViewById(R.id.tv_host_name2);
            reasonView = (TextView) itemView.findViewById(R.id.tv_not_support_reason);
            inviteButton = (Button) itemView.findViewById(R.id.btn_pk_invite);
        }
    }

    /**
     * Called with the button, the friend and the bound position when the invite button is tapped
     * while clickable and the friend has a uid.
     */
    public interface OnInviteClickListener {
        /**
         * 邀请好友监听
         * @param button
         * @param friend
         * @param p
         */
        void onInviteClick(Button button, BeInvitedFriendEntity friend, int p);
    }
}
