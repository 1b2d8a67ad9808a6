package com.selterel.tga.clean.personal.message;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selterel.basedomain.entity.clean.PushMessageEntity;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.coreviews.recycler.adapter.ViewHolder;
import com.selterel.tga.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the message list: title, text, time and an unread dot; in edit mode each row shows its
 * delete tick.
 */
public class MessageAdapter extends ListAdapter2<PushMessageEntity> {

    private boolean editMode;

    public MessageAdapter(Context context, int layoutId, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutId, new ArrayList<PushMessageEntity>(), layoutManager);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, int position, PushMessageEntity value) {
        holder.getTextView(R.id.tvTitle).setText(value.getTitle());
        holder.getTextView(R.id.tvContent).setText(value.getContent());
        holder.getTextView(R.id.tvTime).setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                .format(new Date(value.getReceiveDate() * 1000L)));
        holder.getView(R.id.ivUnread).setVisibility(value.isLook() ? View.GONE : View.VISIBLE);
        CheckBox check = holder.getView(R.id.cbDelete);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setChecked(value.isCheckedForDelete);
    }
}
