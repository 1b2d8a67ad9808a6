/*
 * Abstract CursorAdapter, built with no context or cursor, that takes on the swipe interfaces and
 * leaves their methods to subclasses.
 */
package com.selterel.tga.view.swipelayout.adapters;

import androidx.cursoradapter.widget.CursorAdapter;

import com.selterel.tga.view.swipelayout.interfaces.SwipeAdapterInterface;
import com.selterel.tga.view.swipelayout.interfaces.SwipeItemCallbacks;

public abstract class CursorSwipeAdapter extends CursorAdapter implements SwipeAdapterInterface, SwipeItemCallbacks{
    protected CursorSwipeAdapter() {
        super(null, null);
    }
}
