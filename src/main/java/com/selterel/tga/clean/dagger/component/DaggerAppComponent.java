package com.selterel.tga.clean.dagger.component;

import com.selterel.tga.clean.hometab.myacc.MyAccountActivity;
import com.selterel.tga.clean.hometab.myacc.MyAccountActivity_MembersInjector;
import com.selterel.tga.clean.hometab.myacc.MyAccountPresenter;
import com.selterel.tga.clean.personal.pay.ExchangePresenter;
import com.selterel.tga.clean.personal.pay.ExchangeXcoinFragment;
import com.selterel.tga.clean.personal.pay.ExchangeXcoinFragment_MembersInjector;
import com.selterel.tga.clean.personal.pay.RechargeExchangeActivity;
import com.selterel.tga.clean.personal.pay.RechargeExchangeActivity_MembersInjector;
import com.selterel.tga.clean.personal.pay.RechargeFragment;
import com.selterel.tga.clean.personal.pay.RechargeFragment_MembersInjector;
import com.selterel.tga.clean.personal.pay.RechargePresenter;
import com.selterel.tga.clean.personal.pay.RechargePresenter2;
import com.selterel.tga.clean.personal.pay.ResetExchangeXCoinPwdActivity;
import com.selterel.tga.clean.personal.pay.ResetExchangeXCoinPwdActivity_MembersInjector;
import com.selterel.tga.clean.personal.pay.ResetExchangeXCoinPwdPresenter;
import com.selterel.tga.clean.personal.pay.longdou.LDExchangeFragment;
import com.selterel.tga.clean.personal.pay.longdou.LDExchangeFragment_MembersInjector;
import com.selterel.tga.clean.personal.pay.longdou.LDExchangePresenter;
import android.app.Activity;
import android.app.Application;

import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.account.login.LoginActivity;
import com.selterel.tga.clean.account.login.LoginActivity_MembersInjector;
import com.selterel.tga.clean.account.login.LoginPresenter;
import com.selterel.tga.clean.account.quicklogin.QuickLoginActivity;
import com.selterel.tga.clean.account.quicklogin.QuickLoginActivity_MembersInjector;
import com.selterel.tga.clean.account.quicklogin.QuickLoginPresenter;
import com.selterel.tga.clean.account.register.RegisterPresenter;
import com.selterel.tga.clean.account.register.RegisterStep2Activity;
import com.selterel.tga.clean.account.register.RegisterStep2Activity_MembersInjector;
import com.selterel.tga.clean.account.register.RenameActivity;
import com.selterel.tga.clean.account.register.RenameActivity_MembersInjector;
import com.selterel.tga.clean.account.register.RenamePresenter;
import com.selterel.tga.clean.account.reset.ResetPassPresenter;
import com.selterel.tga.clean.account.reset.ResetPassStep2Activity;
import com.selterel.tga.clean.account.reset.ResetPassStep2Activity_MembersInjector;
import com.selterel.tga.clean.account.vercode.AbstractVerCodeActivity;
import com.selterel.tga.clean.account.vercode.AbstractVerCodeActivity_MembersInjector;
import com.selterel.tga.clean.account.vercode.VerCodePresenter;
import com.selterel.tga.clean.navigator.DaggerComponent;
import com.selterel.tga.clean.collegestar.CollegeStarListFragment;
import com.selterel.tga.clean.collegestar.CollegeStarListFragment_MembersInjector;
import com.selterel.tga.clean.collegestar.CollegeStarPresenter;
import com.selterel.tga.clean.dagger.modules.ActivityModule;
import com.selterel.tga.clean.dagger.modules.FragmentModule;
import com.selterel.tga.clean.dagger.modules.LayoutModule;
import com.selterel.tga.clean.dagger.view.ComponentBuilder2;
import com.selterel.tga.clean.dagger.view.ViewComponent;
import com.selterel.tga.clean.dagger.modules.ServiceModule;
import com.selterel.tga.clean.dagger.scope.ServiceComponentHolder;
import com.selterel.tga.clean.guide.GuideActivity;
import com.selterel.tga.clean.guide.GuideActivity_MembersInjector;
import com.selterel.tga.clean.guide.GuideComponent;
import com.selterel.tga.clean.guide.GuideModule;
import com.selterel.tga.clean.main.MainActivity;
import com.selterel.tga.clean.main.MainActivity_MembersInjector;
import com.selterel.tga.clean.main.MainComponent;
import com.selterel.tga.clean.main.MainPresenter;
import com.selterel.tga.clean.main.MainView;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.basedata.repository.HomeDataRepository;
import com.selterel.basedomain.biz.RoomListUseCase;
import com.selterel.basedomain.repository.HomeRepository;
import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity;
import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity_MembersInjector;
import com.selterel.tga.clean.hometab.newstreams.CommentPresenter;
import com.selterel.basedomain.biz.GameTabUseCase;
import com.selterel.tga.clean.hometab.tabhome.games.TabGameFragment;
import com.selterel.tga.clean.hometab.tabhome.games.TabGameFragment_MembersInjector;
import com.selterel.tga.clean.hometab.tabSub.SubPresenter;
import com.selterel.tga.clean.hometab.tabSub.TabSubFragment;
import com.selterel.tga.clean.hometab.tabSub.TabSubFragment_MembersInjector;
import com.selterel.tga.clean.hometab.tabhome.hot.TabHotFragment;
import com.selterel.tga.clean.hometab.tabhome.hot.TabHotFragment_MembersInjector;
import com.selterel.tga.clean.hometab.tabhome.hot.TabHotPresenter;
import com.selterel.tga.clean.hometab.tabhome.entertainment.TabEntertainmentFragment;
import com.selterel.tga.clean.hometab.tabhome.entertainment.TabEntertainmentFragment_MembersInjector;
import com.selterel.tga.clean.hometab.tabhome.games.TabGamePresenter;
import com.selterel.tga.clean.hometab.tabdiscover.hot.HotTabFragment;
import com.selterel.tga.clean.hometab.tabdiscover.hot.HotTabFragment_MembersInjector;
import com.selterel.tga.clean.hometab.tabdiscover.lbs.LbsTabFragment;
import com.selterel.tga.clean.hometab.tabdiscover.lbs.LbsTabFragment_MembersInjector;
import com.selterel.tga.clean.hometab.tabdiscover.lbs.LbsTabPresenter;
import com.selterel.tga.clean.hometab.tabdiscover.newest.NewTabFragment;
import com.selterel.tga.clean.hometab.tabdiscover.newest.NewTabFragment_MembersInjector;
import com.selterel.tga.clean.hometab.tabdiscover.recommend.RecommendPresenter;
import com.selterel.tga.clean.newguide.CleanGuideActivity;
import com.selterel.tga.clean.newguide.CleanGuideActivity_MembersInjector;
import com.selterel.tga.clean.personal.edit.sex.ChooseSexFragment;
import com.selterel.tga.clean.personal.edit.sex.ChooseSexFragment_MembersInjector;
import com.selterel.tga.clean.personal.edit.sex.ChooseSexPresenter;
import com.selterel.tga.clean.personal.im.ImReportDialog;
import com.selterel.tga.clean.personal.im.ImReportDialog_MembersInjector;
import com.selterel.tga.clean.personal.im.ImReportPresenter;
import com.selterel.tga.clean.personal.mypackage.MyPackageActivity;
import com.selterel.tga.clean.personal.mypackage.MyPackageActivity_MembersInjector;
import com.selterel.tga.clean.personal.mypackage.MyPackageDetailActivity;
import com.selterel.tga.clean.personal.mypackage.MyPackageDetailActivity_MembersInjector;
import com.selterel.tga.clean.personal.mypackage.MyPackageDetailPresenter;
import com.selterel.tga.clean.personal.mypackage.MyPackagePresenter;
import com.selterel.tga.clean.splash.SplashActivity;
import com.selterel.tga.clean.splash.SplashActivity_MembersInjector;
import com.selterel.tga.clean.splash.SplashFlowController;
import com.selterel.tga.clean.splash.SplashPresenter;
import com.selterel.tga.clean.splash.SplashPresenterModule;
import com.selterel.tga.clean.update.UpdateActivity;
import com.selterel.tga.clean.update.UpdateActivity_MembersInjector;
import com.selterel.tga.clean.update.UpdatePresenter;
import com.selterel.tga.clean.view.enterroom.EnterRoomPresenter;
import com.selterel.tga.clean.view.inputview.InputView;
import com.selterel.tga.clean.view.inputview.InputView_MembersInjector;
import com.selterel.tga.clean.view.subscribe.SubscribeBtn;
import com.selterel.tga.clean.view.subscribe.SubscribeBtn_MembersInjector;
import com.selterel.tga.clean.view.pointview.PointImLayout;
import com.selterel.tga.clean.view.pointview.PointImLayout_MembersInjector;
import com.selterel.tga.clean.view.lwfview.fireboxview.CountdownView;
import com.selterel.tga.clean.view.lwfview.fireboxview.CountdownView_MembersInjector;
import com.selterel.tga.clean.view.enterroom.VipEnterRoomView;
import com.selterel.tga.clean.view.enterroom.VipEnterRoomView_MembersInjector;
import com.selterel.basedata.repository.PersonalDataRepository;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.data.DataCacheManager;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.tga.utils.MoblinkUtil;
import com.selterel.utils.android.ScreenUtil;
import com.selterel.tga.clean.rankinglist.anchorlist.AnchorDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.anchorlist.AnchorDayAndWeekListFragment_MembersInjector;
import com.selterel.tga.clean.rankinglist.anchorlist.AnchorRankingPresenter;
import com.selterel.tga.clean.rankinglist.schoollist.SchoolDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.schoollist.SchoolDayAndWeekListFragment_MembersInjector;
import com.selterel.tga.clean.rankinglist.schoollist.SchoolRankingPresenter;
import com.selterel.tga.clean.userspace.relation.EditPostPresenter;
import com.selterel.tga.clean.userspace.relation.RelationFragment;
import com.selterel.tga.clean.userspace.relation.RelationshipActivity;
import com.selterel.tga.clean.userspace.relation.RelationshipActivity_MembersInjector;
import com.selterel.tga.clean.userspace.relation.TabRelationListFragment;
import com.selterel.tga.clean.userspace.relation.TabRelationListFragment_MembersInjector;
import com.selterel.tga.clean.contributelist.tabcontribute.TabContributePresenter;
import com.selterel.tga.clean.userspace.contribute.ContributeFragment;
import com.selterel.tga.clean.userspace.contribute.TabContributeFragment;
import com.selterel.tga.clean.userspace.contribute.TabContributeFragment_MembersInjector;
import com.selterel.tga.clean.userspace.contribute.TabLoyalFansFragment;
import com.selterel.tga.clean.userspace.contribute.TabLoyalFansFragment_MembersInjector;

