package com.selterel.tga.clean.challenges;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the intent that opens ChallengeMissionActivity for a host and binds its launch arguments
 * (the host's user id, extra "userId") into the activity.
 */
public class QtChallengeMissionActivity {

    private static final String KEY_USER_ID = "userId";

    private int userId;

    private QtChallengeMissionActivity() {
    }

    public static QtChallengeMissionActivity getInstance() {
        return new QtChallengeMissionActivity();
    }

    public QtChallengeMissionActivity withUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public Intent createIntent(Context context) {
        return new Intent(context, ChallengeMissionActivity.class).putExtra(KEY_USER_ID, userId);
    }

    /** A launch without the extra keeps the activity's own value. */
    public static void bindArgs(ChallengeMissionActivity activity) {
        Intent intent = activity.getIntent();
        if (intent != null && intent.hasExtra(KEY_USER_ID)) {
            activity.userId = intent.getIntExtra(KEY_USER_ID, 0);
        }
    }
}
