/*
 * Static helpers that show the app's modal dialogs and custom toasts, plus a few view, keyboard
 * and asset utilities. Each dialog method inflates a layout and fills its text views, using a
 * fallback string wherever an argument is empty. It wraps the view in a new CommonDialogFrag,
 * wires click listeners that call back before dismissing, and shows the fragment through the
 * activity's support fragment manager under a fixed tag. The login, phone and coin checks read
 * YoyoExt's user model and route through showAlertDialog; its right button hands off to the
 * YoyoExt agent when one exists. Toast helpers put a custom view in a centred Toast, and
 * showPolymerGift keeps its toast up longer through showMyToast's timer.
 */
package com.selviren.liveroom.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.module.common.CommonDialogFrag;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds only static methods and nested callback types, and keeps no state between calls.
 */
public class ViewUtil {

    /**
     * Two-button contract: onRightCallback fires from confirm-style buttons and onLeftCallback
     * from cancel-style buttons in the dialogs below.
     */
    public interface CommonTipPopupCallback {
        void onRightCallback();

        void onLeftCallback();
    }

    /**
     * Gives onLeftCallback an empty body so callers implement only onRightCallback; the
     * single-button tip dialogs take this type and only ever call onRightCallback.
     */
    public static abstract class SimpleCommonTipDialogCallback implements CommonTipPopupCallback {
        @Override
        public void onLeftCallback() {

        }
    }

    /**
     * Receives the blessing chosen in showBirthCard: the typed text, or the field's hint when
     * nothing was typed.
     */
    public interface SendCallBack {
        void onSendCallBack(String text);
    }

    /*
    显示登录提示弹窗
     */
    public static boolean isLogin(@NonNull FragmentActivity activity) {
        // Delegates with a fixed prompt. It returns true at once when logged in; otherwise it
        // shows the dialog and returns false.
        return isLogin(activity, "你尚未登录，是否现在登录?");
    }

    /*
    显示登录提示弹窗
     */
    public static boolean isLogin(@NonNull final FragmentActivity activity, String tip) {
        // The result reflects login state at call time only. Showing the dialog does not block, so
        // a false return tells the caller to stop its own action.
        if (!YoyoExt.getInstance().getUserModel().isLogin()) {
            // An empty title makes showAlertDialog use its fallback. Confirm starts the agent's
            // login flow when an agent exists, and cancel does nothing.
            showAlertDialog(activity, "", tip, "登录", "取消", new CommonTipPopupCallback() {
                @Override
                public void onRightCallback() {
                    if (YoyoExt.getInstance().getYoyoAgent() != null) {
                        YoyoExt.getInstance().getYoyoAgent().gotoLogin(activity);
                    }
                }

                @Override
                public void onLeftCallback() {

                }
            });
            return false;
        }
        return true;
    }

    /*
        显示登录提示弹窗
     */
    public static boolean isLogin(@NonNull final FragmentActivity activity,
                                  String title, String content, final CommonTipPopupCallback callback) {
        // Title and content come from the caller, while both button labels are null, so
        // showAlertDialog's fallback labels are shown.
        if (!YoyoExt.getInstance().getUserModel().isLogin()) {
            showAlertDialog(activity, title, content, null, null, new CommonTipPopupCallback() {
                @Override
                public void onRightCallback() {
                    // The caller's right callback runs before the login flow is started, and the
                    // left callback is forwarded as is.
                    if (callback != null)
                        callback.onRightCallback();
                    if (YoyoExt.getInstance().getYoyoAgent() != null) {
                        YoyoExt.getInstance().getYoyoAgent().gotoLogin(activity);
                    }
                }

                @Override
                public void onLeftCallback() {
                    if (callback != null)
                        callback.onLeftCallback();
                }
            });
            return false;
        }
        return true;
    }

