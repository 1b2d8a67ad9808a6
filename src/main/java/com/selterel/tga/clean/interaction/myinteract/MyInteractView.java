package com.selterel.tga.clean.interaction.myinteract;

import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.tga.clean.base.mvp.BaseView;

import java.util.List;

/**
 * The room's interaction page as its presenter drives it.
 */
public interface MyInteractView extends BaseView {

    /** The room's enabled interactions; null when the load failed. */
    void showInteractList(List<InteractBean> interactBeans);

    /** The title bar's right button: the page of all interactions. */
    void openInteractManager();

    void goBack();
}
