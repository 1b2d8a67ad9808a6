package com.selviren.liveroom.module.live.common.msgsend.face;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseFragment;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.face.FaceConfigRecord;
import com.selviren.liveroom.face.FaceEntity;

/**
 * One page of the emoji panel: a grid of the page's faces. Tapping a face hands it to the
 * callback; on the common page the last cell deletes one character of the input.
 */
public class FaceFragment extends BaseFragment {

    public interface FaceCallback {
        void insertFace(FaceEntity entity);

        void deleteInput();
    }

    private static final int COLUMNS = 7;

    private FaceConfigRecord record;
    private FaceCallback callback;

    public void init(FaceConfigRecord record, FaceCallback callback) {
        this.record = record;
        this.callback = callback;
    }

    @Override
    protected void initArgs() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        int pad = Util.dp2px(context, 6);
        grid.setPadding(pad, pad, pad, pad);
        grid.setVerticalSpacing(pad);
        final boolean withDelete = record == null || record.getType() == FaceConfigRecord.TYPE_COMMON;
        final int faceCount = record != null ? record.getFaces().size() : 0;
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return faceCount + (withDelete ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return position < faceCount ? record.getFaces().get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
                int size = Util.dp2px(context, 30);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                FaceEntity face = (FaceEntity) getItem(position);
                if (face == null) {
                    view.setImageResource(android.R.drawable.ic_input_delete);
                } else if (face.getResId() != 0) {
                    view.setImageResource(face.getResId());
                } else if (face.getResUrl() != null) {
                    view.setImageURI(Uri.parse(face.getResUrl()));
                } else {
                    view.setImageDrawable(null);
                }
                return view;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback == null) {
                    return;
                }
                if (position < faceCount) {
                    callback.insertFace(record.getFaces().get(position));
                } else {
                    callback.deleteInput();
                }
            }
        });
        return grid;
    }

    @Override
    protected void onClick(View v, String key) {
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadDatas() {
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
    }
}
