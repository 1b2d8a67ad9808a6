package com.selterel.tga.clean.interaction.interactmanager;

import com.selterel.basedomain.entity.clean.interact.InteractData;
import com.selterel.tga.clean.base.mvp.BaseView;

/**
 * The page of all the host's interactions as its presenter drives it.
 */
public interface InteractManagerView extends BaseView {

    /** Enabled and disabled interactions; null when the load failed. */
    void showInteractData(InteractData interactData);

    void goBack();
}
