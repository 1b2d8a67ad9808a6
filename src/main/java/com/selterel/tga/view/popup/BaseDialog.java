/*
 * An abstract AlertDialog base for the app's dialogs, with a LIGHT/DARK Theme enum.
 */
package com.selterel.tga.view.popup;

import android.app.AlertDialog;
import android.content.Context;

public abstract class BaseDialog extends AlertDialog {

    public enum Theme {
        LIGHT, DARK
    }


    protected BaseDialog(Context context) {
        super(context);
    }
}
