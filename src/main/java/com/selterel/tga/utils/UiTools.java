/*
 * Static Android UI helpers that read and clear view text, show and hide the soft keyboard, build
 * dialogs, widen touch areas, tear down both WebView types, scroll lists to the top, measure views
 * and size TextViews, clear the clipboard, convert dp, and clear image caches at a limited rate.
 * The only mutable state is lastClearCacheTime. authenCache reads it and resets it after each
 * clear, so repeated calls clear the caches at most once per delay. All other methods act only on
 * their arguments.
 */
package com.selterel.tga.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.smtt.sdk.WebView;

public class UiTools {
    /**
     * 缓存业务逻辑处理的时间间隔
     */
    public static final long CACHE_DURATION = 10 * 60 * 1000;
    /**
     * Set when the class loads, so the first clear happens only after delay has passed since then.
     */
    public static long lastClearCacheTime = System.currentTimeMillis();

    /**
     * Joins the trimmed text of each view in order with no separator. For example, " ab " and "c"
     * give "abc". EditText is checked first, and views that are not text views add nothing.
     */
    public static String getString(View... views) {
        StringBuffer buffer = new StringBuffer();
        for (View view : views) {
            if (view instanceof EditText) {
                buffer.append(((EditText) view).getText().toString().trim());
            } else if (view instanceof TextView) {
                buffer.append(((TextView) view).getText().toString().trim());
            } else if (view instanceof Button) {
                buffer.append(((Button) view).getText().toString().trim());
            }
        }
        return buffer.toString();
    }

    /**
     * A null array is ignored. EditText content is cleared through its Editable, and other
     * TextViews get an empty string.
     */
    public static void cleanView(View... views) {
        if (views != null) {
            for (View view : views) {
                if (view instanceof EditText) {
                    ((EditText) view).getText().clear();
                } else if (view instanceof TextView) {
                    ((TextView) view).setText("");
                }
            }
        }
    }

    /**
     * ImageLoader2 和 UniversalImageLoader的缓存清理<br/>
     *
     */
    public static void authenCache(long delay) {
        // For example, with delay CACHE_DURATION (600,000 ms), a last clear 11 minutes ago clears
        // both loaders' memory and disk caches and resets the timestamp. At 9 minutes, nothing
        // happens.
        if (System.currentTimeMillis() - lastClearCacheTime > delay) {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.clearMemoryCache();
            imageLoader.clearDiskCache();
            ImageLoader2.clearCache();
            lastClearCacheTime = System.currentTimeMillis();
        }
    }

    /**
     * @return 判断设备是否有虚拟按键
     */
    @SuppressLint("NewApi")
    public static boolean checkDeviceHxasNavigationBar(Context appContext) {
        boolean hasMenuKey = ViewConfiguration.get(appContext).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // Reports a navigation bar only when the device has neither a permanent menu key nor a
        // back key.
        return !hasBackKey && !hasMenuKey;
    }

