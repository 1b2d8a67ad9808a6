/*
 * Looks up the four views that LiveSharedView marks with @BindView in the source view and assigns
 * them to its fields. Each lookup is required and typed, so a missing view or one of another class
 * fails at bind time. unbind clears those fields and drops the target.
 */
package com.selterel.tga.clean.suipaipush.start;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class LiveSharedView_ViewBinding implements Unbinder {
  private LiveSharedView target;

  public LiveSharedView_ViewBinding(LiveSharedView target, View source) {
    this.target = target;
    target.rlBottom=  Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'",RelativeLayout.class);
    target.list=  Utils.findRequiredViewAsType(source, R.id.share_list, "field 'list'",RecyclerView.class);
    target.shareChangeTitle=  Utils.findRequiredViewAsType(source, R.id.share_change_title, "field 'shareChangeTitle'",ShareContentChangeView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LiveSharedView target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBottom= null;
    target.list= null;
    target.shareChangeTitle= null;
      target.llAll=null;
  }
}
