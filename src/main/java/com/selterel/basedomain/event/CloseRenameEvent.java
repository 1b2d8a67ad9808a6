package com.selterel.basedomain.event;

/**
 * 关闭改名界面事件
 */

public class CloseRenameEvent {
}
