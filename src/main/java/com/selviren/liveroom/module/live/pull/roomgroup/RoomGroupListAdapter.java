/*
 * Turns room group streams into round 28dp avatar views loaded with Fresco. setList copies the
 * given list into the adapter's own list and redraws, so callers may keep changing theirs. getView
 * sets up the image hierarchy only when it creates a new view; recycled views only get a new URI.
 */
package com.selviren.liveroom.module.live.pull.roomgroup;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.record.RoomGroupRecord;

import java.util.ArrayList;
import java.util.List;

public class RoomGroupListAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; only setList replaces its contents.
     */
    private List<RoomGroupRecord.RoomGroupStreams> mList = new ArrayList<>();

    /**
     * A null list is ignored, while an empty one clears every row.
     */
    void setList(List<RoomGroupRecord.RoomGroupStreams> list) {
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public RoomGroupRecord.RoomGroupStreams getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Scaling, placeholder and circle rounding are set once per created view and kept when the
        // view is recycled.
        if (convertView == null) {
            SimpleDraweeView draweeView = new SimpleDraweeView(parent.getContext());
            GenericDraweeHierarchy roundingParams = draweeView.getHierarchy();
            roundingParams.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            // Shown until the avatar loads, cropped the same way as the real image.
            roundingParams.setPlaceholderImage(R.mipmap.ic_user_default_head_icon, ScalingUtils.ScaleType.CENTER_CROP);
            roundingParams.setRoundingParams(RoundingParams.asCircle());
            int size = Util.dp2px(parent.getContext(), 28);
            draweeView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            convertView = draweeView;
        }
        // The cast relies on every row view coming from the branch above, which always makes a
        // SimpleDraweeView.
        ImageView icon = (ImageView) convertView;
        // A null user or avatar fails here, since Uri.parse does not accept null.
        icon.setImageURI(Uri.parse(mList.get(position).user.avatar));
        return convertView;
    }
}
