package com.selterel.tga.clean.suipaipush;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

/**
 * The camera push screen's component (ComponentBuilder.plus(SuipaiPushModule)).
 */
public interface SuiPaiPushComponent extends ActivityComponent {

    void inject(SuiPaiPushActivity activity);

    void inject(com.selterel.tga.clean.capturepush.service.CaptureService service);
}
