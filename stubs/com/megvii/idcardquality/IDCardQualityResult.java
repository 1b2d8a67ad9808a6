/*
 * Stand-in for the Megvii ID-card quality SDK's check result (com.megvii.idcardquality.IDCardQualityResult, called by
 * its shrunk names): a() whether the frame passed, b the reasons it failed, b() the card image (a JPEG) of a pass.
 */
package com.megvii.idcardquality;

import java.util.List;

public class IDCardQualityResult {

    public enum IDCardFailedType {
        QUALITY_FAILED_TYPE_NOIDCARD, QUALITY_FAILED_TYPE_OUTSIDETHEROI
    }

    public final List<IDCardFailedType> b;
    private final byte[] image;

    IDCardQualityResult(List<IDCardFailedType> failed, byte[] image) {
        this.b = failed;
        this.image = image;
    }

    public boolean a() {
        return b == null || b.isEmpty();
    }

    public byte[] b() {
        return image;
    }
}
