package com.selterel.utils.android;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import javax.inject.Inject;

/**
 * Screen sizes and dp/px conversion. The static forms read the given context's display; the
 * instance ({@link #getInstance()}, or injected) reads the display of the context it was made
 * with, or the system display.
 */
public class ScreenUtil {

    /** The width, in dp, of the screen the layouts were designed for. */
    public static final float DESIGN_WIDTH_DP = 360f;

    private static ScreenUtil instance;

    private final Resources resources;

    @Inject
    public ScreenUtil() {
        this(null);
    }

    public ScreenUtil(Context context) {
        this.resources = context != null ? context.getResources() : Resources.getSystem();
    }

    public static ScreenUtil getInstance() {
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return resources.getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public int getWidth() {
        return metrics().widthPixels;
    }

    /** The shorter side of the screen in px, the width whatever the orientation. */
    public int getMinScreenSide() {
        return Math.min(metrics().widthPixels, metrics().heightPixels);
    }

    /** How much wider the screen is than the design screen ({@link #DESIGN_WIDTH_DP} dp). */
    float designRatio() {
        DisplayMetrics m = metrics();
        return Math.min(m.widthPixels, m.heightPixels) / m.density / DESIGN_WIDTH_DP;
    }

    /** A size from the 360 dp design, scaled to this screen's width. */
    public float scale(float size) {
        return size * designRatio();
    }

    public int scaleSize(int size) {
        return Math.round(size * designRatio());
    }

    public float scaleText(float size) {
        return size * designRatio();
    }

    public int dp2px(float dp) {
        return toPx(metrics(), dp);
    }

    public int dip2px(float dp) {
        return toPx(metrics(), dp);
    }

    public int dpToPx(float dp) {
        return toPx(metrics(), dp);
    }

    public int toPx(float dp) {
        return toPx(metrics(), dp);
    }

    /** sp to px at the current font scale. */
    public float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public boolean isLandscape() {
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A text size given in dp, as the sp value that shows it at that size whatever the font scale. */
    public float convertTextSize(float dp) {
        DisplayMetrics m = metrics();
        return dp * m.density / m.scaledDensity;
    }

    // ---- static forms ----

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    /** dp to px, rounded to the nearest pixel; a non-zero size never rounds to 0. */
    static int toPx(DisplayMetrics metrics, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        int rounded = Math.round(px);
        if (rounded == 0 && dp != 0) {
            return dp > 0 ? 1 : -1;
        }
        return rounded;
    }

    public static int dip2px(Context context, float dp) {
        return toPx(metrics(context), dp);
    }

    public static int dp2px(Context context, float dp) {
        return toPx(metrics(context), dp);
    }

    public static int dpToPx(Context context, float dp) {
        return toPx(metrics(context), dp);
    }

    /** For Kotlin callers passing whole dp (Kotlin does not widen Int to Float). */
    public static int dpToPx(Context context, int dp) {
        return toPx(metrics(context), dp);
    }

    public static int dp2px(Context context, int dp) {
        return toPx(metrics(context), dp);
    }

    public static int dipToPx(Context context, float dp) {
        return toPx(metrics(context), dp);
    }

    public static int convertDpToPx(Context context, float dp) {
        return toPx(metrics(context), dp);
    }

    public static float dpToPxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context));
    }

    public static int sp2px(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)));
    }

    /**
     * A layout size as a decode size for images: a fixed size is kept, MATCH_PARENT and
     * WRAP_CONTENT (negative) take the screen width.
     */
    public static int toImageSize(Context context, int layoutSize) {
        return layoutSize > 0 ? layoutSize : getScreenWidth(context);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getHeight(Context context) {
        return getScreenHeight(context);
    }

    public static boolean isLandscape(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Context context) {
        return context != null && context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean isAutoBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    public static void stopAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /** The system brightness, 0..255. */
    public static int getScreenBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    /** Sets the brightness (0..255) of the activity's window only; other contexts are left alone. */
    public static void setScreenBrightness(Context context, int brightness) {
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.screenBrightness = Math.max(0, Math.min(255, brightness)) / 255f;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static void setBrightness(Context context, int brightness) {
        setScreenBrightness(context, brightness);
    }
}
