// Stand-in for Matisse (com.zhihu.android:matisse, not served): the image picker. A device service: the picker is a
// screen of the library, which is not here; a result holds the pictures a test's own call handed in (pick), else none.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static final List<Uri> picked = new ArrayList<>();

    private final Activity activity;
    private final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(null, fragment);
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(activity, fragment);
    }

    /** The pictures the next results hold (a test's own call: the user's pick on the picker screen). */
    public static void pick(Uri... pictures) {
        picked.clear();
        picked.addAll(Arrays.asList(pictures));
    }

    public static List<Uri> obtainResult(Intent data) {
        return new ArrayList<>(picked);
    }
}
