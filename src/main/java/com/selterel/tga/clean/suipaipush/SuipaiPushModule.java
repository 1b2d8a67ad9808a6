package com.selterel.tga.clean.suipaipush;

/**
 * Marks the camera push screen's component in ComponentBuilder.plus.
 */
public class SuipaiPushModule {
}
