/*
 * Shows a three-page image guide in a ViewPager while the container view and begin button stay
 * hidden. Each page is an ImageView scaled CENTER_INSIDE, and the pages go to GuidePagerAdapter in
 * the order they are shown. Tapping the third image starts QtMainActivity, finishes this activity
 * and fades between the two.
 */
package com.selterel.tga;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.guide.GuidePagerAdapter;
import com.selterel.tga.clean.main.QtMainActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    private ViewPager viewPager;
    private Button beginButton;
    private View containView;
    private final String TAG = SplashActivity.class.getSimpleName();
    @Override
    public void initContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        setPageName(TAG);
        containView = findViewById(R.id.view_contain);
        containView.setVisibility(View.GONE);
        beginButton = (Button) findViewById(R.id.beginBtn);
        // The button is hidden and given no listener, so the last page's tap is the only way
        // forward.
        beginButton.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        List<View> list = new ArrayList<View>();
        ImageView imageView1 = new ImageView(this);
        imageView1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView1.setImageDrawable(getResources().getDrawable(R.drawable.guide_1));
        ImageView imageView2 = new ImageView(this);
        imageView2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView2.setImageDrawable(getResources().getDrawable(R.drawable.guide_2));
        ImageView imageView3 = new ImageView(this);
        imageView3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView3.setImageDrawable(getResources().getDrawable(R.drawable.guide_3));
        // Only the last page reacts to taps, so the user has to swipe through the first two pages.
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QtMainActivity.builder().start(context);
                finish();
                // Called right after finish so that the fade replaces the default exit animation.
                overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
            }
        });
        // The order of these adds sets the page order.
        list.add(imageView1);
        list.add(imageView2);
        list.add(imageView3);

        GuidePagerAdapter adapter = new GuidePagerAdapter(list);
        viewPager.setAdapter(adapter);
    }
}
