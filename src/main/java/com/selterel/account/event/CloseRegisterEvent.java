package com.selterel.account.event;

/**
 * Posted when the last page of the registration closes, so the pages before it close too.
 */
public class CloseRegisterEvent {
}
