/*
 * Connects InputView to its layout. The constructor finds each required view by id inside source
 * and casts it into the matching field. It routes clicks on imgEmoji and tvSend to
 * InputView.onClick through listeners that drop clicks repeated in quick succession. unbind
 * reverses this once, nulling the fields and listeners; a second call throws.
 */
package com.selterel.tga.clean.view.inputview;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class InputView_ViewBinding implements Unbinder {
  private InputView target;

  private View imgEmojiView;

  private View tvSendView;

  public InputView_ViewBinding(final InputView target, View source) {
    this.target = target;

    View view;
    // The description string is what the error names if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.imgEmoji, "field 'imgEmoji' and method 'onClick'");
    target.imgEmoji = Utils.castView(view, R.id.imgEmoji, "field 'imgEmoji'", ImageView.class);
    imgEmojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onClick'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlInputView = Utils.findRequiredViewAsType(source, R.id.rlInputView, "field 'rlInputView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    InputView target = this.target;
    // Clearing target first is what makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgEmoji = null;
    target.etInput = null;
    target.tvSend = null;
    target.rlInputView = null;

    imgEmojiView.setOnClickListener(null);
    imgEmojiView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
  }
}
