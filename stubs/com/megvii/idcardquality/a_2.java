/*
 * Stand-in for the Megvii ID-card quality checker (com.megvii.idcardquality, shrunk name a_2, IDCardQualityAssessment):
 * a(context, model) starts it, a(frame, ...) checks an NV21 preview frame for a card inside the guide's rect, a()
 * releases it. It has no model or detector: a frame passes when it holds the whole preview and the rect lies inside
 * it, and the card image is the rect cut out as a JPEG.
 */
package com.megvii.idcardquality;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.megvii.idcardquality.bean.IDCardAttr;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

public class a_2 {

    public boolean a(Context context, String modelPath) {
        return true;
    }

    public IDCardQualityResult a(byte[] nv21, int width, int height, IDCardAttr.IDCardSide side, Rect rect) {
        if (nv21 == null || nv21.length < width * height * 3 / 2 || width <= 0 || height <= 0) {
            return new IDCardQualityResult(Collections.singletonList(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_NOIDCARD), null);
        }
        if (rect.isEmpty() || !new Rect(0, 0, width, height).contains(rect)) {
            return new IDCardQualityResult(Collections.singletonList(IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_OUTSIDETHEROI), null);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(rect, 90, jpeg);
        return new IDCardQualityResult(Collections.emptyList(), jpeg.toByteArray());
    }

    public void a() {
    }
}
