package com.selterel.tga.clean.auth.games;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the live type picker (GamesActivity) for a result: the game type picked comes back under
 * "game_types_gameid" with the request code set.
 */
public class GameTypeSelectDialog {

    private int requestCode = -1;

    public static GameTypeSelectDialog builder() {
        return new GameTypeSelectDialog();
    }

    public GameTypeSelectDialog setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public GameTypeSelectDialog start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, GamesActivity.class), requestCode);
        return this;
    }
}
