package com.selterel.tga.clean.dagger.component;

import com.selterel.tga.view.HostInfoPopupWindow;

/**
 * The older pop-ups' component (tga/view/popup/BasePopupWindow.inject).
 */
public interface PopupComponent {

    void inject(HostInfoPopupWindow window);
}
