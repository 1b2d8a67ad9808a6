/*
 * Shows notices in an auto-turning banner and closes on the cancel button, on a released touch
 * that no view handled, or when there is nothing to show. initComponent injects the presenter and
 * then copies noticeInfo and titles from the launch intent. initData shows those directly or asks
 * the presenter to load notices, and showNotices builds the banner. Each shown or clicked item is
 * reported, and clicks are routed through AnalyticsDispatcher.
 */
package com.selterel.tga.clean.notice;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.selterel.basedata.preference.PreferenceHelper;
import com.selterel.basedomain.entity.clean.NoticeInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpActivity;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.hometab.tabhome.BannerAdapter;
import com.selterel.tga.net.ApiConstants;
import com.selterel.tga.view.banner.BannerHolderCreator;
import com.selterel.tga.view.banner.ConvenientBanner;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.utils.android.ViewUtils;

public class NoticeActivity extends MvpActivity implements View.OnClickListener, NoticeView {

    @BindView(R.id.cbBanner)
    ConvenientBanner cbBanner;

    @BindView(R.id.cancel_image)
    View cancel_image;

    NoticePresenter presenter;
    NoticeInfo noticeInfo;
    String[] titles;

    @BindView(R.id.viewpager_layout)
    View viewpager_layout;

    @Override
    public BasePresenter2 createPresenter() {
        // Returns the injected presenter field, so it is null until initComponent has injected it.
        return getPresenter();
    }

    public NoticePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initComponent() {
        createSubComponent().inject(this);
        // Assigns noticeInfo and titles only when the intent's ArgsData marked them as set;
        // otherwise both stay null.
        QtNoticeActivity.injectInto(this);
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        cancel_image.setOnClickListener(this);
    }

    @Override
    protected void setupLayout() {
        setContentView(R.layout.activity_clean_notice);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no presenter the method stops here, so the notice counter reset and banner sizing
        // below are skipped too.
        if (ViewUtils.isNull(presenter)) {
            return;
        }
        // Notices passed in the intent are shown at once; otherwise requestNotices loads them.
        if (ViewUtils.isNull(noticeInfo)) {
            presenter.requestNotices();
        } else {
            showNotices(noticeInfo, titles);
        }

        //清空
        PreferenceHelper.putInt(activity, ApiConstants.KEY_NOTICE, 0);
        FrameLayout.LayoutParams cbLayoutParams = (FrameLayout.LayoutParams) viewpager_layout.getLayoutParams();
        // Integer maths: a 1080 px wide screen gives 1080 / 10 * 9 = 972 px wide and (int)(972 *
        // 0.7321…) = 711 px high.
        cbLayoutParams.width = ScreenUtil.getInstance().getScreenWidth() / 10 * 9;
        cbLayoutParams.height = (int) (ScreenUtil.getInstance().getScreenWidth() / 10 * 9 * 0.7321428571428571);
        viewpager_layout.setLayoutParams(cbLayoutParams);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_image:
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!ViewUtils.isNull(cbBanner)) {
            // Turning runs only while the activity is in the foreground; it stops here and
            // restarts in onResume.
            cbBanner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!ViewUtils.isNull(cbBanner)) {
            // Restarts page turning with a 5000 ms interval each time the activity resumes.
            cbBanner.startTurning(5000L);
        }
    }

    @Override
    public void showNotices(final NoticeInfo noticeInfo, String[] titles) {
        // A null notice or an empty item list closes the activity instead of showing an empty
        // banner.
        if (noticeInfo != null && noticeInfo.items.size() > 0) {
            cbBanner.setOnItemShowListener(new ConvenientBanner.OnItemShowListener<NoticeInfo.Items>() {
                @Override
                public void onItemShow(int position, NoticeInfo.Items data) {
                    // Shown and clicked items go through the same report call, told apart by the
                    // last flag: false here, true on click.
                    Analytics.reportBanner(position, data, "NoticeActivity", false);
                }
            }).setPages(new BannerHolderCreator<BannerAdapter>() {
                @Override
                public BannerAdapter createHolder() {
                    BannerAdapter bannerAdapter = new BannerAdapter<>();
                    bannerAdapter.setBannerCallback(new BannerAdapter.BannerCallback<NoticeInfo.Items>() {
                        @Override
                        public void onItemClick(int pos, NoticeInfo.Items data) {
                            // The item's link target and type decide where AnalyticsDispatcher
                            // sends the user; a null item does nothing.
                            if (data != null) {
                                AnalyticsDispatcher
                                        .dispatch(new RoomJumpParams.AnalyticsEventBuilder()
                                                .setHrefTarget(data.hrefTarget)
                                                .setHrefType(data.hrefType)
                                                .setContext(NoticeActivity.this)
                                                .setTitle(data.title)
                                                .setFromRoom(false)
                                                .build());
                                Analytics.reportBanner(pos, data, "NoticeActivity", true);
                            }
                        }
                    });
                    return bannerAdapter;
                }
            }, noticeInfo.items, titles)
                    .setPageIndicator(new int[]{R.drawable.icon_cyclegrey, R.drawable.ic_slide_point_focus2})
                    .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);
            // A single item must not loop; two or more do.
            if (noticeInfo.items.size() == 1) {
                cbBanner.setCanLoop(false);
            } else if (noticeInfo.items.size() > 1) {
                cbBanner.setCanLoop(true);

            }
        }else {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An activity receives touch events only when no view consumed them, so releasing such a
        // touch closes the screen.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                finish();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
