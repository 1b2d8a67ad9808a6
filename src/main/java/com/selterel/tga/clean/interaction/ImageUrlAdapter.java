package com.selterel.tga.clean.interaction;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.biz.InteractUseCase;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.commonlive.chatlist.ChatListItem;
import com.selterel.tga.clean.interaction.acceptinteractlist.EditPostPresenter;

/**
 * Draws one invite row: the viewer, and the host's buttons for the invite's state (not answered: accept or
 * refuse; accepted: start the link; linking: close it).
 */
public class ImageUrlAdapter {

    private final Context context;
    private final InteractUseCase useCase;
    private final ChatListItem chatListItem;
    private final PersonalRepository userRepository;

    public ImageUrlAdapter(Context context, InteractUseCase useCase, ChatListItem chatListItem, PersonalRepository userRepository) {
        this.context = context;
        this.useCase = useCase;
        this.chatListItem = chatListItem;
        this.userRepository = userRepository;
    }

    public void bind(ViewHolder holder, final int position, final UserInviteBean bean, final EditPostPresenter.EditPostView listener) {
        if (bean.getUserInfo() != null) {
            holder.getTextView(R.id.tv_name).setText(bean.getUserInfo().getUsername());
            ImageLoader2.loadImage((SimpleDraweeView) holder.getView(R.id.siv_avatar), bean.getUserInfo().getAvatar());
        }
        int state = bean.getHostHandleType();
        holder.getView(R.id.tv_accept).setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_refuse).setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_link).setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_close_link).setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        if (listener == null) {
            return;
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_accept) {
                    listener.onAcceptClick(bean, position);
                } else if (id == R.id.tv_refuse) {
                    listener.onRefuseClick(bean, position);
                } else if (id == R.id.tv_link) {
                    listener.onStartLinkClick(bean, position);
                } else if (id == R.id.tv_close_link) {
                    listener.onCloseLinkClick(bean, position);
                } else {
                    listener.onUserClick(bean, position);
                }
            }
        };
        holder.getView(R.id.tv_accept).setOnClickListener(click);
        holder.getView(R.id.tv_refuse).setOnClickListener(click);
        holder.getView(R.id.tv_link).setOnClickListener(click);
        holder.getView(R.id.tv_close_link).setOnClickListener(click);
        holder.getView(R.id.siv_avatar).setOnClickListener(click);
    }
}
