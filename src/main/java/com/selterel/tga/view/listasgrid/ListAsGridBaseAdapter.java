/*
 * Holds a column count, column spacing and a selected position for a list adapter. The constructor
 * starts at one column, no spacing and a selected position of -1.
 */
package com.selterel.tga.view.listasgrid;

import android.content.Context;
import android.widget.BaseAdapter;

public abstract class ListAsGridBaseAdapter extends BaseAdapter {

    private int numColumns;
    private int columnSpacing;
    private int selectedPosition = -1;
    private Context context;

    public ListAsGridBaseAdapter(Context context) {
        this.context = context;
        numColumns = 1;
        columnSpacing = 0;
    }
}
