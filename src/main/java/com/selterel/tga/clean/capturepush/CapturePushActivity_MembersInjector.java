package com.selterel.tga.clean.capturepush;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.barrage.birthday.BirthdayDanmakuManager;
import com.selterel.tga.clean.helper.RewardDialogHelper;
import com.selterel.tga.clean.usercard.UserCardManager;
import com.selterel.tga.clean.view.share.ShareParamsMapper;
import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the screen-capture push screen's injected fields (what dagger generates for it).
 */
public final class CapturePushActivity_MembersInjector {

    private CapturePushActivity_MembersInjector() {
    }

    public static void injectMembers(CapturePushActivity instance, LivingRoomInfo livingRoomInfo,
                                     RewardDialogHelper rewardDialogHelper, ShareParamsMapper shareParamsMapper,
                                     BirthdayDanmakuManager birthdayDanmakuView, CapturePushPresenter presenter,
                                     UserCardManager userCardHelper, ScreenUtil screenUtil) {
        if (instance.livingRoomInfo == null) {
            instance.livingRoomInfo = livingRoomInfo;
        }
        instance.rewardDialogHelper = rewardDialogHelper;
        instance.shareParamsMapper = shareParamsMapper;
        instance.birthdayDanmakuView = birthdayDanmakuView;
        instance.presenter = presenter;
        instance.userCardHelper = userCardHelper;
        instance.screenUtil = screenUtil;
    }
}
