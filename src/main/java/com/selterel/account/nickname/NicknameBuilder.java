package com.selterel.account.nickname;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the nickname page (ResetNickNameActivity) starting from the given nickname.
 */
public class NicknameBuilder {

    private String nickname;

    public static NicknameBuilder builder() {
        return new NicknameBuilder();
    }

    public NicknameBuilder nickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public void start(Context context) {
        context.startActivity(new Intent(context, ResetNickNameActivity.class).putExtra("originNickName", nickname));
    }
}
