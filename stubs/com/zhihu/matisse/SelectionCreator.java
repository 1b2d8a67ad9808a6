// Stand-in for Matisse (com.zhihu.android:matisse, not served): the picker's options. A device service: forResult
// asks for the library's picker screen for a result, as the library does; the screen is not here, so a result comes
// back only when a test answers that request.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;


public final class SelectionCreator {
    private final Activity activity;
    private final Fragment fragment;

    SelectionCreator(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int max) {
        return this;
    }

    public SelectionCreator capture(boolean capture) {
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent picker = new Intent().setClassName(activity != null ? activity : fragment.requireContext(),
                "com.zhihu.matisse.ui.MatisseActivity");
        if (activity != null) activity.startActivityForResult(picker, requestCode);
        else fragment.startActivityForResult(picker, requestCode);
    }
}