    /*
    显示绑定手机提示弹窗
     */
    public static boolean isBindPhone(@NonNull final FragmentActivity activity) {

        // A null or empty phone number counts as unbound. The null cancel label is replaced by
        // showAlertDialog's fallback.
        if (TextUtils.isEmpty(YoyoExt.getInstance().getUserModel().getPhoneNum())) {
            showAlertDialog(activity, "", "需要绑定手机", "去绑定", null, new CommonTipPopupCallback() {
                @Override
                public void onRightCallback() {
                    if (YoyoExt.getInstance().getYoyoAgent() != null) {
                        YoyoExt.getInstance().getYoyoAgent().goToBindMobileActivity(activity);
                    }
                }

                @Override
                public void onLeftCallback() {

                }
            });
            return false;
        }
        return true;
    }

    /*
    显示余额不足的提示弹窗
     */
    public static void showCoinNotEnoughTip(@NonNull final FragmentActivity activity) {
        // Title, tip and confirm label come from string resources. Confirm opens the agent's
        // recharge flow only when an agent exists.
        showAlertDialog(activity, activity.getResources().getString(R.string.coin_not_enough_title),
                activity.getResources().getString(R.string.coin_not_enough_tip),
                activity.getResources().getString(R.string.go_charge),
                "取消", new CommonTipPopupCallback() {
                    @Override
                    public void onRightCallback() {
                        if (YoyoExt.getInstance().getYoyoAgent() != null) {
                            YoyoExt.getInstance().getYoyoAgent().gotoRecharge(activity);
                        }
                    }

                    @Override
                    public void onLeftCallback() {

                    }
                });
    }


