/*
 * Shows a dialog that pages through a list of image URLs with zoomable views, opening on a chosen
 * page and animating that first page out of the screen bounds of the image that was tapped.
 * newInstance packs the URLs, start index and bounds into the arguments, and initData attaches the
 * adapter to the pager and indicator before applyArguments reads them back. ImagePagerAdapter
 * builds one ZoomableDraweeView per page on demand and reads the fragment's currentIndex and rect
 * when the start page is first created. While that entry animation runs, the window dim rises with
 * the animation fraction, and an adapter flag keeps it to a single run.
 */
package com.selterel.tga.clean.userspace.things;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerDialogFragment;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.tga.view.viewpagerindicator.CirclePageIndicator;
import com.selterel.tga.view.zoomable.ZoomableDraweeView;
import com.selterel.utils.android.LogUtil2;

import java.util.ArrayList;

/**
 * 发现-图片详情dialog
 */

public class SpaceThingImageDetailFragment extends DaggerDialogFragment<AppComponent> {


    @BindView(R.id.spaceImageDetail)
    ViewPager spaceImageDetailViewPager;

    @BindView(R.id.pageIndicator)
    CirclePageIndicator pageIndicator;
    /**
     * Created in initData; the URL list is swapped in later by applyArguments.
     */
    private ImagePagerAdapter adapter;
    /**
     * Screen bounds of the tapped image, read from the arguments. The entry animation lays the
     * start page out at these bounds first.
     */
    private Rect rect;
    /**
     * Start page from the arguments, or -1 when the key is missing. No position equals -1, so in
     * that case no entry animation runs.
     */
    private int currentIndex;


    public SpaceThingImageDetailFragment() {
        // Uses a frameless dialog with the imageDialog style, so the pager fills the window
        // without the usual dialog frame.
        setStyle(STYLE_NO_FRAME, R.style.imageDialog);
    }

    /**
     * The arguments go in a Bundle so they survive fragment recreation. The keys must match the
     * ones read in applyArguments. rect holds the tapped image's on-screen bounds and is the starting
     * frame of the entry animation.
     */
    public static SpaceThingImageDetailFragment newInstance(ArrayList<String> imageUrls, int currentPosition, Rect rect) {
        SpaceThingImageDetailFragment fragment = new SpaceThingImageDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("IMG_URL", imageUrls);
        bundle.putInt("CURRENT_INDEX", currentPosition);
        bundle.putParcelable("rect", rect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A tag lookup that finds a fragment means this dialog is already showing, so a repeated
        // tap opens no second copy. A null manager is ignored instead of reaching super.show.
        if (manager == null || manager.findFragmentByTag(tag) != null) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // applyArguments runs last, so the URLs and the starting page are applied to an adapter
        // already attached to the pager and its indicator.
        adapter = new ImagePagerAdapter();
        spaceImageDetailViewPager.setAdapter(adapter);
        pageIndicator.setViewPager(spaceImageDetailViewPager);
        applyArguments();
    }

    private void applyArguments() {
        if (getArguments() == null) {
            return;
        }
        ArrayList<String> imageUrls = getArguments().getStringArrayList("IMG_URL");
        currentIndex = getArguments().getInt("CURRENT_INDEX", -1);
        rect = getArguments().getParcelable("rect");
        adapter.setImageUrls(imageUrls);
        // Runs after setImageUrls has notified the pager, so the page count is already known when
        // the start page is selected.
        spaceImageDetailViewPager.setCurrentItem(currentIndex);
    }

    /**
     * Inner class, so instantiateItem and animateEntry can read the fragment's currentIndex, rect
     * and getDialog directly.
     */
    class ImagePagerAdapter extends PagerAdapter {

        ArrayList<String> imageUrls;
        /**
         * Set after the first entry animation starts. A page that is destroyed and created again
         * while swiping then does not replay it.
         */
        private boolean animated;

        public ImagePagerAdapter() {
            imageUrls = new ArrayList<String>();
        }

        public void setImageUrls(ArrayList<String> imageUrls) {
            this.imageUrls = imageUrls;
            // Tells the pager to ask getCount again and rebuild its pages for the new list.
            notifyDataSetChanged();
        }

        /**
         * Returns an empty string when the list is null or empty, so the image controller gets a
         * URI string instead of failing on the lookup.
         */
        public String getImageUrl(int position) {
            if (imageUrls == null) {
                return "";
            } else if (position > imageUrls.size() || imageUrls.size() == 0) {
                return "";
            } else {
                return imageUrls.get(position);
            }
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // The page object that instantiateItem returns is the view itself, so identity is the
            // whole test.
            boolean result = view == o;
            LogUtil2.d(result);
            return result;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page is a view added in instantiateItem, so removing that same object undoes
            // it.
            container.removeView((View) object);
        }

        /**
         * Each page gets a new zoomable view that fills the pager and fits the image inside
         * without cropping.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ZoomableDraweeView zoomableDraweeView = new ZoomableDraweeView(container.getContext());
            zoomableDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            zoomableDraweeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Lets the pager take touches while the image is zoomed, so swiping can still change
            // pages.
            zoomableDraweeView.setAllowTouchInterceptionWhileZoomed(true);
            zoomableDraweeView.setIsLongpressEnabled(false);
            com.selterel.tga.view.zoomable.ZoomableTapListener tap = new com.selterel.tga.view.zoomable.ZoomableTapListener(zoomableDraweeView);
            zoomableDraweeView.setTapListener(tap);

            zoomableDraweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setUri(getImageUrl(position))
                    .build());
            container.addView(zoomableDraweeView);
            // Called for every page created; animateEntry itself decides whether this page is the
            // start page and still needs its animation.
            animateEntry(position, zoomableDraweeView);
            return zoomableDraweeView;
        }

        @TargetApi(Build.VERSION_CODES.KITKAT)
        private void animateEntry(int position, ZoomableDraweeView zoomableDraweeView) {
            // Only the first creation of the start page animates. Later calls return here.
            if (animated) {
                return;
            }
            if (position == currentIndex) {
                // Places the view at the tapped image's bounds before the animation, so the motion
                // begins where the image was on screen.
                zoomableDraweeView.layout(rect.left, rect.top, rect.right, rect.bottom);
                // A 300 ms ease-in-out animation toward a scale of 1 on both axes.
                ViewPropertyAnimator animator = zoomableDraweeView.animate()
                        .setDuration(300)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .scaleX(1)
                        .scaleY(1)
                        .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                Dialog dialog = getDialog();
                                if (dialog != null) {
                                    Window window = dialog.getWindow();
                                    if (window != null) {
                                        // The animated fraction goes from 0 to 1, so the
                                        // background darkens along with the image. For example,
                                        // halfway through, the dim amount is 0.5.
                                        window.setDimAmount(animation.getAnimatedFraction());
                                    }
                                }
                            }
                        });
                animator.start();
                // Set after start, so every later instantiateItem call skips the animation, even
                // for this same position.
                animated = true;
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_space_image_detail_dlg;
    }


}
