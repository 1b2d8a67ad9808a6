package com.selterel.tga.clean.helper;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment;
import com.selterel.tga.clean.personal.edit.sex.ChooseSexFragment;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.EventPayload;
import com.selterel.tga.clean.router.room.RoomJumpParams;

/**
 * The profile editor's pickers, shown over the screen: the sex picker (closes once the choice is saved or
 * failed) and the avatar picker; and a list's way into a room.
 */
public class DataStore {

    private final LoginNavigator loginNavigator;

    public DataStore(LoginNavigator loginNavigator) {
        this.loginNavigator = loginNavigator;
    }

    public void showSexDialog(Activity activity, final ChooseSexFragment.SexSelectionCallback callback) {
        if (!(activity instanceof FragmentActivity)) return;
        final FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        final ChooseSexFragment picker = new ChooseSexFragment();
        picker.setCallback(new ChooseSexFragment.SexSelectionCallback() {
            @Override
            public void onSexSelected(int sex) {
                fm.beginTransaction().remove(picker).commitAllowingStateLoss();
                if (callback != null) callback.onSexSelected(sex);
            }

            @Override
            public void onSexReset() {
                fm.beginTransaction().remove(picker).commitAllowingStateLoss();
                if (callback != null) callback.onSexReset();
            }
        });
        fm.beginTransaction().add(android.R.id.content, picker, "sex_picker").commitAllowingStateLoss();
    }

    public void showAvatarDialog(Activity activity, UploadAvatarFragment.ActionListener listener) {
        loginNavigator.showAvatarPicker(activity, android.R.id.content, listener);
    }

    /**
     * Opens the room, its logo shown while it connects. The watching room has no drama-set page, so a room
     * with its drama set (hasDramaSet) opens the same.
     */
    public void enterRoom(Context context, int roomId, String logo, boolean hasDramaSet) {
        EventPayload payload = new EventPayload();
        payload.setCover(logo);
        AnalyticsDispatcher.dispatch(new RoomJumpParams.AnalyticsEventBuilder().setContext(context)
                .setRoomId(String.valueOf(roomId)).setPayload(payload).build());
    }
}
