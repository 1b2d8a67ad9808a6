/*
 * A confirm dialog with a message and two buttons whose texts and click handlers come from a
 * Builder. The Builder is kept in a field, and only its tag object is also written to the fragment
 * arguments under KEY_DEFAULT. onViewCreated copies the Builder texts into the views and routes
 * both buttons to onClick, which hands the dialog and the view to the matching listener. onResume
 * sizes the window to the screen's shorter side minus a margin, centered and dimmed.
 */
package com.selviren.liveroom.module.live.common.upgrade;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selviren.liveroom.R;

import java.io.Serializable;

final public class DefaultAlertDialog extends DialogFragment implements View.OnClickListener {
    private TextView mDefaultMsg, mDefaultLeft, mDefaultRight;
    public static String KEY_DEFAULT = "default_key";
    private Builder mBuilder;

    public DefaultAlertDialog() {
        this(null);
    }

    /**
     * Installs a fresh arguments bundle through super because this class's own setArguments does
     * nothing. A null builder, as from the no-arg constructor the framework uses when re-creating
     * a fragment, gives the default texts and no listeners.
     */
    public DefaultAlertDialog(Builder builder) {
        super.setArguments(new Bundle());
        this.mBuilder = builder == null ? new Builder() : builder;
        if (this.mBuilder.getObj() != null) {
            getArguments().putSerializable(KEY_DEFAULT, this.mBuilder.getObj());
        }
    }

    /**
     * Ignores any bundle passed in from outside, so the arguments stay the one created in the
     * constructor.
     */
    @Override
    public void setArguments(Bundle args) {/*EMPTY*/}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Dropping the title must happen before the content is set, which is why it is done
            // here and not in onResume.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.dialog_ensure, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDefaultMsg = ((TextView) view.findViewById(R.id.default_msg));
        mDefaultLeft = ((TextView) view.findViewById(R.id.default_left));
        mDefaultRight = ((TextView) view.findViewById(R.id.default_right));
        mDefaultMsg.setText(mBuilder.getMsg());
        mDefaultLeft.setText(mBuilder.getLeft());
        mDefaultRight.setText(mBuilder.getRight());
        mDefaultLeft.setOnClickListener(this);
        mDefaultRight.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window dialogWindow = getDialog().getWindow();
            dialogWindow.setBackgroundDrawable(null);
            int[] realWidthAndHeight = {
                    getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels
            };
            // Swapping makes element 0 the shorter side, so the width is the same in portrait and
            // landscape.
            if (realWidthAndHeight[0] > realWidthAndHeight[1]) {
                int temp = realWidthAndHeight[0];
                realWidthAndHeight[0] = realWidthAndHeight[1];
                realWidthAndHeight[1] = temp;
            }

            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // For example, 1080x1920 at density 3 gives 1080 - 315 = 765 px.
            params.width = realWidthAndHeight[0] - (int) (105 * getResources().getDisplayMetrics().density);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.3f;
            params.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(params);
        }
    }

    /**
     * The copy shares the same Builder object, so texts, listeners and tag are common to both
     * dialogs.
     */
    public static DefaultAlertDialog copyOf(DefaultAlertDialog dialog) {
        return new DefaultAlertDialog(dialog.mBuilder);
    }

    /**
     * A button with no listener does nothing, not even close the dialog; listeners get this dialog
     * and must dismiss it themselves.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.default_left) {
            if (mBuilder.getLeftClick() != null) {
                mBuilder.getLeftClick().onClick(this, v);
            }
        } else if (id == R.id.default_right) {
            if (mBuilder.getRightClick() != null) {
                mBuilder.getRightClick().onClick(this, v);
            }
        }
    }

    public interface OnAlertClickListener {
        public void onClick(DialogFragment dialog, View v);
    }

    public static class Builder {
        /**
         * Defaults are an empty message and preset labels for the left and right buttons; the
         * fields are public and can also be set directly.
         */
        public CharSequence msg = "", left = "取消", right = "确定";
        public OnAlertClickListener lleft, lright;
        public Serializable obj;

        public Builder() {
            obj = null;
        }

        public Builder setLeft(CharSequence left) {
            this.left = left;
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        public Builder setRight(CharSequence right) {
            this.right = right;
            return this;
        }

        public Serializable getObj() {
            return obj;
        }

        /**
         * The tag must be Serializable because the constructor stores it in the fragment
         * arguments.
         */
        public Builder setTag(Serializable obj) {
            this.obj = obj;
            return this;
        }

        public CharSequence getMsg() {
            return msg;
        }

        public CharSequence getLeft() {
            return left;
        }

        public CharSequence getRight() {
            return right;
        }

        public DefaultAlertDialog build() {
            return new DefaultAlertDialog(this);
        }

        public Builder setOnLeftClickListener(OnAlertClickListener lleft) {
            this.lleft = lleft;
            return this;
        }

        public Builder setOnRightClickListener(OnAlertClickListener lright) {
            this.lright = lright;
            return this;
        }

        public OnAlertClickListener getLeftClick() {
            return lleft;
        }

        public OnAlertClickListener getRightClick() {
            return lright;
        }
    }
}
