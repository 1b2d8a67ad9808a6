package com.selterel.pkroom.pk.manager;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/** The PK dialogs that are open, so a broadcast that ends can close them all. */
public class PkDialogManager {
    private static final PkDialogManager INSTANCE = new PkDialogManager();
    private final List<DialogFragment> dialogs = new ArrayList<>();

    public static PkDialogManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(DialogFragment dialog) {
        dialogs.add(dialog);
    }

    public synchronized void remove(DialogFragment dialog) {
        dialogs.remove(dialog);
    }

    public synchronized void dismissDialogs() {
        for (DialogFragment d : dialogs) {
            if (d.isAdded()) {
                d.dismissAllowingStateLoss();
            }
        }
        dialogs.clear();
    }
}
