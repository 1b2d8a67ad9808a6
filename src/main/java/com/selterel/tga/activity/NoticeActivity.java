/*
 * Shows server-fetched announcements as an auto-scrolling carousel in a dialog-like window that
 * closes on an outside tap. init starts the request, and no layout is set until it answers. A
 * non-empty list is stored in noticeList, then setupViews inflates and sizes the layout and
 * setupSlider configures the pager, builds the pages and adds one indicator dot per notice. An
 * empty list or a failed request finishes the activity instead. currentPosition tracks which dot
 * is highlighted, and onNoticeClick sends a tapped notice to a destination chosen by its hrefType.
 */
package com.selterel.tga.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.viewpager.widget.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.basedomain.entity.NoticeInfo;
import com.selterel.tga.R;
import com.selterel.tga.adapter.NoticePagerAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.customtabs.CustomTabFallback;
import com.selterel.tga.clean.customtabs.CustomTabsHelper;
import com.selterel.tga.clean.hometab.allsteam.AllStreamActivity;
import com.selterel.tga.clean.route.RouteNavigator;
import com.selterel.tga.logic.NoticeLogic;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.view.autoscrollviewpager.AutoScrollViewPager;
import com.selterel.utils.common.NumberUtils;
import com.selterel.utils.common.ScreenUtils;

import java.util.List;

import retrofit2.Response;
import rx.Subscription;

/**
 * 公告页
 */
public class NoticeActivity extends BaseActivity {

    private List noticeList;
    private int currentPosition = 0;
    private LinearLayout pointLayout;
    private FrameLayout noticeLayout;
    private FrameLayout viewPagerLayout;
    public NoticePagerAdapter pagerAdapter;
    private AutoScrollViewPager viewPager;
    private ImageView cancelImage;

    @Override
    public void init(Bundle bundle) {
        // The platform closes the activity when a touch lands outside its window, on top of the
        // ACTION_UP handling in onTouchEvent below.
        setFinishOnTouchOutside(true);
        // Nothing is inflated here; setContentView waits for the response, so the window has no
        // content until notices arrive.
        loadNotices();
    }

