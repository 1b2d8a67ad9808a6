package com.selterel.tga.clean.interaction.acceptinteractlist;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.interact.UserInviteBean;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;
import com.selterel.tga.clean.interaction.ImageUrlAdapter;

import java.util.ArrayList;

/**
 * The list of invites: each row is drawn by the item adapter, its buttons tell the page (EditPostView).
 */
public class EditPostPresenter extends ListAdapter2<UserInviteBean> {

    /** The row buttons of an invite. */
    public interface EditPostView {
        void onRefuseClick(UserInviteBean userInviteBean, int position);

        void onAcceptClick(UserInviteBean userInviteBean, int position);

        void onStartLinkClick(UserInviteBean userInviteBean, int position);

        void onCloseLinkClick(UserInviteBean userInviteBean, int position);

        void onUserClick(UserInviteBean userInviteBean, int position);
    }

    private ImageUrlAdapter itemAdapter;
    private EditPostView actionListener;

    public EditPostPresenter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, R.layout.item_accept_invite, new ArrayList<UserInviteBean>(), layoutManager);
    }

    public void setItemAdapter(ImageUrlAdapter itemAdapter) {
        this.itemAdapter = itemAdapter;
    }

    public void setActionListener(EditPostView actionListener) {
        this.actionListener = actionListener;
    }

    /** The host answered the invite at position (see AcceptInteractListView): a refused one leaves the list. */
    public void updateItemState(int operLiveStyle, int position) {
        UserInviteBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        if (operLiveStyle == 2) {
            datas.remove(position);
            notifyDataSetChanged();
        } else {
            bean.setHostHandleType(operLiveStyle);
            notifyItemChanged(position + getHeaderCount());
        }
    }

    @Override
    protected void convert(ViewHolder holder, int position, UserInviteBean value) {
        if (itemAdapter != null) {
            itemAdapter.bind(holder, position, value, actionListener);
        }
    }
}
