package com.selterel.tga.clean.interaction.facetoface;

import android.text.TextUtils;

import com.selterel.coreviews.dialog.DialogUtil;

/**
 * The tips the host's interaction pages show.
 */
public final class InteractMessageHelper {

    private InteractMessageHelper() {
    }

    public static void showTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            DialogUtil.showToast(tip);
        }
    }
}
