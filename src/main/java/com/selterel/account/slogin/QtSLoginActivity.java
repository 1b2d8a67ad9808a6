package com.selterel.account.slogin;

/**
 * Fills SLoginActivity from its intent: the account the forms start with ("account") and the tab
 * shown first ("initialTab": 0 the account form, 1 the phone form).
 */
public class QtSLoginActivity {

    public static void inject(SLoginActivity activity) {
        if (activity.getIntent() != null) {
            activity.account = activity.getIntent().getStringExtra("account");
            activity.initialTab = activity.getIntent().getIntExtra("initialTab", 0);
        }
    }
}