    /**
     * @return 获取虚拟按键的高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the framework dimen "navigation_bar_height" by name. If it is absent,
        // resourceId is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

    // 只有在所有字符串都不为空时才返回true
    public static boolean isEmpty(String... strs) {
        // An empty argument list returns true. The loop stops at the first null or empty string.
        boolean result = true;
        for (String str : strs) {
            if (TextUtils.isEmpty(str)) {
                result = false;
                break;
            }
        }
        return result;
    }

    public static ProgressDialog getDialog(Context context, String loadText) {
        // The dialog closes on back but not on an outside touch. It is returned unshown, so the
        // caller must call show().
        ProgressDialog pd = new ProgressDialog(context);
        pd.setMessage(loadText);
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(false);
        return pd;
    }

    /**
     * 关闭软键盘
     */
    public static void hideKeyBoard(Activity activity) {
        // Does nothing unless a focused view with a window token exists.
        if (activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manage = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manage.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开软键盘
     */
    public static void openKeybord(EditText input, Context mcontext) {
        //输入焦点
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        // Focus is taken first because showSoftInput acts on the view that holds input focus.
        input.requestFocus();
        input.requestFocusFromTouch();

        InputMethodManager i = (InputMethodManager) mcontext.getSystemService(Context.INPUT_METHOD_SERVICE);
        i.showSoftInput(input, InputMethodManager.SHOW_FORCED);
        i.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭软键盘
     *
     * @param mEditText 输入框
     * @param mContext  上下文
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Flags 0 hide the keyboard whether it was shown implicitly or explicitly.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 关闭软键盘
     *
     * @param input 输入框
     */
    public static void closeKeybord(EditText input) {
        //输入法的action_done的id是6 通过带EditText的控件模拟
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }


    public static void showAppDialog(Context context, String message,
                                     String positiveText, String negativeText,
                                     DialogInterface.OnClickListener onClickListener) {
        // A null context shows nothing. One listener serves both buttons.
        if (context != null) {
            MyDialog.Builder builder = new MyDialog.Builder(context);
            builder.setMessage(message);
            builder.setPositiveButton(positiveText, onClickListener);
            builder.setNegativeButton(negativeText, onClickListener);
            builder.create().show();
        }
    }

    public static <E extends View> E findView(View view, int id) {
        // The cast is unchecked, so a wrong E fails with ClassCastException where the caller
        // assigns the result.
        return (E) view.findViewById(id);
    }

    /**
     * 扩大View的触摸和点击响应范围,最大不超过其父View范围
     *
     * @param view
     * @param top
     * @param bottom
     * @param left
     * @param right
     */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        // The parent must be a View. The work is posted so the hit rect is read after layout. Each
        // call replaces the parent's existing TouchDelegate.
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                // For example, a hit rect of (10,10,50,50) with 5 on every side becomes
                // (5,5,55,55) in parent coordinates.
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;

                TouchDelegate touchDelegate = new TouchDelegate(bounds, view);

                parent.setTouchDelegate(touchDelegate);
            }
        });
    }

    /**
     * 判断软键盘是否显示
     *
     * @param view
     * @return
     */
    public static boolean isKeyboardShown(View view) {
        Rect visibleBounds = new Rect();
        view.getWindowVisibleDisplayFrame(visibleBounds);
        // Compares the view's bottom edge with the bottom of the visible window frame. With
        // density 3 the threshold is 300 px, so a difference of 800 px counts as shown.
        int heightDiff = view.getBottom() - visibleBounds.bottom;
        // 阈值设置为当前密度的100倍，高于此值时，可认为软键盘是显示着的。
        final float threshold = view.getResources().getDisplayMetrics().density * 100;
        return heightDiff > threshold;
    }

    public static void safelyDestroyWebView(final WebView webView, final Class clazz) {
        if (webView != null) {
            // Hides the view and loads about:blank at once. Removal and destroy run after the
            // zoom-controls timeout, and they are skipped if ViewUtils reports the view already
            // destroyed. Exceptions from them are printed.
            webView.setVisibility(View.GONE);
            webView.loadUrl("about:blank");
            long duration = ViewConfiguration.getZoomControlsTimeout();
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ViewUtils.isDestroyed(webView)) return;
                    try {
                        webView.removeAllViews();
                        webView.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, duration);
        }
    }

    /**
     * Same steps as the method above, for the platform android.webkit.WebView.
     */
    public static void safelyDestroyWebView(final android.webkit.WebView webView, final Class clazz) {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.loadUrl("about:blank");
            long duration = ViewConfiguration.getZoomControlsTimeout();
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ViewUtils.isDestroyed(webView)) return;
                    try {
                        webView.removeAllViews();
                        webView.destroy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, duration);
        }
    }

    /**
     * 根据颜色字符串和文字字符串构成带色彩的str,写在字符串数组里，color为#000000格式（SpannableString当前版本会出异常）
     *
     * @param color
     * @param txt
     * @return
     */
    public static String getColorStr(String color, String txt) {
        // For example, ("#ff0000", "Hi") gives "<font color='#ff0000'>Hi</font>". The text is not
        // escaped.
        return "<font color='" + color + "'>" + txt + "</font>";
    }


    /**
     * 滚动列表控件到顶部
     */
    public static void scrollToTop(View v) {
        if (null != v) {
            // Other view types, and RecyclerViews with other layout managers, are left unchanged.
            if (v instanceof ScrollView) {
                v.scrollTo(0, 0);
            } else if (v instanceof ListView) {
                ((ListView) v).setSelectionFromTop(0, 0);
            } else if (v instanceof RecyclerView) {
                if (((RecyclerView) v).getLayoutManager() instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) ((RecyclerView) v).getLayoutManager()).scrollToPositionWithOffset(0, 0);
                } else if (((RecyclerView) v).getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    ((StaggeredGridLayoutManager) ((RecyclerView) v).getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
            }
        }
    }

    /**
     * 获得控件的宽度,需先调用一次measure
     */
    public static int getMeasureWidth(View view) {
        // Measures with UNSPECIFIED in both directions, so the result is the view's unconstrained
        // wanted width. This replaces any earlier measurement.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // 得到控件的宽度
        return view.getMeasuredWidth();
    }

    /**
     * 获取控件的高度,需先调用一次measure
     */
    public static int getMeasureHeight(View view) {
        // Same unconstrained measure as getMeasureWidth, returning the height instead.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // 高度
        return view.getMeasuredHeight();
    }

    /**
     * 清空剪切板(SDK>=14)
     */
    public static void cleanClipboard(Context context) {
        // Below API 14 nothing happens. Setting an empty plain-text clip replaces whatever was
        // copied.
        if (Build.VERSION.SDK_INT >= 14) {
            ClipboardManager clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("", "");
                clipboard.setPrimaryClip(clip);
            }
        }
    }

    /**
     * 设置最小宽度
     * @param textView     设置textview的宽度
     * @param maxEms       设置限定字符长度
     */
    public static void setTextViewEmsWidth(TextView textView, int maxEms){
        // A negative maxEms returns early. A maxEms of 0 measures an empty string, which gives a
        // width of 1.
        if (textView == null || maxEms < 0){
            return;
        }

        try {
            StringBuilder builder = new StringBuilder();
            // Builds maxEms copies of one CJK character as the width sample. For example, 4 gives
            // the paint width of four such characters, plus 1 to cover the truncated fraction. If
            // the layout params are null, the exception falls back to setEms.
            for (int i = 0; i < maxEms; i++) {
                builder.append("龙");
            }
            TextPaint textPaint = textView.getPaint();
            float width = textPaint.measureText(builder.toString());
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = (int) width + 1;
            textView.setLayoutParams(layoutParams);
        }catch (Exception ex){
            textView.setEms(maxEms);
        }
    }

    /**
     *
     * @param textView    设置textview的宽度
     * @param maxEms      设置限定字符长度
     * @param text        设置的文字
     */
    public static void setTextViewMaxEmsWidth(TextView textView, int maxEms, String text) {
        if (textView == null || maxEms < 0 || TextUtils.isEmpty(text)) {
            return;
        }

        try {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < maxEms; i++) {
                builder.append("龙");
            }
            TextPaint textPaint = textView.getPaint();
            float maxWidth = textPaint.measureText(builder.toString());
            float currentWidth = textPaint.measureText(text.toString());
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // Uses the smaller of the text width and the limit. For example, text 120.5 px wide
            // against a 200 px limit gives a width of 121.
            layoutParams.width = (int) (currentWidth < maxWidth ? currentWidth : maxWidth) + 1;
            textView.setLayoutParams(layoutParams);
        }catch (Exception ex){
            textView.setEms(maxEms);
        }

    }

    /**
     * dp --> px
     */
    public static float dp2px(Context context, int dpValue) {
        // For example, 16 dp at density 2.0 gives 32.0 px, and the result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

}
