/*
 * Presenter paired with BirthCardDialog through the MVP base class. Both its tag-keyed click
 * handler and its server-error handler leave the events they receive unhandled.
 */
package com.selviren.liveroom.module.live.common.gift.birthday;

import android.view.View;

import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragPresenter;

public class BirthCardDialogPresenter extends BaseMvpDialogFragPresenter<BirthCardDialog> {
    @Override
    protected void onClick(View view, String tag) {

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }
}
