package com.selterel.tga.clean.router;

import android.text.Html;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

/**
 * What a user's space shows outside its own screen.
 */
public class UserSpaceRouter {

    /** After a clock-in: the toast telling how much intimacy the clock-in added. */
    public static void showIntimacyAdded(int addIntimacy) {
        DialogUtil.showToast(Html.fromHtml(App.getAppContext().getString(R.string.clock_in_intimacy_tip, addIntimacy)).toString());
    }

    /** A user's space (the room's host tab opens the host's). */
    public static void open(String userId) {
        com.selterel.livearch.router.Router.openUserPage(App.getAppContext(), userId);
    }
}
