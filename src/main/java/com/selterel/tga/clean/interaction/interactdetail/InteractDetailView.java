package com.selterel.tga.clean.interaction.interactdetail;

import com.selterel.tga.clean.base.mvp.BaseView;

/**
 * One interaction's page as its presenter drives it.
 */
public interface InteractDetailView extends BaseView {

    /** The switch was answered: success, the interaction's state now, and the tip to show. */
    void onEnableChanged(boolean success, boolean enable, String tip);

    void onBack();
}
