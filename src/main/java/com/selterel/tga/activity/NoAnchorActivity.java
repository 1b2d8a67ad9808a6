/*
 * Shows a dialog-like screen for a host who is not live: the host's name in orange, a prompt to
 * follow their updates, and a follow/unfollow button. It reads room_id and user_name from the
 * intent and finishes at once if either is missing. A FollowManager checks the current follow
 * state; its listener redraws the button for that state and detaches the click handler while a
 * request runs. A click requires login, posts a SubscribeEvent with 2 for unfollow or 1 for
 * follow, and then asks the manager to make the change.
 */
package com.selterel.tga.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selterel.tga.R;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.clean.event.SubscribeEvent;
import com.selterel.tga.clean.util.ToastUtils;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.component.FollowManager;
import com.selterel.tga.logic.GlobleUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class NoAnchorActivity extends BaseActivity {
    private TextView tipsText;
    private Button subscribeButton;
    /**
     * 0 is the getIntExtra default and is treated as a missing room.
     */
    private int roomId;
    private String userName;
    /**
     * Created only after the intent data passes validation.
     */
    private FollowManager subscribeManager;

    /**
     * Clicks are detached while the manager reports loading, so taps during a request do nothing
     * until onRequestEnd.
     */
    private FollowManager.FollowListener subscribeListener = new FollowManager.FollowListener() {
        @Override
        public void onFollowStateChanged(boolean suscribed, int roomId, int subNumber) {
            // The button is made visible here, once a follow state has arrived.
            subscribeButton.setVisibility(View.VISIBLE);
            if (!suscribed) {
                subscribeButton.setText(R.string.btn_text_subecribe);
                subscribeButton.setBackgroundResource(R.drawable.bg_btn_submit_green);
                subscribeButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                subscribeButton.setText(R.string.btn_text_already_subecribed);
                subscribeButton.setBackgroundResource(R.drawable.bg_top_btn);
                subscribeButton.setTextColor(getResources().getColor(R.color.gray));

            }
        }

        @Override
        public void onRequestStart() {
            subscribeButton.setOnClickListener(null);

        }

        @Override
        public void onRequestEnd() {
            // This is the only place clickListener is attached, so the button ignores taps until
            // onRequestEnd first runs.
            subscribeButton.setOnClickListener(clickListener);
        }
    };

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Taps that Utils.isFastClick flags are ignored.
            if (!Utils.isFastClick()) {
                if (!LoginManager.isLogin()) {
                    new GlobleUtil(NoAnchorActivity.this).toLogin();
                } else {
                    String tempbuttonTag = UiTools.getString(subscribeButton);
                    String m = App.getInstance().getResources().getString(R.string.btn_text_already_subecribed);
                    // The follow state is read back from the button's label, so the label set in
                    // onFollowStateChanged is the source of truth, and the two label strings must
                    // stay different.
                    if (m.equals(tempbuttonTag)) {
                        // The event is posted before the manager call and whatever its result, so
                        // subscribers hear of the change even if the request later fails.
                        EventBus.getDefault().post(new SubscribeEvent(2, String.valueOf(roomId)));
                        subscribeManager.unfollow(String.valueOf(roomId));
                    } else {
                        EventBus.getDefault().post(new SubscribeEvent(1, String.valueOf(roomId)));
                        subscribeManager.follow(String.valueOf(roomId));
                    }
                }
            }


        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel image is handled; other views fall through to nothing.
        switch (id) {
            case R.id.cancel_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView(Bundle bundle) {
        // A touch outside the window closes the activity.
        setFinishOnTouchOutside(true);
        setContentView(R.layout.activity_no_anchor);
        Intent intent = getIntent();
        roomId = intent.getIntExtra("room_id", 0);
        userName = intent.getStringExtra("user_name");
        // Returns before any view lookup, so the manager and views stay unset on this path.
        if (roomId == 0 || userName == null || "".equals(userName)) {
            ToastUtils.show("房间信息错误！");
            finish();
            return;
        }
        subscribeManager = new FollowManager();
        subscribeManager.setFollowListener(subscribeListener);
        // The listener is registered before checkFollow, so the first state it reports reaches the
        // button.
        subscribeManager.checkFollow(String.valueOf(roomId));
        FrameLayout layout = (FrameLayout) findViewById(R.id.tips_layout);
        ImageView cancel = (ImageView) findViewById(R.id.cancel_image);
        tipsText = (TextView) findViewById(R.id.tips_tv);
        subscribeButton = (Button) findViewById(R.id.tips_btn);
        ViewGroup.LayoutParams node = layout.getLayoutParams();

        node.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layout.setLayoutParams(node);

        userName=userName.trim();
        // Trims first, then keeps at most 10 characters: a 12-character name becomes its first 10
        // plus "..." (13 characters), while a name of 10 or fewer is kept whole.
        String userNameStr = userName.substring(0, userName.length() > 10 ? 10 : userName.length()) + "" + (userName.length() > 10 ? "..." : "");
        String text = userNameStr + "不在直播，\n请关注主播最新动态！";
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan orFc = new ForegroundColorSpan(getResources().getColor(R.color.orange));
        // The orange span runs from 0 to the shortened name's length, so it covers the "..." too
        // but not the prompt text.
        builder.setSpan(orFc, 0, userNameStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsText.setText(builder);
        cancel.setOnClickListener(this);
    }
}
