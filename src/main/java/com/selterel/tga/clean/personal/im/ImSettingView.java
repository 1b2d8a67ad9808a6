package com.selterel.tga.clean.personal.im;

import com.selterel.basedomain.entity.IMSettingEntity;

/**
 * The private-chat settings page as its presenter fills it from the user's stored settings.
 */
public interface ImSettingView {

    void onImSwitchOff();

    void onImAllAccepted();

    void onImFollowsAccepted();

    void onGradeSelected(int grade);

    void onRedPointOff();

    void onRedPointAll();

    void onRedPointNoSys();

    void onGreetingLoaded(String greeting);

    void hideGreetingRow();

    void showEmptyState();

    void onSettingsLoaded(IMSettingEntity.Data data);
}
