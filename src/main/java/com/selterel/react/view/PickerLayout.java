/*
 * Year-month picker for React Native. Tapping the title row opens a bottom-anchored dialog with
 * two wheels: years from 2017 to the current year, and months cut off at the current month when
 * the current year is picked. Wheel listeners keep selectedYear and selectedMonth up to date.
 * Confirming writes them into the title and sends a "topChange" event with year and month for this
 * view's id. Each opening resets the selection to the current year and month.
 */
package com.selterel.react.view;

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
import com.selterel.react.R;
import com.selterel.utils.android.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

class PickerLayout extends FrameLayout {

    /**
     * These wheel and button fields are rebound to the newest dialog's views every time it opens.
     */
    WheelView yearWheel;
    WheelView monthWheel;
    TextView cancelButton;
    TextView confirmButton;
    private TextView titleView;
    //默认选中当前年月
    private int selectedYear = 2017;
    private int selectedMonth = 1;

    public PickerLayout(Context context) {
        this(context, null);
    }

    public PickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * The initial title is built from the current calendar as year + 年 + month + 月, not from the
     * field defaults.
     */
    private void initView(final Context context) {
        View view = View.inflate(context, R.layout.react_spinner_pick_layout, null);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerDialog();
            }
        });
        addView(view);
        // Looked up after addView, so the search covers the inflated row.
        titleView = findViewById(R.id.selectedYearMonthTitle);
        int year = currentYear();
        int month = currentMonth();
        titleView.setText(year + "年" + month + "月");
    }

    private void bindViews(View view) {
        cancelButton = view.findViewById(R.id.cancelBtn);
        confirmButton = view.findViewById(R.id.okBtn);
        yearWheel = view.findViewById(R.id.yearWheelView);
        monthWheel = view.findViewById(R.id.monthWheelView);
    }


    private void showPickerDialog() {
        final View view = View.inflate(getContext(), R.layout.react_whell_picker_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(getContext(),
                R.style.react_msg).create();
        dialog.setView(view);
        // Must run before the listeners below are set, because it points the fields at this
        // dialog's views.
        bindViews(view);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.react_bottom_dialog_anim_style);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyDateChanged(selectedYear, selectedMonth);
            }
        });
        //年份显示
        yearWheel.setOffset(1);
        yearWheel.setItems(buildYearItems());
        yearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Strips the 年 suffix so the number can be parsed.
                item = item.replace("年", "");
                selectedYear = StringUtil.getInt(item, 2017);
                // For the current year the month list stops at the current month, which is
                // selected; other years list all 12 months with January selected. Example: current
                // month 5 gives items 1月 to 5月, with index 4 selected.
                if (selectedYear == currentYear()) { //选择当年
                    monthWheel.setItems(buildMonthItems(true));
                    int lastMonth = currentMonth();
                    monthWheel.setSeletion(lastMonth - 1);
                    selectedMonth = lastMonth;
                } else {
                    monthWheel.setItems(buildMonthItems(false));
                    monthWheel.setSeletion(0);
                    selectedMonth = 1;
                }
            }
        });

        //月份显示
        monthWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int s, String item) {
                item = item.replace("月", "");
                // Follows the month wheel; the value is not checked against the year here.
                selectedMonth = StringUtil.parseInt(item);
            }
        });

        syncSelection();
        dialog.show();
    }

    private void syncSelection() {
        selectedYear = currentYear();
        selectedMonth = currentMonth();
        // The year list starts at 2017, so a year 4 after 2017 gives index 4 and month 7 gives
        // index 6.
        int yearIndex = selectedYear - 2017;
        int monthIndex = selectedMonth - 1;
        // The month list is rebuilt for the current year before selecting, so monthIndex is within
        // it.
        monthWheel.setItems(buildMonthItems(true));
        yearWheel.setSeletion(yearIndex);
        monthWheel.setSeletion(monthIndex);
    }


    private ArrayList<String> buildYearItems() {
        ArrayList<String> yearItems = new ArrayList<>();
        int lastYear = currentYear();
        for (int i = 2017; i <= lastYear; i++) {
            yearItems.add(i + "年");
        }
        return yearItems;
    }


    /**
     * Uses the device's default calendar and time zone on every call.
     */
    private int currentYear() {
        Date createTime = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(createTime);
        return c.get(Calendar.YEAR);
    }

    private int currentMonth() {
        Date createTime = new Date();
        Calendar c = Calendar.getInstance();
        c.setTime(createTime);
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        int lastMonth = c.get(Calendar.MONTH);
        return lastMonth + 1;
    }

    private ArrayList<String> buildMonthItems(boolean onlyOnePage) {
        ArrayList<String> monthItems = new ArrayList<>();
        // true lists month 1 through the current month; false lists all 12.
        int lastMonth = onlyOnePage ? currentMonth() : 12;
        for (int i = 1; i <= lastMonth; i++) {
            monthItems.add(i + "月");
        }
        return monthItems;
    }

    /**
     * Null keeps the existing title, so a cleared prop does not blank it.
     */
    public void setTitle(String title) {
        if (title != null) {
            titleView.setText(title);
        }
    }

    private void notifyDateChanged(int selectedYear, int selectedMonth) {
        titleView.setText(selectedYear + "年" + selectedMonth + "月");
        WritableMap event = Arguments.createMap();
        event.putInt("year", selectedYear);
        event.putInt("month", selectedMonth);
        // Relies on the view having been created with a ReactContext, as the view manager does
        // with ThemedReactContext; any other Context fails this cast.
        ReactContext reactContext = (ReactContext) getContext();
        // RCTEventEmitter uses this view's id and "topChange" to deliver the map to the matching
        // JavaScript component.
        reactContext.getJSModule(RCTEventEmitter.class)
                .receiveEvent(getId(), "topChange", event);
    }
}
