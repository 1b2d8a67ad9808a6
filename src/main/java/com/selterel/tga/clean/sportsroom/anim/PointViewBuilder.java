/*
 * Builds one point label: it inflates the tv_point layout against the given parent without
 * attaching it and, if a point is set, shows "+value" with the plus sign at 12dp and the rest at
 * 18dp. Setters return the builder so calls chain; with no point the view keeps its layout text.
 */
package com.selterel.tga.clean.sportsroom.anim;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selterel.tga.R;

public class PointViewBuilder {
    private Context context;
    private PointData point;
    private ViewGroup parent;

    public PointViewBuilder(Context context) {
        this.context = context;
    }

    public PointViewBuilder setPoint(PointData point) {
        this.point = point;
        return this;
    }

    public PointViewBuilder setParent(ViewGroup parent) {
        this.parent = parent;
        return this;
    }

    public View build() {
        // Passing parent with attach false resolves the root's layout params while leaving the
        // adding to the caller.
        TextView tvPoint = (TextView) LayoutInflater.from(context).inflate(R.layout.tv_point, parent, false);
        if (point != null) {
            String pointStr = "+" + point.value;
            SpannableStringBuilder builder = new SpannableStringBuilder(pointStr);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12,true);
            AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(18,true);
            // For value 25 the text is "+25": span 0 to 1 covers "+", span 1 to 3 covers "25".
            builder.setSpan(absoluteSizeSpan,0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(absoluteSizeSpan2,1,builder.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPoint.setText(builder);
        }
        return tvPoint;
    }
}
