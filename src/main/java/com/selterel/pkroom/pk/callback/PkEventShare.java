package com.selterel.pkroom.pk.callback;

import com.selterel.pkroom.pk.bean.GiftConfigBean;
import com.selterel.pkroom.pk.bean.TaskMedalConfigBean;

/**
 * The room's configuration that the PK overlay reads: gifts, medals and user roles.
 */
public interface PkEventShare {
    GiftConfigBean getGiftConfig(String giftName);

    String getVipFaceUrl(String medalId);

    TaskMedalConfigBean getTaskMedalConfig(int medalId);

    boolean isSuperManager(String userId);

    boolean isManager(String userId);

    boolean isFirstAttri(String attri);

    boolean isWeekAttri(String attri);
}
