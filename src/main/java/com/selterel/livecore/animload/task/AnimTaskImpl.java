package com.selterel.livecore.animload.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.selterel.livecore.animload.entity.AnimResult;
import com.selterel.livecore.animload.entity.GiftFrameAnim;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;

/**
 * Builds a gift's frame animation from the frames unpacked in the cache folder: the folder is
 * named by the gift's frame icon (or the key), its images are the frames in name order.
 */
public class AnimTaskImpl {

    private static final int FRAME_DURATION = 100;

    private final AnimParams params;

    public AnimTaskImpl(AnimParams params) {
        this.params = params;
    }

    public AnimParams getParams() {
        return params;
    }

    /** The name the frames are kept under; the result carries it back as giftIcon. */
    public String getIcon() {
        if (params.gifts != null && !TextUtils.isEmpty(params.gifts.getBackgroundAppIcon2())) {
            return params.gifts.getBackgroundAppIcon2();
        }
        return params.key;
    }

    public AnimResult<GiftFrameAnim> run() throws FileNotFoundException {
        String icon = getIcon();
        if (TextUtils.isEmpty(icon) || params.path == null) {
            throw new FileNotFoundException("no frames named");
        }
        File dir = new File(params.path, String.valueOf(icon.hashCode()));
        File[] frames = dir.listFiles();
        if (frames == null || frames.length == 0) {
            throw new FileNotFoundException(dir.getPath());
        }
        Arrays.sort(frames);
        AnimationDrawable drawable = new AnimationDrawable();
        for (File frame : frames) {
            Bitmap bitmap = BitmapFactory.decodeFile(frame.getPath());
            if (bitmap != null) {
                drawable.addFrame(new BitmapDrawable(null, bitmap), FRAME_DURATION);
            }
        }
        if (drawable.getNumberOfFrames() == 0) {
            throw new FileNotFoundException(dir.getPath());
        }
        drawable.setOneShot(false);
        return new AnimResult<>(1, new GiftFrameAnim(icon, drawable));
    }
}
