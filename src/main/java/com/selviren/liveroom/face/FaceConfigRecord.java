package com.selviren.liveroom.face;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the emoji panel: the faces and whether they are the vip faces (sent at once) or the
 * common ones (inserted into the text).
 */
public class FaceConfigRecord {
    public static final int TYPE_COMMON = 0;
    public static final int TYPE_VIP = 1;

    private final int type;
    private final List<FaceEntity> faces;

    private FaceConfigRecord(int type, List<FaceEntity> faces) {
        this.type = type;
        this.faces = faces != null ? faces : new ArrayList<FaceEntity>();
    }

    public static FaceConfigRecord createCommonFaceRecord(List<FaceEntity> faces) {
        return new FaceConfigRecord(TYPE_COMMON, faces);
    }

    public static FaceConfigRecord createVipFaceRecord(List<FaceEntity> faces) {
        return new FaceConfigRecord(TYPE_VIP, faces);
    }

    public int getType() {
        return type;
    }

    public List<FaceEntity> getFaces() {
        return faces;
    }
}
