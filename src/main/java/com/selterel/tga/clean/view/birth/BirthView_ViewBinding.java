/*
 * ButterKnife binding for BirthView: the constructor looks up the task view and the tip text by id
 * inside source and stores them in the view's fields, failing if one is missing or has another
 * type. unbind nulls them.
 */
package com.selterel.tga.clean.view.birth;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.roomtast.CircleTaskView;

public class BirthView_ViewBinding implements Unbinder {
    private BirthView target;

    public BirthView_ViewBinding(BirthView target, View source) {
        this.target = target;

        target.taskView = Utils.findRequiredViewAsType(source, R.id.taskView, "field 'taskView'", CircleTaskView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        BirthView target = this.target;
        // Unbinding twice throws here instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taskView = null;
        target.tvTip = null;
    }
}
