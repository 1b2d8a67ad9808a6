/*
 * Binds the list, the scroll view and the two radio groups of SettingActivity from a source view
 * by id, and nulls them on unbind. The activity's initData dereferences all four fields, so
 * binding must happen before it runs. A second unbind throws IllegalStateException.
 */
package com.selterel.tga.clean.personal.setting;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has another type, naming the field in
    // the message.
    target.mSettingRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcvSettingList, "field 'mSettingRecyclerView'", RecyclerView.class);
    target.mSettingNestedScrollView = Utils.findRequiredViewAsType(source, R.id.settingNestedScrollView, "field 'mSettingNestedScrollView'", NestedScrollView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rgPlayMode, "field 'mRadioGroup'", RadioGroup.class);
    target.mRgPlayer = Utils.findRequiredViewAsType(source, R.id.rgPlayer, "field 'mRgPlayer'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind reaches the throw above instead of clearing
    // the fields twice.
    this.target = null;

    target.mSettingRecyclerView = null;
    target.mSettingNestedScrollView = null;
    target.mRadioGroup = null;
    target.mRgPlayer = null;
  }
}