    /**
     * 通用提示弹窗
     *
     * @param activity
     * @param title
     * @param tip
     * @param confirm
     * @param cancel
     * @param callback
     */
    public static void showAlertDialog(@NonNull final FragmentActivity activity, String title, String tip, String confirm, String cancel, final CommonTipPopupCallback callback) {
        // Each empty or null text argument is replaced by a fixed fallback string, so callers may
        // pass null for any label.
        if (activity != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.popup_login_tip, null);
            final TextView popup_tip = (TextView) view.findViewById(R.id.popup_tip);
            TextView popup_content = (TextView) view.findViewById(R.id.popup_content);
            TextView popup_cancel = (TextView) view.findViewById(R.id.popup_cancel);
            TextView popup_confirm = (TextView) view.findViewById(R.id.popup_confirm);
            popup_tip.setText(TextUtils.isEmpty(title) ? "登录" : title);
            // The title text is set, but its view is then hidden, so the title argument has no
            // visible effect in this layout.
            popup_tip.setVisibility(View.GONE);
            popup_content.setText(TextUtils.isEmpty(tip) ? "您尚未登录，是否现在登录?" : tip);
            popup_confirm.setText(TextUtils.isEmpty(confirm) ? "去登录" : confirm);
            popup_cancel.setText(TextUtils.isEmpty(cancel) ? "取消" : cancel);
            final CommonDialogFrag dialog = new CommonDialogFrag();
            dialog.setContentView(view);
            // One listener serves both buttons and branches on view id. It captures this call's
            // dialog so each click dismisses its own instance after the callback runs.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.popup_cancel) {
                        if (callback != null) {
                            callback.onLeftCallback();
                        }
                        dialog.dismiss();
                    } else if (id == R.id.popup_confirm) {
                        if (callback != null) {
                            callback.onRightCallback();
                        }
                        dialog.dismiss();
                    }
                }
            };
            popup_cancel.setOnClickListener(listener);
            popup_confirm.setOnClickListener(listener);
            // setCancelable is not called here, so whether back or outside taps close the dialog
            // is left to CommonDialogFrag's defaults.
            dialog.show(activity.getSupportFragmentManager(), "CommonDialogFrag");
        }
    }

    /**
     * Single-button tip with the default title and button text, cancelable, centred content and no
     * callback.
     */
    public static void showTipDialog(@NonNull FragmentActivity activity, String content) {
        showTipDialog(activity, null, content, null, true, null);
    }

    /**
     * 强制弹框提示
     */
    public static void showCommonTipPopupWithForce(@NonNull FragmentActivity activity, String content, SimpleCommonTipDialogCallback callback) {
        // Passes cancelable = false, so this dialog can only be closed with its confirm button.
        showTipDialog(activity, "提示", content, "确定", false, callback);
    }

    /**
     * 通用tip弹框，可以强制弹出
     *
     * @param activity
     * @param title
     * @param tip
     * @param confirm
     * @param cancelable
     * @param callback
     */
    public static void showTipDialog(@NonNull FragmentActivity activity, String title, String tip, String confirm, boolean cancelable, SimpleCommonTipDialogCallback callback) {
        // Fills in Gravity.CENTER for the content text.
        showTipDialog(activity, title, tip, confirm, cancelable, Gravity.CENTER, callback);
    }

    /**
     * Cancelable tip with centred content, the default button text and no callback.
     */
    public static void showTipDialog(@NonNull FragmentActivity activity, String title, String tip) {
        showTipDialog(activity, title, tip, null, true, Gravity.CENTER, null);
    }

    /**
     * 通用tip弹框，可以强制弹出
     *
     */
    public static void showTipDialog(@NonNull final FragmentActivity activity, String title, String tip, String confirm, boolean cancelable, int gravity, SimpleCommonTipDialogCallback callback) {
        // Empty title and confirm fall back to fixed strings, but an empty tip becomes an empty
        // content line rather than a default text.
        if (activity != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_tip, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.shop_car_guard_pop_title);
            TextView tvContent = (TextView) view.findViewById(R.id.shop_car_guard_pop_content);
            TextView tvConfirm = (TextView) view.findViewById(R.id.shop_car_guard_pop_affirm);
            tvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
            tvContent.setText(TextUtils.isEmpty(tip) ? "" : tip);
            // gravity is a Gravity constant applied to the content text only; the title keeps its
            // layout alignment.
            tvContent.setGravity(gravity);
            tvConfirm.setText(TextUtils.isEmpty(confirm) ? "好" : confirm);
            final CommonDialogFrag dialog = new CommonDialogFrag();
            dialog.setContentView(view);
            // cancelable is passed straight to setCancelable. A false value means back and outside
            // taps cannot close the dialog, so only the confirm button does.
            dialog.setCancelable(cancelable);
            // Only onRightCallback is called, then the dialog is dismissed; a null callback just
            // dismisses.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onRightCallback();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "TipDialogFrag");
        }
    }

    /**
     * 通用提示开通守护
     *
     * @param activity
     * @param title
     * @param tip
     * @param confirm
     * @param cancelable
     * @param openCallBack
     * @param callback
     * @param showOpen
     */
    public static void showTipOpenGuard(@NonNull final FragmentActivity activity, String title, String tip, String confirm, boolean cancelable, int gravity, final CommonTipPopupCallback openCallBack, SimpleCommonTipDialogCallback callback, boolean showOpen) {
        // Reuses the tip structure, with an extra open area holding two buttons that report
        // through openCallBack, separate from the confirm callback.
        if (activity != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_openguard_tip, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.shop_car_guard_pop_title);
            TextView tvContent = (TextView) view.findViewById(R.id.shop_car_guard_pop_content);
            TextView tvConfirm = (TextView) view.findViewById(R.id.shop_car_guard_pop_affirm);
            TextView tvVipOpen = (TextView) view.findViewById(R.id.shop_car_guard_pop_open);
            View openLinear = view.findViewById(R.id.open_linear);
            TextView tvBuy = (TextView) view.findViewById(R.id.shop_open_vip);
            // When showOpen is true, the open area and content are forced visible. When it is
            // false, both keep whatever visibility the layout declares.
            if (showOpen) {
                openLinear.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                if (openCallBack != null) {
                    // The two open buttons get listeners only when showOpen is set and openCallBack
                    // is non-null. They call openCallBack.
                    tvBuy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // tvBuy maps to onLeftCallback and tvVipOpen to onRightCallback.
                            // Neither click dismisses the dialog.
                            openCallBack.onLeftCallback();
                        }
                    });
                    tvVipOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCallBack.onRightCallback();
                        }
                    });
                }
            }


            // The fallbacks follow showTipDialog's rules, but the confirm fallback uses different
            // text.
            tvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
            tvContent.setText(TextUtils.isEmpty(tip) ? "" : tip);
            tvContent.setGravity(gravity);
            tvConfirm.setText(TextUtils.isEmpty(confirm) ? "确定" : confirm);
            final CommonDialogFrag dialog = new CommonDialogFrag();
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // The confirm button calls the plain callback, not openCallBack, and then dismisses.
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onRightCallback();
                    }
                    dialog.dismiss();
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "OpenGuardTip");
        }
    }

    /**
     * vipType 2 picks one title text; every other value, including 0 or negatives, picks the
     * other.
     */
    public static void showBuyVipDialog(@NonNull final FragmentActivity activity, int vipType, final SimpleCommonTipDialogCallback callback) {
        if (activity != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_tip, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.dialog_tip_txt);
            Button cancelBt = (Button) view.findViewById(R.id.dialog_cancel);
            Button confirmBt = (Button) view.findViewById(R.id.dialog_confirm);
            final CommonDialogFrag dialog = new CommonDialogFrag();
            dialog.setContentView(view);
            if (vipType == 2) {
                tvTitle.setText("立刻开通紫钻vip");
            } else {
                tvTitle.setText("立刻开通黄钻vip");
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    // Cancel only dismisses, with no callback. Confirm calls onRightCallback
                    // before dismissing.
                    if (id == R.id.dialog_cancel) {
                        dialog.dismiss();
                    } else if (id == R.id.dialog_confirm) {
                        if (callback != null) {
                            callback.onRightCallback();
                        }
                        dialog.dismiss();
                    }
                }
            };
            cancelBt.setOnClickListener(listener);
            confirmBt.setOnClickListener(listener);
            dialog.show(activity.getSupportFragmentManager(), "BuyVipTip");
        }
    }

    /**
     * Hides the soft keyboard for the window v is attached to, using v's window token with no
     * flags.
     */
    public static void keyboardHide(View v, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Returns the asset's text with its lines joined and line terminators dropped, so two lines
     * "a" and "b" yield "ab". On any failure it prints the trace and returns the empty string,
     * because result is only assigned after the whole read succeeds.
     */
    public static String getFromAssets(Resources res, String fileName) {
        String result = "";
        BufferedReader bufReader = null;
        try {
            // With no charset given, InputStreamReader decodes using the platform default charset.
            InputStreamReader inputReader = new InputStreamReader(res.getAssets().open(fileName));
            bufReader = new BufferedReader(inputReader);

            String line = "";
            StringBuffer stringBuffer = new StringBuffer();
            while ((line = bufReader.readLine()) != null) {
                stringBuffer.append(line);
            }
            result = stringBuffer.toString();


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The null check covers a failed open. Closing the buffered reader also closes the
            // wrapped reader and the asset stream.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    /**
     * Keeps the layout height and sets the width to match the bitmap's aspect ratio, then shows
     * the bitmap. A null bitmap leaves the view untouched.
     */
    public static void reSizeImageViewWithFixedHeight(ImageView imageView, Bitmap resource) {
        if (resource != null) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            int fixedHeight = layoutParams.height;
            // Only a positive height is scaled. MATCH_PARENT and WRAP_CONTENT are negative
            // constants, so such views keep their width and just receive the bitmap.
            if (fixedHeight > 0) {
                // Multiplying before dividing keeps precision in integer maths. Height 100 with a
                // 333x150 bitmap gives 33300 / 150 = 222, while dividing first would give 100 * 2
                // = 200.
                layoutParams.width = fixedHeight * resource.getWidth() / resource.getHeight();
                imageView.setLayoutParams(layoutParams);
            }
            imageView.setImageBitmap(resource);
        }
    }

    /**
     * 获取View对应的Bitmap
     *
     * @param view 目标view
     * @return
     */
    public static Bitmap getViewBitmap(View view) {
        // Renders the view off-screen at its preferred size and returns a copy of its drawing
        // cache. A null view, or an exception during measure, gives null.
        Bitmap bitmap = null;
        if (view != null) {
            try {
                // UNSPECIFIED specs let the view choose its own size, with no parent limits.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            } catch (Exception e) {
                e.printStackTrace();
                return bitmap;
            }
            // Lays the view out at the origin with its measured size, so it has bounds to draw
            // into.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            // createBitmap copies the cache, so the returned bitmap stays independent of the cache
            // that the next line disables.
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    /**
     * 显示打卡信息
     * @param context
     * @param name
     * @param sCount
     */
    public static void showCheckInToast(Context context, String name, int sCount) {
        // Builds a centred short toast showing the name, the sCount line and a tip chosen by
        // sCount.
        if (context != null) {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(context).inflate(R.layout.toast_freestyle, null, false);
            TextView toast_title = (TextView) view.findViewById(R.id.toast_title);
            TextView clockInIntimacy = (TextView) view.findViewById(R.id.clockInIntimacy);
            TextView clockInTip = (TextView) view.findViewById(R.id.clockInTip);
            // The string resource is formatted with sCount and then parsed as HTML.
            clockInIntimacy.setText(Html.fromHtml(context.getString(R.string.clock_in_intimacy_tip, sCount)));
            toast_title.setText(name);
            String tips = "";
            // Only 100, 200, 300, 400 and 500 select a tip string. Any other count leaves the tip
            // empty, so 150 shows the count line above a blank tip.
            switch (sCount) {
                case 100:
                    tips = context.getString(R.string.clock_in_common_tip);
                    break;
                case 200:
                    tips = context.getString(R.string.clock_in_common_yellow_vip_tip);
                    break;
                case 300:
                    tips = context.getString(R.string.clock_in_common_purple_vip_tip);
                    break;
                case 400:
                    tips = context.getString(R.string.clock_in_common_silver_guard_tip);
                    break;
                case 500:
                    tips = context.getString(R.string.clock_in_common_gold_guard_tip);
                    break;
            }
            clockInTip.setText(tips);
            // Zero hides both the count line and the tip, so only the name remains.
            if (sCount == 0) {
                clockInIntimacy.setVisibility(View.GONE);
                clockInTip.setVisibility(View.GONE);
            }
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * 显示聚合礼物信息
     * @param context
     * @param name
     * @param sCount
     * @param degree
     */
    public static void showPolymerGift(Context context, String name, int sCount, int degree) {
        if (context != null) {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            View view = LayoutInflater.from(context).inflate(R.layout.toast_polymer_gift, null, false);
            TextView content = (TextView) view.findViewById(R.id.polymer_content);
            // Three formatted resource strings are joined, and the combined string is parsed as
            // HTML once.
            String tip = context.getString(R.string.clock_in_polymer_tip1, name)
                    + context.getString(R.string.clock_in_polymer_tip2, sCount)
                    + context.getString(R.string.clock_in_polymer_tip3, degree);
            content.setText(Html.fromHtml(tip));
            toast.setView(view);
            // Goes through showMyToast with 5000 ms instead of calling toast.show() directly.
            showMyToast(toast, 5000);
        }
    }

    /**
     * 显示主持信息
     * @param context
     */
    public static void showSendHost(Context context) {
        // Shows a fixed layout with no text set from code.
        if (context != null) {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(context).inflate(R.layout.toast_host, null, false);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * 延长Toast显示时间
     * @param toast
     * @param cnt
     */
    public static void showMyToast(final Toast toast, final int cnt) { //cnt is duration you wanted. like 5000 will show toast for 5 second
        // Re-shows the same toast every 3000 ms from time 0 and lets a second task on the same
        // timer stop both after cnt ms. With cnt = 5000 it is shown at 0 and 3000 ms and cancelled
        // at 5000 ms. The repeating timer must be cancelled too, or it keeps re-showing the toast.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run(){
                toast.show();
            }
        };

        // Zero delay and a 3000 ms period. Timer tasks run on the Timer's own background thread.
        timer.schedule(task, 0, 3000);

        //Set the amount of time during which message will be displayed
        timer.schedule(new TimerTask() {
            @Override
            public void run(){
                // Cancelling the timer inside its own task stops all later runs of both tasks.
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
    }


    /**
     * 显示生日卡发送弹框
     * @param activity
     * @param cancelable
     * @param callBack
     */
    public static void showBirthCard(@NonNull final FragmentActivity activity, boolean cancelable, final SendCallBack callBack) {
        // Blessing dialog: the send button hands text to callBack, a counter tracks the
        // 20-character limit, and the close icon dismisses without calling back.
        if (activity != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_birthcard_send, null);
            final ImageView closeView = (ImageView) view.findViewById(R.id.birth_close);
            final EditText editBless = (EditText) view.findViewById(R.id.birth_edit);
            final TextView birthTextcount = (TextView) view.findViewById(R.id.birth_text);
            final TextView cardSend = (TextView) view.findViewById(R.id.birth_card_send);
            final CommonDialogFrag birthDialog = new CommonDialogFrag();

            //点击发送生日卡发送相应的消息
            cardSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked at send time. When logged out, the login dialog opens and
                    // this dialog stays open.
                    if (ViewUtil.isLogin(activity, "登录后就可以去赠送礼物了")) {
                        if (callBack != null) {
                            // Three outcomes: an empty field sends the hint; whitespace only, such
                            // as two spaces, shows a toast and keeps the dialog open; any other
                            // text is sent untrimmed. With a null callBack nothing happens.
                            if (editBless.getText().toString().length() > 0) {
                                if (editBless.getText().toString().trim().length() > 0) {
                                    callBack.onSendCallBack(editBless.getText().toString());
                                    birthDialog.dismiss();
                                } else {
                                    ToastUtil.tip(activity, "请输入您的祝福语");
                                }
                            } else {
                                callBack.onSendCallBack(editBless.getHint().toString());
                                birthDialog.dismiss();
                            }
                        }
                    }
                }
            });

            editBless.addTextChangedListener(new TextWatcher() {
                // The limit counts Editable length, which is UTF-16 units, so a character outside
                // the basic plane uses two.
                private int maxLendth = 20;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Over the limit, the text is cut to the first 20 units and the cursor moves
                    // to the end. setText calls afterTextChanged again with 20 units, and that
                    // pass only updates the counter; pasting 25 characters keeps the first 20.
                    if (s.length() > maxLendth) {
                        ToastUtil.tip(activity, "最多输入20个字");
                        CharSequence charSequence = s.subSequence(0, maxLendth);
                        editBless.setText(charSequence);
                        editBless.setSelection(maxLendth);
                    }
                    // Reads the field again rather than s, because setText above may have replaced
                    // the content.
                    int length = editBless.getText().length();
                    birthTextcount.setText(length + "/20");
                }
            });
            birthDialog.setContentView(view);
            // Passes cancelable straight through, so false makes the close icon and the send path
            // the only ways out.
            birthDialog.setCancelable(cancelable);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    birthDialog.dismiss();
                }
            });
            birthDialog.show(activity.getSupportFragmentManager(), "birthcard");
        }
    }

    /*
    显示许愿池规则弹框
    */
    public static void showWishPoolRule(@NonNull final FragmentActivity activity) {
        // Shows the rules layout with one button that closes it.
        if (activity != null) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_wishpool_rule, null);
            final TextView konw = (TextView) view.findViewById(R.id.know_text);
            final CommonDialogFrag wishRuleDialog = new CommonDialogFrag();
            wishRuleDialog.setContentView(view);
            //点击关闭规则弹框
            konw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismissAllowingStateLoss still dismisses after the host has saved its state,
                    // unlike the plain dismiss used by the other dialogs.
                    wishRuleDialog.dismissAllowingStateLoss();
                }
            });
            wishRuleDialog.show(activity.getSupportFragmentManager(), "WishRuleTip");
        }
    }

    /**
     * Non-empty content wins. When content is null or empty, resId is resolved instead, so it must
     * then name a valid string resource.
     */
    public static void showPKVoiceTip(Context context, String content, int resId) {
        if (context != null) {
            Toast toast = new Toast(context);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            View view = LayoutInflater.from(context).inflate(R.layout.toast_pk_voice, null, false);
            TextView pkVoiceText = (TextView) view.findViewById(R.id.pk_voice_text);
            if (TextUtils.isEmpty(content)) {
                pkVoiceText.setText(context.getResources().getText(resId));
            } else {
                pkVoiceText.setText(content);
            }
            toast.setView(view);
            toast.show();
        }
    }

}
