/*
 * Keeps at most one loading dialog alive through a static reference. Each show call first
 * dismisses any current dialog, then builds, wires and shows a new one. Cancelling runs the same
 * dismiss path, which also clears the static message view in LoadDialog. Exceptions thrown by the
 * dialog calls are caught and printed.
 */
package com.selterel.tga.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class LoadDialogHelper {
    private static LoadDialog loadDialog;

    public static void dismiss() {
        try {
            Log.d("LmiotDialog", "销毁");
            if (loadDialog != null) {
                loadDialog.dismiss();
                LoadDialog.release();
                loadDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Context context) {
        try {
            if (loadDialog != null) {
                dismiss();
                loadDialog = null;
            }
            loadDialog = new LoadDialog(context);
            // Routes cancellation through dismiss so that the static reference is cleared.
            loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();
                }
            });
            loadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showWithMessage(Context context, String message) {
        try {
            if (loadDialog != null) {
                dismiss();
                loadDialog = null;
            }
            loadDialog = new LoadDialog(context);
            // This only works after construction, because the constructor is what stores the
            // message view this static call writes to.
            LoadDialog.showMessage(message);
            loadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dismiss();
                }
            });
            loadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
