/*
 * Exposes a React Native module, looked up from JS as "PLUReactTitle", that restyles the
 * right-hand item of the current ReactNativeActivity's title bar and binds its click. Each
 * JS-callable method posts its work to the UI thread and first checks that the activity is still
 * alive. showRightText and showDeleteIcon go through emitAction, so a tap sends a fixed action
 * string through sendAction. showRankTitle instead makes a tap open a dropdown of ranking periods.
 * A choice in that dropdown updates the label, sends a period action and is stored in
 * titleSelected. Fields live on the module rather than a screen, so the last choice and week-star
 * flag carry over to later showRankTitle calls.
 */
package com.selterel.react.module;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.selterel.coreviews.TitleBarView;
import com.selterel.react.R;
import com.selterel.react.ReactActivityUtil;
import com.selterel.react.ReactNativeActivity;
import com.selterel.react.view.ptr.ReactPtrLayout;
import com.selterel.utils.android.Logger;
import com.selterel.utils.android.ScreenUtil;

/**
 * ReactNative标题栏工具类
 */

public class ReactTitleManager extends ReactContextBaseJavaModule{

    /** 右上角标题点击出发的Action */
    private static final String RIGHT_TV_CLICK_ACTION = "Right_Tv_Click";
    /**
     * Sent on a tap after showDeleteIcon has turned the right item into a delete icon.
     */
    private static final String START_DEL_ACTION = "PLU_DEL_VIEWHISTORY";

    /**
     * Sent by RankTabClickListener; tab indexes 1 to 5 map to these five strings in the order
     * declared.
     */
    private static final String ACTION_DAY_RANK = "rank_day_action";
    private static final String ACTION_WEEK_RANK = "rank_week_action";
    private static final String ACTION_MONTH_RANK = "rank_month_action";
    private static final String ACTION_WEEK_STAR_THIS = "week_star_this";
    private static final String ACTION_WEEK_STAR_LAST = "week_star_last";

    /**
     * Replaced by a new window on each open and kept so a tab click can dismiss it.
     */
    private PopupWindow rankSelectPop;
    /**
     * Captured by showRankTitle; RankTabClickListener writes the chosen period into it.
     */
    private TextView rightTextView;
    /**
     * Picks the popup layout, the tab indexes used and which titleSelected slot is shown.
     */
    private boolean isWeekStarList = false;
    /**选择的内容，分别保存 排行榜及周星*/
    private String[] titleSelected = new String[]{"日榜","本周"};

