package com.selterel.tga.view.popup;

import android.view.View;

/**
 * What a popup window supplies to PluPopupWindow: its layout (or a ready view) and the binding of
 * the content view's children.
 */
public interface PopupContract {

    /** The layout to inflate when getCustomView gives none; 0 for no content. */
    int getLayoutId();

    /** A ready content view, or null to inflate getLayoutId. */
    View getCustomView();

    void bindViews(View contentView);
}
