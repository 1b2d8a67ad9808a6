/*
 * Lets the user choose how many tickets to bid for a sofa seat and submits that bid. initArgs
 * reads the seat record and sets the floor one above its current num. initView, the text watcher,
 * add and less all write the shared number field, and toButton recomputes the plus, less and
 * confirm states from it. Button taps go through RoomSitePresent, which calls back into add, less
 * and confirm, and later closes the dialog when the server reply event arrives.
 */
package com.selviren.liveroom.module.live.common.sofa;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.record.SiteRecord;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.utils.ViewUtil;

public class RoomSiteFragment extends BaseMvpDialogFragment<RoomSitePresent> {
    /**
     * Upper bound used three ways: add stops here, the watcher rewrites larger input to this
     * value, and toButton disables confirm above it.
     */
    public static final int MAX_NUMBER = 9999;

    private SiteRecord.SofaUserRecord record;

    private View cancel;
    private View ensure;
    private EditText edit;
    private ImageView less;
    private ImageView plus;
    private TextView tip;

    /**
     * Current count shown in the edit box. add and less keep it between minNum and MAX_NUMBER, but
     * the watcher stores typed values below minNum as they are.
     */
    private int number = 1;

    /**
     * Lowest allowed bid, set in initArgs to the record's num plus one.
     */
    private int minNum = 1;

    public RoomSiteFragment() {
    }

    @Override
    protected void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Object result = bundle.getSerializable("record");
            if (result != null) {
                record = (SiteRecord.SofaUserRecord) result;
            }
        }
        // Without a record, a placeholder with num 0 is used, so the floor becomes 1.
        if (record == null) {
            record = new SiteRecord.SofaUserRecord();
            record.num = 0;
        }
        // Example: a record with num 5 gives minNum 6, and the box starts at 6.
        number = minNum = record.num + 1;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View root = inflater.inflate(R.layout.frag_site_rob, null);
        edit = (EditText) root.findViewById(R.id.rob_edit);
        less = (ImageView) root.findViewById(R.id.rob_less);
        plus = (ImageView) root.findViewById(R.id.rob_plus);
        cancel = root.findViewById(R.id.rob_cancel);
        ensure = root.findViewById(R.id.rob_ensure);
        tip = (TextView) root.findViewById(R.id.rob_tip);
        edit.setText("" + (minNum));
        tip.setText("至少" + minNum + "张票才能抢座");
        // Puts the cursor after the text; a failure is only logged, so the view is still returned.
        try {
            edit.setSelection(edit.getText().length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sets the initial icon and confirm states here, because initEvents attaches the watcher
        // only after the view exists.
        toButton();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();
            // Transparent window background, 0.3 dim behind the dialog and a fixed width of 280dp.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.dimAmount = 0.3f;
            lp.width = Util.dp2px(getContext(), 280);
            getDialog().getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void initEvents() {
        addOnClickListener(plus, "plus");
        addOnClickListener(less, "less");
        addOnClickListener(cancel, "cancel");
        addOnClickListener(ensure, "ensure");
        edit.addTextChangedListener(getTextWatcher());
    }

    /**
     * Does nothing at MAX_NUMBER. setText fires the watcher, which stores the same value again and
     * refreshes the buttons.
     */
    protected void add() {
        if (number < MAX_NUMBER) {
            number++;
            edit.setText("" + number);
            edit.setSelection(edit.getText().length());
        }
    }

    /**
     * Stops at minNum, so this button can never take the count below the current bid plus one.
     */
    protected void less() {
        if (number > minNum) {
            number--;
            edit.setText("" + number);
            edit.setSelection(edit.getText().length());
        }
    }

    /**
     * Requires login first, then checks the text again, since typing can leave the box empty or
     * holding digits the watcher could not store.
     */
    protected void confirm() {
        if(!ViewUtil.isLogin(getActivity(),"登录后就可以抢沙发了")){
            return;
        }
        String ret = edit.getText().toString().trim();
        if (TextUtils.isEmpty(ret) || !ret.matches("\\d+")) {
            ToastUtil.tip(getContext(), R.string.room_sofa_tip);
            return;
        }
        int num;
        try {
            // A digits-only string can still overflow int, for example eleven nines, and then gets
            // the same tip.
            num = Integer.valueOf(ret);
        } catch (NumberFormatException e) {
            ToastUtil.tip(getContext(), R.string.room_sofa_tip);
            return;
        }
        if(record.sofaId!=null){
            presenter().rob(record,num);
            // The last character of sofaId, "1" to "5", maps to report index "0" to "4"; other
            // characters pass through unchanged. Example: an id ending in "3" reports "2".
            String index = record.sofaId.substring(record.sofaId.length()-1);
            switch (index) {
                case "1":
                    index = "0";
                    break;
                case "2":
                    index = "1";
                    break;
                case "3":
                    index = "2";
                    break;
                case "4":
                    index = "3";
                    break;
                case "5":
                    index = "4";
                    break;
                default:
                    break;
            }
            // The JSON is built by string concatenation from the seat id, the mapped index and the
            // trimmed text as the amount.
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.sofa_besure
                    ,"{\"item_id\":\"" + record.sofaId + "\",\"index\":\"" + index + "\",\"amount\":\"" + ret + "\"}");
        }
        // Blocks outside taps and repeat confirms. The dialog stays open until the presenter
        // closes it on the response event.
        getDialog().setCanceledOnTouchOutside(false);
        ensure.setClickable(false);
    }


    private TextWatcher getTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Drops a trailing non-digit character; deleting from the Editable runs this
                    // method again with the shorter text. Empty text makes substring throw, and
                    // the catch leaves number unchanged.
                    String end = s.toString().trim().substring(s.length() - 1);
                    if (!end.matches("\\d+")) {
                        s.delete(s.length() - 1, s.length());
                    }
                    int ret = Integer.parseInt(s.toString().trim());
                    // A value below the floor is still stored in number, so toButton then disables
                    // confirm. Example: minNum 6 and typed 3.
                    if (ret < minNum) {//条件已及最低
                        less.setSelected(true);
                        plus.setSelected(false);
                    } else if (ret > MAX_NUMBER) {//条件已及最高
                        // Any value above 9999 is replaced with 9999, which fires the watcher once
                        // more.
                        s.replace(0, s.length(), MAX_NUMBER + "");
                        less.setSelected(false);
                        plus.setSelected(true);
                        ret = MAX_NUMBER;
                    }
                    number = ret;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs even after an exception, so the buttons follow the last stored number.
                toButton();
            }
        };
    }

    /**
     * The selected state marks an icon at its limit: plus at MAX_NUMBER, less at or below minNum.
     * Confirm is enabled only within the range.
     */
    void toButton() {
        plus.setSelected(!(number < MAX_NUMBER));
        less.setSelected(!(number > minNum));
        ensure.setEnabled(number >= minNum && number <= MAX_NUMBER);
    }
}
