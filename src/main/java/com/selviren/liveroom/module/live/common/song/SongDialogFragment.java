/*
 * Shows a dialog where the user asks for a song by name in a live room. Price and room id come
 * from the arguments, and the price fills both the experience and price labels. A watcher caps the
 * name at MAX_LENGTH characters and switches the confirm background between its active and
 * inactive looks. Confirm sends the request and closes the dialog at once; a later server error
 * named song_suc makes confirm clickable again and shows a coin or busy message. adjustLayout runs
 * when the view is created and on each configuration change to fit the orientation.
 */
package com.selviren.liveroom.module.live.common.song;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseDialogFragment;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.ViewUtil;

/**
 * 点歌弹窗
 */

public class SongDialogFragment extends BaseDialogFragment {

    /**
     * Most characters a song name may have; longer input is cut in onTextChanged.
     */
    private final static int MAX_LENGTH = 10;

    private int price;
    private String roomId;

    private View songLayout;
    private ImageView songImg;
    private TextView priceTxt;
    private TextView expTxt;
    private EditText nameInput;
    private TextView confirmTxt;

    @Override
    protected void initArgs() {
        if (getArguments() != null) {
            // A missing price key gives 1500; without any arguments at all, price stays 0 and
            // roomId stays null.
            price = getArguments().getInt("price", 1500);
            roomId = getArguments().getString("roomId");
        }
    }

    @Override
    protected void loadDatas() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_frag_song, null);
        songLayout = view.findViewById(R.id.song_layout);
        songImg = (ImageView) view.findViewById(R.id.song_img);
        priceTxt = (TextView) view.findViewById(R.id.song_price);
        expTxt = (TextView) view.findViewById(R.id.song_exp);
        nameInput = (EditText) view.findViewById(R.id.song_name);
        confirmTxt = (TextView) view.findViewById(R.id.song_confirm);

        // Both labels show the same number. Example: a price of 1500 gives "+1500" experience and
        // 1500 per item.
        expTxt.setText("经验值+" + price);
        priceTxt.setText(price + "龙币/个");

        adjustLayout();
        return view;
    }

    @Override
    protected void initEvents() {
        addOnClickListener(confirmTxt, "confirm");
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cutting the text with setText runs the watcher again with exactly 10 characters,
                // so this branch does not repeat; the cursor moves to the end.
                if (s.length() > MAX_LENGTH) {
                    nameInput.setText(s.toString().substring(0, MAX_LENGTH));
                    nameInput.setSelection(MAX_LENGTH);
                    ToastUtil.tip(getContext(), "最多输入" + MAX_LENGTH + "个字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes here; confirm stays clickable, and requestSong
                // itself ignores an empty name.
                if (!TextUtils.isEmpty(s.toString())) {
                    confirmTxt.setBackgroundResource(R.drawable.shape_song_confirm_btn_bg);
                } else {
                    confirmTxt.setBackgroundResource(R.drawable.shape_song_confirm_invalid_bg);
                }
            }
        });
    }

    @Override
    protected void onClick(View view, String tag) {
        if ("confirm".equals(tag)) {
            requestSong();
        }
    }

    private void requestSong() {
        String songName = nameInput.getText().toString();
        // An empty name does nothing. Making confirm unclickable blocks a second request before
        // dismiss takes effect.
        if (!TextUtils.isEmpty(songName)) {
            confirmTxt.setClickable(false);
            GiftApiServer.song(roomId, songName);
            dismiss();
        }
    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {
        // Only errors named song_suc concern this dialog. Confirm becomes clickable again so the
        // user can retry.
        if ("song_suc".equals(event.getName())) {
            confirmTxt.setClickable(true);
            // 102005: not enough coins
            if (102005 == event.getCode()) {
                ViewUtil.showCoinNotEnoughTip(getActivity());
            } else {
                ToastUtil.tip(getContext(), "网络忙，请稍后重试");
            }
        }
    }

    @Override
    public void onResume() {
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 0.3 dim, centred, with a transparent window background, all set before super.onResume.
        lp.dimAmount = 0.3f;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs the layout again because the orientation flag may have changed.
        adjustLayout();
    }

    private void adjustLayout() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) songLayout.getLayoutParams();
        // Landscape hides the image, drops the top margin and uses 17dp top padding; portrait uses
        // a 40dp margin and 74dp padding.
        if (isLandscape) {
            songImg.setVisibility(View.GONE);
            layoutParams.topMargin = 0;
            songLayout.setPadding(0, Util.dp2px(getContext(), 17), 0, 0);
        } else {
            songImg.setVisibility(View.VISIBLE);
            layoutParams.topMargin = Util.dp2px(getContext(), 40);
            songLayout.setPadding(0, Util.dp2px(getContext(), 74), 0, 0);
        }
        // Setting the params again makes the new top margin take effect.
        songLayout.setLayoutParams(layoutParams);
    }
}
