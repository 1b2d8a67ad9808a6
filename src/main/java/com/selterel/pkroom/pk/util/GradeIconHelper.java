package com.selterel.pkroom.pk.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.selviren.liveroom.utils.GradeTool;

/** A user's level badge, drawn by the show-room module's GradeTool. */
public final class GradeIconHelper {

    private GradeIconHelper() {
    }

    public static Bitmap getGradeIcon(Context context, int grade, int level) {
        return GradeTool.getUserIcon(context, grade, level);
    }
}