/**
 * The application graph, written the way dagger's generator would write it for AppComponent (no
 * annotation processing runs in this build). Application-wide objects are built once; each
 * activity scope gets its own subcomponent.
 */
public final class DaggerAppComponent implements AppComponent {

    private final Application application;
    private UserCache userCache;
    private LoginNavigator loginNavigator;
    private HomeRepository homeRepository;
    private PersonalRepository personalRepository;

    private DaggerAppComponent(Builder builder) {
        this.application = builder.application;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The app's database (the search history's too), where the React pages' viewing history is kept. */
    com.selterel.basedomain.xutils.DbUtils viewHistoryDb(android.content.Context context) {
        return com.selterel.basedomain.xutils.DbUtils.create(context, "app_data.db");
    }

    synchronized UserCache userCache() {
        if (userCache == null) {
            // The process-wide cache that MdApplication sets up (init does nothing once it ran).
            DataCacheManager.init(application);
            userCache = DataCacheManager.getInstance().getUserCache();
        }
        return userCache;
    }

    synchronized LoginNavigator loginNavigator() {
        if (loginNavigator == null) loginNavigator = new LoginNavigator();
        return loginNavigator;
    }

    /** The home and discover lists' repository, on the main API host. */
    synchronized HomeRepository homeRepository() {
        if (homeRepository == null) homeRepository = HomeDataRepository.create();
        return homeRepository;
    }

    private HomeRepository sessionHomeRepository;

    /** The home lists' repository for what depends on the signed-in user (the sub tab). */
    synchronized HomeRepository sessionHomeRepository() {
        if (sessionHomeRepository == null) sessionHomeRepository = HomeDataRepository.create(userCache());
        return sessionHomeRepository;
    }

    /** The personal centre's repository. */
    private com.selterel.basedata.net.api.HostAuthApi hostAuthApi;

    /** Host certification's requests (the application, ID photos, identity check). */
    synchronized com.selterel.basedata.net.api.HostAuthApi hostAuthApi() {
        if (hostAuthApi == null) hostAuthApi = com.selterel.basedata.repository.HostAuthDataRepository.create(userCache());
        return hostAuthApi;
    }

    private com.selterel.basedata.net.api.PushStreamApi pushStreamApi;

    /** The camera live's requests (going live, ending it, the private room). */
    synchronized com.selterel.basedata.net.api.PushStreamApi pushStreamApi() {
        if (pushStreamApi == null) pushStreamApi = com.selterel.basedata.repository.SessionApiFactory.create(com.selterel.basedata.net.api.PushStreamApi.class, userCache());
        return pushStreamApi;
    }

    private com.selterel.basedata.net.api.InteractApi interactApi;

    /** The host's interactions (the push screen's interaction dialog). */
    synchronized com.selterel.basedata.net.api.InteractApi interactApi() {
        if (interactApi == null) interactApi = com.selterel.basedata.repository.SessionApiFactory.create(com.selterel.basedata.net.api.InteractApi.class, userCache());
        return interactApi;
    }

    private com.selterel.basedata.net.api.CoverApi coverApi;

    /** The host's room covers (the start page's cover page). */
    synchronized com.selterel.basedata.net.api.CoverApi coverApi() {
        if (coverApi == null) coverApi = com.selterel.basedata.repository.SessionApiFactory.create(com.selterel.basedata.net.api.CoverApi.class, userCache());
        return coverApi;
    }

    synchronized PersonalRepository personalRepository() {
        if (personalRepository == null) personalRepository = PersonalDataRepository.create(userCache());
        return personalRepository;
    }

    @Override
    public ComponentBuilder plus(ActivityModule module) {
        return new ComponentBuilderImpl(module.provideActivity());
    }

    @Override
    public ComponentBuilder plus(FragmentModule module) {
        return new ComponentBuilderImpl(module.provideActivity());
    }

    @Override
    public ServiceComponentHolder plus(ServiceModule module) {
        return new ServiceComponentHolder() {
            @Override
            public com.selterel.tga.clean.suipaipush.SuiPaiPushComponent plus(com.selterel.tga.clean.suipaipush.SuipaiPushModule module) {
                return new com.selterel.tga.clean.suipaipush.SuiPaiPushComponent() {
                    @Override
                    public void inject(com.selterel.tga.clean.suipaipush.SuiPaiPushActivity activity) {
                        com.selterel.basedomain.biz.live.PushStreamUseCase useCase =
                                new com.selterel.basedomain.biz.live.PushStreamUseCase(pushStreamApi());
                        com.selterel.tga.clean.suipaipush.SuiPaiPushActivity_MembersInjector.injectMembers(activity,
                                new com.selterel.tga.clean.suipaipush.SuiPaiPushPresenter(activity, activity, useCase), useCase,
                                viewHistoryDb(activity));
                    }

                    @Override
                    public void inject(com.selterel.tga.clean.capturepush.service.CaptureService service) {
                        injectCaptureService(service);
                    }
                };
            }
        };
    }

    /** The screen-capture live's service: its server presenter (the room's chat line) and recorder. */
    private static void injectCaptureService(com.selterel.tga.clean.capturepush.service.CaptureService service) {
        com.selterel.tga.clean.capturepush.service.CaptureService_MembersInjector.injectMembers(service,
                new com.selterel.tga.clean.capturepush.service.PcServer(service, service),
                new com.selterel.tga.clean.capturepush.recorder.CaptureRecorder(service), ScreenUtil.getInstance());
    }

    @Override
    public ComponentBuilder2 plus(final LayoutModule module) {
        return new ComponentBuilder2() {
            @Override
            public ViewComponent build() {
                return new ViewComponentImpl(module);
            }
        };
    }

    /** The layout scope: injects a room widget with its presenter. */
    private final class ViewComponentImpl implements ViewComponent {
        private final LayoutModule module;

        ViewComponentImpl(LayoutModule module) {
            this.module = module;
        }

        @Override
        public void inject(InputView view) {
            com.selterel.tga.clean.view.inputview.InputPresenter presenter = new com.selterel.tga.clean.view.inputview.InputPresenter();
            presenter.attachView(view);
            InputView_MembersInjector.injectPresenter(view, presenter);
        }

        @Override
        public void inject(SubscribeBtn view) {
            SubscribeBtn_MembersInjector.injectMembers(view, loginNavigator(),
                    new com.selterel.tga.clean.view.subscribe.SubscribePresenter(view, personalRepository(), userCache()));
        }

        @Override
        public void inject(PointImLayout view) {
            com.selterel.tga.clean.PointPresenter presenter = new com.selterel.tga.clean.PointPresenter();
            presenter.attachView(view);
            PointImLayout_MembersInjector.injectPresenter(view, presenter);
        }

        @Override
        public void inject(com.selterel.tga.barrage.customizable.CustomizableBarrageLayout view) {
            com.selterel.tga.barrage.customizable.EditPostPresenter presenter = new com.selterel.tga.barrage.customizable.EditPostPresenter();
            presenter.attachView(view);
            com.selterel.tga.barrage.customizable.CustomizableBarrageLayout_MembersInjector.injectPresenter(view, presenter);
        }

        @Override
        public void inject(com.selterel.tga.barrage.custom.CustomBarrageLayout view) {
            com.selterel.tga.barrage.custom.CommentListAdapter presenter = new com.selterel.tga.barrage.custom.CommentListAdapter();
            presenter.attachView(view);
            com.selterel.tga.barrage.custom.CustomBarrageLayout_MembersInjector.injectPresenter(view, presenter);
        }

        @Override
        public void inject(CountdownView view) {
            CountdownView_MembersInjector.injectPresenter(view, new com.selterel.tga.clean.view.lwfview.fireboxview.CountdownPresenter());
        }

        @Override
        public void inject(VipEnterRoomView view) {
            VipEnterRoomView_MembersInjector.injectEnterPresenter(view, new EnterRoomPresenter());
        }

        @Override
        public void inject(com.selterel.tga.clean.view.lastweekstarview.LastWeekStarView view) {
            com.selterel.tga.clean.view.lastweekstarview.LastWeekStarView_MembersInjector.injectPresenter(view,
                    new com.selterel.tga.clean.view.lastweekstarview.LastWeekStarPresenter(view, personalRepository()));
        }

        @Override
        public void inject(com.selterel.tga.clean.view.lwfview.LwfGLSurfaceLayout view) {
            com.selterel.tga.clean.view.lwfview.LwfGLSurfaceLayout_MembersInjector.injectPresenter(view,
                    new com.selterel.tga.clean.view.lwfview.LwfPresenter(view));
        }

