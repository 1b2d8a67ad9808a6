/*
 * Shows a birthday-card dialog in which the user types a greeting, watches a running character
 * count, and taps send to pass the text to an OnSendListener. onCreateView inflates the layout,
 * looks up the views and attaches every click and text listener. onStart then gives the window a
 * transparent background and centers it, and onResume empties the input each time the dialog comes
 * back to the front. Sending does not close the dialog. It closes only through the two close
 * images or the acknowledge text, because back presses and outside touches are turned off in
 * initViews.
 */
package com.selterel.livecore.gift.cutom;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.livecore.R;
import com.selterel.utils.android.LogUtil2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 生日贺卡类型礼物 使用对话框
 */
public class BirthdayCardDialog extends DialogFragment {
    /**
     * Receives the card text on send. While it is null, the send click does nothing.
     */
    private OnSendListener listener;

    private TextView getItText;
    private ImageView closeImage1, closeImage2;

    private RelativeLayout cardLayout1, cardLayout2;
    private TextView sendCardText, sendCardTipText;


    private EditText contentEditText;
    private TextView contentNumText;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content, so it runs
        // here, before the inflated view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.dialog_birthday_card, container, false);

        initViews(contentView);
        setClickListeners();

        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing here also fires the text watcher, so the counter resets to 0/20 every time the
        // dialog resumes.
        contentEditText.setText("");
    }

    private void initViews(View container) {
        //贺卡内容输入
        contentEditText = (EditText) container.findViewById(R.id.et_content);
        contentNumText = (TextView) container.findViewById(R.id.tv_content_num);

        //第一张贺卡布局
        cardLayout1 = (RelativeLayout) container.findViewById(R.id.rela_birthdaty_card1);
        sendCardText = (TextView) container.findViewById(R.id.tv_send_card);

        //第二张贺卡布局
        cardLayout2 = (RelativeLayout) container.findViewById(R.id.rela_birthdaty_card2);
        getItText = (TextView) container.findViewById(R.id.tv_get_it);

        //关闭按钮
        closeImage1 = (ImageView) container.findViewById(R.id.img_card_close1);
        closeImage2 = (ImageView) container.findViewById(R.id.img_card_close2);

        //发送贺卡提示
        sendCardTipText = (TextView) container.findViewById(R.id.tv_send_card_tip);
        // The tip text embeds the current year as four digits, formatted with the default locale.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String dateStr = format.format(date);

        sendCardTipText.setText("主播收到" + dateStr + "块蛋糕就能看到贺卡啦~");

        // With cancelling off, the back key and outside touches leave the dialog open, and only
        // the close images or the acknowledge text dismiss it.
        setCancelable(false);

    }


    private void setClickListeners() {

        sendCardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, the click neither reads the input nor logs anything.
                if (listener != null) {
                    String content = contentEditText.getText().toString();
                    // Only an empty string falls back to the default greeting; text made only of
                    // spaces is sent unchanged.
                    if (TextUtils.isEmpty(content)) {
                        content = "宝宝生日快乐~";
                    }
                    LogUtil2.d("JMW>>>>  tvSendCard.setOnClickListener");
                    listener.onSend(content);
                }

            }
        });

        //知道了
        getItText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //关闭窗口
        closeImage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        //关闭窗口
        closeImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        //输入框字数监听
        contentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against 20, so "hello" displays 5/20. The
                // watcher only reports the length and does not trim the text.
                String textNum = String.valueOf(s.toString().length()) + "/20";
                contentNumText.setText(textNum);

            }
        });

    }


    /**
     * Must be set before the user taps send, or that tap is ignored.
     */
    public void setOnSendListener(OnSendListener onSendListener) {
        this.listener = onSendListener;
    }

    public interface OnSendListener {
        /**
         * cardTitle is either the typed text or the default greeting, and is never empty.
         */
        void onSend(String cardTitle);
    }
}
