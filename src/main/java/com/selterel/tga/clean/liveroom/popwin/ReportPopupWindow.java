package com.selterel.tga.clean.liveroom.popwin;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.selterel.basedomain.biz.report.ReportContract;
import com.selterel.basedomain.biz.report.ReportUseCase;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.dagger.components.ActivityComponent2;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.tga.view.popup.PluPopupWindow;
import com.selterel.utils.android.ScreenUtil;

/**
 * The full-screen player's report panel (from its report button or the player settings): the
 * reasons slide in at the right; a tapped reason is reported for the room, with the page it came
 * from, and the panel closes.
 */
public class ReportPopupWindow extends PluPopupWindow {

    ReportUseCase reportUseCase;
    private int roomId;
    private String pageSource;
    private LiveMediaController reportListener;

    public ReportPopupWindow(Context context) {
        super(context);
        setWidth(ScreenUtil.getInstance().dip2px(280.0F));
        setHeight(ScreenUtil.getInstance().getScreenHeight());
        setAnimationStyle(R.style.FullVideoRightAnimation);
    }

    @Override
    protected void setupComponent(ActivityComponent2 activityComponent2) {
        super.setupComponent(activityComponent2);
        activityComponent2.inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.report_popup_window;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    @Override
    public void bindViews(View contentView) {
        int[] reasons = {R.id.tv_report_reason_1, R.id.tv_report_reason_2, R.id.tv_report_reason_3};
        for (int id : reasons) {
            final TextView reason = (TextView) contentView.findViewById(id);
            reason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    report(reason.getText().toString());
                }
            });
        }
    }

    private void report(String reason) {
        reportUseCase.execute(reason + (pageSource == null ? "" : "," + pageSource), String.valueOf(roomId),
                new ReportContract.ReportCallback() {
                    @Override
                    public void onSuccess(ReportContract.ReportResult result) {
                        DialogUtil.showToast(context, context.getString(R.string.report_sent));
                    }

                    @Override
                    public void onFailure() {
                    }
                });
        dismiss();
    }

    /** Shows the panel at the right of the anchor's window. */
    @Override
    public void onContentViewBound(View anchor) {
        super.onContentViewBound(anchor);
        showAtLocation(anchor, Gravity.RIGHT, 0, 0);
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setReportListener(LiveMediaController reportListener) {
        this.reportListener = reportListener;
    }
}
