/*
 * Shows a reward image in a box sized from the screen width, and tapping the image opens `url` in
 * a web page while the close button just finishes. `setupLayout` loads the layout and has
 * `QtAppRewardActivity.injectArgs` copy `url` and `imageUrl` from the launching intent. It then
 * sizes the content and reports the show. `initData` wires both click listeners and loads the
 * image in the background. A tap on the image reports the click, starts the web page and closes
 * this screen.
 */
package com.selterel.tga.clean.apptransform;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.activity.QtWebViewActivity;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.activity.BaseActivity;
import com.selterel.utils.android.LogUtil;
import com.selterel.utils.android.ScreenUtil;

public class AppRewardActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_reward)
    SimpleDraweeView iv_reward;
    @BindView(R.id.btn_close)
    ImageView btn_close;
    /**
     * Set by `injectArgs` only when the launch arguments marked it as given; otherwise it stays
     * null.
     */
    String url;
    String imageUrl;
    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_app_transform);
        QtAppRewardActivity.injectArgs(this);
        View rl_content = findViewById(R.id.rl_content);
        ViewGroup.LayoutParams layoutParams = rl_content.getLayoutParams();
        // The division happens before the multiplication, so on a 1080-pixel-wide screen this
        // gives 108 * 9 = 972.
        layoutParams.width = (ScreenUtil.getInstance().getScreenWidth() / 10) * 9;
        // Height follows the width by a fixed ratio and is truncated; for a width of 972 this is
        // about 711.6, stored as 711.
        layoutParams.height = (int) (((ScreenUtil.getInstance().getScreenWidth() / 10) * 9) * 0.7321428571428571);
        rl_content.setLayoutParams(layoutParams);
        // Relies on `injectArgs` having just filled `url`.
        Analytics.reportRewardShow(url);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        iv_reward.setOnClickListener(this);
        btn_close.setOnClickListener(this);
        LogUtil.debug("imageUrl...." + imageUrl);
        // With no image address nothing is loaded, and the view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            LogUtil.debug("isExistInDisk----"+ImageLoader2.isExistInDisk(imageUrl));
            // The bitmap is decoded at most 300 by 300 dp. A failed load is ignored, leaving the
            // view unchanged.
            ImageLoader2.loadBitmap(imageUrl, new ResizeOptions(screenUtil.dpToPx(300), screenUtil.dpToPx(300)),
                    new ImageLoader2.ImageLoadCallback(2, imageUrl) {
                        @Override
                        protected void onLoaded(Bitmap bitmap) {
                            iv_reward.setImageBitmap(bitmap);
                        }

                        @Override
                        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                        }

                    });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            finish();
        } else if (v.getId() == R.id.iv_reward) {
            Analytics.reportRewardClick(url);
            QtWebViewActivity.getInstance().setUrl2(url).startForResult(this);
            // Finishing right after starting the web page removes this screen from the back stack.
            finish();
        }
    }
}