        @Override
        public void inject(com.selterel.tga.clean.view.lwfview.group.LwfGroupLayout view) {
            com.selterel.tga.clean.view.lwfview.group.LwfGroupLayout_MembersInjector.injectPresenter(view,
                    new com.selterel.tga.clean.view.lwfview.group.LwfGroupPresenter(view));
        }

        @Override
        public void inject(com.selterel.tga.clean.suipaipush.start.ShareContentChangeView view) {
            com.selterel.tga.clean.suipaipush.start.ShareContentChangeView_MembersInjector.injectShareParamsMapper(view,
                    new com.selterel.tga.clean.view.share.ShareParamsMapper(view.getContext()));
        }

        @Override
        public void inject(com.selterel.tga.clean.suipaipush.streamcontrol.view.StreamHeaderView view) {
            com.selterel.tga.clean.suipaipush.streamcontrol.view.StreamHeaderView_MembersInjector.injectPresenter(view,
                    new com.selterel.tga.clean.suipaipush.streamcontrol.view.StreamHeaderPresenter(view));
        }

        @Override
        public void inject(com.selterel.tga.clean.suipaipush.start.LiveSharedView view) {
            com.selterel.tga.clean.suipaipush.start.LiveSharedView_MembersInjector.injectShareParamsMapper(view,
                    new com.selterel.tga.clean.view.share.ShareParamsMapper(view.getContext()));
        }

        @Override
        public void inject(com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow view) {
            com.selterel.tga.clean.commonlive.GiftWindowPresenter presenter =
                    new com.selterel.tga.clean.commonlive.GiftWindowPresenter(personalRepository(), userCache());
            presenter.attachView(view);
            com.selterel.tga.clean.commonlive.giftwindow.PluGiftWindow_MembersInjector.injectMembers(view, presenter, userCache());
        }

        // the older shared gift panel
        @Override
        public void inject(com.selterel.tga.view.ComGiftSendView view) {
            com.selterel.tga.clean.commonlive.GiftSendPresenter presenter = new com.selterel.tga.clean.commonlive.GiftSendPresenter();
            presenter.attachView(view);
            com.selterel.tga.view.ComGiftSendView_MembersInjector.injectPresenter(view, presenter);
        }

        // the sports room's lottery and ticket pop-ups
        @Override
        public void inject(com.selterel.tga.clean.sportsroom.view.SportlotteryView view) {
            com.selterel.tga.clean.sportsroom.view.SportlotteryView_MembersInjector.injectPresenter(view,
                    new com.selterel.tga.clean.sportsroom.view.LotteryPresenter(sessionHomeRepository()));
        }

        @Override
        public void inject(com.selterel.tga.clean.sportsroom.view.SportTicketView view) {
            com.selterel.tga.clean.sportsroom.view.SportlotteryView_MembersInjector.injectPresenter(view,
                    new com.selterel.tga.clean.sportsroom.view.TicketPresenter(sessionHomeRepository()));
        }

        @Override
        public void inject(com.selterel.tga.clean.view.faceview.FaceVipViewLayout view) {
            com.selterel.tga.clean.view.faceview.mvp.FaceVipPresenter presenter = new com.selterel.tga.clean.view.faceview.mvp.FaceVipPresenter();
            presenter.attachView(view);
            com.selterel.tga.clean.view.faceview.FaceVipViewLayout_MembersInjector.injectPresenter(view, presenter);
        }

        // the phone-camera room's header
        @Override
        public void inject(com.selterel.tga.clean.suipairoom.main.view.SuipaiHeaderView view) {
            com.selterel.tga.clean.suipairoom.main.view.HeaderPresenter presenter =
                    new com.selterel.tga.clean.suipairoom.main.view.HeaderPresenter(view.getContext());
            presenter.attachView(view);
            com.selterel.tga.clean.suipairoom.main.view.SuipaiHeaderView_MembersInjector.injectMembers(view, presenter,
                    new com.selterel.tga.clean.navigation.MainComponent());
        }

        // the room's consumption notices (no injected fields)
        @Override
        public void inject(com.selterel.tga.clean.view.globalnotification.ConsumeNotificationView view) {
        }
    }

    @Override
    public com.selterel.tga.clean.dagger.components.ActivityComponent2 plus(
            com.selterel.tga.clean.dagger.modules.ActivityModule2 module) {
        return new com.selterel.tga.clean.dagger.components.ActivityComponent2() {
            @Override
            public void inject(com.selterel.tga.clean.liveroom.popwin.PureSelectWindow window) {
                // The pure-mode window takes its listener from the player view; it has no injected fields.
            }

            @Override
            public void inject(com.selterel.tga.clean.liveroom.popwin.LiveRoomListPopupWindow window) {
                window.roomListUseCase = new RoomListUseCase(homeRepository());
            }

            @Override
            public void inject(com.selterel.tga.clean.liveroom.popwin.HotPopupWindow window) {
                com.selterel.tga.clean.liveroom.popwin.HotPopupWindow_MembersInjector.injectHotWordUseCase(window,
                        new com.selterel.basedomain.biz.HotWordUseCase(homeRepository()));
            }

            @Override
            public void inject(com.selterel.tga.clean.liveroom.popwin.PlayerSetPopupWindow window) {
                com.selterel.tga.clean.liveroom.popwin.PlayerSetPopupWindow_MembersInjector.injectReportUseCase(window,
                        new com.selterel.basedomain.biz.report.ReportUseCase(homeRepository()));
            }

            @Override
            public void inject(com.selterel.tga.clean.liveroom.popwin.ReportPopupWindow window) {
                com.selterel.tga.clean.liveroom.popwin.PlayerSetPopupWindow_MembersInjector.injectReportUseCase(window,
                        new com.selterel.basedomain.biz.report.ReportUseCase(homeRepository()));
            }

            @Override
            public void inject(com.selterel.tga.clean.liveroom.webview.ActPopWebView window) {
                // The web popup has no injected fields.
            }
        };
    }

    private com.selterel.basedomain.biz.room.RoomRepository roomRepository;

    @Override
    public com.selterel.tga.clean.dagger.components.PlayerComponent playerComponent() {
        return new com.selterel.tga.clean.dagger.components.PlayerComponent() {
            @Override
            public void inject(com.selterel.tga.clean.liveroom.base.AbstractLiveMediaPlayerView view) {
                synchronized (DaggerAppComponent.this) {
                    if (roomRepository == null) {
                        roomRepository = new com.selterel.basedomain.biz.room.RoomRepository() {
                        };
                    }
                }
                com.selterel.tga.clean.liveroom.base.AbstractLiveMediaPlayerView_MembersInjector.injectUserCache(view, userCache());
                com.selterel.tga.clean.liveroom.base.AbstractLiveMediaPlayerView_MembersInjector.injectRoomRepository(view, roomRepository);
                com.selterel.tga.clean.liveroom.base.AbstractLiveMediaPlayerView_MembersInjector.injectPlayerConfig(view,
                        new com.selterel.tga.clean.liveroom.player.PlayerConfig2());
            }
        };
    }

    public static final class Builder {
        private Application application;

        private Builder() {
        }

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public AppComponent build() {
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }

    private final class ComponentBuilderImpl implements ComponentBuilder {
        private final Activity activity;

        ComponentBuilderImpl(Activity activity) {
            this.activity = activity;
        }

        MoblinkUtil moblinkUtil() {
            return new MoblinkUtil(activity, new com.selterel.basedomain.biz.jump.JumpAppUseGroup());
        }

        com.selterel.tga.clean.usercard.UserCardManager userCardManager() {
            return new com.selterel.tga.clean.usercard.UserCardManager(activity);
        }

        @Override
        public CommonActivityComponent build() {
            return new CommonActivityComponent() {
                @Override
                public void inject(com.selterel.tga.clean.personal.activitcenter.ActivityCenterFragment fragment) {
                    com.selterel.tga.clean.personal.activitcenter.ActivityCenterFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.personal.activitcenter.CommentPresenter(fragment, personalRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.quiz.QuizListFragment fragment) {
                    com.selterel.tga.clean.quiz.QuizListFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.quiz.QuizPresenter(fragment, personalRepository()), userCache(),
                            loginNavigator(), ScreenUtil.getInstance());
                }

                @Override
                public void inject(CleanGuideActivity activity) {
                    CleanGuideActivity_MembersInjector.injectScreenUtil(activity, ScreenUtil.getInstance());
                }

                @Override
                public void inject(WebViewActivity activity) {
                    // The web screen takes its arguments from its intent; it has no injected fields.
                }

                @Override
                public void inject(com.selterel.tga.clean.account.invitationcode.RegisterInvitationCodeDialogFragment fragment) {
                    com.selterel.tga.clean.account.invitationcode.InvitationCode_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.account.invitationcode.InvitationCodePresenter(fragment));
                }

                @Override
                public void inject(com.selterel.tga.clean.account.invitationcode.RegisterInvitationResultDialogFragment fragment) {
                    com.selterel.tga.clean.account.invitationcode.InvitationCode_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.account.invitationcode.InvitationCodePresenter(fragment));
                }

                @Override
                public void inject(LoginActivity activity) {
                    LoginActivity_MembersInjector.injectPresenter(activity, new LoginPresenter(activity));
                }

                @Override
                public void inject(QuickLoginActivity activity) {
                    QuickLoginActivity_MembersInjector.injectPresenter(activity, new QuickLoginPresenter(activity));
                }

                @Override
                public void inject(RegisterStep2Activity activity) {
                    RegisterStep2Activity_MembersInjector.injectPresenter(activity, new RegisterPresenter(activity));
                }

