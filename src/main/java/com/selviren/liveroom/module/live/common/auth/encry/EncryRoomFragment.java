/*
 * Shows a four-box numeric password dialog for a private room and sends the joined digits to the
 * presenter once every box holds a digit. Each EditText has its own PWDTextWatcher, which passes
 * the box's text to putPwd. putPwd updates the pwd array, the selected state of the boxes and the
 * focus, then calls goRoom. The dialog's delete-key listener clears the last filled box, and that
 * change runs back through the same watcher to null the slot. The soft keyboard is raised on
 * resume in portrait, and hidden on outside touches and when the view is destroyed.
 */
package com.selviren.liveroom.module.live.common.auth.encry;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.module.live.common.auth.PrivateJoinFragment;

import java.util.Arrays;

public class EncryRoomFragment extends PrivateJoinFragment<EncryRoomPresenter> {
    /**
     * Four input boxes, one per digit; index i here matches pwd[i] and the index given to that
     * box's PWDTextWatcher.
     */
    private EditText[] edit = new EditText[4];
    private TextView back;
    private View close;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Custom dialog so that a touch outside its window closes the keyboard before the normal
        // dialog touch handling runs.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (isOutOfBounds(getContext(), event)) {
                    hideSoftInput();
                }
                return super.onTouchEvent(event);

            }

            // A touch counts as outside when it lies more than the window touch slop beyond the
            // decor view on any side; e.g. with a slop of 16 px and a 600 px wide decor, x = 620
            // is outside but x = 610 is not. With no window it reports inside.
            private boolean isOutOfBounds(Context context, MotionEvent event) {
                if (getWindow() == null) {
                    return false;
                }
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
                final View decorView = getWindow().getDecorView();
                return (x < -slop) || (y < -slop)
                        || (x > (decorView.getWidth() + slop))
                        || (y > (decorView.getHeight() + slop));
            }
        };
    }

    @Override
    protected void initArgs() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_room_charge, null);
        edit[0] = (EditText) v.findViewById(R.id.charge_pwd1);
        edit[1] = (EditText) v.findViewById(R.id.charge_pwd2);
        edit[2] = (EditText) v.findViewById(R.id.charge_pwd3);
        edit[3] = (EditText) v.findViewById(R.id.charge_pwd4);
        back = (TextView) v.findViewById(R.id.charge_back);
        close = v.findViewById(R.id.charge_close);
        // These flags keep the keyboard from switching to its fullscreen extract editor, which in
        // landscape would cover the four boxes.
        edit[0].setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        edit[1].setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        edit[2].setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        edit[3].setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        return v;
    }

    @Override
    protected void initEvents() {

        // The "back" and "close" tags are the strings EncryRoomPresenter.onClick compares against,
        // so renaming one here disables that branch.
        addOnClickListener(back, "back");
        addOnClickListener(close, "close");
        edit[0].addTextChangedListener(new PWDTextWatcher(0));
        edit[1].addTextChangedListener(new PWDTextWatcher(1));
        edit[2].addTextChangedListener(new PWDTextWatcher(2));
        edit[3].addTextChangedListener(new PWDTextWatcher(3));
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // On a delete press, clears the highest box that holds a digit and focuses it;
                    // setting empty text fires that box's watcher, which nulls pwd[i]. With the
                    // first three boxes filled, one press clears index 2.
                    if (keyCode == KeyEvent.KEYCODE_DEL
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        for (int i = pwd.length - 1; i >= 0; i--) {
                            if (!TextUtils.isEmpty(pwd[i])) {
                                edit[i].setText("");
                                edit[i].requestFocus();
                                return true;
                            }
                        }
                    }
                    // Every other delete event, including key-up and a press with all boxes empty,
                    // is still consumed; other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_DEL;
                }
            });
        }

    }

    @Override
    public int[] getWindowSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 300 dp converted to pixels with rounding, e.g. density 2.75 gives 825.5, stored as 825;
        // the height follows the content.
        int width = (int) (300 * dm.density + 0.5f);
        return new int[]{width, ViewGroup.LayoutParams.WRAP_CONTENT};
    }


    @Override
    public void showText(String text) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while the first slot is empty, so returning to a partly filled dialog does not
        // pull focus back to the start.
        if (0 < pwd.length && pwd[0] == null) {
            final View focusView = edit[0];
            // Posted so that focus and the keyboard request run after the view is attached; the
            // keyboard is raised only in portrait.
            focusView.post(new Runnable() {
                @Override
                public void run() {
                    if (getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_PORTRAIT) {
                        focusView.requestFocus();
                        InputMethodManager imm =
                                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(focusView, 0);
                    }
                }
            });
        }
    }

    /**
     * Entered digits, with null meaning an empty slot; goRoom submits only when no slot is null.
     */
    String[] pwd = new String[4];

    /**
     * A pwd of -1 marks a cleared or non-numeric box; any other value is stored as its decimal
     * string. Indexes outside 0 to 3 are ignored.
     */
    private void putPwd(int index, int pwd) {
        if (!(index >= 0 && index < this.pwd.length)) {
            return;
        }
        if (pwd == -1) {
            this.pwd[index] = null;
            edit[index].setSelected(false);
        } else {
            this.pwd[index] = String.valueOf(pwd);
            // Refreshes the selected state of every box from the array, not just this one, so each
            // box shows whether its slot is filled.
            for (int i = 0; i < this.pwd.length; i++) {
                edit[i].setSelected(!TextUtils.isEmpty(this.pwd[i]));
            }

            // Moves focus to the next box, except after the last one; goRoom is tried after each
            // digit and submits only once all four are present.
            if (index < this.pwd.length - 1) {
                edit[index + 1].requestFocus();
            }
            goRoom();
        }
    }

    @Override
    public void goRoom() {
        // Joins the slots in order, e.g. "4", "0", "7", "1" becomes "4071".
        if (!(Arrays.asList(pwd).contains(null))) {
            StringBuilder ppwd = new StringBuilder();
            for (String p : pwd) {
                ppwd.append(p);
            }

            // A user who is not logged in gets a message and is sent to login after 2000 ms, and
            // no join request is made.
            if (!YoyoExt.getInstance().getUserModel().isLogin()) {
                Toast("您尚未登录,请先登录");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        YoyoExt.getInstance().getYoyoAgent().gotoLogin(getContext());
                    }
                },2000);
            } else {
                presenter().joinRoom(getRoomId(),
                        ppwd.toString());
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideSoftInput();
    }

    /**
     * Uses the token of the dialog's focused view when there is one, otherwise the activity's
     * decor view token; with no activity the token stays null.
     */
    void hideSoftInput() {
        IBinder token = null;
        if (getDialog() == null || getDialog().getWindow() == null || getDialog().getWindow().getCurrentFocus() == null)
            if (getActivity() != null)
                token = getActivity().getWindow().getDecorView().getWindowToken();
            else {
            } else {
            token = getDialog().getWindow().getCurrentFocus().getWindowToken();
        }

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

    private class PWDTextWatcher implements TextWatcher {
        int index = -1;

        public PWDTextWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String txt = s.toString();
            // Only all-digit text counts; empty or other text clears the slot. Integer.valueOf
            // drops leading zeros, so "07" is stored as "7".
            if (txt.matches("\\d+")) {
                Integer pwd = Integer.valueOf(txt);
                putPwd(index, pwd);
            } else {
                putPwd(index, -1);
            }
        }
    }
}
