/*
 * Binds the lottery item. It looks up the title text, routes the join button to onclick through a
 * debouncing listener, and collects the two team text views into tvTeams. unbind clears all of
 * these, and it throws if called a second time.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SportlotteryView_ViewBinding implements Unbinder {
  private SportlotteryView target;

  private View viewBtnJoin;

  public SportlotteryView_ViewBinding(final SportlotteryView target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onclick'");
    viewBtnJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Both lookups are required, so tvTeams gets two entries, team1 then team2, which matches the
    // indexes used in setData.
    target.tvTeams = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_team1, "field 'tvTeams'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_team2, "field 'tvTeams'", TextView.class));
  }

  @Override
  public void unbind() {
    SportlotteryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTeams = null;

    // Removing the listener stops the join button from holding the item view.
    viewBtnJoin.setOnClickListener(null);
    viewBtnJoin = null;
  }
}
