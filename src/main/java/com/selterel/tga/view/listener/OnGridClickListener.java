package com.selterel.tga.view.listener;

import android.view.View;

/**
 * A tap on one cell of a list whose rows hold several cells: position is the tapped item's, not the row's.
 */
public interface OnGridClickListener {

    void onGridClick(View view, int position, long id);
}
