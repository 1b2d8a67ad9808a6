package com.selterel.utils.android;

import android.app.Activity;
import android.content.Context;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/** Soft keyboard handling around screens: shown for an input, hidden when a screen changes or closes. */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /** Hides the keyboard that the activity's focused view (or its window) holds. */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
        }
        if (focus != null) {
            hideKeyboard(focus, activity);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftInput(View view, Context context) {
        hideKeyboard(view, context);
    }

    /** Focuses the view and opens the keyboard for it. */
    public static void showKeyboard(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view, Context context) {
        showKeyboard(view, context);
    }

    public static void onActivityChanged(Activity activity) {
        hideKeyboard(activity);
    }

    public static void beforeFinish(Activity activity) {
        hideKeyboard(activity);
    }

    public static void prepareFinish(Activity activity) {
        hideKeyboard(activity);
    }

    /** Adds the watcher to the text view when it is a {@link TextWatcher}. */
    public static void bindTextWatcher(TextView view, Object watcher) {
        if (view != null && watcher instanceof TextWatcher) {
            view.addTextChangedListener((TextWatcher) watcher);
        }
    }

    public static void unbindTextWatcher(TextView view, Object watcher) {
        if (view != null && watcher instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) watcher);
        }
    }
}
