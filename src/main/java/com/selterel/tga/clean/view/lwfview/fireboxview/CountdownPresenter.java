package com.selterel.tga.clean.view.lwfview.fireboxview;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The presenter of the fire box countdown: the countdown runs in the view itself.
 */
public class CountdownPresenter extends BasePresenter2<CountdownPresenter.CountdownContract> {

    /** What the presenter sees of the countdown view. */
    public interface CountdownContract {
    }
}
