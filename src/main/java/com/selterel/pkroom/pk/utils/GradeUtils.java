package com.selterel.pkroom.pk.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.selviren.liveroom.utils.GradeTool;

/** A user's level badge for the entry banner, drawn by the show-room module's GradeTool. */
public final class GradeUtils {

    private GradeUtils() {
    }

    public static Bitmap getGradeBitmap(Context context, int grade, int level) {
        return GradeTool.getUserIcon(context, grade, level);
    }
}
