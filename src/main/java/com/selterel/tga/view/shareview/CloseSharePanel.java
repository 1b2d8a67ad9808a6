package com.selterel.tga.view.shareview;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selterel.basedomain.entity.LivingRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.view.share.ShareHelper;
import com.selterel.tga.clean.view.share.ShareParamsMapper;

/**
 * The share button of a closed camera room's panel (its view iv_close_share): opens the share sheet for the
 * room the panel was made for, as the push room's share does.
 */
public class CloseSharePanel {

    public CloseSharePanel(final Activity activity, View panel, final LivingRoomInfo roomInfo) {
        panel.findViewById(R.id.iv_close_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomInfo != null) {
                    ShareHelper shareHelper = new ShareHelper(activity);
                    shareHelper.setRoomType(2);
                    shareHelper.show(((FragmentActivity) activity).getSupportFragmentManager(),
                            new ShareParamsMapper(activity).buildFromLivingRoom(roomInfo), "", roomInfo.getRoomId());
                }
            }
        });
    }
}
