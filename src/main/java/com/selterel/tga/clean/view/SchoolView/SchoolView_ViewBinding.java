/*
 * ButterKnife binding for SchoolView: the constructor finds both RecyclerViews by id inside source
 * and stores them in the view's fields, failing if one is missing or has another type, and unbind
 * sets them back to null.
 */
package com.selterel.tga.clean.view.SchoolView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SchoolView_ViewBinding implements Unbinder {
    private SchoolView target;

    public SchoolView_ViewBinding(SchoolView target, View source) {
        this.target = target;

        target.rvLocation = Utils.findRequiredViewAsType(source, R.id.rvLocation, "field 'rvLocation'", RecyclerView.class);
        target.rvSchool = Utils.findRequiredViewAsType(source, R.id.rvSchool, "field 'rvSchool'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SchoolView target = this.target;
        // A second unbind finds target already null and throws, so bindings are cleared once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLocation = null;
        target.rvSchool = null;
    }
}
