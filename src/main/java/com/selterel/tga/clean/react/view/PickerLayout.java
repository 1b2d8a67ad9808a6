/*
 * Shows a year-month title that opens a bottom-anchored dialog with two wheels, and reports the
 * confirmed choice to JavaScript as a topChange event carrying year and month. init inflates the
 * title and fills it with the current year and month; each tap inflates a fresh dialog, rebinds
 * the button and wheel fields through getReference, fills the wheels and preselects the current
 * year and month. The year and month fields are shared state: the wheel listeners overwrite them
 * and the OK button sends whatever they hold. The view must be created with a ReactContext, since
 * onConfirmSelect casts its context to one.
 */
package com.selterel.tga.clean.react.view;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.selterel.tga.R;
import com.selterel.utils.android.StreamUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * rn picker view
 */

class PickerLayout extends FrameLayout {

    private int year = 2017;
    private int month = 1;

    /**
     * First year the year wheel offers; a year's wheel index is its distance from this value.
     */
    public static final int DEFAULT_START_YEAR = 2017;

    private TextView mSelectedYearMonthTitle;
    TextView cancelBtn;
    TextView okBtn;
    WheelView yearWheelView;
    WheelView monthWheelView;
    public static final int OFFSET = 1;

    public PickerLayout(Context context) {
        this(context, null);
    }

    public PickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.spinner_pick_layout, null);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickDialog();
            }
        });
        addView(view);

        mSelectedYearMonthTitle = (TextView) findViewById(R.id.selectedYearMonthTitle);

        int currYear        = getCurrentYear();
        int currMonth       = getCurrentMonth();

        mSelectedYearMonthTitle.setText(currYear + "年" + currMonth + "月");
    }

    /**
     * Reassigns the shared fields to the widgets of the dialog just inflated; showPickDialog calls
     * it before wiring any listener, because until then the fields point at a previous dialog or
     * are null.
     */
    private void getReference(View view) {
        cancelBtn           = (TextView) view.findViewById(R.id.cancelBtn);
        okBtn               = (TextView) view.findViewById(R.id.okBtn);
        yearWheelView       = (WheelView) view.findViewById(R.id.yearWheelView);
        monthWheelView      = (WheelView) view.findViewById(R.id.monthWheelView);
    }

    private void showPickDialog() {
        View view           = View.inflate(getContext(), R.layout.whell_picker_layout, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext(), R.style.msg).create();
        alertDialog.setView(view);
        getReference(view);

        Window window = alertDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.bottom_dialog_anim_style);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the year and month fields as they stand: the last wheel callbacks or, with
                // no wheel movement, the defaults set when the dialog opened.
                alertDialog.dismiss();
                onConfirmSelect(year, month);
            }
        });

        yearWheelView.setOffset(OFFSET);
        yearWheelView.setItems(getYears());
        yearWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The item text is a year followed by 年, so stripping the suffix leaves the digits
                // for toInt.
                String yearStr = item.replace("年","");
                year = StreamUtils.toInt(yearStr, DEFAULT_START_YEAR);

                // For the current year, only months up to now are listed and the current month is
                // preselected at index month minus one; for any earlier year, all twelve are
                // listed and January, index 0, is selected.
                if (year == getCurrentYear()) {
                    monthWheelView.setItems(getMonth(true));
                    monthWheelView.setSeletion(getCurrentMonth()-1);
                } else {
                    monthWheelView.setItems(getMonth(false));
                    monthWheelView.setSeletion(0);
                }
            }
        });

        monthWheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                String monthStr = item.replace("月","");
                month = StreamUtils.toInt(monthStr);
            }
        });

        // Runs after the year items are set, since the year selection indexes into that list.
        setDefaultSelection();

        alertDialog.show();
    }

    private void setDefaultSelection() {
        year                    = getCurrentYear();
        month                   = getCurrentMonth();

        // 2017 sits at index 0 of the list from getYears, so a year three after it sits at index
        // 3; the month index is the month minus one because getMonth starts at 1.
        int yearSelection = year - 2017;
        int monthSelection = month - 1;

        monthWheelView.setItems(getMonth(true));
        yearWheelView.setSeletion(yearSelection);
        monthWheelView.setSeletion(monthSelection);
    }

    private ArrayList<String> getYears() {
        ArrayList<String> years = new ArrayList<>();
        int currentYear = getCurrentYear();

        for (int startYear=DEFAULT_START_YEAR; startYear<=currentYear; startYear++) {
            years.add(startYear + "年");
        }
        return years;
    }

    private int getCurrentYear() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);

        return year;
    }

    private int getCurrentMonth() {
        Date date           = new Date();
        Calendar calendar   = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar.MONTH is zero-based, so adding one gives 1 for January through 12 for December,
        // matching the labels getMonth builds.
        int month = calendar.get(Calendar.MONTH) + 1;
        return month;
    }

    private ArrayList<String> getMonth(boolean half) {
        ArrayList<String> months = new ArrayList<>();

        // With half set, the list stops at the current month, for example five entries in May;
        // otherwise it holds all twelve months.
        int monthLen = half ? getCurrentMonth() : 12;

        for (int month=1; month<=monthLen; month++) {
            months.add(month + "月");
        }
        return months;
    }

    public void setmSelectedYearMonthTitle(String mSelectedYearMonthTitle) {
        if (mSelectedYearMonthTitle != null) {
            this.mSelectedYearMonthTitle.setText(mSelectedYearMonthTitle);
        }
    }

    private void  onConfirmSelect(int year, int month) {
        mSelectedYearMonthTitle.setText(year + "年" + month + "月");

        WritableMap event = Arguments.createMap();
        event.putInt("year", year);
        event.putInt("month", month);

        ReactContext context = (ReactContext) getContext();
        // The event goes to the JS component whose tag equals this view's id.
        context.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), "topChange", event);
    }
}
