package com.selterel.basedomain.biz;

/**
 * The gift business the room's gift panel holds (PluGiftWindow keeps one; sending goes through the
 * panel's GetRoomItemConfigs and GiftWindowPresenter).
 */
public class GiftBiz {
}
