/*
 * Connects PlayerSetPopupWindow's @BindView fields to the views of an inflated layout and later
 * disconnects them. The constructor looks each id up in source and assigns the matching field.
 * Utils.findRequiredViewAsType raises an error when a view is missing or has another type, so the
 * layout must hold all sixteen ids. unbind nulls every field and drops the target, so a second
 * call throws.
 */
package com.selterel.tga.clean.liveroom.popwin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.ToggleButton;

public class PlayerSetPopupWindow_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private PlayerSetPopupWindow target;

  public PlayerSetPopupWindow_ViewBinding(PlayerSetPopupWindow target, View source) {
    this.target = target;

    target.transparencySeekBar = Utils.findRequiredViewAsType(source, R.id.transparency_seekBar, "field 'transparencySeekBar'", SeekBar.class);
    target.rgFontSize = Utils.findRequiredViewAsType(source, R.id.rg_barrage_font_size, "field 'rgFontSize'", RadioGroup.class);
    target.rbSmallFont = Utils.findRequiredViewAsType(source, R.id.rb_small_font, "field 'rbSmallFont'", RadioButton.class);
    target.rbMediumFont = Utils.findRequiredViewAsType(source, R.id.rb_medium_font, "field 'rbMediumFont'", RadioButton.class);
    target.rbLargeFont = Utils.findRequiredViewAsType(source, R.id.rb_large_font, "field 'rbLargeFont'", RadioButton.class);
    target.rbTop = Utils.findRequiredViewAsType(source, R.id.rb_top, "field 'rbTop'", RadioButton.class);
    target.rbFull = Utils.findRequiredViewAsType(source, R.id.rb_full, "field 'rbFull'", RadioButton.class);
    target.rbBottom = Utils.findRequiredViewAsType(source, R.id.rb_bottom, "field 'rbBottom'", RadioButton.class);
    target.rgBarrageLocation = Utils.findRequiredViewAsType(source, R.id.rg_barrage_location, "field 'rgBarrageLocation'", RadioGroup.class);
    target.tvBarrageTransparency = Utils.findRequiredViewAsType(source, R.id.tv_barrage_transparency, "field 'tvBarrageTransparency'", TextView.class);
    target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness_percent, "field 'tvBrightness'", TextView.class);
    target.brightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.brightness_seekBar, "field 'brightnessSeekBar'", SeekBar.class);
    target.rlReport = Utils.findRequiredViewAsType(source, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    target.tlbPlayerMode = Utils.findRequiredViewAsType(source, R.id.tb_accept_im_set, "field 'tlbPlayerMode'", ToggleButton.class);
    target.llDefMode = Utils.findRequiredViewAsType(source, R.id.ll_def_mode, "field 'llDefMode'", LinearLayout.class);
    // lineView needs no type check, so it stays a plain View.
    target.lineView = Utils.findRequiredView(source, R.id.v_line, "field 'lineView'");
  }

  @Override
  public void unbind() {
    PlayerSetPopupWindow target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transparencySeekBar = null;
    target.rgFontSize = null;
    target.rbSmallFont = null;
    target.rbMediumFont = null;
    target.rbLargeFont = null;
    target.rbTop = null;
    target.rbFull = null;
    target.rbBottom = null;
    target.rgBarrageLocation = null;
    target.tvBarrageTransparency = null;
    target.tvBrightness = null;
    target.brightnessSeekBar = null;
    target.rlReport = null;
    target.tlbPlayerMode = null;
    target.llDefMode = null;
    target.lineView = null;
  }
}
