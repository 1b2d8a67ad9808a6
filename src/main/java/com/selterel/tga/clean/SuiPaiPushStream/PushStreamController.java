package com.selterel.tga.clean.SuiPaiPushStream;

import com.selterel.tga.clean.base.presenter.BasePresenter2;

/**
 * The presenter of the host's push screen.
 */
public class PushStreamController extends BasePresenter2<PushStreamView> {
}