                @Override
                public void inject(RenameActivity activity) {
                    RenameActivity_MembersInjector.injectPresenter(activity, new RenamePresenter(activity));
                }

                @Override
                public void inject(ResetPassStep2Activity activity) {
                    ResetPassStep2Activity_MembersInjector.injectResetPassPresenter(activity, new ResetPassPresenter(activity));
                }

                @Override
                public void inject(AbstractVerCodeActivity activity) {
                    AbstractVerCodeActivity_MembersInjector.injectMembers(activity, new VerCodePresenter(activity),
                            new DaggerComponent());
                }

                @Override
                public void inject(UpdateActivity activity) {
                    UpdateActivity_MembersInjector.injectUpdatePresenter(activity, new UpdatePresenter());
                }

                @Override
                public void inject(HotTabFragment fragment) {
                    HotTabFragment_MembersInjector.injectMembers(fragment,
                            new RecommendPresenter(fragment, new RoomListUseCase(homeRepository())), ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabdiscover.recommend.RecommendTabFragment fragment) {
                    com.selterel.tga.clean.hometab.tabdiscover.recommend.RecommendTabFragment_MembersInjector.injectMembers(fragment,
                            new RecommendPresenter(fragment, new RoomListUseCase(homeRepository())), ScreenUtil.getInstance());
                }

                @Override
                public void inject(NewTabFragment fragment) {
                    NewTabFragment_MembersInjector.injectMembers(fragment,
                            new RecommendPresenter(fragment, new RoomListUseCase(homeRepository())), ScreenUtil.getInstance());
                }

                @Override
                public void inject(LbsTabFragment fragment) {
                    LbsTabFragment_MembersInjector.injectMembers(fragment,
                            new LbsTabPresenter(fragment, new RoomListUseCase(homeRepository())), ScreenUtil.getInstance());
                }

                @Override
                public void inject(CollegeStarListFragment fragment) {
                    CollegeStarListFragment_MembersInjector.injectCollegeStarPresenter(fragment,
                            new CollegeStarPresenter(fragment, personalRepository()));
                }

                @Override
                public void inject(AllStreamRCSActivity activity) {
                    AllStreamRCSActivity_MembersInjector.injectMembers(activity,
                            new CommentPresenter(activity, new RoomListUseCase(homeRepository())), ScreenUtil.getInstance());
                }

                @Override
                public void inject(TabGameFragment fragment) {
                    TabGameFragment_MembersInjector.injectMembers(fragment,
                            new TabGamePresenter(fragment, new GameTabUseCase(homeRepository()), ComponentBuilderImpl.this.activity),
                            ScreenUtil.getInstance());
                }

                @Override
                public void inject(ImReportDialog dialog) {
                    ImReportDialog_MembersInjector.injectPresenter(dialog,
                            new ImReportPresenter(dialog, personalRepository(), userCache()));
                }

                @Override
                public void inject(MyPackageActivity activity) {
                    MyPackageActivity_MembersInjector.injectPackagePresenter(activity,
                            new MyPackagePresenter(activity, personalRepository()));
                }

                @Override
                public void inject(MyPackageDetailActivity activity) {
                    MyPackageDetailActivity_MembersInjector.injectDetailPresenter(activity,
                            new MyPackageDetailPresenter(activity, personalRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.view.roomtast.DemoActivity activity) {
                    com.selterel.tga.clean.view.roomtast.DemoActivity_MembersInjector.injectPresenter(activity, loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.notice.NoticeActivity activity) {
                    com.selterel.tga.clean.notice.NoticeActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.notice.NoticePresenter(activity, homeRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.view.lwfview.birthview.LwfTextDialogFra fragment) {
                    // The birthday text dialog takes its lines from its arguments; it has no injected fields.
                }

                @Override
                public void inject(com.selterel.tga.clean.view.roomtast.result.RoomRewardResultFragment fragment) {
                    // The reward result dialog takes its rewards from its arguments; it has no injected fields.
                }

                @Override
                public void inject(com.selterel.tga.clean.view.roomtast.result.ScreencastRewardResultFragment fragment) {
                    // The reward list dialog takes its rewards from its arguments; it has no injected fields.
                }

                @Override
                public void inject(com.selterel.tga.clean.liveroom.dialog.BaseGuardPowerDialog dialog) {
                    com.selterel.tga.clean.liveroom.dialog.BaseGuardPowerDialog_MembersInjector.injectGuardBuyer(dialog, loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.liveroom.host.HostFragment fragment) {
                    com.selterel.tga.clean.liveroom.host.HostFragment_MembersInjector.injectHostPresenter(fragment,
                            new com.selterel.tga.clean.liveroom.host.HostPresenter(fragment, ComponentBuilderImpl.this.activity, personalRepository(), userCache()));
                }

                @Override
                public void inject(ChooseSexFragment fragment) {
                    ChooseSexFragment_MembersInjector.injectPresenter(fragment,
                            new ChooseSexPresenter(fragment, personalRepository(), userCache()));
                }

                @Override
                public void inject(AnchorDayAndWeekListFragment fragment) {
                    AnchorDayAndWeekListFragment_MembersInjector.injectPresenter(fragment,
                            new AnchorRankingPresenter(fragment, personalRepository()));
                }

                @Override
                public void inject(SchoolDayAndWeekListFragment fragment) {
                    SchoolDayAndWeekListFragment_MembersInjector.injectPresenter(fragment,
                            new SchoolRankingPresenter(fragment, personalRepository()));
                }

                @Override
                public void inject(TabSubFragment fragment) {
                    TabSubFragment_MembersInjector.injectMembers(fragment,
                            new SubPresenter(fragment, sessionHomeRepository()), userCache(), loginNavigator(),
                            ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabpersonal.TabPersonalFragment fragment) {
                    com.selterel.tga.clean.hometab.tabpersonal.TabPersonalFragment_MembersInjector.injectMembers(fragment,
                            userCache(), ScreenUtil.getInstance(),
                            com.selterel.basedata.preference.PreferenceHelper.getInstance(ComponentBuilderImpl.this.activity),
                            new com.selterel.tga.clean.hometab.tabpersonal.TabPersonalPresenter(ComponentBuilderImpl.this.activity,
                                    fragment, personalRepository(), userCache()), loginNavigator());
                }

                @Override
                public void inject(TabHotFragment fragment) {
                    TabHotFragment_MembersInjector.injectMembers(fragment,
                            new TabHotPresenter(fragment, homeRepository()), ScreenUtil.getInstance());
                }

                @Override
                public void inject(TabEntertainmentFragment fragment) {
                    TabEntertainmentFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.hometab.tabhome.entertainment.CommentPresenter(fragment, homeRepository()),
                            ScreenUtil.getInstance(), loginNavigator());
                }

                @Override
                public void inject(RelationshipActivity activity) {
                    RelationshipActivity_MembersInjector.injectUserCache(activity, userCache());
                }

                @Override
                public void inject(RelationFragment fragment) {
                    // the follow and fans tabs take their arguments from the fragment's; no injected fields
                }

                @Override
                public void inject(TabRelationListFragment fragment) {
                    TabRelationListFragment_MembersInjector.injectMembers(fragment,
                            new EditPostPresenter(fragment, personalRepository(), userCache()), loginNavigator());
                }

                @Override
                public void inject(RechargeExchangeActivity activity) {
                    RechargeExchangeActivity_MembersInjector.injectPresenter(activity,
                            new RechargePresenter(activity, personalRepository(), userCache()));
                }

                @Override
                public void inject(RechargeFragment fragment) {
                    RechargeFragment_MembersInjector.injectPresenter(fragment,
                            new RechargePresenter2(fragment, personalRepository(), userCache()));
                }

                @Override
                public void inject(ExchangeXcoinFragment fragment) {
                    ExchangeXcoinFragment_MembersInjector.injectPresenter(fragment,
                            new ExchangePresenter(fragment, personalRepository(), userCache()));
                }

                @Override
                public void inject(LDExchangeFragment fragment) {
                    LDExchangeFragment_MembersInjector.injectMembers(fragment, userCache(),
                            new LDExchangePresenter(fragment, personalRepository(), userCache()));
                }

                @Override
                public void inject(ResetExchangeXCoinPwdActivity activity) {
                    ResetExchangeXCoinPwdActivity_MembersInjector.injectPresenter(activity,
                            new ResetExchangeXCoinPwdPresenter(activity, personalRepository(), userCache()));
                }

                @Override
                public void inject(MyAccountActivity activity) {
                    MyAccountActivity_MembersInjector.injectPresenter(activity, new MyAccountPresenter(activity, userCache()));
                }

                @Override
                public void inject(ContributeFragment fragment) {
                    // the contribution and loyal-fans tabs take their arguments from the fragment's; no injected fields
                }

                @Override
                public void inject(TabContributeFragment fragment) {
                    TabContributeFragment_MembersInjector.injectPresenter(fragment,
                            new TabContributePresenter(fragment, personalRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.contributelist.halfscreencontribute.RankTabFragment fragment) {
                    com.selterel.tga.clean.contributelist.halfscreencontribute.RankTabFragment_MembersInjector.injectRankTabPresenter(fragment,
                            new com.selterel.tga.clean.contributelist.halfscreencontribute.RankTabPresenter(fragment, personalRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment fragment) {
                    com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment_MembersInjector.injectMembers(fragment,
                            new TabContributePresenter(fragment, personalRepository()), ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.contributelist.weekstar.WeekStarTabFragment fragment) {
                    com.selterel.tga.clean.contributelist.weekstar.WeekStarTabFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.contributelist.weekstar.WeekStarPresenter(fragment, personalRepository()), loginNavigator());
                }

                @Override
                public void inject(TabLoyalFansFragment fragment) {
                    TabLoyalFansFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.userspace.contribute.EditPostPresenter(fragment, personalRepository()),
                            ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.pay.RechargeActivity activity) {
                    com.selterel.tga.clean.personal.pay.RechargeActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.personal.pay.PayPresenter(activity));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.pay.PayActivity activity) {
                    com.selterel.tga.clean.personal.pay.PayActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.personal.pay.PayPresenter(activity), userCache());
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.pay.PayResultFragment fragment) {
                    // the result page takes what it shows from its arguments; it has no injected fields
                }

                @Override
                public void inject(com.selterel.tga.clean.react.ReactNativeActivity activity) {
                    com.selterel.tga.clean.react.ReactNativeActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.react.ReactComponent() {
                                @Override
                                public UserCache getAccountCache() {
                                    return userCache();
                                }

                                @Override
                                public com.selterel.basedomain.biz.viewhistory.DeleteAllViewHistory deleteAllViewHistory() {
                                    return new com.selterel.basedomain.biz.viewhistory.DeleteAllViewHistory(viewHistoryDb(activity));
                                }

                                @Override
                                public com.selterel.basedomain.biz.viewhistory.DeleteViewHistoryByRoom deleteViewHistoryByRoom() {
                                    return new com.selterel.basedomain.biz.viewhistory.DeleteViewHistoryByRoom(viewHistoryDb(activity));
                                }

                                @Override
                                public com.selterel.basedomain.biz.viewhistory.ViewHistoryList viewHistoryList() {
                                    return new com.selterel.basedomain.biz.viewhistory.ViewHistoryList(viewHistoryDb(activity));
                                }

                                @Override
                                public com.selterel.basedomain.biz.LiveStateUseCase getLiveStateUseCase() {
                                    return new com.selterel.basedomain.biz.LiveStateUseCase(com.selterel.basedata.repository.LiveRoomDataRepository
                                            .create(new com.selterel.basedata.entity.mapper.EntityMapper(userCache()), userCache()));
                                }
                            },
                            new com.selterel.tga.clean.react.ReactPresenter(userCache()));
                }

                @Override
                public void inject(com.selterel.tga.clean.react.ReactDialogActivity activity) {
                    com.selterel.tga.clean.react.ReactDialogActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.react.ReactPresenter(userCache()),
                            new com.selterel.tga.clean.common.DaggerComponent(),
                            new com.selterel.basedomain.biz.BizModel(new com.selterel.basedomain.biz.AuthCreateUseCase(hostAuthApi())));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.edit.nickname.EditNickNameActivity activity) {
                    com.selterel.tga.clean.personal.edit.nickname.EditNickNameActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.personal.edit.nickname.EditNickNamePresenter(activity, personalRepository(), userCache()));
                }

                @Override
                public void inject(com.selterel.tga.clean.usertask.newhandtask.NewbieTaskActivity activity) {
                    com.selterel.tga.clean.usertask.newhandtask.NewbieTaskActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.usertask.newhandtask.NewbieTaskPresenter(activity, personalRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.playremind.PlayRemindActivity activity) {
                    com.selterel.tga.clean.personal.playremind.PlayRemindActivity_MembersInjector.injectMembers(activity,
                            ScreenUtil.getInstance(),
                            new com.selterel.tga.clean.personal.playremind.PlayRemindPresenter(activity, personalRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment fragment) {
                    com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.personal.edit.avatar.UploadPresenter(fragment, personalRepository(), userCache()),
                            new com.selterel.tga.clean.picpicker.ImagePicker(fragment, new int[]{160, 160}));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.edit.avatar.UploadAvatarActivity activity) {
                    com.selterel.tga.clean.personal.edit.avatar.UploadAvatarActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.personal.edit.avatar.UploadPresenter(activity, personalRepository(), userCache()),
                            new com.selterel.tga.clean.picpicker.ImagePicker(activity, new int[]{160, 160}));
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.anchorRankList.AnchorEarningsFragment fragment) {
                    com.selterel.tga.clean.hometab.anchorRankList.AnchorEarningsFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.hometab.anchorRankList.AnchorEarningsPresenter(fragment, fragment.getActivity(), personalRepository()),
                            ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabSub.TabSubMainFragment fragment) {
                    com.selterel.tga.clean.hometab.tabSub.TabSubMainFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.hometab.tabhome.TabHomePresenter(fragment, userCache()), loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tablive.TabLiveListFragment fragment) {
                    com.selterel.tga.clean.hometab.tablive.TabLiveListFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.hometab.allsteam.StreamPresenter(fragment, new RoomListUseCase(homeRepository())),
                            ScreenUtil.getInstance(), new com.selterel.tga.clean.helper.MessageHelper());
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.allsteam.AllStreamFragment fragment) {
                    com.selterel.tga.clean.hometab.allsteam.AllStreamFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.hometab.allsteam.StreamPresenter(fragment, new RoomListUseCase(homeRepository())),
                            ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.suipaipush.privateroom.tip.TipDialog dialog) {
                    // the tip has nothing injected: its text comes from its arguments
                }

                @Override
                public void inject(com.selterel.tga.clean.suipaipush.privateroom.secretroom.SecretRoomDialog dialog) {
                    com.selterel.tga.clean.suipaipush.privateroom.secretroom.SecretRoomDialog_MembersInjector.injectPrivateRoomPresenter(dialog,
                            new com.selterel.tga.clean.suipaipush.privateroom.PrivateRoomPresenter(dialog,
                                    new com.selterel.basedomain.biz.live.PushStreamUseCase(pushStreamApi())));
                }

                @Override
                public void inject(com.selterel.tga.clean.suipaipush.privateroom.payroom.PayRoomDialog dialog) {
                    com.selterel.tga.clean.suipaipush.privateroom.payroom.PayRoomDialog_MembersInjector.injectPresenter(dialog,
                            new com.selterel.tga.clean.suipaipush.privateroom.PrivateRoomPresenter(dialog,
                                    new com.selterel.basedomain.biz.live.PushStreamUseCase(pushStreamApi())));
                }

                @Override
                public void inject(com.selterel.tga.clean.capturepush.CaptureLivingEndFragment fragment) {
                    com.selterel.tga.clean.capturepush.CaptureLivingEndFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.capturepush.window.CaptureLivingEndPresenter(fragment,
                                    new com.selterel.basedomain.biz.live.PushStreamUseCase(pushStreamApi())));
                }

                @Override
                public void inject(com.selterel.tga.clean.capturepush.CapturePushActivity capture) {
                    com.selterel.tga.clean.capturepush.CapturePushActivity_MembersInjector.injectMembers(capture,
                            new com.selterel.basedomain.entity.LivingRoomInfo(), new com.selterel.tga.clean.helper.RewardDialogHelper(),
                            new com.selterel.tga.clean.view.share.ShareParamsMapper(activity),
                            new com.selterel.tga.barrage.birthday.BirthdayDanmakuManager(),
                            new com.selterel.tga.clean.capturepush.CapturePushPresenter(capture,
                                    new com.selterel.basedomain.biz.live.PushStreamUseCase(pushStreamApi())),
                            userCardManager(), ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.capturepush.start.LuPingStartFragment fragment) {
                    com.selterel.tga.clean.capturepush.start.LuPingStartFragment_MembersInjector.injectLiveStartPresenter(fragment,
                            new com.selterel.tga.clean.suipaipush.start.LiveStartPresenter(fragment, activity,
                                    new com.selterel.basedomain.biz.live.PushStreamUseCase(pushStreamApi())));
                }

                @Override
                public void inject(com.selterel.tga.clean.capturepush.main.LuPingMainFragment fragment) {
                    com.selterel.tga.clean.capturepush.main.LuPingMainFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.capturepush.main.LuPingMainPresenter(fragment));
                }

                @Override
                public void inject(com.selterel.tga.clean.contributelist.fullscreencontribute.ContributeListFragment fragment) {
                    com.selterel.tga.clean.contributelist.fullscreencontribute.ContributeListFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.contributelist.fullscreencontribute.ContributeListPresenter(fragment, personalRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.fanslist.FansListFragment fragment) {
                    com.selterel.tga.clean.fanslist.FansListFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.fanslist.FansListPresenter(fragment));
                }

                @Override
                public void inject(com.selterel.tga.clean.fanslist.FanListRoomFragment fragment) {
                    com.selterel.tga.clean.fanslist.FansListFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.fanslist.FansListPresenter(fragment));
                }

                @Override
                public void inject(com.selterel.tga.clean.fanslist.sharelist.TabShareListFragment fragment) {
                    com.selterel.tga.clean.fanslist.sharelist.TabShareListFragment_MembersInjector.injectMembers(fragment,
                            suipaiRoomRepository(), ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.anchorranklist.AnchorRankListDialogFragment dialog) {
                    com.selterel.tga.clean.anchorranklist.AnchorRankListDialogFragment_MembersInjector.injectPresenter(dialog,
                            new com.selterel.tga.clean.anchorranklist.AnchorRankListPresenter(dialog));
                }

                @Override
                public void inject(com.selterel.tga.clean.capturepush.start.LuPingHandGameTypeDiaFra dialog) {
                    com.selterel.tga.clean.capturepush.start.LuPingStartFragment_MembersInjector.injectPresenter(dialog,
                            new com.selterel.tga.clean.capturepush.start.LuPingHandGameTypePresenter(dialog,
                                    new com.selterel.basedomain.biz.live.PushStreamUseCase(pushStreamApi())));
                }

                @Override
                public void inject(com.selterel.tga.clean.suipaipush.start.LivingStartFragment fragment) {
                    com.selterel.tga.clean.suipaipush.start.LivingStartFragment_MembersInjector.injectLiveStartPresenter(fragment,
                            new com.selterel.tga.clean.suipaipush.start.LiveStartPresenter(fragment, activity,
                                    new com.selterel.basedomain.biz.live.PushStreamUseCase(pushStreamApi())));
                }

                @Override
                public void inject(com.selterel.tga.clean.suipaipush.streamcontrol.StreamControlFragment fragment) {
                    com.selterel.tga.clean.suipaipush.streamcontrol.StreamControlFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.suipaipush.streamcontrol.StreamControlPresenter(fragment,
                                    (androidx.fragment.app.FragmentActivity) ComponentBuilderImpl.this.activity, suipaiRoomRepository(), userCache()),
                            userCardManager(), new com.selterel.tga.clean.navigator.LoginNavigator(),
                            new com.selterel.tga.clean.view.share.ShareParamsMapper(activity));
                }

                @Override
                public void inject(com.selterel.tga.clean.interaction.InteractDialog dialog) {
                    com.selterel.tga.clean.interaction.InteractDialog_MembersInjector.injectPresenter(dialog,
                            new com.selterel.tga.clean.interaction.CommentPresenter(dialog));
                }

                @Override
                public void inject(com.selterel.tga.clean.interaction.myinteract.MyInteractFragment fragment) {
                    com.selterel.tga.clean.interaction.myinteract.MyInteractFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.interaction.myinteract.MyInteractPresenter(fragment,
                                    new com.selterel.basedomain.biz.InteractUseCase(interactApi())), viewHistoryDb(activity));
                }

                @Override
                public void inject(com.selterel.tga.clean.interaction.acceptinteractlist.AcceptInteractListFragment fragment) {
                    com.selterel.basedomain.biz.InteractUseCase useCase = new com.selterel.basedomain.biz.InteractUseCase(interactApi());
                    com.selterel.tga.clean.interaction.acceptinteractlist.AcceptInteractListFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.interaction.acceptinteractlist.CommentListAdapter(fragment, useCase), useCase,
                            personalRepository(), viewHistoryDb(activity));
                }

                @Override
                public void inject(com.selterel.tga.clean.interaction.interactdetail.InteractDetailFragment fragment) {
                    com.selterel.tga.clean.interaction.interactdetail.InteractDetailFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.interaction.interactdetail.InteractDetailPresenter(fragment,
                                    new com.selterel.basedomain.biz.InteractUseCase(interactApi())));
                }

