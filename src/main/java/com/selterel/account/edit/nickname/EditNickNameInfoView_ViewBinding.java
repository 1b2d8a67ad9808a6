/*
 * Connects the four views of EditNickNameInfoView to their ids and routes confirm clicks to its
 * onClick. unbind clears the fields and the listener and can run only once.
 */
package com.selterel.account.edit.nickname;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.account.R;

public class EditNickNameInfoView_ViewBinding implements Unbinder {
  private EditNickNameInfoView target;

  private View btnConfirm;

  public EditNickNameInfoView_ViewBinding(final EditNickNameInfoView target, View source) {
    this.target = target;

    View view;
    target.iet_nickname = Utils.findRequiredViewAsType(source, R.id.iet_nickname, "field 'iet_nickname'", EditText.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // btn_confirm is looked up once, then cast to Button for the field and also kept as a plain
    // View so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirm = view;
    // The debouncing listener ignores a tap that follows another one too closely, so a double tap
    // does not send confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_edit_count = Utils.findRequiredViewAsType(source, R.id.tv_edit_count, "field 'tv_edit_count'", TextView.class);
  }

  @Override
  public void unbind() {
    EditNickNameInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iet_nickname = null;
    target.tvPrompt = null;
    target.btnConfirm = null;
    target.tv_edit_count = null;

    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
