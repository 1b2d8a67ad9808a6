/*
 * Builds and drives three bottom-anchored dialogs for a quiz feature: a guess dialog where the
 * user picks one of two options, a Longdou amount and a rate; a throw dialog where the user stakes
 * an amount on an existing option; and a success notice that closes itself. Each dialog is
 * inflated once on first use and reused, so views, the amount grid and the selected amounts
 * persist between shows, while texts and click listeners are rebound on every show. Amount taps,
 * rate buttons and the rate text field all update the shared fields and call updateEarnText to
 * refresh the projected earnings. The commit button validates through checkBet, copies the chosen
 * values into the QuizBet, hands it to QuizActionListener and closes both bet dialogs.
 */
package com.selterel.tga.clean.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.utils.ParseUtils;

import java.text.DecimalFormat;
import java.util.Arrays;

public class QuizDialogUtil {

    private Context context;

    private Dialog guessDialog;
    private Dialog throwDialog;
    private Dialog successDialog;

    TextView throwMaxEarnView;
    private TextView guessMaxEarnView;

    /**
     * Last amount picked in each grid; stays null until the user taps an option, and survives
     * dialog reuse because the grids are only set up once.
     */
    String guessAmount;
    String throwAmount;
    private String throwRate;
    TextView guessMyLongdouView;
    TextView throwMyLongdouView;
    private String selectedGuessText;
    /**
     * Choices shown in the guess grid; checkBet rejects any guess below 1000.
     */
    private String[] guessAmounts = new String[] {
            "1000", "2000", "5000", "10000", "0"
    };
    /**
     * Guess rate, kept in one-decimal steps by the +/- buttons but set to any parsed value by the
     * rate watcher; reset to 0.1 on every showGuessDialog.
     */
    private double rate=0.1;//初始倍率为0.1
    private final String maxRate;//最高倍
    private final String minRate;//最低倍

    /**
     * Choices shown in the throw grid; checkBet rejects any throw below 10.
     */
    private String[] throwAmounts = new String[] {
            "100", "500", "1000", "0"
    };

    /**
     * Formats the rate with exactly one decimal, both for display and for the value sent in
     * QuizBet.rate.
     */
    DecimalFormat rateFormat = new DecimalFormat("0.0");

    /**
     * Holds the pending auto-dismiss for the success dialog so a new show or a manual dismiss can
     * cancel it.
     */
    private Handler dismissHandler;


    public QuizDialogUtil(Context mContext) {
        maxRate="9.9";
        minRate="0.1";
        context = mContext;


    }

