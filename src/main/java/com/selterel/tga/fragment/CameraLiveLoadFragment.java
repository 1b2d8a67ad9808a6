/*
 * Keeps a placeholder fragment that shows a cover image while a camera live room loads. The cover
 * can be set before or after the view exists: both initViews and setCover call showCover, which
 * draws only once the image view and a cover URL are both present.
 */
package com.selterel.tga.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selterel.tga.R;
import com.selterel.tga.clean.app.App;

public class CameraLiveLoadFragment extends Fragment {
    private String TAG = "CameraLiveLoadFragment";
    private ImageView loadImage;
    private String cover;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_camera_liveload, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        loadImage = (ImageView) view.findViewById(R.id.img_camera_load);
        // Shows a cover that setCover may have stored before the view was created.
        showCover();
    }

    /** The cover of the room this page stands for, shown while its room loads. */
    public void setCover(String cover) {
        this.cover = cover;
        showCover();
    }

    private void showCover() {
        // Either order of setCover and view creation works, because drawing waits here until both
        // are present.
        if (loadImage != null && cover != null) {
            App.getImageLoader().displayImage(cover, loadImage);
        }
    }


}
