package com.selterel.tga.clean.usercard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selterel.basedomain.entity.clean.common.Authority;
import com.selterel.basedomain.entity.clean.common.BlockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user card's management menu (ban, report, role gift) for room managers. The Authority and
 * BlockInfo beans of this version carry no fields, so no item can be worked out from them: the
 * item list stays empty and the card hides the menu's button.
 */
public class CardSettingMenu {

    public interface FollowCallback {
        void onSettingChanged(boolean set, int type, int time);

        void onReportSent(int type, String desc);

        void onGiftRequested(int id, String name, boolean needRoleChoice);
    }

    private final Activity activity;
    private final int roomId;
    private final String userId;
    private final String reportTag;
    private final List<String> items = new ArrayList<>();
    private FollowCallback callback;
    private Dialog dialog;

    public CardSettingMenu(Activity activity, int roomId, String userId, String reportTag) {
        this.activity = activity;
        this.roomId = roomId;
        this.userId = userId;
        this.reportTag = reportTag;
    }

    public void setData(Authority authority, BlockInfo blockInfo, int roomRole) {
        items.clear();
    }

    public List<String> getItems() {
        return items;
    }

    public void setCallback(FollowCallback callback) {
        this.callback = callback;
    }

    public void show(LinearLayoutManager layoutManager) {
        if (items.isEmpty()) return;
        dialog = new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[0]), null)
                .show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
