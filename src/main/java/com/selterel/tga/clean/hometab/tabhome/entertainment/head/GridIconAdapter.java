package com.selterel.tga.clean.hometab.tabhome.entertainment.head;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a home tab's icon grid: the icons of page [page] of the list, PAGE_SIZE to a page
 * (page 1 shows icons 8 to 15), each its name.
 */
public class GridIconAdapter extends BaseAdapter {

    public static final int PAGE_SIZE = 8;

    private final Context context;
    private List<SliderIcon> icons = new ArrayList<>();
    private int page;
    final int tabType;
    final String sourceType;
    private ScreenUtil screenUtil;

    public GridIconAdapter(Context context, List<SliderIcon> icons, int page, int tabType, String sourceType) {
        this.context = context;
        this.tabType = tabType;
        this.sourceType = sourceType;
        setData(icons, page);
    }

    public void setData(List<SliderIcon> icons, int page) {
        this.icons = icons == null ? new ArrayList<SliderIcon>() : icons;
        this.page = page;
        notifyDataSetChanged();
    }

    public void setScreenUtil(ScreenUtil screenUtil) {
        this.screenUtil = screenUtil;
    }

    @Override
    public int getCount() {
        return Math.max(0, Math.min(PAGE_SIZE, icons.size() - page * PAGE_SIZE));
    }

    @Override
    public SliderIcon getItem(int position) {
        return icons.get(page * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        return page * PAGE_SIZE + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.home_item_game_icon, parent, false);
        ((TextView) view.findViewById(R.id.tvGameIconName)).setText(getItem(position).getName());
        view.findViewById(R.id.vGameIconDot).setVisibility(View.GONE);
        return view;
    }
}
