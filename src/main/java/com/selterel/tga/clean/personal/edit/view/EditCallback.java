package com.selterel.tga.clean.personal.edit.view;

/**
 * The edit screen hears through this how saving an edited field went.
 */
public interface EditCallback {
    void onSaveResult(int code, int status, String msg);
}
