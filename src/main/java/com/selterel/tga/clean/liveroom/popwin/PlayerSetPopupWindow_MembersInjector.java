package com.selterel.tga.clean.liveroom.popwin;

import com.selterel.basedomain.biz.report.ReportUseCase;

/**
 * Sets the report use case on the player-settings panel and its report panel (package-private
 * fields), as Dagger's generated injectors do.
 */
public final class PlayerSetPopupWindow_MembersInjector {

    public static void injectReportUseCase(PlayerSetPopupWindow instance, ReportUseCase reportUseCase) {
        instance.reportUseCase = reportUseCase;
    }

    public static void injectReportUseCase(ReportPopupWindow instance, ReportUseCase reportUseCase) {
        instance.reportUseCase = reportUseCase;
    }
}
