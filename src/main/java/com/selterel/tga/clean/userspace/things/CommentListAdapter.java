package com.selterel.tga.clean.userspace.things;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.spacething.ThingComment;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.util.ArrayList;

/**
 * The rows of a post's comments: avatar, name and text.
 */
public class CommentListAdapter extends ListAdapter2<ThingComment> {

    public CommentListAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, new ArrayList<ThingComment>(), layoutManager);
    }

    @Override
    protected void convert(ViewHolder holder, int position, ThingComment value) {
        ((SimpleDraweeView) holder.getView(R.id.sdvThingCommentAvatar)).setImageURI(value.getUser_avatar());
        holder.getTextView(R.id.tvThingCommentName).setText(value.getUser_name());
        holder.getTextView(R.id.tvThingCommentContent).setText(value.getContent());
    }
}
