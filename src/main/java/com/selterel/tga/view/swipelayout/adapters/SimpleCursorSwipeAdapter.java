/*
 * Abstract SimpleCursorAdapter whose getView lets a SwipeItemMangerImpl wire swipe handling into
 * each row view, whether new or recycled.
 */
package com.selterel.tga.view.swipelayout.adapters;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.selterel.tga.view.swipelayout.interfaces.SwipeAdapterInterface;
import com.selterel.tga.view.swipelayout.interfaces.SwipeItemCallbacks;
import com.selterel.tga.view.swipelayout.implments.SwipeItemMangerImpl;

public abstract class SimpleCursorSwipeAdapter extends SimpleCursorAdapter implements SwipeAdapterInterface, SwipeItemCallbacks {

    private SwipeItemMangerImpl itemManager = new SwipeItemMangerImpl(this);

    protected SimpleCursorSwipeAdapter() {
        // Built with no context, layout 0, no cursor and no column mappings.
        super(null, 0, null, null, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v;

        // Decides which manager call to make: a null convertView means super.getView built a fresh
        // row, which needs setupNewView, while reused rows get updateRecycledView.
        boolean isNew = (convertView == null);

        v = super.getView(position, convertView, parent);

        if (isNew) {
            itemManager.setupNewView(v, position);
        } else {
            itemManager.updateRecycledView(v, position);
        }
        return v;
    }

}
