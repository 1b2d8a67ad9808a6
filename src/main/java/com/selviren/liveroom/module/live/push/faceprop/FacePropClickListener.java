/*
 * Callback interface that hands a clicked face prop's MagicGiftConfigRecord to its listener.
 */
package com.selviren.liveroom.module.live.push.faceprop;

import com.selviren.liveroom.giftanim.MagicGiftConfigRecord;

public interface FacePropClickListener {
    void onFaceClick(MagicGiftConfigRecord magicGiftConfigRecord);
}
