/*
 * Lets React pages configure the right side of a ReactNativeActivity title bar as "PLUReactTitle",
 * in three modes: plain text, a delete icon, or a rank-period dropdown. Text and delete modes
 * attach a click listener that emits a fixed event name to the page. Rank mode opens a popup
 * instead, and its choices are handled by RankTypeClickListener, which updates the label and emits
 * the matching rank event. The module shares isWeekStarList, titleSelected, rightTextView and
 * rankSelectPop between showRankTitle, the popup and its listener, so showRankTitle must run
 * before any selection is made.
 */
package com.selterel.tga.clean.react.module;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.react.ReactHelper;
import com.selterel.tga.clean.react.ReactNativeActivity;
import com.selterel.tga.clean.react.view.ptr.ReactPtrLayout;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.coreviews.TitleBarView;

/**
 * 修改title， 右侧文字和图片的点击事件
 */

public class ReactTitleManager extends ReactContextBaseJavaModule {

    /**
     * Event names emitted to the React page; the rank ones match the popup choices 1 to 5.
     */
    private final static String RIGHT_TV_CLICK_ACTION = "Right_Tv_Click";
    private static final String START_DEL_ACTION = "PLU_DEL_VIEWHISTORY";
    /**
     * Kept as a field so a selection listener can dismiss the popup that opened it.
     */
    private PopupWindow rankSelectPop;
    /**
     * Assigned in showRankTitle and written by RankTypeClickListener; it stays null until
     * showRankTitle has run with a title bar.
     */
    private TextView rightTextView;
    private static final String ACTION_DAY_RANK = "rank_day_action";
    private static final String ACTION_WEEK_RANK = "rank_week_action";
    private static final String ACTION_MONTH_RANK = "rank_month_action";
    private static final String ACTION_WEEK_STAR_THIS = "week_star_this";
    private static final String ACTION_WEEK_STAR_LAST = "week_star_last";
    /**
     * Chooses between the week-star popup and the day/week/month popup, along with their
     * listeners; it keeps its last value when showRankTitle receives an empty string.
     */
    private boolean isWeekStarList = false;
    /**
     * Index 0 holds the last rank-period label and index 1 the last week-star label, so a later
     * showRankTitle call restores the user's choice.
     */
    private String[] titleSelected = new String[]{"日榜", "本周"};


