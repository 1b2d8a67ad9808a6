/*
 * Chat list item that shows a sport ticket. createComponent builds a ViewComponent and injects the
 * presenter, and init hands that presenter to the base class. setData gives the ticket to the
 * presenter first, then fills in the game numbers and the formatted amounts. The buy button
 * forwards to the presenter, which works from the ticket it was given.
 */
package com.selterel.tga.clean.sportsroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.SportTicket;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.layout.DaggerRelativeLayout;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.dagger.component.ActivityComponent;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.utils.android.LogUtil2;

public class SportTicketView extends DaggerRelativeLayout implements ChatItemView {

    /**
     * Filled in by viewComponent.inject. It is null until createComponent has run, so setData and
     * the buy click need that step to have happened.
     */
    TicketPresenter presenter;
    private SportTicket ticket;
    private int position;

    @BindView(R.id.bet_content)
    TextView tvBetContent;
    @BindView(R.id.bet_forecast)
    TextView tvBetForecast;

    @Override
    public ActivityComponent createComponent(ComponentBuilder2 builder) {
        return inject(builder);
    }

    @Override
    public BasePresenter2 init() {
        return getPresenter();
    }

    public SportTicketView(Context context) {
        super(context);
    }

    public SportTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setSelfRelease(true);
    }

    public TicketPresenter getPresenter() {
        return presenter;
    }

    public ViewComponent inject(ComponentBuilder2 builder) {
        // The component is built and this view is injected before the component is returned, so
        // the presenter is set by the time init reads it.
        ViewComponent viewComponent = builder.build();
        viewComponent.inject(this);
        return viewComponent;
    }

    @Override
    protected int getLayout() {
        return R.layout.chatitem_sportticket;
    }

    public void setData(SportTicket ticket) {
        // The presenter receives the ticket even when it is null, while the text updates below are
        // skipped in that case.
        presenter.setTicket(ticket);
        this.ticket = ticket;
        if (this.ticket != null) {
            // A null field is shown as an empty string instead of the text "null".
            tvBetContent.setText(this.ticket.getGameNos() == null ? "" : this.ticket.getGameNos());
            // sport_lottery_odds is filled with the unit amount first and the total amount second,
            // each replaced by an empty string when it is null.
            tvBetForecast.setText(String.format(getContext().getString(R.string.sport_lottery_odds), this.ticket.getUnit_amt() == null ? "" : this.ticket.getUnit_amt(),
                    this.ticket.getTotal_amt() == null ? "" : this.ticket.getTotal_amt()));
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @OnClick(R.id.btn_buy_ticket)
    public void onclick(View view) {
        LogUtil2.log("click buy ticket");
        // Buying is left entirely to the presenter, using the ticket that setData passed to it.
        presenter.buyTicket();
    }

    @Override
    public void release() {
        super.release();
    }
}
