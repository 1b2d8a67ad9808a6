/*
 * Shows one inflated NewSafeKeyboard as a window at the bottom of the current activity and scrolls
 * that activity's content so the bound EditText stays above it. The singleton is built once on the
 * application context, and it measures the keyboard to learn where its top edge falls. Callers
 * then set the activity context and bind a field before calling show. show posts two delayed
 * handler messages, one that scrolls the content view and one that adds the keyboard window, and
 * dismiss undoes both, with the showing and scrollPending flags carrying that state between them.
 */
package com.mivaro.mobile.epa.kits.safekeyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mivaro.mobile.epa.kits.AppContext;
import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.common.ConfigFlags;
import com.mivaro.mobile.epa.kits.util.KitsLog;
import com.mivaro.mobile.epa.kits.utils.NavigationBarUtil;

@Deprecated
public class NewSafeKeyboardPopWindow {
    private static NewSafeKeyboardPopWindow   instance;                 // 单例
    private Context                           context;                  // context
    private EditText                          editText;                 // 绑定的view
    private NewSafeKeyboard                   keyboard;                 // 密码键盘
    private LayoutInflater                    inflater;                 // 布局控制器
    private WindowManager                     windowManager;            // windows
    private WindowManager                     popupWindowManager;       // 当前页面的window
    /**
     * screenHeight leaves out the navigation bar when one exists; keyboardY is the screen y of the
     * keyboard's top edge, which is screenHeight minus keyboardHeight.
     */
    private int                               screenHeight;
    private int                               keyboardHeight;
    private int                               keyboardY;
    private DismissListener                   dismissListener;
    private android.view.WindowManager.LayoutParams layoutParams;

    /**
     * Chooses a 2000 ms delay instead of 100 ms for the content scroll that show posts.
     */
    private boolean                           longDelay    = false;
    /**
     * showing is true from show until dismiss and guards both against repeats; scrollPending
     * records that show scheduled a scroll that dismiss must undo.
     */
    private boolean                           showing      = false;
    private boolean                           scrollPending;

