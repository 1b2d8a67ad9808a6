package com.selterel.basedomain.event;

/**
 * textview的drawable可能变为空的情况（外部内存降级，应用置后台导致的异常）
 * 外部内存降级事件的时候去更新xml中的textview的drawable bounds
 */
@Deprecated
public class LargeGiftDownExceptionEvent {
}
