package com.selterel.basedomain.biz.report;

/**
 * A report a viewer sends about a room (ReportUseCase): what the server answers and the callback
 * that hears it.
 */
public interface ReportContract {

    /** The server took the report: its type (a reason, or the player mode switched to) and room. */
    class ReportResult {
        private String type;
        private String roomId;

        public String getType() {
            return type;
        }

        public String getRoomId() {
            return roomId;
        }
    }

    interface ReportCallback {
        void onSuccess(ReportResult result);

        void onFailure();
    }
}
