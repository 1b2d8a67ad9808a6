/*
 * Shows the first-run guide as a swipeable pager and then hands off to MainActivity. initData
 * chooses between a plain guide and a download guide from the "imageUrl" extra. The download
 * variant keeps all three guide images and ends with a page holding a remote background, a
 * checkbox and a start button. The plain variant drops the third image and ends with its own start
 * page. setupIndicators draws one dot per page, keeps the selected one highlighted and hides the
 * dots on the last page. Tapping start may begin an APK download, then opens MainActivity and
 * finishes.
 */
package com.selterel.tga.clean.newguide;

import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.lzutils.rx.RxNetUtil;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.activity.compatibility.CBDaggerActiviy;
import com.selterel.tga.clean.dagger.component.ComponentBuilder;
import com.selterel.tga.clean.guide.GuidePagerAdapter;
import com.selterel.tga.clean.main.QtMainActivity;
import com.selterel.tga.clean.update.AdResourceDownloader;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CleanGuideActivity extends CBDaggerActiviy<ComponentBuilder> implements View.OnClickListener {
    private ViewPager viewPager;
    private ImageView checkView;
    private ImageView bgView;
    private LinearLayout pageIndicator;
    /**
     * Checkbox state on the download page: starts true, is reset from the network type each time
     * the last page is shown, and flips on each tap.
     */
    private boolean checked = true;
    /**
     * One dot view per pager page, in page order; setupIndicators rebuilds it.
     */
    private ArrayList<ImageView> indicatorViews = new ArrayList<>(); //页面指示器,
    String apkTarget; //apk下载地址
    String imageId;
    String imageUrl; //背景图片地址
    @Inject
    ScreenUtil screenUtil;
    /**
     * True when imageUrl was non-empty; it picks the download layout and is required before any
     * APK download starts.
     */
    private boolean isDownloadGuide;

    @Override
    public void initComponent() {
        super.initComponent();
        buildComponent().inject(this);
    }

    @Override
    public String getClassName() {
        // The reported name becomes "guide_download" once imageUrl is non-empty; before initData
        // sets it, imageUrl is null and the base name is returned.
        return TextUtils.isEmpty(imageUrl) ? super.getClassName() : "guide_download";
    }

    @Override
    protected boolean needInit() {
        LogUtil2.debug("initView..");
        // The pager and indicator container must be found here, because initData and
        // setupIndicators use both.
        setContentView(R.layout.activity_new_guide);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pageIndicator = (LinearLayout) findViewById(R.id.loPageTurningPoint);
        return true;
    }

    //初始化页面指示器
    public void setupIndicators(final int[] ids, final int count) {


        // Clearing first means a repeated call starts from zero dots instead of appending to the
        // old ones.
        pageIndicator.removeAllViews();
        indicatorViews.clear();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setPadding(7, 0, 7, 0);
            // The first dot gets ids[1] (highlight) and the rest get ids[0]; with a one-element
            // array every dot uses ids[0], and with an empty array no image is set.
            if (indicatorViews.isEmpty() && ids.length > 1) {
                imageView.setImageResource(ids[1]);
            } else if (ids.length > 0) {
                imageView.setImageResource(ids[0]);
            }
            indicatorViews.add(imageView);
            pageIndicator.addView(imageView);
        }

        LogUtil2.debug("initData---5");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorViews == null || ids == null) return;
                // Example: with four pages count is 4, so the dots disappear at position 3 and
                // return when swiping back.
                pageIndicator.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
                // Highlights the dot at position and resets every other dot to ids[0], so only the
                // selected dot stays highlighted.
                for (int i = 0; i < indicatorViews.size(); i++) {
                    if (indicatorViews.size() > position && ids.length > 1) {
                        indicatorViews.get(position).setImageResource(ids[1]);
                    }
                    if (position != i && ids.length > 0) {
                        indicatorViews.get(i).setImageResource(ids[0]);
                    }
                }
                // checkView exists only in the download layout, the one case with a non-empty
                // imageUrl, so this guard keeps it from being touched in the plain guide. Each
                // visit re-ticks the box on Wi-Fi and clears it otherwise, overriding earlier
                // taps.
                if (position == count - 1 && !TextUtils.isEmpty(imageUrl)) {
                    Analytics.reportDownloadGuideShown(imageUrl);
                    if (RxNetUtil.get(CleanGuideActivity.this).isWifi()) {
                        checked = true;
                    } else {
                        checked = false;
                    }
                    int checkRes = checked ? R.drawable.ic_pptv_selected : R.drawable.ic_pptv_unselected;
                    checkView.setImageResource(checkRes);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected void initData(Bundle bundle) {
        LogUtil2.debug("initData..");
        apkTarget = getIntent().getStringExtra("apkTarget");
        imageUrl = getIntent().getStringExtra("imageUrl");
        imageId = getIntent().getStringExtra("imageId");
        isDownloadGuide = !TextUtils.isEmpty(imageUrl);
        LogUtil2.debug("initData---1");
        //引导页
        View CView;
        // Download mode: the final page loads the remote background and routes both the checkbox
        // and the start button to onClick.
        if (isDownloadGuide) {
            CView = LayoutInflater.from(this).inflate(R.layout.view_pptv_download, null);
            bgView = (ImageView) CView.findViewById(R.id.iv_bg);
            loadBackgroundImage();
            checkView = (ImageView) CView.findViewById(R.id.iv_check);
            checkView.setOnClickListener(this);
            ImageView startBtn = (ImageView) CView.findViewById(R.id.iv_start);
            startBtn.setOnClickListener(this);
        } else {
            // Plain mode wires only the start button, so checkView stays null here.
            CView = LayoutInflater.from(this).inflate(R.layout.activity_guide_3, null);
            CView.findViewById(R.id.iv_start).setOnClickListener(this);
        }
        LogUtil2.debug("initData---2");
        //引导图片数据
        final int[] guideImages = new int[]{R.drawable.ic_new_guide1, R.drawable.ic_new_guide2, R.drawable.ic_new_guide3};

        List<View> views = new ArrayList<>();
        for (int i = 0; i < guideImages.length; i++) {
            // Plain mode skips the last image, giving 2 images plus the final page (3 pages);
            // download mode gives 3 images plus the final page (4 pages).
            if (i == guideImages.length - 1 && !isDownloadGuide) continue;
            int resid = guideImages[i];
            ImageView ivGuide = new ImageView(this);
            ivGuide.setImageResource(resid);
            ivGuide.setScaleType(ImageView.ScaleType.CENTER_CROP);
            views.add(ivGuide);
        }
        views.add(CView);
        LogUtil2.debug("initData---3");
        GuidePagerAdapter adapter = new GuidePagerAdapter(views);
        viewPager.setAdapter(adapter);
        LogUtil2.debug("initData---4");
        // The dot count equals the page count; ids[0] is the idle dot and ids[1] the selected one.
        setupIndicators(new int[]{R.drawable.ic_dot_gray_guide, R.drawable.iv_dot_red_guide}, views.size());

    }

    private void loadBackgroundImage() {
        // Decodes at screen size; the failure callback does nothing, so bgView keeps whatever the
        // layout supplied.
        ImageLoader2.loadImage(imageUrl, new ResizeOptions(screenUtil.getScreenWidth(), screenUtil.getScreenHeight()), new ImageLoader2.ImageLoadCallback(2, imageUrl) {
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }

            @Override
            protected void onBitmapLoaded(Bitmap bmp) {
                bgView.setImageBitmap(bmp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Picks the image for the new state before flipping checked, so the icon and the flag stay
        // in step.
        if (v.getId() == R.id.iv_check) {
            int res = checked ? R.drawable.ic_pptv_unselected : R.drawable.ic_pptv_selected;
            checked = !checked;
            checkView.setImageResource(res);
        } else if (v.getId() == R.id.iv_start) {
            // A download starts only in download mode, with a non-empty apkTarget and the box
            // ticked; otherwise start just moves on.
            if (isDownloadGuide && !TextUtils.isEmpty(apkTarget) && checked) {
                AdResourceDownloader.download(apkTarget);
                Analytics.reportDownloadGuideStart();
                DialogUtil.showTip(this, "正在后台下载中...");
            }

            // MainActivity gets an empty ArgsData, so its injectInto changes none of its fields;
            // finishing means back does not return to the guide.
            QtMainActivity.getInstance().launchFromActivity(this);
            finish();
        }
    }
}