    /**
     * Each call resets the option selection to the first option and the rate to 0.1 but keeps the
     * last picked amount, so the earnings text stays stale until a rate or amount change triggers
     * updateEarnText.
     */
    public void showGuessDialog(final QuizBet mQuizBet,  QuizActionListener listener) {
        if (context == null) {
            return;
        }
        if (guessDialog == null) {
            guessDialog = new Dialog(context, R.style.UserCardSettingDialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            guessDialog.setContentView(inflater.inflate(R.layout.dialog_quiz_guess, null));
            if (guessDialog.getWindow() != null) {
                guessDialog.getWindow().setGravity(Gravity.BOTTOM);
                guessDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                guessDialog.getWindow().setAttributes(guessDialog.getWindow().getAttributes());
                RecyclerView optionView = (RecyclerView) guessDialog.findViewById(R.id.rcvCardSettingList);
                // The grid is configured only inside the first-creation branch, and only when the
                // window is present.
                setupOptionList(optionView, false);
            }
        }
        TextView dialogTitle = (TextView)guessDialog.findViewById(R.id.tvDialogTitle);
        final TextView myOption1 = (TextView) guessDialog.findViewById(R.id.tv1);
        final TextView myOption2 = (TextView) guessDialog.findViewById(R.id.tv2);

        //设置选项
        myOption1.setText(mQuizBet.optionOneText);
        myOption2.setText(mQuizBet.optionTwoText);
        myOption1.setSelected(true);
        myOption2.setSelected(false);
        // The first option is preselected so a commit without tapping still carries a valid option
        // id.
        mQuizBet.selectedOptionId = mQuizBet.optionOneId;
        selectedGuessText = mQuizBet.optionOneText;
        myOption1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an already selected option does nothing, so the two options always stay
                // mutually exclusive.
                if (!myOption1.isSelected()) {
                    myOption1.setSelected(true);
                    myOption2.setSelected(false);
                    selectedGuessText=mQuizBet.optionOneText;
                    mQuizBet.selectedOptionId = mQuizBet.optionOneId;
                }
            }
        });
        myOption2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!myOption2.isSelected()) {
                    myOption1.setSelected(false);
                    myOption2.setSelected(true);
                    selectedGuessText=mQuizBet.optionTwoText;
                    mQuizBet.selectedOptionId = mQuizBet.optionTwoId;
                }
            }
        });

        final EditText tvRate = (EditText)guessDialog.findViewById(R.id.tvRate);

        rate=0.1;
        tvRate.setText(""+rate);
        mQuizBet.rate=""+rate;

        //设置倍率
        final ImageView ivInCrease=(ImageView)guessDialog.findViewById(R.id.ivInCrease);
        final ImageView ivSubtract=(ImageView)guessDialog.findViewById(R.id.ivSubtract);
        ivSubtract.setImageResource(R.drawable.btn_reduce_g);
        ivInCrease.setImageResource(R.drawable.btn_increase);
        ivInCrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: from 9.8, (9.8+0.1)*10 rounds to 99, giving 9.9, which greys the
                // increase icon; at 9.9 nothing changes.
                if (rate < 9.9) {
                    // round to one decimal so repeated steps do not drift past 9.9
                    rate=Math.round((rate+0.1)*10)/10.0;
                    tvRate.setText(rateFormat.format(rate));
                    if(rate==9.9){
                        ivInCrease.setImageResource(R.drawable.btn_increase_g);
                    }else{
                        ivInCrease.setImageResource(R.drawable.btn_increase);
                    }
                    updateEarnText(false);
                }else{
                    ivInCrease.setImageResource(R.drawable.btn_increase_g);
                }
                // Comparing the formatted text rather than the double means a typed value such as
                // 0.14, shown as "0.1", also greys the decrease icon.
                if("0.1".equals(rateFormat.format(rate))){
                    ivSubtract.setImageResource(R.drawable.btn_reduce_g);
                }else{
                    ivSubtract.setImageResource(R.drawable.btn_reduce);
                }
            }
        });
        ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The formatted check blocks stepping down from values that display as "0.1", such
                // as a typed 0.14. Example: from 0.25, (0.25-0.1)*10 = 1.5 rounds to 2, giving
                // 0.2.
                if (rate > 0.1 && ! "0.1".equals(rateFormat.format(rate))) {
                    // round to one decimal so repeated steps do not drift
                    rate=Math.round((rate-0.1)*10)/10.0;
                    String result=rateFormat.format(rate);
                    tvRate.setText(result);
                    if("0.1".equals(result)){
                        ivSubtract.setImageResource(R.drawable.btn_reduce_g);
                    }else{
                        ivSubtract.setImageResource(R.drawable.btn_reduce);
                    }
                    updateEarnText(false);
                }else{
                    ivSubtract.setImageResource(R.drawable.btn_reduce_g);
                }
                if(rate==9.9){
                    ivInCrease.setImageResource(R.drawable.btn_increase_g);
                }else{
                    ivInCrease.setImageResource(R.drawable.btn_increase);
                }
            }
        });
        //设置最高可获得龙豆
        guessMaxEarnView = (TextView)guessDialog.findViewById(R.id.tvGMaxEarn);

        Button btnDialogCommit = (Button)guessDialog.findViewById(R.id.btnDialogCommit);
        TextView tvExchangeLd = (TextView)guessDialog.findViewById(R.id.tvExchangeLd);
        ImageView ivClose = (ImageView)guessDialog.findViewById(R.id.ivClose);
        guessMyLongdouView = (TextView)guessDialog.findViewById(R.id.tvMyLongdou);
        // Overwritten with guessAmount when the commit button is pressed.
        mQuizBet.betValue=selectedGuessText;
        bindDialogButtons(dialogTitle, btnDialogCommit, tvExchangeLd, ivClose, guessMyLongdouView, mQuizBet, listener, false);
        showDialog(guessDialog);
        // Registered after the rate text was reset above, so this new watcher is not triggered by
        // the reset.
        bindRateWatcher(tvRate);
    }
    /**
     * The watcher currently attached to the reused rate field; kept so the next show can detach it
     * instead of stacking another.
     */
    private TextWatcher rateWatcher;

    private void bindRateWatcher(final EditText tvRate){
        if (rateWatcher != null) {
            tvRate.removeTextChangedListener(rateWatcher);
        }
        rateWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if(tvRate!=null){
                    String s=tvRate.getText().toString();
                    if(s.startsWith(".")){
                        tvRate.setText("");
                        rate=0;

                    }else if(ParseUtils.parseDouble(s,0.0)>9.9){
                        tvRate.setText(maxRate);
                        rate=9.9;

                    }else{
                        rate=ParseUtils.parseDouble(s,0.0);
                    }

                    updateEarnText(false);
                }

            }
        };
        tvRate.addTextChangedListener(rateWatcher);


    }

    /**
     * The throw rate comes from the QuizBet on every show, so it is refreshed before any earnings
     * are computed from the last picked amount.
     */
    public void showThrowDialog(QuizBet mQuizBet, QuizActionListener listener) {

        if (context == null) {
            return;
        }
        if (throwDialog == null) {
            throwDialog = new Dialog(context, R.style.UserCardSettingDialog);
            LayoutInflater inflater = LayoutInflater.from(context);
            throwDialog.setContentView(inflater.inflate(R.layout.dialog_quiz_throw, null));
            if (throwDialog.getWindow() != null) {
                throwDialog.getWindow().setGravity(Gravity.BOTTOM);
                throwDialog.getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
                throwDialog.getWindow().setAttributes(throwDialog.getWindow().getAttributes());
                RecyclerView optionView = (RecyclerView) throwDialog.findViewById(R.id.rcvCardSettingList);
                setupOptionList(optionView, true);
            }
        }
        TextView tvMyOption = (TextView)throwDialog.findViewById(R.id.tvMyOption);
        tvMyOption.setText(mQuizBet.myOption);
        TextView tvThrowRate = (TextView)throwDialog.findViewById(R.id.tvThrowRate);
        throwRate = mQuizBet.throwRate;
        tvThrowRate.setText(throwRate);
        TextView tvThrowRange = (TextView)throwDialog.findViewById(R.id.tvThrowRange);
        // Shows the allowed range 10 to maxThrowAmount, matching the lower and upper bounds
        // applied in checkBet; an empty upper bound is shown when it is null.
        tvThrowRange.setText("(可投注区间：10-" + (mQuizBet.maxThrowAmount == null ? "" : mQuizBet.maxThrowAmount) + "）");

        TextView dialogTitle = (TextView)throwDialog.findViewById(R.id.tvDialogTitle);

        ImageView ivClose = (ImageView)throwDialog.findViewById(R.id.ivClose);
        throwMyLongdouView = (TextView)throwDialog.findViewById(R.id.tvMyLongdou);
        TextView tvExchangeLd = (TextView)throwDialog.findViewById(R.id.tvExchangeLd);

        Button btnDialogCommit = (Button)throwDialog.findViewById(R.id.btnDialogCommit);
        bindDialogButtons(dialogTitle, btnDialogCommit, tvExchangeLd, ivClose, throwMyLongdouView, mQuizBet, listener, true);

        throwMaxEarnView = (TextView)throwDialog.findViewById(R.id.tvTMaxEarn);
        // Only recomputed when an amount was picked in an earlier show; with no pick, the earnings
        // view keeps its layout text.
        if (throwAmount != null) {
            updateEarnText(true);
        }
        showDialog(throwDialog);
    }

    /**
     * Shared by both bet dialogs; isThrow picks the title, button label, amount field and listener
     * callback. If any view or the QuizBet is null, nothing is bound, so the buttons keep any
     * listeners from a previous show.
     */
    private void bindDialogButtons(TextView dialogTitle, Button commitBtn, TextView exchangeLdBtn, ImageView closeBtn, TextView mLongdouText, final QuizBet mQuizBet, final QuizActionListener listener, final boolean isThrow) {
        if (commitBtn == null || dialogTitle == null || mLongdouText == null || exchangeLdBtn == null || closeBtn == null || mQuizBet==null) {
            return;
        }
        dialogTitle.setText(isThrow ? mQuizBet.throwTitle : mQuizBet.guessTitle);
        commitBtn.setText(isThrow ? "投注" : "开猜");
        mLongdouText.setText(mQuizBet.myLongdou);
        exchangeLdBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        exchangeLdBtn.getPaint().setAntiAlias(true);

        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isThrow) {
                    // Validation failure or a null listener returns before dismissAll, leaving the
                    // dialog open so the user can correct the input.
                    if (!checkBet(true, throwAmount, mQuizBet.myLongdou, mQuizBet.maxThrowAmount) || listener == null) {
                        return;
                    }
                    mQuizBet.throwAmount=throwAmount;
                    listener.onThrow(mQuizBet);
                } else {
                    if (!checkBet(false, guessAmount, mQuizBet.myLongdou,"") || listener == null) {
                        return;
                    }
                    mQuizBet.betValue=guessAmount;
                    // The rate is sent as one-decimal text, so a value typed with more decimals is
                    // rounded by rateFormat.
                    mQuizBet.rate=rateFormat.format(rate);
                    listener.onGuess(mQuizBet);
                }
                dismissAll();
            }
        });
        exchangeLdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the exchange link neither calls back nor closes the dialogs.
                if (listener != null) {
                    listener.onExchange();
                    dismissAll();
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAll();
            }
        });
    }

    /**
     * Shows the dialog only when the context is an Activity that is not finishing; with any other
     * context the dialog is built but never shown.
     */
    private void showDialog(Dialog mDialog) {
        if (context instanceof Activity) {
            Activity act = (Activity)context;
            if (mDialog != null && act != null && !act.isFinishing()) {
                mDialog.show();
            }
        }
    }

    /**
     * Three-column grid, so the five guess amounts fill two rows and the four throw amounts fill
     * two rows as well.
     */
    private void setupOptionList(RecyclerView optionView, final boolean isThrow) {
        if (optionView == null) {
            return;
        }
        optionView.setLayoutManager(new GridLayoutManager(context, 3));
        RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets the same padding on all four sides: 10 for throws and 5 for
                // guesses, passed through DensityUtil.dip2px.
                int space = DensityUtil.dip2px(context, isThrow ? 10.0F : 5.0F);
                outRect.bottom = space;
                outRect.right = space;
                outRect.left = space;
                outRect.top = space;
            }
        };
        optionView.addItemDecoration(decoration);
        optionView.setItemAnimator(new DefaultItemAnimator());
        optionView.setHasFixedSize(true);
        final CommonSelectAdapter mAdapter = new CommonSelectAdapter();

        mAdapter.setMaxLengthType(isThrow ? 2 : 1);
        mAdapter.setOnItemSelectListener(new CommonSelectAdapter.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String value) {
                if (isThrow) {
                    throwAmount = value;
                    updateEarnText(true);
                }else {
                    guessAmount = value;
                    updateEarnText(false);
                }
            }
        });
        optionView.setAdapter(mAdapter);
        mAdapter.setItems(Arrays.asList(isThrow ? throwAmounts : guessAmounts));
    }

    /**
     * Throw example: amount 500, rate 1.8 gives 900*0.95, shown as 855. When amount times rate
     * truncates to exactly 1, such as 10 at 0.1, "1" is shown instead of the 0 that the 0.95
     * factor would give. Guess example: amount 1000 at rate 0.5 gives 1000/0.5*0.95 = 1900. A zero
     * amount or zero rate shows 0, and the guard avoids dividing by a zero rate. Amounts and rates
     * are parsed with 0 passed as the fallback value.
     */
    private void updateEarnText(boolean isThrow) {
        if (isThrow) {
            if (throwMaxEarnView != null) {
                long thAmount = ParseUtils.parseLong(throwAmount, 0L);
                double trRate = ParseUtils.parseDouble(throwRate, 0.0);
                if ((int)(thAmount * trRate) == 1) {
                    throwMaxEarnView.setText("1");
                }else {
                    throwMaxEarnView.setText((int)(trRate * thAmount * 0.95)+"");
                }
            }
        }else {
            if (guessMaxEarnView != null) {
                long guAmount = ParseUtils.parseLong(guessAmount, 0L);
                double guessEarn = 0.0;
                if (guAmount != 0 && rate != 0.0) {
                    guessEarn = guAmount / rate * 0.95;
                }
                guessMaxEarnView.setText((int) guessEarn +"");
            }
        }
    }

    /**
     * Closes both bet dialogs; safe to call when either is missing or already hidden because each
     * step checks first.
     */
    public void dismissAll() {
        dismissGuessDialog();
        dismissThrowDialog();
    }

    private void dismissGuessDialog() {
        if (guessDialog != null) {
            if (guessDialog.isShowing()) {
                guessDialog.dismiss();
            }
        }
    }

    private void dismissThrowDialog() {
        if (throwDialog != null) {
            if (throwDialog.isShowing()) {
                throwDialog.dismiss();
            }
        }
    }

    /**
     * Reuses one dialog instance; the title is wrapped in brackets and the Longdou text is shown
     * as given. Each call restarts the 2000 ms auto-dismiss.
     */
    public void showSuccessDialog(String title, String ld) {
        if (context == null) {
            return;
        }
        if (successDialog == null) {
            successDialog = new Dialog(context, R.style.UserCardSettingDialog);
            LayoutInflater inflate = LayoutInflater.from(context);
            successDialog.setContentView(inflate.inflate(R.layout.dialog_quiz_throw_suc, null));
        }
        TextView successTitleView = (TextView)successDialog.findViewById(R.id.tvTitle);
        successTitleView.setText("【" + title + "】");
        TextView successLDView = (TextView)successDialog.findViewById(R.id.tvLD);
        successLDView.setText(ld);
        showDialog(successDialog);
        // The timer is restarted before the dismiss listener is set; a manual dismiss also calls
        // dismissSuccessDialog, which cancels the pending timer.
        startDismissTimer();
        successDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismissSuccessDialog();
            }
        });
    }

    /**
     * Checks run in order and the first failure shows a toast and returns false. Throws must be at
     * least 10, not above the user's Longdou and not above maxThrowNum. Guesses must be at least
     * 1000 and not above the user's Longdou, and the rate must be above 0 and at most 9.9;
     * maxThrowNum is ignored for guesses. Values are parsed with 0 passed as the fallback, so an
     * unparsable maximum blocks every throw above 0.
     */
    private boolean checkBet(boolean isThrow, String betNum, String totalLD, String maxThrowNum) {
        long bet = ParseUtils.parseLong(betNum, 0L);
        long longdou = ParseUtils.parseLong(totalLD, 0L);
        long maxBet = ParseUtils.parseLong(maxThrowNum, 0L);
        if (isThrow) {
            if (bet < 10) {
                DialogUtil.showToast(context, "底金不得低于10龙豆");
                return false;
            }else if (bet > longdou) {
                DialogUtil.showToast(context, "龙豆不足");
                return false;
            }else if (bet > maxBet) {
                DialogUtil.showToast(context, "龙豆值需在可投注区间内");
                return false;
            }
        } else {
            if (bet < 1000) {
                DialogUtil.showToast(context, "底金不得低于1000龙豆");
                return false;
            }else if (bet > longdou) {
                DialogUtil.showToast(context, "龙豆不足");
                return false;
            }else if (rate > 9.9) {
                DialogUtil.showToast(context, "赔率最大为9.9");
                return false;
            }else if (rate <= 0) {
                DialogUtil.showToast(context, "赔率需大于0");
                return false;
            }
        }
        return true;
    }

    private void startDismissTimer() {
        cancelDismissTimer();
        // A Handler built without a Looper argument posts to the calling thread's Looper, so this
        // must run on a thread that has one, such as the main thread.
        dismissHandler = new Handler();
        dismissHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissSuccessDialog();
            }
        }, 2000);
    }

    /**
     * Removing all callbacks drops a pending dismiss from an earlier show before a new timer
     * starts.
     */
    private void cancelDismissTimer() {
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
        }
        dismissHandler = null;
    }

    public void dismissSuccessDialog() {
        cancelDismissTimer();
        if (successDialog != null) {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
        }
    }

    /**
     * Callbacks for the dialogs' actions: onExchange from the exchange link, and onThrow or
     * onGuess with the QuizBet filled in after checkBet passes.
     */
    public interface QuizActionListener {

        void onExchange();

        void onThrow(QuizBet mThrow);

        void onGuess(QuizBet mGuess);
    }

}
