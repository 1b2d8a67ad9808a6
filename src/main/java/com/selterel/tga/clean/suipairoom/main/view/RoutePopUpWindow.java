/*
 * Popup with two radio buttons that switches a stream between a main route (index 0) and a backup
 * route (index 1). setDefinitionList builds the route list from the first Definition of the
 * primary list, then the first Definition of each Urls entry. updateVisibility shows only the
 * button that is not checked and tells RouteListener whether a choice exists. Choosing a button
 * passes the matching Definition to onRouteSelected when it has a URL, reports the choice and
 * closes the popup. setLineIndex changes the checked button with the change listener detached, so
 * no selection event fires.
 */
package com.selterel.tga.clean.suipairoom.main.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.livenet.bean.DefinitionList;
import com.selterel.livenet.bean.DefinitionList.Definition;
import com.selterel.livenet.bean.DefinitionList.Urls;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.DataReporter;
import com.selterel.utils.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class RoutePopUpWindow {
    @BindView(R.id.rag_route)
    RadioGroup radioGroup;
    @BindView(R.id.radioButton1)
    RadioButton rbBtn1;
    @BindView(R.id.radioButton2)
    RadioButton rbBtn2;

    private PopupWindow popupWindow;

    private RouteListener listener;
    /**
     * Index 0 is the main route and index 1 the backup; entries beyond index 1 are kept, but no
     * button reads them.
     */
    private List<Definition> definitions;
    private String streamType;
    private int roomId;

    public RoutePopUpWindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.ly_suipai_route, null);
        ButterKnife.bind(this, rootView);
        radioGroup.setOnCheckedChangeListener(checkedListener);
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that the outside-touch setting can dismiss the popup.
        // Focusable lets the popup take key presses such as back.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        definitions = new ArrayList<>();
    }

    public void setListener(RouteListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        LogUtils.debug(anchor.getWidth() + "w|h" + anchor.getHeight());
        popupWindow.showAsDropDown(anchor, 0, 0);
        // Visibility is refreshed on every show so the hidden button matches the current check
        // state.
        updateVisibility();
    }

    public void setDefinitionList(DefinitionList routes) {
        definitions.clear();
        if (routes != null) {
            List<Definition> primary = routes.getDefinition();
            if (primary != null && primary.size() > 0) {
                Definition full = primary.get(0);
                definitions.add(full);
            }
            List<Urls> urlsList = routes.getDefinitions();
            // A null Urls list counts as size 0, and each entry adds at most one Definition. For
            // example, primary [A, B] with Urls entries [C] and [] gives definitions [A, C].
            for (int i = 0, size = urlsList == null ? 0 : urlsList.size(); i < size; ++i) {
                List<Definition> defs = urlsList.get(i).getList();
                if (defs.size() > 0) {
                    Definition old = defs.get(0);
                    definitions.add(old);
                }

            }
        }
        updateVisibility();
    }

    /** Marks the route at index (0 main, 1 backup) as the one playing, without telling the listener. */
    public void setLineIndex(int index) {
        // Without detaching it, setChecked would run checkedListener, which calls onRouteSelected,
        // reports the choice and dismisses the popup.
        radioGroup.setOnCheckedChangeListener(null);
        (index == 0 ? rbBtn1 : rbBtn2).setChecked(true);
        radioGroup.setOnCheckedChangeListener(checkedListener);
        updateVisibility();
    }

    private void updateVisibility() {
        int size = definitions.size();
        // With fewer than two routes both buttons are hidden and the listener is told GONE, since
        // there is no other route to switch to.
        if (size == 0) {
            //无清晰度
            rbBtn1.setVisibility(View.GONE);
            rbBtn2.setVisibility(View.GONE);
            if (listener != null) {
                listener.onVisibilityChanged(View.GONE);
            }
        } else if (size == 1) {
            //单清晰度
            rbBtn2.setVisibility(View.GONE);
            rbBtn1.setVisibility(View.GONE);
            if (listener != null) {
                listener.onVisibilityChanged(View.GONE);
            }
        } else if (size >= 2) {
            // Only the alternative route is offered: when main is checked the backup button shows,
            // and the reverse. If neither button is checked, both keep their previous visibility.
            if (rbBtn1.isChecked()) {
                rbBtn1.setVisibility(View.GONE);
                rbBtn2.setVisibility(View.VISIBLE);
            } else if (rbBtn2.isChecked()) {
                rbBtn1.setVisibility(View.VISIBLE);
                rbBtn2.setVisibility(View.GONE);
            }
            if (listener != null) {
                listener.onVisibilityChanged(View.VISIBLE);
            }
        }
    }

    RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        // Index of the most recently chosen route; it is assigned only here and passed to
        // onRouteSelected.
        int index;

        @Override
        public void onCheckedChanged(final RadioGroup group, final int checkedId) {
            boolean result = false;
            switch (checkedId) {
                case R.id.radioButton1:
                    index = 0;
                    Definition def = null;
                    if (definitions.size() > 0) {
                        def = definitions.get(0);
                    }
                    String url = def != null ? def.getUrl() : null;
                    // An empty or missing URL skips the listener. The check state is still set,
                    // the choice is still reported and the popup still closes.
                    if (listener != null && !TextUtils.isEmpty(url)) {
                        result = listener.onRouteSelected(index, def);
                    }

                    rbBtn1.setChecked(true);
                    rbBtn2.setChecked(false);
                    DataReporter.reportWithRoom(roomId, DataReporter.RoomPage.MAIN_ROUTE, "stream_type:" + streamType + ",roomid:" + roomId);
                    break;
                case R.id.radioButton2:
                    index = 1;
                    Definition def2 = null;
                    if (definitions.size() > 1) {
                        def2 = definitions.get(1);
                    }
                    String url2 = def2 != null ? def2.getUrl() : null;
                    if (listener != null && !TextUtils.isEmpty(url2)) {
                        result = listener.onRouteSelected(index, def2);

                    }

                    rbBtn1.setChecked(false);
                    rbBtn2.setChecked(true);
                    DataReporter.reportWithRoom(roomId, DataReporter.RoomPage.BACKUP_ROUTE, "stream_type:" + streamType + ",roomid:" + roomId);
                    break;
            }
            popupWindow.dismiss();
        }
    };

    public interface RouteListener {
        boolean onRouteSelected(int index, Definition url);

        void onVisibilityChanged(int visibility);
    }
}
