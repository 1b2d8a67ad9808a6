/*
 * Butter Knife binding for ImSettingFragment. The constructor fills each annotated widget field
 * from the inflated view, and unbind later clears them. The fragment's null checks in buildEvent
 * and in the delayed hide depend on this clearing.
 */
package com.selterel.tga.clean.personal.im;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.view.ToggleButton;

/**
 * Holds the fragment only between binding and unbinding, so an instance can be unbound just once.
 */
public class ImSettingFragment_ViewBinding implements Unbinder {
  private ImSettingFragment target;

  public ImSettingFragment_ViewBinding(ImSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error message.
    target.tbAcceptImSet = Utils.findRequiredViewAsType(source, R.id.tb_accept_im_set, "field 'tbAcceptImSet'", ToggleButton.class);
    target.imAcceptSetLayout = Utils.findRequiredViewAsType(source, R.id.fl_accept_im_sub_set, "field 'imAcceptSetLayout'", ViewGroup.class);
    target.acceptAllImCheck = Utils.findRequiredViewAsType(source, R.id.cb_accept_all_im, "field 'acceptAllImCheck'", RadioButton.class);
    target.acceptFollowsImCheck = Utils.findRequiredViewAsType(source, R.id.cb_accept_follows_im, "field 'acceptFollowsImCheck'", RadioButton.class);
    target.acceptGradeImCheck = Utils.findRequiredViewAsType(source, R.id.cb_accept_grade_im, "field 'acceptGradeImCheck'", RadioButton.class);
    target.tvGrade1 = Utils.findRequiredViewAsType(source, R.id.tv_grade_1, "field 'tvGrade1'", TextView.class);
    target.tvGrade2 = Utils.findRequiredViewAsType(source, R.id.tv_grade_2, "field 'tvGrade2'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.grade_seek_bar, "field 'seekBar'", SeekBar.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade_float, "field 'tvGrade'", TextView.class);
    target.imgReduce = Utils.findRequiredViewAsType(source, R.id.img_reduce, "field 'imgReduce'", ImageView.class);
    target.imgPlus = Utils.findRequiredViewAsType(source, R.id.img_plus, "field 'imgPlus'", ImageView.class);
    target.tbRedPointSet = Utils.findRequiredViewAsType(source, R.id.tb_red_point_set, "field 'tbRedPointSet'", ToggleButton.class);
    target.redPointSetLayout = Utils.findRequiredViewAsType(source, R.id.ll_red_point_set, "field 'redPointSetLayout'", ViewGroup.class);
    target.acceptAllRedPointCheck = Utils.findRequiredViewAsType(source, R.id.rb_accept_all_red_point, "field 'acceptAllRedPointCheck'", RadioButton.class);
    target.acceptNoSysMsgRedPointCheck = Utils.findRequiredViewAsType(source, R.id.rb_accept_sys_msg_red_point, "field 'acceptNoSysMsgRedPointCheck'", RadioButton.class);
    target.rlAutoGreet = Utils.findRequiredViewAsType(source, R.id.rl_auto_greet, "field 'rlAutoGreet'", RelativeLayout.class);
    target.tbAutoGreet = Utils.findRequiredViewAsType(source, R.id.tb_auto_greet, "field 'tbAutoGreet'", ToggleButton.class);
    target.etAutoGreet = Utils.findRequiredViewAsType(source, R.id.et_auto_greet, "field 'etAutoGreet'", EditText.class);
    // The content view is bound as a plain View, so no type check is made for it.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field cleared first, so a second unbind call meets
    // null and throws.
    ImSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every widget field drops the fragment's hold on the destroyed views, and lets
    // buildEvent detect the unbound state by finding null fields.
    target.tbAcceptImSet = null;
    target.imAcceptSetLayout = null;
    target.acceptAllImCheck = null;
    target.acceptFollowsImCheck = null;
    target.acceptGradeImCheck = null;
    target.tvGrade1 = null;
    target.tvGrade2 = null;
    target.seekBar = null;
    target.tvGrade = null;
    target.imgReduce = null;
    target.imgPlus = null;
    target.tbRedPointSet = null;
    target.redPointSetLayout = null;
    target.acceptAllRedPointCheck = null;
    target.acceptNoSysMsgRedPointCheck = null;
    target.rlAutoGreet = null;
    target.tbAutoGreet = null;
    target.etAutoGreet = null;
    target.content = null;
  }
}
