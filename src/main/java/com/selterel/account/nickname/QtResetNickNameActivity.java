package com.selterel.account.nickname;

/**
 * Fills ResetNickNameActivity from its intent: the nickname the page starts from ("originNickName").
 */
public class QtResetNickNameActivity {

    public static void inject(ResetNickNameActivity activity) {
        if (activity.getIntent() != null) {
            activity.originNickName = activity.getIntent().getStringExtra("originNickName");
        }
    }
}
