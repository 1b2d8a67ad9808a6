package com.selterel.tga.clean.view.share;

import com.selterel.basedomain.entity.BaseRoomInfo;
import com.selterel.basedomain.entity.clean.LiveRoomInfo;
import com.selterel.tga.config.UrlConfig;
import com.selterel.utils.android.StringUtil;

/**
 * What a room's screenshot share needs from the room's info: the host card, the room's address
 * (the QR code) and the room, its type and game.
 */
public class ShareRoomInfo {

    private final AnchorInfo anchorInfo;
    private final String shareUrl;
    private final int roomId;
    private final int gameId;

    public ShareRoomInfo(LiveRoomInfo roomInfo) {
        BaseRoomInfo base = roomInfo.getBaseRoomInfo();
        anchorInfo = base == null ? null : new AnchorInfo(base.getName(), base.getAvatar(),
                StringUtil.formatCount(roomInfo.getOnlineCount()), roomInfo.getDomain());
        shareUrl = base == null ? null : UrlConfig.LIVE_ROOM_BASE_URL + base.getDomain();
        roomId = base == null ? 0 : base.getId();
        gameId = base == null ? 0 : base.getGame();
    }

    /**
     * The screenshot share's arguments for the image at screenshotImg, shared from a room of roomType.
     */
    public ScreenshotParams toScreenshotParams(int roomType, String screenshotImg) {
        return new ScreenshotParams(anchorInfo, shareUrl, roomId, roomType, gameId, screenshotImg);
    }
}
