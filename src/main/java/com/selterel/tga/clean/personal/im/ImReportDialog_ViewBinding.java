/*
 * Binds ImReportDialog's stub, content view and mute button, and routes clicks on mute, report and
 * cancel to the one clickButton method. unbind nulls the fields, detaches all three listeners and
 * throws if called a second time.
 */
package com.selterel.tga.clean.personal.im;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class ImReportDialog_ViewBinding implements Unbinder {
  private ImReportDialog target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewShutUp;

  private View viewReport;

  private View viewCancel;

  public ImReportDialog_ViewBinding(final ImReportDialog target, View source) {
    this.target = target;

    View view;
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'viewStub'", ViewStub.class);
    target.contentView = Utils.findRequiredView(source, R.id.content, "field 'contentView'");
    // tv_shut_up is both a field and a click target, so it is looked up once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_shut_up, "field 'tvBlock' and method 'clickButton'");
    target.tvBlock = Utils.castView(view, R.id.tv_shut_up, "field 'tvBlock'", TextView.class);
    viewShutUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'clickButton'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'clickButton'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickButton(v);
      }
    });
  }

  @Override
  public void unbind() {
    ImReportDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.viewStub = null;
    target.contentView = null;
    target.tvBlock = null;

    viewShutUp.setOnClickListener(null);
    viewShutUp = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
