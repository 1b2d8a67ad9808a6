/*
 * Actions a presenter can ask the function panel view to perform: closing, toggling flash or
 * microphone, opening panels and updating icons.
 */
package com.selviren.liveroom.module.live.pk.pkview;

import com.selterel.yoyo.commondep.view.CommentListAdapter;

public interface IFunctionPkView extends CommentListAdapter {
    void closeFragment();

    void lightChange();

    void microPhoneChange();

    void activityCenter();

    void changeLightIcon(boolean lightOn);

    void beautyFace();

    void changeMicroPhoneIcon(boolean microOn);
}
