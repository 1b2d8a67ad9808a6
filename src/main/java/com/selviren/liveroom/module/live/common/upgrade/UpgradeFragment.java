/*
 * A dialog asking the user to send a given number of gifts to help the anchor. showUpGrade passes
 * the number as a string under "record", and initArgs reads it back. onResume checks the number,
 * sizes the window and writes the number into the description texts. The submit button is tagged
 * "submit" for UpgradePresenter, which reads the number field directly.
 */
package com.selviren.liveroom.module.live.common.upgrade;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.chat.parse.ParseHelper;

import java.util.Locale;

public class UpgradeFragment extends BaseMvpDialogFragment<UpgradePresenter> {

    private TextView upgrade_describe,
            upgrade_submit,
            describeinfo;
    /**
     * Package-private so UpgradePresenter can read it.
     */
    String number = null;

    /**
     * A null number shows nothing; any other string is accepted here and checked only in onResume.
     */
    public static void showUpGrade(FragmentManager fragmentManager, String number) {
        if (number != null) {
            UpgradeFragment upgradeFragment = new UpgradeFragment();
            upgradeFragment.setArguments(new Bundle());
            upgradeFragment.getArguments().putString("record", number);
            upgradeFragment.show(fragmentManager, UpgradeFragment.class.getName());
        }
    }

    @Override
    protected void initArgs() {
        number = getArguments() != null ? getArguments().getString("record") : null;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_longdan, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound here so they exist before onResume writes into them.
        upgrade_describe = (TextView) view.findViewById(R.id.upgrade_description);
        upgrade_submit = (TextView) view.findViewById(R.id.upgrade_submit);
        describeinfo = (TextView) view.findViewById(R.id.upgrade_description_sec);
        addOnClickListener(upgrade_submit, "submit");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only all-digit strings pass; anything else closes the dialog before the Integer.valueOf
        // below could fail on it.
        if (number == null
                || (!number.matches("\\d+"))) {
            dismissAllowingStateLoss();//不合法
            return;
        }
        if (getDialog() != null) {
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(null);
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int[] realWidthAndHeight = {
                        displayMetrics.widthPixels, displayMetrics.heightPixels
                };
                if (realWidthAndHeight[0] > realWidthAndHeight[1]) {
                    int temp = realWidthAndHeight[0];
                    realWidthAndHeight[0] = realWidthAndHeight[1];
                    realWidthAndHeight[1] = temp;
                }
                // This transparent drawable replaces the null background set a few lines above.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
                // density is cast before multiplying, so at density 2.75 the margin is 96 * 2 =
                // 192 px, and a 1080 px short side gives 888 px.
                params.width = realWidthAndHeight[0] - (96 * (int) displayMetrics.density);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
                params.dimAmount = 0.3f;
                dialogWindow.setAttributes(params);
            }
        }
        // The texts are rebuilt on every resume from the number, with the count drawn in #FF8800
        // through ParseHelper's color span.
        upgrade_describe.setText(
                new SpannableStringBuilder()
                        .append("只需要")
                        .append(ParseHelper.getTextColorSpan(String.format(Locale.getDefault(), "%d个亲吻", Integer.valueOf(number)), Color.parseColor("#FF8800")))
        );
        describeinfo.setText(
                new SpannableStringBuilder()
                        .append("就能帮助主播")
                        .append(" ")
                        .append(ParseHelper.getTextColorSpan("\"接升\"", Color.parseColor("#FF8800")))
                        .append(" ")
                        .append("啦!")
        );
    }

    @Override
    protected void initEvents() {
    }
}
