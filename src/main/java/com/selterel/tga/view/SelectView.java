/*
 * Fills a list shown in a popup. setData copies items into the list that the SelectAdapter was
 * built over, then notifies it. Tapping a row records the index, passes the item to the object
 * listener and the position to the index listener, then dismisses. Dismissing has an effect only
 * after setPopupWindow has been called.
 */
package com.selterel.tga.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selterel.tga.R;
import com.selterel.tga.adapter.SelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection list shown inside a PopupWindow. Picking an item or pressing cancel dismisses the
 * popup if one is set with setPopupWindow.
 */
public class SelectView<T> extends LinearLayout {

    /**
     * The same list instance is handed to the adapter, so setData changes it in place instead of
     * replacing it.
     */
    private List<T> items = new ArrayList<>();
    private OnObjectSelectListener objectListener;
    private OnIndexSelectListener indexListener;
    private LinearLayout selectContainer;
    private ListView listView;
    private SelectAdapter adapter;
    /**
     * Stays -1 until the first tap and is not reset by setData.
     */
    private int selectedIndex = -1;
    private TextView cancelView;
    private View rootView;
    private PopupWindow popup;

    private TextView titleView;

    public SelectView(Context context) {
        super(context);
        init();
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.linearlayout_select, this);
        selectContainer = (LinearLayout) findViewById(R.id.ll_select_view);
        titleView = (TextView) findViewById(R.id.tv_title);
        listView = (ListView) findViewById(R.id.rlv_list);
        // Returning true for ACTION_MOVE consumes drag events, so the list does not scroll by
        // dragging. Down and up events still reach the list, so taps select rows.
        listView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
        });
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        adapter = new SelectAdapter<>(getContext(), items, this);
        listView.setAdapter(adapter);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setSelected(true);
                selectedIndex = position;
                // Both listeners may be set, and both are called, the object listener first; the
                // item comes from items at the tapped position.
                if (objectListener != null) {
                    objectListener.onObjectSelected(items.get(selectedIndex));
                }
                if (indexListener != null) {
                    indexListener.onIndexSelected(position);
                }
                dismiss();
            }
        });

        // The title starts hidden; setTitleVisible(true) shows it.
        setTitleVisible(false);
    }

    public void setTitleVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * An empty list clears the rows; a null argument makes addAll throw a NullPointerException.
     */
    public void setData(List<T> objects) {
        items.clear();
        items.addAll(objects);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing when no popup has been set.
     */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }

    }

    public void setPopupWindow(PopupWindow popup) {
        this.popup = popup;
    }

    /**
     * Overloaded by listener type; each overload keeps one listener, and calling it again replaces
     * that listener.
     */
    public void setOnSelectListener(OnObjectSelectListener listener) {
        objectListener = listener;

    }

    public void setOnSelectListener(OnIndexSelectListener listener) {
        indexListener = listener;
    }

    public interface OnObjectSelectListener {
        public void onObjectSelected(Object object);
    }

    public interface OnIndexSelectListener {
        public void onIndexSelected(int position);
    }

    public static class SelectItem {
        public String label;
        public String value;

    }

}