    private void setupViews() {
        setContentView(R.layout.activity_notice);
        noticeLayout = (FrameLayout) findViewById(R.id.notice_layout);
        viewPagerLayout = (FrameLayout) findViewById(R.id.viewpager_layout);
        viewPager = (AutoScrollViewPager) findViewById(R.id.view_pager);
        ViewGroup.LayoutParams layoutParams = noticeLayout.getLayoutParams();
        // Integer division runs before the multiply, so a 1080 px screen gives 108 * 9 = 972 px of
        // width.
        layoutParams.width = (ScreenUtils.getInstance().getScreenWidth() / 10) * 9;
        // Height is the same 9/10 width times a fixed ratio, truncated by the cast; for the 972 px
        // example, 972 * 0.7321428571428571 = 711.64, which becomes 711.
        layoutParams.height = (int) (((ScreenUtils.getInstance().getScreenWidth() / 10) * 9) * 0.7321428571428571);
        noticeLayout.setLayoutParams(layoutParams);
        cancelImage = (ImageView) findViewById(R.id.cancel_image);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadNotices() {
        Subscription subscription = ApiClient.getInstance().getNoticeInfo(new ApiCallback() {
            @Override
            public void success(Object result, Response response) throws Exception {
                // The raw response is cast to String and passed to the handler that parses it.
                onNoticesLoaded((String) result, response);
            }

            public void onNoticesLoaded(String response, Response okHttpResponse) throws Exception {
                // The base callback's success runs before parsing.
                super.success(response, okHttpResponse);
                List<NoticeInfo> list = NoticeLogic.parseNoticeInfo(response);
                // Only a non-empty list shows the dialog. A null or empty result closes the
                // activity, so an empty carousel is never displayed.
                if (null != list && list.size() != 0) {
                    noticeList = list;
                    // The order matters: setupViews calls setContentView and finds viewPagerLayout
                    // and viewPager, and setupSlider reads both.
                    setupViews();
                    setupSlider();
                } else {
                    finish();
                }

            }

            @Override
            public void failure(int errcode, Object ho) throws Exception {
                super.failure(errcode, ho);
                finish();
            }
        });
        // The subscription is handed to the base activity. The NOTICE_SHOWN write below runs right
        // after the request is issued, not in a callback, so it happens whether loading succeeds
        // or fails.
        addSubscription(subscription);
        // 保存公告标记
        SharedPrefs.put(context, ApiKeys.NOTICE_SHOWN, 0);
    }



    @Override
    public void onClick(View v) {
    }

    private void setupSlider() {
        pointLayout = (LinearLayout) viewPagerLayout.findViewById(R.id.gallery_point_linear);
        // The pager advances every 5000 ms while auto-scroll is on.
        viewPager.setInterval(5000);
        viewPager.setSwipeScrollDurationFactor(1);
        viewPager.setSlideBorderMode(1);
        viewPager.setBorderAnimation(false);
        // Auto-scroll starts before refreshPages sets the adapter at the end of this method.
        viewPager.startAutoScroll();
        // 设置滚动监听事件
        viewPager.setOnPageChangeListener(new SliderOnPageChangeListener());
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 通知父控件不要拦截事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the touch to the pager itself; only the parent's
                // interception is turned off.
                return false;
            }
        });
        refreshPages();
    }

    private void refreshPages() {
        // The adapter is created once over noticeList. Later calls only notify it, so it keeps
        // reading that same list.
        if (pagerAdapter == null) {
            pagerAdapter = new NoticePagerAdapter(context, noticeList);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        // One dot per notice is appended to pointLayout. Dot 0 starts with the focus drawable to
        // match setCurrentItem(0) below.
        for (int i = 0; i < noticeList.size(); i++) {
            ImageView imageView = new ImageView(context);
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.ic_slide_point_focus);
            } else {
                imageView.setBackgroundResource(R.drawable.ic_slide_point);
            }

            pointLayout.addView(imageView);
        }

        viewPager.setCurrentItem(0);
        // currentPosition is still 0 here, so this re-marks dot 0 as focused and leaves the others
        // plain.
        selectPoint(0);
    }

    /**
     * Unfocuses the dot at currentPosition and focuses the dot at pos. For example, with
     * currentPosition 0 and pos 2, dot 0 goes plain, dot 2 is focused and currentPosition becomes
     * 2. If either index has no child view, nothing changes.
     */
    public void selectPoint(int pos) {
        ImageView cover = (ImageView) pointLayout.getChildAt(currentPosition);
        ImageView select = (ImageView) pointLayout.getChildAt(pos);
        if (cover != null && select != null) {
            cover.setBackgroundResource(R.drawable.ic_slide_point);
            select.setBackgroundResource(R.drawable.ic_slide_point_focus);
            currentPosition = pos;
        }
    }

    public void onNoticeClick(int pos) {
        // The position is reduced modulo the list size, so a pager position of 7 with 3 notices
        // opens notice 1.
        NoticeInfo info = (NoticeInfo) noticeList.get(pos % noticeList.size());
        if (info != null && noticeList.size() > 0) {
            Intent intent = null;
            int hrefType = info.getHrefType();
            switch (hrefType) {
                // Type 0 opens the stream list for hrefTarget and returns at once, so the finish
                // check at the end is skipped.
                case 0:
                    // 栏目
                    String type = info.getHrefTarget();
                    Bundle bundle = new Bundle();
                    AllStreamActivity.start(context, type, bundle);
                    return;
                case 1:
                    // 直播房间
                    String roomId = "";
                    int targetId = 0;
                    String hrefTarget = info.getHrefTarget();
                    // hrefTarget is read as "matchId,roomId". For "123,abc", targetId is 123 (0 if
                    // the part is not a number) and roomId is "abc". Without a comma, the defaults
                    // "" and 0 are sent.
                    if (!NumberUtils.isEmpty(hrefTarget) && hrefTarget.contains(",")) {
                        targetId = NumberUtils.parseInt(hrefTarget.substring(0, hrefTarget.indexOf(",")), 0);
                        roomId = hrefTarget.substring(hrefTarget.indexOf(",") + 1, hrefTarget.length());
                    }
                    intent = new Intent();
                    intent.setClass(context, MatchDetailActivity.class);
                    intent.putExtra("roomid", roomId);
                    intent.putExtra(ApiKeys.MATCH_ID, targetId);
                    intent.putExtra("title", info.getTitle());

                    break;
                case 2:
                    // Type 2 hands hrefTarget to the app router and returns, skipping the finish
                    // check like type 0.
                    App.getInstance().getRouter().open(context, info.getHrefTarget(), null);
                    return;
                case 3:
                    // 视频
                    intent = new Intent();
                    intent.setClass(context, VideoActivity.class);
                    intent.putExtra("MEDIA_ID", info.getHrefTarget());

                    break;
                case 4:
                    // URL 链接, 外部链接访问
                    String url = "";
                    if (!NumberUtils.isEmpty(info.getHrefTarget()) && (info.getHrefTarget().startsWith("http://") || info.getHrefTarget().startsWith("https://"))) {
                        url = info.getHrefTarget();
                    } else {
                        url = "http://" + info.getHrefTarget();
                    }
                    CustomTabsHelper.openCustomTab(context, new CustomTabsIntent.Builder(), info.getTitle(), url,
                            new CustomTabFallback());
                    break;
                case 5:
                    // Type 5 starts nothing, but the finish check below still applies.
                    break;
                default:
                    // Any other type goes to RouteNavigator, with the numeric type passed as a
                    // string.
                    RouteNavigator.navigate(getBaseContext(), String.valueOf(info.getHrefType()), info.getHrefTarget(), info.getTitle(), "", "", false);
                    break;
            }

            if (null != intent) {
                startActivity(intent);
            }

            // After navigating, the carousel stays open when there are several notices and closes
            // when there is only one.
            if (noticeList.size() > 1) {
            } else {
                finish();
            }
        }
    }

    public class SliderOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {

            if (noticeList != null && noticeList.size() > 0) {
                // The page position is mapped into the dot range with the same modulo used in
                // onNoticeClick.
                selectPoint(position % noticeList.size());
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // While the pager is scrolling, the parent is repeatedly told not to intercept the
            // gesture.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // viewPager stays null until notices load, so resume only restarts scrolling once the
        // slider exists.
        if (viewPager != null && !viewPager.isAutoScrolling()) {
            viewPager.startAutoScroll();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewPager != null) {
            // Auto-scroll stops while the activity is paused, and onResume restarts it.
            viewPager.stopAutoScroll();
        }

    }

    /**
     * 单击窗口外部区域关闭窗口
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取触摸动作，如果ACTION_UP，关闭窗口
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Any ACTION_UP that reaches the activity, meaning no child view consumed it, closes
            // the window; the event is still passed to super afterwards.
            finish();
        }
        return super.onTouchEvent(event);
    }
}
