/*
 * Fills SportCalendarDialog's six view fields (the grid, the year and month labels, both arrows
 * and the today label) from the inflated layout by ID, and fails if a required view is missing or
 * has the wrong type. The grid's ID, calendarGridView, is not the field name; the message string
 * names the field. unbind sets all six fields back to null and clears the target.
 */
package com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SportCalendarDialog_ViewBinding implements Unbinder {
  private SportCalendarDialog target;

  public SportCalendarDialog_ViewBinding(SportCalendarDialog target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.calendarGridView, "field 'gridView'", GridView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", TextView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", TextView.class);
    target.leftArrowImageView = Utils.findRequiredViewAsType(source, R.id.leftArrowImageView, "field 'leftArrowImageView'", ImageView.class);
    target.rightArrowImageView = Utils.findRequiredViewAsType(source, R.id.rightArrowImageView, "field 'rightArrowImageView'", ImageView.class);
    target.todayTextView = Utils.findRequiredViewAsType(source, R.id.todayTextView, "field 'todayTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SportCalendarDialog target = this.target;
    // The target is cleared on the first unbind, so calling unbind a second time throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.yearTextView = null;
    target.monthTextView = null;
    target.leftArrowImageView = null;
    target.rightArrowImageView = null;
    target.todayTextView = null;
  }
}