    public ReactTitleManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // JS reaches these methods through this name.
        return "PLUReactTitle";
    }

    /**
     * 显示右上角标题，并绑定点击事件发出action
     */
    @ReactMethod
    public void showRightText(final String text){
        // Title bar views are touched, so the work is posted to the UI thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                    // The cast requires the current activity to be a ReactNativeActivity.
                    ReactNativeActivity currentActivity = (ReactNativeActivity) getCurrentActivity();
                    if (currentActivity.getTitleBar() != null) {
                        currentActivity.getTitleBar().setRightText(text);
                        currentActivity.getTitleBar().getRightCtv().setTextColor(getCurrentActivity().getResources().getColor(R.color
                                .react_delete_text_color));
                        // An empty BitmapDrawable replaces the right icon so only the text shows.
                        currentActivity.getTitleBar().setRightDrawable(new BitmapDrawable());
                        // Replaces any earlier click handler on the right item, including the rank
                        // popup one.
                        emitAction(RIGHT_TV_CLICK_ACTION, currentActivity);
                    }
                }
            }
        });
    }

    @ReactMethod
    public void showRankTitle(final String weekStarFlag) {

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(weekStarFlag)) {
                    // parseBoolean is true only for "true" in any case, so "yes" gives false; a
                    // null or empty flag keeps the previous value.
                    isWeekStarList = Boolean.parseBoolean(weekStarFlag);
                }
                Logger.debug("isWeekStar" + weekStarFlag + "----" + isWeekStarList);
                if (getCurrentActivity() != null && !getCurrentActivity().isFinishing()) {
                    ReactNativeActivity currentActivity = (ReactNativeActivity) getCurrentActivity();
                    if (currentActivity.getTitleBar() != null) {
                        rightTextView = currentActivity.getTitleBar().getRightCtv();
                        // The size is fixed at 14sp regardless of what the title bar set before.
                        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        // Restores the last chosen label for this list type, starting as 日榜 or 本周.
                        if (isWeekStarList) {
                            rightTextView.setText(titleSelected[1]);
                        } else {
                            rightTextView.setText(titleSelected[0]);
                        }
                        // A 4dp gap separates the label from the dropdown arrow set next.
                        currentActivity.getTitleBar().getRightCtv().setCompoundDrawablePadding(ScreenUtil.dp2px
                                (getCurrentActivity(), 4.0F));
                        currentActivity.getTitleBar().setRightDrawable(getCurrentActivity().getResources().getDrawable(R.mipmap.ic_nav_xiala_open_normal));
                        // From here a tap opens the period popup rather than sending an action.
                        setRightTvListener(currentActivity);
                    }
                }
            }
        });
    }

    /**
     * 显示排行榜 pop
     */
    private void showRankPop(final TitleBarView titleBar) {
        // Inflated with no parent, so the window's WRAP_CONTENT sizes decide its bounds.
        View pView = LayoutInflater.from(getCurrentActivity()).inflate(isWeekStarList ? R.layout.react_pop_weekstar_time :
                R.layout
                .react_pop_rank_time, null);
        // Focusable, so the window takes touches while shown.
        rankSelectPop = new PopupWindow(pView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        rankSelectPop.setTouchable(true);
        // A background is set together with outside-touchable so a tap outside dismisses the
        // window.
        rankSelectPop.setBackgroundDrawable(new BitmapDrawable());
        rankSelectPop.setOutsideTouchable(true);
        rankSelectPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on any dismissal, whether by a tab choice or an outside tap, putting the
                // open arrow back.
                titleBar.setRightDrawable(getCurrentActivity().getResources().getDrawable(R.mipmap.ic_nav_xiala_open_normal));
            }
        });
        // Drops below the label, pulled up by 8dp so it sits close to the title bar.
        rankSelectPop.showAsDropDown(titleBar.getRightCtv(), 0, -ScreenUtil.dp2px(getCurrentActivity(), 8.0F));

        // Tab handlers are bound to the inflated view, so they must match the layout chosen above.
        setTypeSwitchListener(pView);

    }

    /**
     * 设置弹窗中各类型的点击事件，用于切换类型
     */
    private void setTypeSwitchListener(View pView) {
        // Week-star tabs use indexes 4 and 5; ranking tabs use 1 to 3.
        if (isWeekStarList) {
            pView.findViewById(R.id.tv_thisWeek).setOnClickListener(new RankTabClickListener(4));
            pView.findViewById(R.id.tv_lastWeek).setOnClickListener(new RankTabClickListener(5));
        } else {
            pView.findViewById(R.id.tv_rankDay).setOnClickListener(new RankTabClickListener(1));
            pView.findViewById(R.id.tv_rankWeek).setOnClickListener(new RankTabClickListener(2));
            pView.findViewById(R.id.tv_rankMonth).setOnClickListener(new RankTabClickListener(3));
        }
    }

    /**
     * 排行榜右上角的事件处理
     */
    private void setRightTvListener(final ReactNativeActivity currentActivity) {
        currentActivity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final TitleBarView titleBar = currentActivity.getTitleBar();
                // The close arrow shows while the popup is open; the popup's dismiss listener
                // switches it back.
                currentActivity.getTitleBar().setRightDrawable(getCurrentActivity().getResources().getDrawable(R.mipmap
                        .ic_nav_xiala_close_normal));
                showRankPop(titleBar);
            }
        });
    }


    private class RankTabClickListener implements View.OnClickListener {
        public int tabIndex;

        public RankTabClickListener(int tabIndex) {
            this.tabIndex = tabIndex;
        }

        @Override
        public void onClick(View v) {
            // Looks up the activity again at click time instead of holding the one from
            // showRankTitle.
            ReactNativeActivity currentActivity = (ReactNativeActivity) getCurrentActivity();
            if (rankSelectPop != null) {
                // Dismissing fires the dismiss listener, which restores the open arrow.
                rankSelectPop.dismiss();
            }
            // Example: index 2 sets the label to 周榜, sends rank_week_action and stores 周榜 in slot
            // 0, so the next showRankTitle("false") shows 周榜.
            switch (tabIndex) {
                case 1:
                    rightTextView.setText("日榜");
                    currentActivity.sendAction(ACTION_DAY_RANK);
                    titleSelected[0] = "日榜";
                    break;
                case 2:
                    rightTextView.setText("周榜");
                    currentActivity.sendAction(ACTION_WEEK_RANK);
                    titleSelected[0] = "周榜";
                    break;
                case 3:
                    rightTextView.setText("月榜");
                    currentActivity.sendAction(ACTION_MONTH_RANK);
                    titleSelected[0] = "月榜";
                    break;
                case 4:
                    rightTextView.setText("本周");
                    currentActivity.sendAction(ACTION_WEEK_STAR_THIS);
                    titleSelected[1] = "本周";
                    break;
                case 5:
                    rightTextView.setText("上周");
                    currentActivity.sendAction(ACTION_WEEK_STAR_LAST);
                    titleSelected[1] = "上周";
                    break;
            }
            // Rebinds the right item's tap to open the popup for the next choice.
            setRightTvListener(currentActivity);
        }
    }


    /**
     * 绑定右上角点击事件，点击时发出动作
     */
    private void emitAction(final String action, final ReactNativeActivity activity) {
        // Overwrites whatever click handler the right item had before.
        activity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is sent only while the shared pull-to-refresh offset is zero or less;
                // taps at a positive offset are ignored.
                if (activity != null && !activity.isFinishing() && ReactPtrLayout.current_ptr_offset <= 0) {
                    activity.sendAction(action);
                }
            }
        });
    }

    /**
     * 显示删除按钮，并处理管理删除模式的事件
     */
    @ReactMethod
    public void showDeleteIcon() {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
                    return;
                }
                // Delete mode is entered before the title bar check, so it happens even when the
                // activity has no title bar.
                ReactActivityUtil.enterDeleteMode(getCurrentActivity());
                final ReactNativeActivity currentActivity = (ReactNativeActivity) getCurrentActivity();
                if (currentActivity.getTitleBar() != null) {
                    currentActivity.getTitleBar().setRightDrawable(getCurrentActivity().getResources().getDrawable(R.mipmap
                            .react_btn_record_delete));
                    // Text is cleared so only the delete icon shows on the right.
                    currentActivity.getTitleBar().setRightText("");
                    emitAction(START_DEL_ACTION, currentActivity);
                }
            }
        });
    }
}
