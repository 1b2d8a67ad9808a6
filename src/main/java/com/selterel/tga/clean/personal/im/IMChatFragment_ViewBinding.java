/*
 * Fills IMChatFragment's view fields from the inflated layout and routes send-button clicks to
 * clickSendBtn. The ButterKnife findRequired* calls throw if a view is missing or has the wrong
 * type. unbind nulls every field and detaches the listener, and may run only once.
 */
package com.selterel.tga.clean.personal.im;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class IMChatFragment_ViewBinding implements Unbinder {
  private IMChatFragment target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View viewSendBtn;

  public IMChatFragment_ViewBinding(final IMChatFragment target, View source) {
    this.target = target;

    View view;
    target.userListView = Utils.findRequiredViewAsType(source, R.id.userlist, "field 'userListView'", RecyclerView.class);
    target.tvUserErr = Utils.findRequiredViewAsType(source, R.id.tv_user_err, "field 'tvUserErr'", TextView.class);
    target.chatListView = Utils.findRequiredViewAsType(source, R.id.chatlist, "field 'chatListView'", RecyclerView.class);
    target.imEditText = Utils.findRequiredViewAsType(source, R.id.im_edit_text, "field 'imEditText'", EditText.class);
    target.rlLiveState = Utils.findRequiredView(source, R.id.rlLiveState, "field 'rlLiveState'");
    target.tvImName = Utils.findRequiredViewAsType(source, R.id.tvImName, "field 'tvImName'", TextView.class);
    target.tvImEmpty = Utils.findRequiredViewAsType(source, R.id.tvImEmpty, "field 'tvImEmpty'", TextView.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.im_send_btn, "method 'clickSendBtn'");
    viewSendBtn = view;
    // The debouncing listener drops a click that follows another one too closely, so one fast
    // double tap sends only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSendBtn();
      }
    });
  }

  @Override
  public void unbind() {
    IMChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching
    // fields again.
    this.target = null;

    target.userListView = null;
    target.tvUserErr = null;
    target.chatListView = null;
    target.imEditText = null;
    target.rlLiveState = null;
    target.tvImName = null;
    target.tvImEmpty = null;
    target.llSend = null;

    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
  }
}
