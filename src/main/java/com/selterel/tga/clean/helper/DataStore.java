package com.selterel.tga.clean.helper;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment;
import com.selterel.tga.clean.personal.edit.sex.ChooseSexFragment;

/**
 * The profile editor's pickers, shown over the screen: the sex picker (closes once the choice is saved or
 * failed) and the avatar picker.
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
}
