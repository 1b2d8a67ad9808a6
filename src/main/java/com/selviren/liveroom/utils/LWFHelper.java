package com.selviren.liveroom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.selviren.liveroom.base.utils.FileUtil;
import com.selviren.liveroom.record.BigGiftAnimInfo;
import com.selviren.liveroom.record.UpgradeInfoRecord;

/**
 * The text images that the big animations show (upgrades, songs, pay-backs): drawn as one line of
 * text and saved over the animation's text texture at [path].
 */
public final class LWFHelper {

    private LWFHelper() {
    }

    public static void createLvlUpdateBitmap(Context context, UpgradeInfoRecord info, int textSize, String path) {
        if (info != null) {
            save(context, "恭喜 " + info.getUsername() + " 升级到 " + info.getGrade() + " 级", textSize, path);
        }
    }

    public static void createSingBitmap(Context context, boolean isSelfSong, String userName, String songName, String path) {
        save(context, (isSelfSong ? "主播接受了 " : "") + userName + " 点的《" + songName + "》", 24, path);
    }

    public static void createPayBackBitmap(Context context, BigGiftAnimInfo.PayBackInfo info, int textSize, String path) {
        save(context, info.getUserName() + " 送出 " + info.getGiftName() + " x" + info.getGiftNum(), textSize, path);
    }

    private static void save(Context context, String text, int textSize, String path) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize * context.getResources().getDisplayMetrics().density);
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        Paint.FontMetrics fm = paint.getFontMetrics();
        int height = Math.max(1, (int) Math.ceil(fm.descent - fm.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -fm.ascent, paint);
        FileUtil.saveBitmap(bitmap, path);
    }
}
