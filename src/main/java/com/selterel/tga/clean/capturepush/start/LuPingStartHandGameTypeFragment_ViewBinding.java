/*
 * Binds the list and back image of LuPingStartHandGameTypeFragment by id and sends clicks on the
 * back image to its onClick through a debouncing listener. unbind clears the target's view fields
 * and may run only once; a second call throws IllegalStateException.
 */
package com.selterel.tga.clean.capturepush.start;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

public class LuPingStartHandGameTypeFragment_ViewBinding<T extends LuPingStartHandGameTypeFragment> implements Unbinder {
  private T target;

  public LuPingStartHandGameTypeFragment_ViewBinding(final T target, View source) {
    this.target = target;
    // findRequiredView throws when the id is absent from the inflated layout, naming the field in
    // its message.
    target.rlMain = (RecyclerView) Utils.findRequiredView(source, R.id.rl_main, "field 'rlMain'");
    View view = (View) Utils.findRequiredView(source, R.id.iv_back_luping_start, "field 'ivBackLuping' and method 'onClick'");
    target.ivBackLuping = (ImageView) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rlMain = null;
    target.ivBackLuping = null;
  }
}
