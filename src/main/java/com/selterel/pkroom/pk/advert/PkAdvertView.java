package com.selterel.pkroom.pk.advert;

import android.content.Context;
import android.view.View;

/**
 * An advert shown in the PK area; the host module registers its implementation with
 * PkAdvertManager.
 */
public interface PkAdvertView {
    void initView(Context context, String roomId);

    void setCanJumpActivity(boolean canJump);

    View getView();

    void release();
}
