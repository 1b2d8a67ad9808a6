/*
 * A popup that lists video definitions by name. Picking a row calls onDefinitionSelected, which is
 * empty here and meant for subclasses, and then closes the popup. The base class inflates
 * pop_video_platform and calls bindViews during construction, so listView is set before setData
 * builds a SimpleAdapter that maps each row's "text" key into tv_platform.
 */
package com.selterel.tga.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.selterel.livenet.bean.DefinitionList;
import com.selterel.tga.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频画质调节PopupWindow
 */
public class ClarityPopupWindow extends PluPopupWindow {

    private List<DefinitionList.Definition> definitions;
    private ListView listView;
    private SimpleAdapter adapter;

    public ClarityPopupWindow(Context context) {
        super(context);
        // The width is an eighth of the screen width recorded by the base class. For example, a
        // screen 1920 px wide gives 240 px.
        setWidth(getScreenWidth() / 8);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public int getLayoutId() {
        return R.layout.pop_video_platform;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void setData(Object data) {
        super.setData(data);
        // The cast is unchecked. Null data leaves the earlier adapter and definitions in place.
        // Otherwise both are rebuilt in the same order, so a row position indexes its definition.
        List<DefinitionList.Definition> datas = (List<DefinitionList.Definition>) data;
        if (datas != null) {
            definitions = new ArrayList<>();
            List<Map<String, String>> dats = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                DefinitionList.Definition definition = datas.get(i);
                Map<String, String> map = new HashMap<String, String>();
                map.put("text", definition.getName());
                dats.add(map);
                definitions.add(definition);
            }
            adapter = new SimpleAdapter(activity, dats, R.layout.item_player_platform, new String[]{"text"},
                    new int[]{R.id.tv_platform});
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
        }
    }


    @Override
    public void bindViews(View contentView) {
        listView = (ListView) contentView.findViewById(R.id.list_popvideo_platform);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A position beyond the stored definitions only dismisses the popup.
            if (definitions != null && position >= definitions.size()) {
                dismiss();
                return;
            }
            if (definitions != null && definitions.size() > position) {
                DefinitionList.Definition definition = definitions.get(position);
                // Null entries are skipped, but the popup still closes.
                if (definition !=null){
                    onDefinitionSelected(definition);
                }
            }
            dismiss();
        }
    };

    /**
     * Hook for subclasses, called with the chosen definition before dismissal.
     */
    public void onDefinitionSelected(DefinitionList.Definition definition){
    }
}
