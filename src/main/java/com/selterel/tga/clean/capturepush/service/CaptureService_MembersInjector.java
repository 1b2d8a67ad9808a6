package com.selterel.tga.clean.capturepush.service;

import com.selterel.tga.clean.capturepush.recorder.CaptureRecorder;
import com.selterel.utils.android.ScreenUtil;

/**
 * Fills the capture service's injected fields (what dagger generates for it).
 */
public final class CaptureService_MembersInjector {

    private CaptureService_MembersInjector() {
    }

    public static void injectMembers(CaptureService instance, PcServer pcServer, CaptureRecorder recorder, ScreenUtil screenUtil) {
        instance.pcServer = pcServer;
        instance.recorder = recorder;
        instance.screenUtil = screenUtil;
    }
}
