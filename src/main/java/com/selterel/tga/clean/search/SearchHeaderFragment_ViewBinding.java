/*
 * Fills the six view fields of SearchHeaderFragment from the inflated layout by id, and nulls them
 * again on unbind. The string passed with each lookup names the field in the error raised when the
 * view is missing or has the wrong type.
 */
package com.selterel.tga.clean.search;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.view.TagCloudView;

public class SearchHeaderFragment_ViewBinding implements Unbinder {
  private SearchHeaderFragment target;

  public SearchHeaderFragment_ViewBinding(SearchHeaderFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up the id under source and casts it to the given class;
    // it fails instead of returning null.
    target.mSearchLabelHistory = Utils.findRequiredViewAsType(source, R.id.search_label_history, "field 'mSearchLabelHistory'", TextView.class);
    target.mIvRemoveAll = Utils.findRequiredViewAsType(source, R.id.ivRemoveAll, "field 'mIvRemoveAll'", ImageView.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", RelativeLayout.class);
    target.mHotSearchRCV = Utils.findRequiredViewAsType(source, R.id.hotSearchRCV, "field 'mHotSearchRCV'", RecyclerView.class);
    target.mHotSearchLayout = Utils.findRequiredViewAsType(source, R.id.hotSearchLayout, "field 'mHotSearchLayout'", LinearLayout.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'mTagView'", TagCloudView.class);
  }

  @Override
  public void unbind() {
    SearchHeaderFragment target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    // With these nulled, the fragment's null-checked show and hide methods do nothing.
    target.mSearchLabelHistory = null;
    target.mIvRemoveAll = null;
    target.mHistoryLayout = null;
    target.mHotSearchRCV = null;
    target.mHotSearchLayout = null;
    target.mTagView = null;
  }
}
