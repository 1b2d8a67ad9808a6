package com.selterel.tga.clean.capturepush.start;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selterel.tga.R;

/**
 * Binds the list and back button, and routes back clicks to onClick.
 */
public class LuPingStartHandGameTypeFragment$$ViewBinder<T extends LuPingStartHandGameTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from the layout.
    target.rlMain = finder.castView((View) finder.findRequiredView(source, R.id.rl_main, "field 'rlMain'"), R.id.rl_main, "field 'rlMain'");
    View view = (View) finder.findRequiredView(source, R.id.iv_back_luping_start, "field 'ivBackLuping' and method 'onClick'");
    target.ivBackLuping = finder.castView(view, R.id.iv_back_luping_start, "field 'ivBackLuping'");
    // Debouncing drops rapid repeat clicks, so a double tap does not pop twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.rlMain = null;
    target.ivBackLuping = null;
  }
}