                @Override
                public void inject(com.selterel.tga.clean.interaction.interactmanager.InteractManagerFragment fragment) {
                    com.selterel.tga.clean.interaction.interactmanager.InteractManagerFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.interaction.interactmanager.InteractManagerPresenter(fragment,
                                    new com.selterel.basedomain.biz.InteractUseCase(interactApi())));
                }

                @Override
                public void inject(com.selterel.tga.clean.coverupload.photopreview.PhotoPrevicewActivity activity) {
                    com.selterel.tga.clean.coverupload.photopreview.PhotoPrevicewActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.coverupload.photopreview.PhotoPreviewPresenter(activity, coverApi()));
                }

                @Override
                public void inject(com.selterel.tga.clean.auth.HostAuthStep1Activity activity) {
                    com.selterel.tga.clean.auth.HostAuthStep1Activity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.auth.HostAuthPresenter(activity, hostAuthApi()), userCache(), loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.auth.ZhimaAuthResultActivity activity) {
                    com.selterel.tga.clean.auth.HostAuthStep1Activity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.auth.ZhimaAuthPresenter(activity, hostAuthApi()));
                }

                @Override
                public void inject(com.selterel.tga.clean.auth.cleancamera.CameraActivity activity) {
                    com.selterel.tga.clean.auth.cleancamera.CameraActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.auth.camera.CameraPresenter(activity, hostAuthApi()));
                }

                @Override
                public void inject(com.selterel.tga.clean.auth.UploadIDCardResultActivity activity) {
                    com.selterel.tga.clean.auth.HostAuthStep1Activity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.auth.camera.CameraPresenter(activity, hostAuthApi()));
                }

                @Override
                public void inject(com.selterel.tga.clean.auth.games.GamesActivity activity) {
                    com.selterel.tga.clean.auth.games.GamesActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.auth.games.GamesPresenter(hostAuthApi()));
                }

                @Override
                public void inject(com.selterel.tga.clean.video.VideoActivity activity) {
                    com.selterel.tga.clean.video.VideoActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.video.VideoPresenter(), loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.message.MyMessageFragment fragment) {
                    com.selterel.tga.clean.personal.message.MyMessageFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.personal.message.MessagePresenter(fragment, personalRepository(),
                                    ComponentBuilderImpl.this.activity));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.message.MyMsgDetailDialogFragment fragment) {
                    com.selterel.tga.clean.personal.message.MyMessageFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.personal.message.MessagePresenter(fragment, personalRepository(),
                                    ComponentBuilderImpl.this.activity));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.message.MyInStationMessageDetailActivity activity) {
                    com.selterel.tga.clean.personal.message.MyMessageFragment_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.personal.message.MessagePresenter(activity, personalRepository(), activity));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.message.MyMessageActivity activity) {
                    com.selterel.tga.clean.personal.message.MyMessageFragment_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.personal.message.MessagePresenter(activity, personalRepository(), activity));
                }

                @Override
                public void inject(com.selterel.tga.clean.sportschedule.SportScheduleActivity activity) {
                    com.selterel.tga.clean.sportschedule.SportScheduleActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.sportschedule.CommentPresenter(activity, homeRepository(), personalRepository(),
                                    userCache()), loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabfollow.RecommendSubscribeActivity activity) {
                    com.selterel.tga.clean.hometab.tabfollow.RecommendSubscribeActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.hometab.tabfollow.RecommendPresenter(activity, sessionHomeRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabfollow.TabFollowFragment fragment) {
                    com.selterel.tga.clean.hometab.tabfollow.TabFollowFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.hometab.tabfollow.TabFollowPresenter(fragment, sessionHomeRepository(), userCache()),
                            userCache(), new com.selterel.tga.clean.helper.MessageHelper());
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.im.IMChatFragment fragment) {
                    com.selterel.tga.clean.personal.im.IMChatFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.personal.im.IMChatPresenter(fragment, personalRepository(), userCache()));
                }

                @Override
                public void inject(com.selterel.tga.clean.userspace.UserSpaceActivity activity) {
                    com.selterel.tga.clean.userspace.UserSpaceActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.userspace.UserSpacePresenter(activity, personalRepository(), userCache()),
                            loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.userspace.playback.VideoPlaybackFragment fragment) {
                    com.selterel.tga.clean.userspace.playback.VideoPlaybackFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.userspace.playback.PlaybackPresenter(fragment, personalRepository(), userCache()));
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabhome.sport.sporthome.TabSportFragment fragment) {
                    com.selterel.tga.clean.hometab.tabhome.sport.sporthome.TabSportFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.hometab.tabhome.sport.sporthome.CommentPresenter(fragment,
                                    new com.selterel.basedomain.biz.SportHomeUseCase(homeRepository()), sessionHomeRepository()),
                            ScreenUtil.getInstance(), userCache(), loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaActivity activity) {
                    com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaPresenter(activity,
                                    sessionHomeRepository(), userCache()));
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaFragment fragment) {
                    com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaFragment_MembersInjector.injectMembers(fragment,
                            loginNavigator(), new com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaPresenter(fragment,
                                    sessionHomeRepository(), userCache()));
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchCalendarFragment fragment) {
                    com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaFragment_MembersInjector.injectMembers(fragment,
                            loginNavigator(), new com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchCalendarPresenter(fragment,
                                    sessionHomeRepository(), userCache()));
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar.SportMatchCalendarActivity activity) {
                    // the day's list is its fragment; the screen has no injected fields
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore.SportListActivity activity) {
                    com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore.SportListActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore.SportListPresenter(activity, homeRepository()),
                            ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.view.share.ShareFragment fragment) {
                    // the share sheet reports shares through the room API
                    com.selterel.basedata.repository.LiveRoomDataRepository repository = com.selterel.basedata.repository.LiveRoomDataRepository
                            .create(new com.selterel.basedata.entity.mapper.EntityMapper(null), userCache());
                    com.selterel.tga.clean.view.share.ShareFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.basedomain.biz.share.RoomShareUseCase(repository),
                            new com.selterel.basedomain.biz.InboxShareUseCase(repository), userCache());
                }

                @Override
                public void inject(com.selterel.tga.clean.challenges.ChallengeDialogFragment fragment) {
                    com.selterel.tga.clean.challenges.ChallengePresenter presenter =
                            new com.selterel.tga.clean.challenges.ChallengePresenter(homeRepository());
                    presenter.attachView(fragment);
                    com.selterel.tga.clean.challenges.ChallengeDialogFragment_MembersInjector.injectChallengePresenter(fragment, presenter);
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.tabhome.TabHomeFragment fragment) {
                    com.selterel.tga.clean.hometab.tabhome.TabHomeFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.hometab.tabhome.TabHomePresenter(fragment, userCache()), loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.search.SearchActivity activity) {
                    com.selterel.tga.clean.search.SearchActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.search.SearchPresenter(activity, sessionHomeRepository()),
                            ScreenUtil.getInstance(), userCache(), loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.search.SearchHeaderFragment fragment) {
                    com.selterel.tga.clean.search.SearchHeaderFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.search.SearchPresenter(fragment, homeRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.search.searchresult.SearchResultActivity activity) {
                    com.selterel.tga.clean.search.searchresult.SearchResultActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.search.searchresult.SearchResultPresenter(activity, homeRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.search.searchresult.searchresult.SearchResultFragment fragment) {
                    // the result tabs take the results from the fragment's arguments; no injected fields
                }

                @Override
                public void inject(com.selterel.tga.clean.search.searchresult.searchhost.SearchHostFragment fragment) {
                    com.selterel.tga.clean.search.searchresult.searchhost.SearchHostFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.search.searchresult.searchhost.CommentPresenter(fragment, homeRepository()),
                            ScreenUtil.getInstance(), loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.search.searchresult.searchroom.SearchRoomFragment fragment) {
                    com.selterel.tga.clean.search.searchresult.searchroom.SearchRoomFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.search.searchresult.searchroom.CommentPresenter(fragment, homeRepository()),
                            ScreenUtil.getInstance(), loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.search.searchresult.searcprettynumber.SearchPrettyFragment fragment) {
                    com.selterel.tga.clean.search.searchresult.searcprettynumber.SearchPrettyFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.search.searchresult.searcprettynumber.CommentPresenter(fragment, homeRepository()),
                            ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.search.searchresult.searchrec.SearchReFragment fragment) {
                    com.selterel.tga.clean.search.searchresult.searchrec.SearchReFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.search.searchresult.searchrec.CommentPresenter(fragment));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.setting.SettingActivity activity) {
                    com.selterel.basedomain.biz.CheckVersionUseCase versionUseCase = new com.selterel.basedomain.biz.CheckVersionUseCase(
                            com.selterel.basedata.repository.LiveRoomDataRepository.create(com.selterel.basedata.net.http.api.ApiUrls.baseUrl("a4"),
                                    new com.selterel.basedata.net.http.OkHttpClientFactory().create(com.selterel.basedata.net.http.OkHttpClientFactory.session(userCache())),
                                    new com.selterel.basedata.entity.mapper.EntityMapper(userCache()), userCache()), activity);
                    com.selterel.tga.clean.personal.setting.SettingActivity_MembersInjector.injectMembers(activity, versionUseCase,
                            new com.selterel.tga.clean.personal.setting.SettingPresenter(activity, versionUseCase),
                            new com.selterel.basedomain.biz.player.PlayerConfigUseCase(activity));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.edit.EditUserInfoActivity activity) {
                    com.selterel.tga.clean.personal.edit.EditUserInfoActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.personal.edit.EditUserInfoPresenter(activity, personalRepository(), userCache()),
                            new com.selterel.tga.clean.helper.DataStore(loginNavigator()));
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.edit.area.ChooseAreaActivity activity) {
                    com.selterel.tga.clean.personal.edit.area.ChooseAreaActivity_MembersInjector.injectMembers(activity, ScreenUtil.getInstance(),
                            new com.selterel.tga.clean.personal.edit.area.ChooseAreaPresenter(activity, personalRepository(), userCache()));
                }

                @Override
                public void inject(com.selterel.tga.clean.usertask.usertaskresult.TaskResultDiaFragment fragment) {
                    com.selterel.tga.clean.usertask.usertaskresult.TaskResultDiaFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.usertask.usertaskresult.TaskResultPresenter(fragment));
                }

                @Override
                public void inject(com.selterel.tga.clean.sportsroom.morerooms.MoreRoomsPageFragment fragment) {
                    com.selterel.tga.clean.sportsroom.morerooms.RoomListPresenter presenter =
                            new com.selterel.tga.clean.sportsroom.morerooms.RoomListPresenter(homeRepository());
                    presenter.attachView(fragment);
                    com.selterel.tga.clean.sportsroom.morerooms.MoreRoomsPageFragment_MembersInjector.injectPresenter(fragment, presenter);
                }

                // the sports room's popularity rank
                @Override
                public void inject(com.selterel.tga.clean.sportsroom.popularityranking.SportRankFragment fragment) {
                    com.selterel.tga.clean.sportsroom.popularityranking.CommentPresenter presenter =
                            new com.selterel.tga.clean.sportsroom.popularityranking.CommentPresenter(homeRepository());
                    presenter.attachView(fragment);
                    com.selterel.tga.clean.sportsroom.popularityranking.SportRankFragment_MembersInjector.injectPresenter(fragment, presenter);
                }

                // the rooms the user watched (a space's home grid)
                @Override
                public void inject(com.selterel.tga.clean.userspace.SpaceHomeFragment fragment) {
                    com.selterel.tga.clean.userspace.SpaceHomePresenter presenter =
                            new com.selterel.tga.clean.userspace.SpaceHomePresenter(sessionHomeRepository());
                    presenter.attachView(fragment);
                    com.selterel.tga.clean.userspace.SpaceHomeFragment_MembersInjector.injectMembers(fragment, presenter,
                            ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.sportsroom.morerooms.AwesomeRoomsPageFragment fragment) {
                    com.selterel.tga.clean.sportsroom.morerooms.RoomListPresenter presenter =
                            new com.selterel.tga.clean.sportsroom.morerooms.RoomListPresenter(homeRepository());
                    presenter.attachView(fragment);
                    com.selterel.tga.clean.sportsroom.morerooms.MoreRoomsPageFragment_MembersInjector.injectPresenter(fragment, presenter);
                }

                @Override
                public void inject(com.selterel.tga.clean.usercard.UserCardFragment fragment) {
                    com.selterel.tga.clean.usercard.UserCardFragment_MembersInjector.injectMembers(fragment, loginNavigator(), userCache(),
                            new com.selterel.tga.clean.usercard.UserCardPresenter(fragment, personalRepository(), userCache()), ScreenUtil.getInstance());
                }

                @Override
                public void inject(com.selterel.tga.clean.liveroom.LiveActivity activity) {
                    com.selterel.tga.clean.liveroom.LiveActivity_MembersInjector.injectMembers(activity, userCache(), loginNavigator());
                    com.selterel.tga.clean.liveroom.base.BaseLiveActivity_MembersInjector.injectUserCardManager(activity, userCardManager());
                }

                // the signature editor
                @Override
                public void inject(com.selterel.tga.clean.personal.edit.sign.EditSignatureActivity activity) {
                    com.selterel.tga.clean.personal.edit.sign.EditSignatureActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.personal.edit.sign.EditSignPresenter(activity, userCache()));
                }

                // the suipai stream list
                @Override
                public void inject(com.selterel.tga.clean.hometab.suipai.SuiPaiListActivity activity) {
                    com.selterel.tga.clean.hometab.suipai.SuiPaiListActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.hometab.suipai.SuiPaiListPresenter(activity, new RoomListUseCase(homeRepository())),
                            ScreenUtil.getInstance(), new com.selterel.tga.clean.helper.DataStore(loginNavigator()));
                }

                // a match's page and the list of all matches
                @Override
                public void inject(com.selterel.tga.clean.hometab.matchdetail.MatchDetailActivity activity) {
                    com.selterel.tga.clean.hometab.matchdetail.MatchDetailActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.hometab.matchdetail.MatchDetailPresenter(activity, homeRepository()), loginNavigator());
                }

                @Override
                public void inject(com.selterel.tga.clean.hometab.allmatch.AllMatchActivity activity) {
                    com.selterel.tga.clean.hometab.allmatch.AllMatchActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.hometab.allmatch.AllMatchPresenter(activity, homeRepository()), ScreenUtil.getInstance());
                }

                // the private-chat settings page
                @Override
                public void inject(com.selterel.tga.clean.personal.im.ImSettingFragment fragment) {
                    com.selterel.tga.clean.personal.im.ImSettingFragment_MembersInjector.injectPresenter(fragment,
                            new com.selterel.tga.clean.personal.im.ImSettingPresenter(fragment, personalRepository()));
                }

                // the crop screen
                @Override
                public void inject(com.selterel.tga.clean.picpicker.PicCropActivity activity) {
                    com.selterel.tga.clean.picpicker.PicCropActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.picpicker.PicCropPresenter(activity));
                }

                // the level-up dialog
                @Override
                public void inject(com.selterel.tga.clean.upgrade.UpgradeDialogFragment dialog) {
                    com.selterel.tga.clean.upgrade.UpgradeDialogFragment_MembersInjector.injectMembers(dialog, userCache(),
                            loginNavigator(), new com.selterel.tga.clean.upgrade.UpgradePresenter(dialog, personalRepository()));
                }

                // a space's posts, a post's comments, a post's pictures
                @Override
                public void inject(com.selterel.tga.clean.userspace.things.SpaceThingsFragment fragment) {
                    com.selterel.tga.clean.userspace.things.SpaceThingsFragment_MembersInjector.injectSpaceThingsPresenter(fragment,
                            new com.selterel.tga.clean.userspace.things.SpaceThingsPresenter(fragment, personalRepository(), userCache()));
                }

                @Override
                public void inject(com.selterel.tga.clean.userspace.things.SpaceThingCommentActivity activity) {
                    com.selterel.tga.clean.userspace.things.SpaceThingCommentActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.userspace.things.CommentPresenter(activity, personalRepository()));
                }

                @Override
                public void inject(com.selterel.tga.clean.userspace.things.SpaceThingImageDetailFragment fragment) {
                    // the pictures dialog has no injected fields
                }

                // a host's own page
                @Override
                public void inject(com.selterel.tga.clean.hometab.mylive.MyLiveActivity activity) {
                    com.selterel.tga.clean.hometab.mylive.MyLiveActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.hometab.mylive.MyLivePresenter(activity, personalRepository()), ScreenUtil.getInstance());
                }

                // the mission list
                @Override
                public void inject(com.selterel.tga.clean.personal.mymission.MyMissionActivity activity) {
                    com.selterel.tga.clean.personal.mymission.MyMissionActivity_MembersInjector.injectMissionPresenter(activity,
                            new com.selterel.tga.clean.personal.mymission.MissionPresenter(activity, personalRepository()));
                }

                // the game centre's H5 and mobile game pages
                @Override
                public void inject(com.selterel.tga.clean.personal.gamecenter.H5LittleGameFragment fragment) {
                    com.selterel.tga.clean.personal.gamecenter.H5LittleGamePresenter presenter =
                            new com.selterel.tga.clean.personal.gamecenter.H5LittleGamePresenter(personalRepository());
                    presenter.attachView(fragment);
                    com.selterel.tga.clean.personal.gamecenter.H5LittleGameFragment_MembersInjector.injectPresenter(fragment, presenter);
                }

                @Override
                public void inject(com.selterel.tga.clean.personal.gamecenter.MobileGameFragment fragment) {
                    com.selterel.tga.clean.personal.gamecenter.MobileGamePresenter presenter =
                            new com.selterel.tga.clean.personal.gamecenter.MobileGamePresenter(personalRepository());
                    presenter.attachView(fragment);
                    com.selterel.tga.clean.personal.gamecenter.MobileGameFragment_MembersInjector.injectPresenter(fragment, presenter);
                }

                // the search result's video tab
                @Override
                public void inject(com.selterel.tga.clean.search.searchresult.searchvideo.SearchVideoFragment fragment) {
                    com.selterel.tga.clean.search.searchresult.searchvideo.SearchVideoPresenter presenter =
                            new com.selterel.tga.clean.search.searchresult.searchvideo.SearchVideoPresenter(homeRepository());
                    presenter.attachView(fragment);
                    com.selterel.tga.clean.search.searchresult.searchvideo.SearchVideoFragment_MembersInjector.injectMembers(fragment,
                            presenter, new com.selterel.utils.common.UiHelper());
                }

                // the phone-camera room's pager screen and its main panel
                @Override
                public void inject(com.selterel.tga.clean.suipairoom.SuipaiActivity activity) {
                    com.selterel.tga.clean.suipairoom.SuipaiActivity_MembersInjector.injectPresenter(activity,
                            new com.selterel.tga.clean.suipairoom.SuipaiPresenter(activity,
                                    new com.selterel.basedomain.biz.recommend.SuipaiRecommendUseCase(homeRepository())));
                }

                @Override
                public void inject(com.selterel.tga.clean.suipairoom.main.SuipaiMainPanelFragment fragment) {
                    com.selterel.tga.clean.suipairoom.main.SuipaiMainPanelFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.suipairoom.main.SuipaiRoomPresenter(fragment,
                                    (androidx.fragment.app.FragmentActivity) ComponentBuilderImpl.this.activity, suipaiRoomRepository(), userCache()),
                            userCardManager(), new com.selterel.tga.clean.view.share.ShareParamsMapper(ComponentBuilderImpl.this.activity),
                            new com.selterel.tga.clean.navigation.MainComponent());
                }

                // the phone-camera room's guard list
                @Override
                public void inject(com.selterel.tga.clean.liveroom.guard.GuardFragment fragment) {
                    com.selterel.tga.clean.liveroom.guard.GuardFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.liveroom.guard.GuardPresenter(
                                    (com.selterel.tga.clean.liveroom.guard.GuardListContract) fragment, userCache()),
                            loginNavigator());
                }

                // the discover school page
                @Override
                public void inject(com.selterel.tga.clean.hometab.tabdiscover.school.SchoolFragment fragment) {
                    com.selterel.tga.clean.hometab.tabdiscover.school.SchoolFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.hometab.tabdiscover.school.SchoolPresenter(fragment,
                                    new RoomListUseCase(homeRepository()), personalRepository()),
                            com.selterel.utils.common.ScreenUtils.getInstance());
                }

                // the sport classification list
                @Override
                public void inject(com.selterel.tga.clean.sportclassify.SportClassifyActivity activity) {
                    com.selterel.tga.clean.sportclassify.SportClassifyPresenter presenter =
                            new com.selterel.tga.clean.sportclassify.SportClassifyPresenter(sessionHomeRepository());
                    presenter.attachView(activity);
                    com.selterel.tga.clean.sportclassify.SportClassifyActivity_MembersInjector.injectMembers(activity, presenter,
                            new com.selterel.tga.clean.helper.DataStore(loginNavigator()));
                }
            };
        }

        @Override
        public SplashPresenter plus(final SplashPresenterModule module) {
            return new SplashPresenter() {
                @Override
                public void inject(SplashActivity activity) {
                    SplashActivity_MembersInjector.injectMembers(activity,
                            new SplashFlowController(ComponentBuilderImpl.this.activity,
                                    module.provideSplashView(ComponentBuilderImpl.this.activity)),
                            userCache(), moblinkUtil());
                }
            };
        }

        @Override
        public com.selterel.tga.clean.coverupload.photopicker.PhotoPickerComponent plus(
                final com.selterel.tga.clean.coverupload.photopicker.PhotoPickerModule module) {
            return new com.selterel.tga.clean.coverupload.photopicker.PhotoPickerComponent() {
                @Override
                public void inject(com.selterel.tga.clean.coverupload.photopicker.PhotoPickerFragment fragment) {
                    module.injectMembers(fragment);
                }
            };
        }

        @Override
        public com.selterel.tga.clean.suipaipush.SuiPaiPushComponent plus(final com.selterel.tga.clean.suipaipush.SuipaiPushModule module) {
            return new com.selterel.tga.clean.suipaipush.SuiPaiPushComponent() {
                @Override
                public void inject(com.selterel.tga.clean.suipaipush.SuiPaiPushActivity activity) {
                    com.selterel.basedomain.biz.live.PushStreamUseCase useCase =
                            new com.selterel.basedomain.biz.live.PushStreamUseCase(pushStreamApi());
                    com.selterel.tga.clean.suipaipush.SuiPaiPushActivity_MembersInjector.injectMembers(activity,
                            new com.selterel.tga.clean.suipaipush.SuiPaiPushPresenter(activity, activity, useCase), useCase,
                            viewHistoryDb(activity));
                }

                @Override
                public void inject(com.selterel.tga.clean.capturepush.service.CaptureService service) {
                    injectCaptureService(service);
                }
            };
        }

        // the sports room
        @Override
        public com.selterel.tga.clean.sportsroom.SportsRoomComponent plus(final com.selterel.tga.clean.sportsroom.SportsRoomModule module) {
            return new com.selterel.tga.clean.sportsroom.SportsRoomComponent() {
                @Override
                public void inject(com.selterel.tga.clean.sportsroom.SportsLiveRoomActivity activity) {
                    com.selterel.tga.clean.sportsroom.SportsLiveRoomActivity_MembersInjector.injectMembers(activity, userCache(),
                            loginNavigator(), sessionHomeRepository());
                    com.selterel.tga.clean.liveroom.base.BaseLiveActivity_MembersInjector.injectUserCardManager(activity, userCardManager());
                }
            };
        }

        @Override
        public GuideComponent plus(final GuideModule module) {
            return new GuideComponent() {
                @Override
                public void inject(GuideActivity activity) {
                    GuideActivity_MembersInjector.injectGuideViews(activity, module.createPageViews());
                }
            };
        }

        // the room's repository (a4/room/info, a4/chat/send); its mapper's base reads the account from its own field
        com.selterel.basedata.repository.LiveRoomDataRepository suipaiRoomRepository() {
            com.selterel.basedata.entity.mapper.EntityMapper mapper = new com.selterel.basedata.entity.mapper.EntityMapper(userCache());
            com.selterel.basedomain.entity.EntityMapper_MembersInjector.create(new javax.inject.Provider<UserCache>() {
                @Override
                public UserCache get() {
                    return userCache();
                }
            }).injectMembers(mapper);
            return com.selterel.basedata.repository.LiveRoomDataRepository.create(mapper, userCache());
        }

        @Override
        public com.selterel.tga.clean.SuiPaiPushStream.PushStreamPresenter providePushStreamPresenter() {
            return new com.selterel.tga.clean.SuiPaiPushStream.PushStreamPresenter();
        }

        @Override
        public com.selterel.tga.clean.suipairoom.basic.SuipaiBasicComponent createSuipaiBasicComponent() {
            return new com.selterel.tga.clean.suipairoom.basic.SuipaiBasicComponent() {
                @Override
                public void inject(com.selterel.tga.clean.suipairoom.basic.SuipaiBasicFragment fragment) {
                    com.selterel.tga.clean.suipairoom.basic.SuipaiBasicFragment_MembersInjector.injectMembers(fragment,
                            new com.selterel.tga.clean.suipairoom.basic.BasicPresenter(fragment, suipaiRoomRepository()),
                            new com.selterel.tga.clean.suipairoom.player.SuipaiPlayer(ComponentBuilderImpl.this.activity),
                            new com.selterel.tga.clean.navigation.MainComponent());
                }
            };
        }

        @Override
        public void inject(com.selterel.tga.clean.suipairoom.main.view.recommendroom.SuipaiRecommendPopupWindow window) {
            com.selterel.tga.clean.suipairoom.main.view.recommendroom.SuipaiRecommendPopupWindow_MembersInjector.injectRecommendService(window,
                    new com.selterel.basedomain.biz.recommend.SuipaiRecommendUseCase(homeRepository()));
        }

        @Override
        public MainComponent mainComponent() {
            return new MainComponent() {
                @Override
                public void inject(MainActivity activity) {
                    Activity host = ComponentBuilderImpl.this.activity;
                    MainActivity_MembersInjector.injectMembers(activity,
                            new MainPresenter(host, (MainView) host, userCache()),
                            userCache(), loginNavigator(), ScreenUtil.getInstance(), moblinkUtil());
                }
            };
        }
    }
}