    public ReactTitleManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "PLUReactTitle";
    }

    @ReactMethod
    public void showRightText(final String textContent) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;
                ReactNativeActivity activity = (ReactNativeActivity) getCurrentActivity();
                if (activity.getTitleBar() != null) {
                    activity.getTitleBar().setRightText(textContent);
                    activity.getTitleBar().getRightCtv().setTextColor(getCurrentActivity().getResources().getColor(R.color.delete_text_color));
                    activity.getTitleBar().setRightDrawable(new BitmapDrawable());
                    emitAction(RIGHT_TV_CLICK_ACTION, activity);
                }
            }
        });
    }

    @ReactMethod
    public void showRankTitle(final String weekStar) {

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(weekStar)) {
                    isWeekStarList = Boolean.parseBoolean(weekStar);
                }
                Logger.debug("isWeekStar" + weekStar + "----" + isWeekStarList);

                if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;

                final ReactNativeActivity activity = (ReactNativeActivity) getCurrentActivity();

                if (activity.getTitleBar() != null) {
                    rightTextView = activity.getTitleBar().getRightCtv();
                    // The label is set to 14sp and shows the stored choice for the current mode,
                    // with a down arrow 4dp to the right that signals the dropdown.
                    rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    if (isWeekStarList)
                        rightTextView.setText(titleSelected[1]);
                    else
                        rightTextView.setText(titleSelected[0]);
                    activity.getTitleBar().getRightCtv().setCompoundDrawablePadding(ScreenUtil.dpToPx(getCurrentActivity(), 4));
                    activity.getTitleBar().setRightDrawable(getCurrentActivity().getResources().getDrawable(R.drawable.ic_nav_xiala_open_normal));

                    setRightTvListener(activity);
                }
            }
        });
    }


    /**
     * The third argument makes the popup focusable; a background is set so outside touches dismiss
     * it, and dismissal restores the open arrow.
     */
    private void showRankPop(final TitleBarView titleBar) {
        View view = LayoutInflater.from(getCurrentActivity()).inflate(
                isWeekStarList ? R.layout.pop_weekstar_time : R.layout.pop_rank_time, null);

        rankSelectPop = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        rankSelectPop.setTouchable(true);
        rankSelectPop.setBackgroundDrawable(new BitmapDrawable());
        rankSelectPop.setOutsideTouchable(true);
        rankSelectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                titleBar.setRightDrawable(getCurrentActivity().getResources().getDrawable(R.drawable.ic_nav_xiala_open_normal));
            }
        });

        // Anchored below the right text and shifted up 8dp so it overlaps the title bar.
        rankSelectPop.showAsDropDown(titleBar.getRightCtv(), 0, -ScreenUtil.dpToPx(getCurrentActivity(), 8));

        setTypeSwitchListener(view);
    }

    /**
     * These ids map to selection codes 4 and 5 for week-star mode, and to 1, 2 and 3 otherwise.
     */
    private void setTypeSwitchListener(View view) {
        if (isWeekStarList) {
            view.findViewById(R.id.tv_thisWeek).setOnClickListener(new RankTypeClickListener(4));
            view.findViewById(R.id.tv_lastWeek).setOnClickListener(new RankTypeClickListener(5));
        } else {
            view.findViewById(R.id.tv_rankDay).setOnClickListener(new RankTypeClickListener(1));
            view.findViewById(R.id.tv_rankWeek).setOnClickListener(new RankTypeClickListener(2));
            view.findViewById(R.id.tv_rankMonth).setOnClickListener(new RankTypeClickListener(3));
        }
    }

    /**
     * The close arrow stays until the popup's dismiss listener puts the open arrow back.
     */
    private void setRightTvListener(final ReactNativeActivity activity) {
        activity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitleBarView titleBar = activity.getTitleBar();
                activity.getTitleBar().setRightDrawable(getCurrentActivity().getResources().getDrawable(R.drawable.ic_nav_xiala_close_normal));
                showRankPop(titleBar);
            }
        });
    }

    /**
     * Replaces any earlier right-side listener, including the dropdown opener. The event is held
     * back while ReactPtrLayout's static pull offset is above zero.
     */
    private void emitAction(final String actionName, final ReactNativeActivity activity) {
        activity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity == null || activity.isFinishing())
                    return;
                if (ReactPtrLayout.current_ptr_offset <= 0)
                    activity.emitEvent(actionName);
            }
        });
    }

    @ReactMethod
    public void showDeleteIcon() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing())
                    return;
                ReactHelper.prepareActivity(getCurrentActivity());
                final ReactNativeActivity activity = (ReactNativeActivity) getCurrentActivity();
                if (activity.getTitleBar() != null) {
                    activity.getTitleBar().setRightDrawable(getCurrentActivity().getResources().getDrawable(R.drawable.btn_record_delete));
                    activity.getTitleBar().setRightText("");
                    emitAction(START_DEL_ACTION, activity);
                }
            }
        });
    }

    /**
     * selection: 1日榜， 2周榜，  3月榜， 4本周， 5上周
     */
    private class RankTypeClickListener implements View.OnClickListener {

        public RankTypeClickListener(int type) {
            selection = type;
        }

        /**
         * Fixed at construction to one of the codes 1 to 5 listed above.
         */
        public int selection;

        @Override
        public void onClick(View v) {
            final ReactNativeActivity activity = (ReactNativeActivity) getCurrentActivity();
            // Dismissing the popup triggers its dismiss listener, which resets the arrow icon.
            if (rankSelectPop != null)
                rankSelectPop.dismiss();

            switch (selection) {
                case 1:
                    rightTextView.setText("日榜");
                    activity.emitEvent(ACTION_DAY_RANK);
                    titleSelected[0] = "日榜";
                    break;
                case 2:
                    rightTextView.setText("周榜");
                    activity.emitEvent(ACTION_WEEK_RANK);
                    titleSelected[0] = "周榜";
                    break;
                case 3:
                    rightTextView.setText("月榜");
                    activity.emitEvent(ACTION_MONTH_RANK);
                    titleSelected[0] = "月榜";
                    break;
                case 4:
                    rightTextView.setText("本周");
                    activity.emitEvent(ACTION_WEEK_STAR_THIS);
                    titleSelected[1] = "本周";
                    break;
                case 5:
                    rightTextView.setText("上周");
                    activity.emitEvent(ACTION_WEEK_STAR_LAST);
                    titleSelected[1] = "上周";
                    break;
                default:
                    break;
            }

            // Re-attached to the current activity's title bar so the next tap opens the popup
            // again.
            setRightTvListener(activity);
        }
    }
}
