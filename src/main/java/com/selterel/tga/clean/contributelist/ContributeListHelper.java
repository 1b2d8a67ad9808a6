package com.selterel.tga.clean.contributelist;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * Makes a room's contribute list dialog (ContributeListDialog) for the room and its host, with the
 * room's own extra arguments.
 */
public final class ContributeListHelper {

    private ContributeListHelper() {
    }

    public static DialogFragment createDialog(Bundle args, int roomId, String userId) {
        ContributeListDialog dialog = ContributeListDialog.newInstance(roomId, userId);
        if (args != null) {
            dialog.getArguments().putAll(args);
        }
        return dialog;
    }
}
