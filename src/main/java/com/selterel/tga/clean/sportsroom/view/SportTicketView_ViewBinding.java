/*
 * Binds the ticket item. It looks up the bet content and forecast text views and routes the buy
 * button to onclick through a debouncing listener. unbind clears the fields and the listener, and
 * it throws if called a second time.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;

public class SportTicketView_ViewBinding implements Unbinder {
  private SportTicketView target;

  private View viewBtnBuyTicket;

  public SportTicketView_ViewBinding(final SportTicketView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tvBetContent = Utils.findRequiredViewAsType(source, R.id.bet_content, "field 'tvBetContent'", TextView.class);
    target.tvBetForecast = Utils.findRequiredViewAsType(source, R.id.bet_forecast, "field 'tvBetForecast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy_ticket, "method 'onclick'");
    viewBtnBuyTicket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SportTicketView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBetContent = null;
    target.tvBetForecast = null;

    // Removing the listener stops the button from holding the item view.
    viewBtnBuyTicket.setOnClickListener(null);
    viewBtnBuyTicket = null;
  }
}
