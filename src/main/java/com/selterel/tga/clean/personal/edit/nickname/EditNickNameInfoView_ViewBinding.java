/*
 * ButterKnife binding for EditNickNameInfoView. The constructor looks up the three widgets in the
 * source view, stores them in the target's fields, and routes confirm clicks to target.onClick
 * through a debouncing listener. unbind clears those fields and the click listener; a second call
 * throws IllegalStateException because target is already null.
 */
package com.selterel.tga.clean.personal.edit.nickname;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class EditNickNameInfoView_ViewBinding implements Unbinder {
  private EditNickNameInfoView target;

  private View viewBtnConfirm;

  public EditNickNameInfoView_ViewBinding(final EditNickNameInfoView target, View source) {
    this.target = target;

    View view;
    target.iet_nickname = Utils.findRequiredViewAsType(source, R.id.iet_nickname, "field 'iet_nickname'", EditText.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // A required lookup throws, naming the field and method, if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    // Kept so unbind can detach the click listener from the same view.
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditNickNameInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iet_nickname = null;
    target.tvPrompt = null;
    target.btnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
  }
}
