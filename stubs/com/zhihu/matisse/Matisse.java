// Stand-in for Matisse (com.zhihu.android:matisse, not served): the image picker. A device service: it picks
// nothing, so a result holds no items.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private Matisse() {
    }

    public static Matisse from(Activity activity) {
        return new Matisse();
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse();
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(types);
    }

    public static List<Uri> obtainResult(Intent data) {
        return new ArrayList<>();
    }
}
