/*
 * Test screen that opens LiveActivity, either with a typed room id or with a fixed set of sample
 * extras. It also switches the shared Constants.roomType between "YoyoRoom" and "LzRoom" and shows
 * the current value on a button. Buttons are registered with tag strings in initEvents, and
 * onClick branches on those same strings.
 */
package com.selviren.liveroom.module;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.event.ServerErrorEvent;
import com.selviren.liveroom.base.ui.BaseActivity;
import com.selviren.liveroom.room.activity.LiveActivity;
import com.selviren.liveroom.utils.Constants;

public class TestActivity extends BaseActivity {

    /**
     * The order of these radio button ids gives each environment its index, which the
     * checked-change listener searches for.
     */
    private static final int rbIDs[] = {R.id.rb_env_product, R.id.rb_env_test,
            R.id.rb_env_test1, R.id.rb_env_test2, R.id.rb_env_test3, R.id.rb_env_test4,
            R.id.rb_env_test5};

    private Button mConfigBtn;
    private EditText mRoomIdEdit;
    private Button mEnterRoomBtn;

    private Button mLoginBtn;
    private Button mPushBtn;
    private RadioGroup envRG;
    private Button changeRoom;

    @Override
    protected void initArgs() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yoyo_test);
        mConfigBtn = (Button) findViewById(R.id.test_get_config);
        mEnterRoomBtn = (Button) findViewById(R.id.test_enter_room);
        mLoginBtn = (Button) findViewById(R.id.test_login);
        mPushBtn = (Button) findViewById(R.id.test_push);
        envRG = (RadioGroup) findViewById(R.id.rg_env);
        changeRoom = (Button) findViewById(R.id.change_room);

        mRoomIdEdit = (EditText) findViewById(R.id.test_roomid);

        // The label is set from the shared value when the view is built, so a toggle made on an
        // earlier visit shows here.
        changeRoom.setText(Constants.roomType);

    }

    @Override
    protected void initEvents() {
        // Each tag must match a string compared in onClick, or that button's click reaches no
        // branch.
        addOnClickListener(mConfigBtn, "config");
        addOnClickListener(mEnterRoomBtn, "room");
        addOnClickListener(mLoginBtn, "login");
        addOnClickListener(mPushBtn, "push");
        addOnClickListener(changeRoom, "changeRoom");

        envRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Finds the position of the checked id in rbIDs. An id not in the array runs the
                // loop to its end.
                for (int i = 0; i < rbIDs.length; i++) {
                    if (rbIDs[i] == checkedId) {
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void loadDatas() {

    }

    @Override
    protected void handleServerErrorEvent(ServerErrorEvent event) {

    }

    @Override
    protected void onClick(View view, String tag) {
        if ("config".equals(tag)) {

        } else if ("room".equals(tag)) {
            String roomIdStr = mRoomIdEdit.getText().toString();
            Intent intent = new Intent(TestActivity.this, LiveActivity.class);
            // Empty text selects the fixed sample room below instead of parsing.
            if (!TextUtils.isEmpty(roomIdStr)) {
                // The text is sent as an int; input that is not a plain decimal integer opens
                // no room.
                try {
                    intent.putExtra("roomId", Integer.parseInt(roomIdStr));
                } catch (NumberFormatException e) {
                    return;
                }
            } else {
                // Sample values used when no room id is typed: room 1166736, a cover URL, and
                // stream id and type "234".
                String uri = "http://avatar.example/cover/100";
                intent.putExtra("roomId", 1166736);
                intent.putExtra("videoCover", uri);
                intent.putExtra("streamId", "234");
                intent.putExtra("streamType", "234");
            }
            startActivity(intent);
        } else if ("login".equals(tag)) {

        } else if ("push".equals(tag)) {

        } else if ("changeRoom".equals(tag)) {
            // Any value other than "YoyoRoom" becomes "YoyoRoom"; for example "LzRoom" →
            // "YoyoRoom" and "YoyoRoom" → "LzRoom". Constants.roomType must be non-null here,
            // since equals is called on it.
            Constants.roomType = Constants.roomType.equals("YoyoRoom")
                    ? "LzRoom" : "YoyoRoom";
            // Refreshes the label so it matches the new shared value.
            changeRoom.setText(Constants.roomType);
        }
    }
}
