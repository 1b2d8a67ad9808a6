/*
 * Builds the right-side player settings panel of a live room: barrage font size, barrage
 * transparency, barrage location, screen brightness, a report entry and a definition-mode toggle.
 * Each control's listener turns the widget state into a value and hands it to one of the listener
 * interfaces given to the constructor; the code here only reads preferences, in restoreSettings
 * when the panel is shown, and never writes them. bindRoomState must receive a DefinitionInfo
 * before the mode row reflects the room. setRoomId and setRoomType feed analytics, the mode report
 * and the nested ReportPopupWindow. Toggling the mode submits it through reportUseCase, and a
 * successful result goes to the ReportResultListener.
 */
package com.selterel.tga.clean.liveroom.popwin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.biz.report.ReportUseCase;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.dagger.components.ActivityComponent2;
import com.selterel.tga.clean.liveroom.model.DefinitionInfo;
import com.selterel.tga.clean.liveroom.view.LiveMediaController;
import com.selterel.tga.clean.player.HardSpeedUtil;
import com.selterel.tga.clean.view.ToggleButton;
import com.selterel.tga.view.popup.PluPopupWindow;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.text.NumberFormat;

public class PlayerSetPopupWindow extends PluPopupWindow {

    @BindView(R.id.transparency_seekBar)
    SeekBar transparencySeekBar;
    @BindView(R.id.rg_barrage_font_size)
    RadioGroup rgFontSize;
    @BindView(R.id.brightness_seekBar)
    SeekBar brightnessSeekBar;
    @BindView(R.id.rb_small_font)
    RadioButton rbSmallFont;
    @BindView(R.id.rb_medium_font)
    RadioButton rbMediumFont;
    @BindView(R.id.rb_large_font)
    RadioButton rbLargeFont;
    @BindView(R.id.rg_barrage_location)
    RadioGroup rgBarrageLocation;
    @BindView(R.id.rb_top)
    RadioButton rbTop;
    @BindView(R.id.rb_full)
    RadioButton rbFull;
    @BindView(R.id.rb_bottom)
    RadioButton rbBottom;
    @BindView(R.id.tv_barrage_transparency)
    TextView tvBarrageTransparency;
    @BindView(R.id.tv_brightness_percent)
    TextView tvBrightness;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.tb_accept_im_set)
    ToggleButton tlbPlayerMode;
    @BindView(R.id.ll_def_mode)
    LinearLayout llDefMode;
    @BindView(R.id.v_line)
    View lineView;

    /**
     * Each callback below checks its listener for null before use, so any of these may be passed
     * as null.
     */
    private FontSizeListener fontSizeListener;
    private TransparencyListener transparencyListener;
    private BarrageLocationListener barrageLocationListener;
    private BrightnessListener brightnessListener;
    private ReportResultListener reportListener;
    private ReportPopupWindow reportWindow;
    private String playerMode;
    /**
     * Copied from DefinitionInfo in bindRoomState; while true the toggle listener ignores changes
     * and updateModeStyle hides the mode row.
     */
    private boolean hideModeSwitch;
    boolean hardwareAccelerated;
    /**
     * Only "sport_full_room" makes a barrage location change send an analytics event.
     */
    private String roomType;
    public interface ReportResultListener {
        /**
         * Called only on a successful report; a failure reaches no listener.
         */
        void onReportResult(com.selterel.basedomain.biz.report.ReportContract.ReportResult result);
    }

    public interface FontSizeListener {
        /**
         * size is a scale factor: 0.7, 1.0 or 1.3.
         */
        void onSetFontSizeEvent(float size);
    }

    public interface TransparencyListener {
        /**
         * transparency runs from 0.2 to 1.0.
         */
        void onSetTransparencyEvent(float transparency);
    }

    public interface BarrageLocationListener {
        /**
         * location is one of "barrage_location_top", "barrage_location_full" or
         * "barrage_location_bottom".
         */
        void onSetBarrageLocationEvent(String location);
    }

    public interface BrightnessListener {
        /**
         * Values run 0 to 255, matching the seek bar; getBrightness seeds the bar each time the
         * panel is shown.
         */
        void onSetBrightnessEvent(int brightness);
        int getBrightness();
    }

    @Override
    public int getLayoutId() {
        return R.layout.player_set_popup_window;
    }

    @Override
    public View getCustomView() {
        return null;
    }

    public PlayerSetPopupWindow(Context context,
                                TransparencyListener transparencyListener,
                                FontSizeListener fontSizeListener,
                                BarrageLocationListener barrageLocationListener,
                                BrightnessListener brightnessListener,
                                ReportResultListener reportListener) {
        // The setup calls below use the @BindView fields, so those fields must already be set when
        // super(context) returns.
        super(context);
        this.fontSizeListener = fontSizeListener;
        this.transparencyListener = transparencyListener;
        this.barrageLocationListener = barrageLocationListener;
        this.brightnessListener = brightnessListener;
        this.reportListener = reportListener;
        // Built once and reused by showReportWindow and dismissReportWindow; setRoomId,
        // setRoomType and setPureModeListener push their values into it.
        reportWindow = new ReportPopupWindow(context);
        configureWindow();
        setupFontSizeGroup();
        setupTransparencySeekBar();
        setupBrightnessSeekBar();
        setupReportClick();
        setupModeToggle();
    }

    @Override
    protected void setupComponent(ActivityComponent2 activityComponent2) {
        super .setupComponent(activityComponent2);
        activityComponent2.inject(this);
    }

    @Override
    public void bindViews(View contentView) {
        // Fills every @BindView field through PlayerSetPopupWindow_ViewBinding before any of them
        // is used below.
        ButterKnife.bind(this, contentView);

        // setCompoundDrawables draws with the drawable's own bounds, so setTopDrawable sizes each
        // icon before placing it above its label.
        setTopDrawable(contentView, rbTop, R.drawable.barrage_location_top);
        setTopDrawable(contentView, rbFull, R.drawable.barrage_location_full);
        setTopDrawable(contentView, rbBottom, R.drawable.barrage_location_bottom);

        rgBarrageLocation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(barrageLocationListener != null) {
                    // Label of the chosen button, used only in the analytics event; it stays empty
                    // for an id outside the three cases, such as -1 when the group is cleared.
                    String text  = "";
                    switch (checkedId) {
                        case R.id.rb_top:
                            text = rbTop.getText().toString();
                            barrageLocationListener.onSetBarrageLocationEvent("barrage_location_top");
                            break;
                        case R.id.rb_full:
                            text = rbFull.getText().toString();
                            barrageLocationListener.onSetBarrageLocationEvent("barrage_location_full");
                            break;
                        case R.id.rb_bottom:
                            text = rbBottom.getText().toString();
                            barrageLocationListener.onSetBarrageLocationEvent("barrage_location_bottom");
                            break;
                    }
                    // Of the two room types only the sport room tracks the change; for room 42 the
                    // detail reads "text:" + label + "roomid:42".
                    if ("live_full_room".equals(roomType)) {

                    } else if ("sport_full_room".equals(roomType)) {
                        Analytics.trackEvent(roomId, Analytics.EventCode.BARRAGE_LOCATION, "text:" + text +"roomid:"+roomId);
                    }
                }
            }
        });
    }

    /**
     * 恢复已保存的设置后在右侧显示
     * @param target 显示所依附的 View
     */
    @Override
    public void onContentViewBound(View target) {
        super.onContentViewBound(target);
        // Restoring calls setProgress and setChecked, which can fire the listeners set up earlier
        // and so re-send the saved values to the callbacks before the window appears.
        restoreSettings();
        showAtLocation(target, Gravity.RIGHT, 0, 0);
    }

    private void setTopDrawable(View contentView, RadioButton button, int drawableId) {
        Drawable drawable =contentView.getContext().getResources().getDrawable(drawableId);
        // 60 x 30 dp, converted to pixels.
        drawable.setBounds(0,0, ScreenUtil.getInstance().dip2px(60.0F), ScreenUtil.getInstance().dip2px(30.0F));
        button.setCompoundDrawables(null, drawable,null,null);
    }

    private void configureWindow() {
        // 280 dp wide and the full screen height, animated in from the right, with outside touches
        // enabled.
        setWidth(ScreenUtil.getInstance().dip2px(280.0F));
        setHeight(ScreenUtil.getInstance().getScreenHeight());
        setAnimationStyle(R.style.FullVideoRightAnimation);
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
    }

    private void setupTransparencySeekBar() {
        // Max 80 gives the 0-80 range that the listener shifts by 20.
        transparencySeekBar.setMax(80);
        transparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(transparencyListener != null) {
                    // 进度 0-80 对应透明度 20%-100%
                    float transparency = (float)(progress + 20) / 100;
                    // Progress 30 gives (30 + 20) / 100 = 0.5, sent as 0.5 and shown as "50%";
                    // progress 0 gives the 20% floor.
                    transparencyListener.onSetTransparencyEvent(transparency);
                    tvBarrageTransparency.setText(NumberFormat.getPercentInstance().format(transparency));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupFontSizeGroup() {
        rgFontSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if(fontSizeListener != null) {
                    // Any checked id other than small or large, medium included, yields 1.0; small
                    // is 0.7 and large 1.3, the exact values restoreFontSize compares against.
                    float barrageSize = 1.0F;
                    switch (checkedId) {
                        case R.id.rb_small_font: barrageSize = 0.7F;
                            rbSmallFont.getText().toString();
                            fontSizeListener.onSetFontSizeEvent(barrageSize);
                            break;
                        default: barrageSize = 1.0F;
                            rbMediumFont.getText().toString();
                            fontSizeListener.onSetFontSizeEvent(barrageSize);
                            break;
                        case R.id.rb_large_font: barrageSize = 1.3F;
                            rbLargeFont.getText().toString();
                            fontSizeListener.onSetFontSizeEvent(barrageSize);
                            break;
                    }

                }

            }
        });
    }

    private void setupBrightnessSeekBar() {
        // 255 steps, so progress passes on unchanged as the brightness value.
        brightnessSeekBar.setMax(255);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(brightnessListener != null) {
                    int brightness = progress ;
                    brightnessListener.onSetBrightnessEvent(brightness);
                    // Share of the 0-255 range: 128 / 255 = 0.502, shown as "50%".
                    tvBrightness.setText(NumberFormat.getPercentInstance().format((float)brightness/255));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setupReportClick() {
        rlReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings panel closes first, then the report window opens anchored on the
                // clicked row.
                dismiss();
                showReportWindow(v);
            }
        });
    }


    private void restoreSettings() {
        restoreFontSize();
        restoreTransparency();
        restoreBarrageLocation();
        restoreBrightness();
    }

    private void restoreFontSize() {
        // Compared with == against the exact floats the font listener sends; any other stored
        // value, and the 1.0 default when nothing is stored, selects medium.
        float barrageSize = PreferenceHelper.getFloat(context,"barrage_font_size", 1.0F);
        if(barrageSize == 1.3F) {
            rbLargeFont.setChecked(true);
        } else if(barrageSize == 0.7F) {
            rbSmallFont.setChecked(true);
        } else {
            rbMediumFont.setChecked(true);
        }
    }

    private void restoreTransparency() {
        float transparency = PreferenceHelper.getFloat(context,"barrage_transparency", 1.0F);

        // Inverse of the seek bar mapping: 1.0, the default, gives progress 80 and 0.5 gives 30.
        transparencySeekBar.setProgress((int)(transparency * 100 - 20));
        tvBarrageTransparency.setText(NumberFormat.getPercentInstance().format(transparency));

    }

    private void restoreBarrageLocation() {
        String barrageLocation = PreferenceHelper.getString(context,"barrage_location", null);
        // Null or empty falls back to full, as does any unknown key in the switch.
        if(TextUtils.isEmpty(barrageLocation)) {
            barrageLocation = "barrage_location_full";
        }
        switch(barrageLocation) {
            case "barrage_location_top": rbTop.setChecked(true); break;
            case "barrage_location_bottom": rbBottom.setChecked(true); break;
            case "barrage_location_full": rbFull.setChecked(true); break;
            default: rbFull.setChecked(true);break;
        }
    }

    private void restoreBrightness() {
        // Without a brightness listener the bar shows the maximum, 255, as "100%".
        int brightness = 255;
        if(brightnessListener != null) {
            brightness = brightnessListener.getBrightness();
        }
        brightnessSeekBar.setProgress(brightness);
        tvBrightness.setText(NumberFormat.getPercentInstance().format((float)brightness/255));
    }

    private void setupModeToggle() {
        tlbPlayerMode.setOnCheckedChangeListener(new ToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ToggleButton toggle, boolean isChecked) {
                if (!hideModeSwitch) {
                    playerMode = isChecked ? "HDFLV" : "SDFLV";
                    submitReport(playerMode);
                }
            }
        });
    }

    /**
     * The mode row ends visible only when the switch is not hidden, HardSpeedUtil.isHardSpeed() is
     * true and mode is "SDFLV" (toggle off) or "HDFLV" (toggle on); for example "SDFLV" without
     * hard speed first unchecks the toggle, then the last check hides the row.
     */
    private void updateModeStyle(String mode) {
        if (hideModeSwitch) {
            hideModeViews();
        } else {
            boolean isHardSpeed = HardSpeedUtil.isHardSpeed();
            llDefMode.setVisibility(View.VISIBLE);
            if ("SDFLV".equals(mode)) {
                tlbPlayerMode.setChecked(false);
            } else if (isHardSpeed && "HDFLV".equals(mode)) {
                tlbPlayerMode.setChecked(true);
            } else {
                hideModeViews();
            }

            LogUtil2.debug("updateModeStyle isHideLowModeBlue=,isHardSpeed=" + isHardSpeed);

            // Runs last, so it overrides the visible "SDFLV" branch above.
            if (!isHardSpeed) {
                hideModeViews();
            }
        }
    }

    private void hideModeViews() {
        // Hides the divider too, undoing the VISIBLE set in bindRoomState.
        llDefMode.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    private void submitReport(String mode) {
        // Skipped while reportUseCase is null, yet the panel is dismissed either way; roomId goes
        // out as a string, "0" if setRoomId was never called.
        if (reportUseCase != null) {
            reportUseCase.execute(mode, String.valueOf(roomId), new com.selterel.basedomain.biz.report.ReportContract.ReportCallback() {
                @Override
                public void onSuccess(com.selterel.basedomain.biz.report.ReportContract.ReportResult result) {
                    if (reportListener != null) {
                        reportListener.onReportResult(result);
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
        dismiss();
    }

    /**
     * roomId feeds the location analytics event and the mode report, and is handed to the report
     * window as well.
     */
    public void setRoomId(int roomId) {
        this.roomId = roomId;
        if (reportWindow != null) {
            reportWindow.setRoomId(roomId);
        }
    }

    /**
     * Not private, so activityComponent2.inject can set it; submitReport skips the report while it
     * is null.
     */
    ReportUseCase reportUseCase;
    public void setRoomType(String type) {
        this.roomType = type;
        if (reportWindow != null) {
            reportWindow.setPageSource(type);
        }
    }

    private LiveMediaController pureModeListener;
    /**
     * The listener is stored and handed to the report window only when that window exists.
     */
    public void setPureModeListener(LiveMediaController listener) {
        if (reportWindow != null) {
            this.pureModeListener = listener;
            reportWindow.setReportListener(listener);
        }
    }

    private int roomId;
    public void bindRoomState(DefinitionInfo definitionInfo) {
        // The divider is shown first so that updateModeStyle can hide it again together with the
        // mode row.
        lineView.setVisibility(View.VISIBLE);
        String mode = definitionInfo.getMode();
        hideModeSwitch = definitionInfo.isHideModeSwitch();
        hardwareAccelerated = definitionInfo.isHardwareAccelerated();
        updateModeStyle(mode);
    }

    public void showReportWindow(View anchorView) {
        if (reportWindow != null) {
            // Shows the report window at anchorView through its own onContentViewBound.
            reportWindow.onContentViewBound(anchorView);
        }
    }

    public void dismissReportWindow() {
        if (reportWindow != null) {
            reportWindow.dismiss();
        }

    }

    /** Released with the room: a report still on its way no longer restarts the room's player. */
    @Override
    public void close() {
        reportListener = null;
        super.close();
    }
}
