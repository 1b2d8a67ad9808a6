/*
 * A centered horizontal row that drives selection in a Menu. A clicked child's view id is used as
 * a position in the menu's item list. That item gets onClick, every other item gets onDeselect,
 * and the listener is then notified.
 */
package com.selterel.tga.view.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import java.util.List;

/**
 * <pre>
 *     desc   : 菜单布局
 * </pre>
 */
public class ToolLayout extends LinearLayout implements OnClickListener {

    /**
     * While this is null, selectItem returns without changing anything.
     */
    private Menu menu;
    private OnFootClickListener footClickListener;
    private String className = this.getClass().getName();

    public ToolLayout(Context context) {
        super(context);
        init(context);
    }

    public ToolLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Fills its parent and centers its children on both axes.
     */
    private void init(Context context) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        setLayoutParams(lp);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

    }


    @Override
    public void onClick(View v) {
        if (footClickListener != null) {

            // The view id must equal the item's list position. For example, id 2 selects the third
            // item.
            int id = v.getId();
            selectItem(id);
            footClickListener.onFootClick(this, menu, id);
        }
    }


    /**
     * 选择某个菜单
     *
     * @param id id
     */
    public void selectItem(int id) {
        if (menu == null)
            return;
        List<MenuItem> items = menu.getItems();
        // Every item is visited, so at most one stays selected. An id outside 0..size-1 deselects
        // them all.
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            if (i == id)
                item.onClick(i);
            else
                item.onDeselect(i);
        }
    }


    public void setOnFootClickListener(OnFootClickListener listener) {
        this.footClickListener = listener;
    }

    public interface OnFootClickListener {
        void onFootClick(ToolLayout view, Menu menu, int id);

    }


}
