/*
 * Presenter contract that hands a view the click listener for its controls.
 */
package com.selviren.liveroom.module.live.pk.pkpresenter;

import android.view.View;

import com.selterel.yoyo.commondep.presenter.Presenter;

public interface IFunctionPkPresenter extends Presenter {
    View.OnClickListener setOnClickListener();
}
