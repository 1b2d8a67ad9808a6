/*
 * Binds the UploadIDCardResultActivity views and routes clicks on tvBackCenter, tvReUpload and
 * tvBack to its onClick; unbind releases all of it and may run only once.
 */
package com.selterel.tga.clean.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class UploadIDCardResultActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private UploadIDCardResultActivity target;

  /**
   * The three click views are kept so unbind can detach their listeners; the activity has no field
   * for them.
   */
  private View tvBackCenterView;

  private View tvReUploadView;

  private View tvBackView;

  public UploadIDCardResultActivity_ViewBinding(final UploadIDCardResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has another view
    // type, so the layout must contain every bound id.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBackCenter, "method 'onClick'");
    tvBackCenterView = view;
    // Each listener is a ButterKnife DebouncingOnClickListener, which drops a click that arrives
    // right after another, even from a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReUpload, "method 'onClick'");
    tvReUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBack, "method 'onClick'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadIDCardResultActivity target = this.target;
    // A second unbind fails here instead of dereferencing the listener views, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tvResult = null;
    target.tvErrorMsg = null;
    target.ll1 = null;
    target.ll2 = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the released activity.
    tvBackCenterView.setOnClickListener(null);
    tvBackCenterView = null;
    tvReUploadView.setOnClickListener(null);
    tvReUploadView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
