package com.selterel.tga.clean.userspace.things;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.clean.spacething.Discover;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Binds a post row: author, time, text, picture grid, comment and like counts, the author's delete button. Taps go
 * to the listener with the post's id (and the author's uid on the avatar, the picture urls on a grid cell) as tags.
 */
public class SpaceThingsItemDelegate {

    public void bind(ViewHolder holder, final int position, final Discover item, String uid,
                     final SpaceThingsAdapter.OnUidChangeListener listener) {
        View.OnClickListener childClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemChildClick(v, position);
            }
        };
        SimpleDraweeView avatar = holder.getView(R.id.richFollowAvatarIv);
        avatar.setImageURI(item.getUser_avatar());
        avatar.setTag(R.id.space_thing_user_id_key, item.getUser_id());
        avatar.setOnClickListener(childClick);
        holder.getTextView(R.id.richThingNameTv).setText(item.getUser_name());
        holder.getTextView(R.id.richTingTimeTv).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(item.getCreate_at() * 1000L)));
        holder.getTextView(R.id.richThingContent).setText(item.getContent());

        GridView grid = holder.getView(R.id.imageGridView);
        if (item.getImage_urls() != null && item.getImage_urls().length > 0) {
            grid.setVisibility(View.VISIBLE);
            grid.setNumColumns(item.getImage_urls().length >= 3 ? 3 : 2);
            grid.setAdapter(new ImageUrlAdapter(item.getImage_urls()));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int cell, long id) {
                    view.setTag(R.id.space_thing_img_urls_key, item.getImage_urls());
                    if (listener != null) listener.onItemClick(parent, view, cell, id);
                }
            });
        } else {
            grid.setVisibility(View.GONE);
        }

        TextView comments = holder.getTextView(R.id.richThingCommentTv);
        if (item.getTotal_floor() > 0) {
            comments.setText(comments.getResources().getString(R.string.richThingComment, String.valueOf(item.getTotal_floor())));
        } else {
            comments.setText("");
        }
        holder.getView(R.id.richThingCommentBtn).setOnClickListener(childClick);

        final TextView likes = holder.getTextView(R.id.richThingLikeTv);
        final View like = holder.getView(R.id.richThingLikeBtn);
        showLikes(likes, item.getLikes());
        like.setSelected(item.is_like());
        like.setTag(R.id.space_thing_id_key, item.getId());
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the row shows the new state at once; the listener tells the server
                boolean liked = !v.isSelected();
                v.setSelected(liked);
                item.set_like(liked);
                item.setLikes(item.getLikes() + (liked ? 1 : -1));
                showLikes(likes, item.getLikes());
                if (listener != null) listener.onItemChildClick(v, position);
            }
        });

        View delete = holder.getView(R.id.richThingDeleteBtn);
        delete.setVisibility(String.valueOf(item.getUser_id()).equals(uid) ? View.VISIBLE : View.GONE);
        delete.setTag(R.id.space_thing_id_key, item.getId());
        delete.setOnClickListener(childClick);
    }

    private static void showLikes(TextView likes, int count) {
        likes.setText(count > 0 ? likes.getResources().getString(R.string.likeNum, String.valueOf(count))
                : likes.getResources().getString(R.string.like));
    }
}
