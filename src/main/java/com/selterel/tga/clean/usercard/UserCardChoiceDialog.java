package com.selterel.tga.clean.usercard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selterel.tga.data.entity.UserType;

/**
 * Asks which role a gift from the card's management menu is for; the answer is the index picked.
 */
public class UserCardChoiceDialog {

    public interface Callback {
        void onChoose(int choice);
    }

    public void show(Activity activity, boolean isHostCard, UserType userType, final Callback callback) {
        UserType[] roles = UserType.values();
        String[] names = new String[roles.length];
        for (int i = 0; i < roles.length; i++) {
            names[i] = activity.getString(UserCardRenderer.getRoleRes(roles[i]));
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onChoose(which);
                    }
                })
                .show();
    }
}
