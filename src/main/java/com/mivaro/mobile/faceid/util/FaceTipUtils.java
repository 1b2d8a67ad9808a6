package com.mivaro.mobile.faceid.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.mivaro.mobile.faceid.FaceIdHolder;
import com.mivaro.mobile.faceid.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The ID-card screen's tips (the line over the preview), the words for a failed check, the card images' files and
 * the quality model's place.
 */
public class FaceTipUtils {

    public static void showTip(Activity activity, String tip) {
        TextView view = activity.findViewById(R.id.idcardscan_layout_tip);
        view.setText(tip);
        view.setVisibility(View.VISIBLE);
    }

    public static void clearTip(Activity activity) {
        activity.findViewById(R.id.idcardscan_layout_tip).setVisibility(View.INVISIBLE);
    }

    public static String getFailedTip(IDCardQualityResult.IDCardFailedType type, IDCardAttr.IDCardSide side) {
        String card = side == IDCardAttr.IDCardSide.IDCARD_SIDE_BACK ? "身份证反面" : "身份证正面";
        if (type == IDCardQualityResult.IDCardFailedType.QUALITY_FAILED_TYPE_OUTSIDETHEROI) {
            return "请将" + card + "对齐边框";
        }
        return "未检测到" + card;
    }

    /** Writes a card image to the screen's cache; its path, or null when there is none to write. */
    public static String toPath(byte[] data) {
        Activity activity = FaceIdHolder.state.activity;
        if (data == null || activity == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "idcard_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "idcardmodel.bin").getAbsolutePath();
    }
}
