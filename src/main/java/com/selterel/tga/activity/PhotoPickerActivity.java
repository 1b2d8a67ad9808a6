package com.selterel.tga.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.basedomain.entity.Photo;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.activity.BaseActivity;
import com.selterel.tga.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "max_num" of the device's pictures (newest first, "pre_photo_list" already picked);
 * the title bar's done hands their paths back as "picker_result".
 */
public class PhotoPickerActivity extends BaseActivity {

    private final List<Photo> photos = new ArrayList<>();
    private ArrayList<String> picked;
    private int maxNum;
    private BaseAdapter adapter;

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_photo_picker);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        maxNum = getIntent().getIntExtra("max_num", 1);
        picked = getIntent().getStringArrayListExtra("pre_photo_list");
        if (picked == null) picked = new ArrayList<>();
        photos.addAll(PhotoUtils.getPhotos(this).get("所有图片").getPhotoList());
        GridView grid = (GridView) findViewById(R.id.photo_grid);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                SimpleDraweeView cell = convertView != null ? (SimpleDraweeView) convertView : new SimpleDraweeView(parent.getContext());
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, grid.getColumnWidth()));
                String path = photos.get(position).getPath();
                cell.setImageURI(Uri.parse("file://" + path));
                boolean on = picked.contains(path);
                cell.setPadding(on ? 8 : 0, on ? 8 : 0, on ? 8 : 0, on ? 8 : 0);
                cell.setBackgroundColor(getResources().getColor(on ? R.color.photo_picked : android.R.color.transparent));
                return cell;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photos.get(position).getPath();
                if (!picked.remove(path) && picked.size() < maxNum) picked.add(path);
                showCount();
                adapter.notifyDataSetChanged();
            }
        });
        showCount();
    }

    private void showCount() {
        getTitleBar().setRightText(getString(R.string.photo_picker_done, picked.size(), maxNum));
    }

    @Override
    public void onRightTextClick() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("picker_result", picked));
        finish();
    }
}
