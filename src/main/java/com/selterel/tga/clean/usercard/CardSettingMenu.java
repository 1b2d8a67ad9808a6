package com.selterel.tga.clean.usercard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.selterel.basedomain.entity.clean.common.Authority;
import com.selterel.basedomain.entity.clean.common.BlockInfo;
import com.selterel.tga.data.entity.UserType;

import java.util.ArrayList;
import java.util.List;

/**
 * The user card's management menu for room managers: the actions the card's authority grants on
 * the user (kick out, mute for an hour or for ever, or lift a mute in force, name or remove a room
 * manager), each handed back to the card as a setting.
 */
public class CardSettingMenu {

    /** onSettingChanged's types: a mute (time: its seconds, 0 for ever), a kick out (time: its seconds), a room manager. */
    public static final int TYPE_MUTE = 1, TYPE_KICK = 2, TYPE_MANAGER = 3;
    private static final int HOUR = 3600;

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
    /** Per item: {set (1 or 0), type, time}. */
    private final List<int[]> settings = new ArrayList<>();
    private FollowCallback callback;
    private Dialog dialog;

    public CardSettingMenu(Activity activity, int roomId, String userId, String reportTag) {
        this.activity = activity;
        this.roomId = roomId;
        this.userId = userId;
        this.reportTag = reportTag;
    }

    /** roomRole: the card user's role in the room (a UserType's ordinal). */
    public void setData(Authority authority, BlockInfo blockInfo, int roomRole) {
        items.clear();
        settings.clear();
        if (authority == null) return;
        boolean muted = blockInfo != null && blockInfo.getExpiredTime() > 0;
        if (authority.getKickOut() == 1) add("踢出房间", true, TYPE_KICK, HOUR);
        if (muted && (authority.getBlockOneHour() == 1 || authority.getBlockForever() == 1)) add("取消禁言", false, TYPE_MUTE, 0);
        if (!muted && authority.getBlockOneHour() == 1) add("禁言一小时", true, TYPE_MUTE, HOUR);
        if (!muted && authority.getBlockForever() == 1) add("永久禁言", true, TYPE_MUTE, 0);
        if (authority.getSetManager() == 1) {
            boolean manager = roomRole == UserType.ROOM_MANAGER.ordinal();
            add(manager ? "取消管理" : "设置管理", !manager, TYPE_MANAGER, 0);
        }
    }

    private void add(String item, boolean set, int type, int time) {
        items.add(item);
        settings.add(new int[]{set ? 1 : 0, type, time});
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
                .setItems(items.toArray(new String[0]), (d, which) -> {
                    int[] setting = settings.get(which);
                    if (callback != null) callback.onSettingChanged(setting[0] == 1, setting[1], setting[2]);
                })
                .show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