    public static NewSafeKeyboardPopWindow getInstance() {
        if (instance == null) {
            synchronized (NewSafeKeyboardPopWindow.class) {
                if (instance == null) {
                    instance = new NewSafeKeyboardPopWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Made in a field initializer with the no-argument constructor, so it is tied to the Looper of
     * the thread that first calls getInstance. Message 1 scrolls the content view to y = arg1, and
     * message 2 adds the keyboard window.
     */
    private Handler handler = new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    switch (msg.what) {
                                    case 1: {
                                        View v = getContentView();
                                        if (v != null) {
                                            v.scrollTo(0, msg.arg1);
                                        }
                                    }
                                        break;
                                    case 2: {
                                        showWindow();
                                    }
                                        break;
                                    default:
                                        break;
                                    }
                                }
                            };

    private NewSafeKeyboardPopWindow() {
        Context context = AppContext.getContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        KitsLog.debug("NewSafeKeyboardPopWindow", "checkDeviceHasNavigationBar(context) = " + NavigationBarUtil.checkDeviceHasNavigationBar(context));
        KitsLog.debug("NewSafeKeyboardPopWindow", "getNavigationBarHeight(context) = " + NavigationBarUtil.getNavigationBarHeight(context));
        KitsLog.debug("NewSafeKeyboardPopWindow", "metrics.heightPixels = " + dm.heightPixels);
        // Example: heightPixels 1920 with a 126 px navigation bar gives a screenHeight of 1794.
        screenHeight = dm.heightPixels;
        if (NavigationBarUtil.checkDeviceHasNavigationBar(context)) {
            screenHeight = dm.heightPixels - NavigationBarUtil.getNavigationBarHeight(context);
        }

        // 初始化键盘布局并监听事件
        keyboard = (NewSafeKeyboard) inflater.inflate(R.layout.kits_keyboard_new_layout, null);
        keyboard.setOnOkClickedListener(new NewSafeKeyboard.OkListener() {
            @Override
            public void onOkClicked() {
                dismiss();
            }
        });

        keyboard.setOnBackDownListener(new NewSafeKeyboard.BackDownListener() {
            @Override
            public void onBackDown() {
                dismiss();
            }
        });

        keyboard.setVisibility(View.VISIBLE);
        // 强制一次测量，则能获取到高度
        keyboard.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        keyboardHeight = keyboard.getMeasuredHeight();
        KitsLog.debug("NewSafeKeyboardPopWindow", "metrics.density " + dm.density);
        // If measuring yields no height, 300 dp scaled by the screen density is used; at density 3
        // that is 900 px.
        if (keyboardHeight <= 0) {
            keyboardHeight = (int) (300 * dm.density);
        }
        KitsLog.debug("NewSafeKeyboardPopWindow", "screenHeight " + screenHeight);
        // Continuing the example, an 800 px keyboard puts keyboardY at 994.
        keyboardY = screenHeight - keyboardHeight;
        KitsLog.debug("NewSafeKeyboardPopWindow", "keyboardY " + keyboardY);
    }

    /**
     * Builds an instance separate from the singleton, so none of its state is shared with the one
     * getInstance returns.
     */
    public NewSafeKeyboardPopWindow(Context context) {
        this();
        setContext(context);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setKeyboardType(int keyboardType) {
        if (keyboard != null) {
            keyboard.setKeyboardType(keyboardType);
        }
    }

    /**
     * The field is stored even when null, for show to fall back on, but it is only handed to the
     * keyboard when both exist; binding also hides the system keyboard.
     */
    public void bindEditText(EditText editText) {
        this.editText = editText;
        if (keyboard != null && editText != null) {
            keyboard.setBindedEditText(editText);
            hideSoftInput(editText);
        }
    }

    public void setConfirmListener(NewSafeKeyboard.ConfirmListener confirmListener) {
        if (keyboard != null) {
            keyboard.setOnConfirmClickedListener(confirmListener);
        }
    }

    public void hideSoftInput(EditText editText) {
        if (editText != null) {
            InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Runs from message 2. context must be set, because its window manager is the one that
     * receives the view; a failure in addView is only logged.
     */
    private void showWindow() {
        keyboard.setVisibility(View.VISIBLE);
        // The window manager comes from the context of the current show.
        // The layout params are built only once; the token the last add put in them is cleared, so
        // the current activity's is taken.
        popupWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.format = PixelFormat.RGBA_8888;
            // FLAG_NOT_TOUCH_MODAL lets touches outside the keyboard reach the activity
            // underneath.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        layoutParams.token = null;
        try {
            popupWindowManager.addView(keyboard, layoutParams);
        } catch (Exception e) {
            KitsLog.error(e);
        }
    }

    public void show(EditText editText, MotionEvent ev) {

        if (ConfigFlags.safeKeyboardDisabled) {
            return;
        }

        // A field passed here takes precedence over the one stored by bindEditText.
        EditText bindEditText = this.editText;
        if (editText != null) {
            bindEditText = editText;
        }
        // 防止重复点击
        if (showing) {
            return;
        }
        showing = true;
        // 获取当前输入框在屏幕坐标中的y值
        int[] location = new int[2];
        bindEditText.getLocationOnScreen(location);
        // Adding the content view's current scroll gives the field's position as if the content
        // were unscrolled, so a later show measures the same overlap.
        int sceneHeight = location[1];

        View v = getContentView();
        if (v != null) {
            sceneHeight += v.getScrollY();
            KitsLog.debug("NewSafeKeyboardPopWindow", "showPop ==getScrollY" + v.getScrollY());
        }
        int editBarH = bindEditText.getHeight();
        // deltaY is how far the field's bottom edge reaches below the keyboard's top. Example: top
        // 1100, height 120 and keyboardY 994 give 226, so the content scrolls up 226 px. Overlaps
        // of 5 px or less are left alone, and larger ones are capped at keyboardHeight.
        int deltaY = sceneHeight + editBarH - keyboardY;

        if (deltaY > 5) {
            if (deltaY > keyboardHeight) {
                deltaY = keyboardHeight;
            }
            scrollPending = true;

            Message sMsg = handler.obtainMessage();
            sMsg.what = 1;
            sMsg.arg1 = deltaY;
            int delay = longDelay ? 2000 : 100;

            handler.sendMessageDelayed(sMsg, delay);
        }

        Message sMsg = handler.obtainMessage();
        sMsg.what = 2;
        // The window is added 100 ms later on the handler, after focusEditText below has already
        // run.
        handler.sendMessageDelayed(sMsg, 100);

        focusEditText(bindEditText, ev);
    }

    /**
     * Moves the cursor to the end and hides the system keyboard; the event is not read, and the
     * result is always true.
     */
    public boolean focusEditText(EditText edit, MotionEvent event) {
        edit.requestFocus();
        edit.setSelection(edit.length());
        hideSoftInput(edit);
        return true;
    }

    public void setDeleteListener(NewSafeKeyboard.DeleteListener deleteListener) {
        if (keyboard != null) {
            keyboard.setOnDeleteClickedListener(deleteListener);
        }
    }

    public void dismiss() {
        dismiss(true);
    }

    /**
     * The scroll is reset even when the window is not showing. The listener runs only when notify
     * is true and removeView did not throw.
     */
    public void dismiss(boolean notify) {
        if (scrollPending) {
            scrollPending = false;

            View v = getContentView();
            if (v != null) {
                v.scrollTo(0, 0);
            }

        }
        if (showing) {
            showing = false;

            try {
                popupWindowManager.removeView(keyboard);

                if (dismissListener != null && notify) {
                    dismissListener.onDismiss();
                }
            } catch (Exception e) {
                KitsLog.error(e);
            }

        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Clears the dismiss listener and the keyboard's own state; the bound field and the context
     * stay until they are replaced.
     */
    public void reset() {
        dismissListener = null;
        if (keyboard != null) {
            keyboard.reset();
        }
    }

    /**
     * Returns the first child of the activity's content frame, which is the layout the activity
     * set, or null when there is no context. A non-null context must be an Activity, or the cast
     * fails.
     */
    private View getContentView() {

        View containerHolder;
        if (context != null) {
            containerHolder = ((ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        } else {
            containerHolder = null;
        }
        return containerHolder;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
