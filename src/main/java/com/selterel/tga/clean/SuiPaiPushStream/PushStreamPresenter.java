package com.selterel.tga.clean.SuiPaiPushStream;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

/**
 * The push screen's presenter as the activity scope provides it; it stands as the screen's component.
 */
public class PushStreamPresenter extends PushStreamController implements ActivityComponent {
}
