/*
 * Shows the live_login_dialog layout in a title-less dialog with a transparent window background,
 * sized to half the screen width and two thirds of the screen height.
 */
package com.selterel.tga.clean.liveroom.dialog;

import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.selterel.tga.R;
import com.selterel.utils.android.ScreenUtil;

public class LiveLoginDialog extends DialogFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Window window = getDialog().getWindow();
        // Android requires window features to be requested before content is added, so this call
        // has to come before the view is returned.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        ViewGroup rootView = (ViewGroup) window.findViewById(android.R.id.content);
        // The content view is passed only for layout parameters; attachToRoot is false because the
        // dialog attaches the returned view itself.
        View v = inflater.inflate(R.layout.live_login_dialog, rootView, false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable(0));

        // half the screen width, two thirds of the screen height
        window.setLayout(ScreenUtil.getInstance().getScreenWidth() / 2,
                ScreenUtil.getInstance().getScreenHeight() / 3 * 2);
        return v;
    }
}
