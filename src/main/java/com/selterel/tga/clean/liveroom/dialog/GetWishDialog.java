/*
 * Shows one wish in a small dialog. setWish stores the wish and its position, and each onResume
 * copies the wish's icon, title, description and finish step into the views. The views are found
 * in onCreateView, so setWish may run before or after that, but it has to run before the dialog
 * resumes for the wish to appear. Each resume with a position above zero also sends a tracking
 * event.
 */
package com.selterel.tga.clean.liveroom.dialog;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.selterel.basedomain.entity.clean.WishInfo;
import com.selterel.livearch.router.imageload.ImageLoader2;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;

public class GetWishDialog extends DialogFragment {
    private SimpleImageView iconView;
    private TextView nameView;
    private TextView numberView;
    private TextView contentView;
    private ImageView closeButton;
    private int wishPosition = 0;
    private WishInfo wishInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog's title bar before the content is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_get_wish, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        iconView = (SimpleImageView) view.findViewById(R.id.img_wish_icon);
        nameView = (TextView) view.findViewById(R.id.tv_wish_name);
        numberView = (TextView) view.findViewById(R.id.tv_wish_number);
        contentView = (TextView) view.findViewById(R.id.tv_wish_content);
        closeButton = (ImageView) view.findViewById(R.id.img_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wishInfo != null) {
            String titleInfo = wishInfo.getTitle();
            int finishStep = wishInfo.getFinishStep();
            String description = wishInfo.getDescription();
            String icon = wishInfo.getIcon();
            // Nothing is filled until the views exist and the icon is non-empty. After that,
            // title, description and finish step are set only when present, so any missing part
            // keeps the layout's text.
            if (iconView != null) {
                if (!TextUtils.isEmpty(icon)) {
                    // Clears any background and sets full opacity (255) for the loaded image.
                    iconView.setBackground(null);
                    ImageLoader2.load(icon, iconView);
                    iconView.setImageAlpha(255);
                    if (!TextUtils.isEmpty(titleInfo)) {
                        nameView.setText(titleInfo);
                    }
                    if (!TextUtils.isEmpty(description)) {
                        contentView.setText(description);
                    }
                    if (finishStep > 0) {
                        numberView.setText(String.valueOf(finishStep));
                    }
                    // Position 0, the default, sends no event. A positive position is reported
                    // again on every resume.
                    if (wishPosition > 0) {
                        Analytics.trackWishShown(wishPosition);
                    }
                }

            }
        }
    }

    /**
     * Only stores the values. The views change at the next onResume, so calling this while the
     * dialog is already resumed shows nothing new until it resumes again.
     */
    public void setWish(WishInfo info, int position) {
        wishInfo = info;
        wishPosition = position;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
