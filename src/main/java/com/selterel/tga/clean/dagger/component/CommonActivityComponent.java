package com.selterel.tga.clean.dagger.component;

import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.account.login.LoginActivity;
import com.selterel.tga.clean.account.quicklogin.QuickLoginActivity;
import com.selterel.tga.clean.collegestar.CollegeStarListFragment;
import com.selterel.tga.clean.account.register.RegisterStep2Activity;
import com.selterel.tga.clean.account.register.RenameActivity;
import com.selterel.tga.clean.account.reset.ResetPassStep2Activity;
import com.selterel.tga.clean.account.vercode.AbstractVerCodeActivity;
import com.selterel.tga.clean.hometab.newstreams.AllStreamRCSActivity;
import com.selterel.tga.clean.hometab.tabdiscover.hot.HotTabFragment;
import com.selterel.tga.clean.hometab.tabhome.games.TabGameFragment;
import com.selterel.tga.clean.hometab.tabdiscover.lbs.LbsTabFragment;
import com.selterel.tga.clean.hometab.tabdiscover.newest.NewTabFragment;
import com.selterel.tga.clean.newguide.CleanGuideActivity;
import com.selterel.tga.clean.update.UpdateActivity;
import com.selterel.tga.clean.personal.edit.sex.ChooseSexFragment;
import com.selterel.tga.clean.personal.im.ImReportDialog;
import com.selterel.tga.clean.personal.mypackage.MyPackageActivity;
import com.selterel.tga.clean.personal.mypackage.MyPackageDetailActivity;

import com.selterel.tga.clean.rankinglist.anchorlist.AnchorDayAndWeekListFragment;
import com.selterel.tga.clean.rankinglist.schoollist.SchoolDayAndWeekListFragment;

import com.selterel.tga.clean.hometab.tabSub.TabSubFragment;
import com.selterel.tga.clean.hometab.tabhome.hot.TabHotFragment;
import com.selterel.tga.clean.hometab.tabhome.entertainment.TabEntertainmentFragment;

import com.selterel.tga.clean.view.lwfview.birthview.LwfTextDialogFra;
import com.selterel.tga.clean.view.roomtast.result.RoomRewardResultFragment;

import com.selterel.tga.clean.userspace.relation.RelationFragment;
import com.selterel.tga.clean.userspace.relation.RelationshipActivity;
import com.selterel.tga.clean.userspace.relation.TabRelationListFragment;

import com.selterel.tga.clean.hometab.myacc.MyAccountActivity;
import com.selterel.tga.clean.personal.pay.ExchangeXcoinFragment;
import com.selterel.tga.clean.personal.pay.RechargeExchangeActivity;
import com.selterel.tga.clean.personal.pay.RechargeFragment;
import com.selterel.tga.clean.personal.pay.ResetExchangeXCoinPwdActivity;
import com.selterel.tga.clean.personal.pay.longdou.LDExchangeFragment;

import com.selterel.tga.clean.userspace.contribute.ContributeFragment;
import com.selterel.tga.clean.userspace.contribute.TabContributeFragment;
import com.selterel.tga.clean.userspace.contribute.TabLoyalFansFragment;


import dagger.Subcomponent;

/**
 * Injects screens that need only the common activity dependencies.
 */
@Subcomponent
public interface CommonActivityComponent extends ActivityComponent {

    void inject(CleanGuideActivity activity);

    void inject(WebViewActivity activity);

    void inject(com.selterel.tga.clean.account.invitationcode.RegisterInvitationCodeDialogFragment fragment);

    void inject(com.selterel.tga.clean.account.invitationcode.RegisterInvitationResultDialogFragment fragment);

    void inject(LoginActivity activity);

    void inject(QuickLoginActivity activity);

    void inject(RegisterStep2Activity activity);

    void inject(RenameActivity activity);

    void inject(ResetPassStep2Activity activity);

    /** The phone and code step of register, reset password and bind phone. */
    void inject(AbstractVerCodeActivity activity);
    void inject(UpdateActivity activity);

    void inject(HotTabFragment fragment);

    void inject(NewTabFragment fragment);

    void inject(LbsTabFragment fragment);
    // personal centre
    void inject(CollegeStarListFragment fragment);

    void inject(AllStreamRCSActivity activity);

    void inject(TabGameFragment fragment);

    /** The phone and code step of register, reset password and bind phone. */

    // personal centre
    void inject(ImReportDialog dialog);

    void inject(MyPackageActivity activity);

    void inject(MyPackageDetailActivity activity);
    void inject(ChooseSexFragment fragment);

    // ranking lists
    void inject(AnchorDayAndWeekListFragment fragment);

    void inject(SchoolDayAndWeekListFragment fragment);

    void inject(TabSubFragment fragment);

    void inject(com.selterel.tga.clean.hometab.tabpersonal.TabPersonalFragment fragment);
    // room widgets' dialogs, notices
    void inject(com.selterel.tga.clean.view.roomtast.DemoActivity activity);

    void inject(com.selterel.tga.clean.notice.NoticeActivity activity);

    void inject(LwfTextDialogFra fragment);

    void inject(RoomRewardResultFragment fragment);

    void inject(com.selterel.tga.clean.view.roomtast.result.ScreencastRewardResultFragment fragment);

    void inject(TabHotFragment fragment);

    void inject(TabEntertainmentFragment fragment);

    // user space
    void inject(RelationshipActivity activity);

    void inject(RelationFragment fragment);

    void inject(TabRelationListFragment fragment);

    // recharge and exchange (the user-centre tab's recharge entry)
    void inject(RechargeExchangeActivity activity);

    void inject(RechargeFragment fragment);

    void inject(ExchangeXcoinFragment fragment);

    void inject(LDExchangeFragment fragment);

    void inject(ResetExchangeXCoinPwdActivity activity);

    void inject(MyAccountActivity activity);

    void inject(ContributeFragment fragment);

    void inject(TabContributeFragment fragment);

    void inject(TabLoyalFansFragment fragment);

    void inject(com.selterel.tga.clean.contributelist.halfscreencontribute.RankTabFragment fragment);

    void inject(com.selterel.tga.clean.contributelist.tabcontribute.TabContributeListFragment fragment);

    void inject(com.selterel.tga.clean.contributelist.weekstar.WeekStarTabFragment fragment);

    // the in-room recharge -> pay -> result
    void inject(com.selterel.tga.clean.personal.pay.RechargeActivity activity);

    void inject(com.selterel.tga.clean.personal.pay.PayActivity activity);

    void inject(com.selterel.tga.clean.personal.pay.PayResultFragment fragment);

    // the React page
    void inject(com.selterel.tga.clean.react.ReactNativeActivity activity);

    // the React dialog page
    void inject(com.selterel.tga.clean.react.ReactDialogActivity activity);

    // personal screens
    void inject(com.selterel.tga.clean.personal.edit.nickname.EditNickNameActivity activity);

    void inject(com.selterel.tga.clean.usertask.newhandtask.NewbieTaskActivity activity);

    void inject(com.selterel.tga.clean.personal.playremind.PlayRemindActivity activity);

    void inject(com.selterel.tga.clean.personal.edit.avatar.UploadAvatarFragment fragment);

    void inject(com.selterel.tga.clean.personal.edit.avatar.UploadAvatarActivity activity);

    void inject(com.selterel.tga.clean.hometab.anchorRankList.AnchorEarningsFragment fragment);

    void inject(com.selterel.tga.clean.hometab.tabSub.TabSubMainFragment fragment);

    void inject(com.selterel.tga.clean.hometab.tablive.TabLiveListFragment fragment);

    void inject(com.selterel.tga.clean.hometab.allsteam.AllStreamFragment fragment);

    void inject(com.selterel.tga.clean.hometab.tabdiscover.recommend.RecommendTabFragment fragment);

    void inject(com.selterel.tga.clean.personal.message.MyMessageFragment fragment);

    void inject(com.selterel.tga.clean.personal.message.MyMsgDetailDialogFragment fragment);

    void inject(com.selterel.tga.clean.personal.message.MyInStationMessageDetailActivity activity);

    void inject(com.selterel.tga.clean.personal.message.MyMessageActivity activity);

    void inject(com.selterel.tga.clean.sportschedule.SportScheduleActivity activity);

    void inject(com.selterel.tga.clean.hometab.tabfollow.RecommendSubscribeActivity activity);

    void inject(com.selterel.tga.clean.hometab.tabfollow.TabFollowFragment fragment);

    void inject(com.selterel.tga.clean.personal.im.IMChatFragment fragment);

    void inject(com.selterel.tga.clean.userspace.UserSpaceActivity activity);

    void inject(com.selterel.tga.clean.userspace.playback.VideoPlaybackFragment fragment);

    // the home tab's sport sub-tab and its agenda
    void inject(com.selterel.tga.clean.hometab.tabhome.sport.sporthome.TabSportFragment fragment);

    void inject(com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaActivity activity);

    void inject(com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchAgendaFragment fragment);

    void inject(com.selterel.tga.clean.hometab.tabhome.sport.sportcategory.SportMatchCalendarFragment fragment);

    void inject(com.selterel.tga.clean.hometab.tabhome.sport.sportcalendar.SportMatchCalendarActivity activity);

    void inject(com.selterel.tga.clean.hometab.tabhome.sport.sporthome.sportmore.SportListActivity activity);

    // the share sheet
    void inject(com.selterel.tga.clean.view.share.ShareFragment fragment);

    // the room's kick-out and block notices
    void inject(com.selterel.tga.clean.liveroom.dialog.BaseGuardPowerDialog dialog);

    // the activity centre and the quiz list the room's bottom bar opens
    void inject(com.selterel.tga.clean.personal.activitcenter.ActivityCenterFragment fragment);

    void inject(com.selterel.tga.clean.quiz.QuizListFragment fragment);

    void inject(com.selterel.tga.clean.challenges.ChallengeDialogFragment fragment);

    void inject(com.selterel.tga.clean.sportsroom.morerooms.MoreRoomsPageFragment fragment);

    void inject(com.selterel.tga.clean.sportsroom.morerooms.AwesomeRoomsPageFragment fragment);

    // the room's host tab
    void inject(com.selterel.tga.clean.liveroom.host.HostFragment fragment);

    void inject(com.selterel.tga.clean.hometab.tabhome.TabHomeFragment fragment);

    void inject(com.selterel.tga.clean.search.SearchActivity activity);

    void inject(com.selterel.tga.clean.search.SearchHeaderFragment fragment);

    void inject(com.selterel.tga.clean.search.searchresult.SearchResultActivity activity);

    void inject(com.selterel.tga.clean.search.searchresult.searchresult.SearchResultFragment fragment);

    void inject(com.selterel.tga.clean.search.searchresult.searchhost.SearchHostFragment fragment);

    void inject(com.selterel.tga.clean.search.searchresult.searchroom.SearchRoomFragment fragment);

    void inject(com.selterel.tga.clean.search.searchresult.searcprettynumber.SearchPrettyFragment fragment);

    void inject(com.selterel.tga.clean.search.searchresult.searchrec.SearchReFragment fragment);

    // what the user-centre tab opens
    void inject(com.selterel.tga.clean.personal.setting.SettingActivity activity);

    void inject(com.selterel.tga.clean.personal.edit.EditUserInfoActivity activity);

    void inject(com.selterel.tga.clean.personal.edit.area.ChooseAreaActivity activity);

    void inject(com.selterel.tga.clean.usertask.usertaskresult.TaskResultDiaFragment fragment);

    void inject(com.selterel.tga.clean.usercard.UserCardFragment fragment);

    // the J watching room
    void inject(com.selterel.tga.clean.liveroom.LiveActivity activity);

    void inject(com.selterel.tga.clean.auth.HostAuthStep1Activity activity);

    void inject(com.selterel.tga.clean.auth.ZhimaAuthResultActivity activity);

    void inject(com.selterel.tga.clean.auth.cleancamera.CameraActivity activity);

    void inject(com.selterel.tga.clean.auth.UploadIDCardResultActivity activity);

    void inject(com.selterel.tga.clean.auth.games.GamesActivity activity);

    // the recorded-video screen
    void inject(com.selterel.tga.clean.video.VideoActivity activity);

    void inject(com.selterel.tga.clean.suipaipush.privateroom.tip.TipDialog dialog);

    void inject(com.selterel.tga.clean.suipaipush.privateroom.secretroom.SecretRoomDialog dialog);

    void inject(com.selterel.tga.clean.suipaipush.privateroom.payroom.PayRoomDialog dialog);

    void inject(com.selterel.tga.clean.suipaipush.start.LivingStartFragment fragment);

    void inject(com.selterel.tga.clean.suipaipush.streamcontrol.StreamControlFragment fragment);

    void inject(com.selterel.tga.clean.interaction.InteractDialog dialog);

    void inject(com.selterel.tga.clean.interaction.myinteract.MyInteractFragment fragment);

    void inject(com.selterel.tga.clean.interaction.acceptinteractlist.AcceptInteractListFragment fragment);

    void inject(com.selterel.tga.clean.interaction.interactdetail.InteractDetailFragment fragment);

    void inject(com.selterel.tga.clean.interaction.interactmanager.InteractManagerFragment fragment);

    void inject(com.selterel.tga.clean.coverupload.photopreview.PhotoPrevicewActivity activity);

    void inject(com.selterel.tga.clean.capturepush.CaptureLivingEndFragment fragment);

    void inject(com.selterel.tga.clean.capturepush.CapturePushActivity activity);

    void inject(com.selterel.tga.clean.capturepush.start.LuPingStartFragment fragment);

    void inject(com.selterel.tga.clean.capturepush.main.LuPingMainFragment fragment);

    void inject(com.selterel.tga.clean.anchorranklist.AnchorRankListDialogFragment dialog);

    void inject(com.selterel.tga.clean.contributelist.fullscreencontribute.ContributeListFragment fragment);

    void inject(com.selterel.tga.clean.fanslist.FansListFragment fragment);

    void inject(com.selterel.tga.clean.fanslist.FanListRoomFragment fragment);

    void inject(com.selterel.tga.clean.fanslist.sharelist.TabShareListFragment fragment);

    void inject(com.selterel.tga.clean.capturepush.start.LuPingHandGameTypeDiaFra dialog);

    // home and personal-centre screens nothing opens
    void inject(com.selterel.tga.clean.personal.edit.sign.EditSignatureActivity activity);

    // the suipai stream list
    void inject(com.selterel.tga.clean.hometab.suipai.SuiPaiListActivity activity);

    // the sports room's popularity rank
    void inject(com.selterel.tga.clean.sportsroom.popularityranking.SportRankFragment fragment);

    // the rooms the user watched (a space's home grid)
    void inject(com.selterel.tga.clean.userspace.SpaceHomeFragment fragment);

    // home and personal-space screens nothing opens
    void inject(com.selterel.tga.clean.hometab.matchdetail.MatchDetailActivity activity);

    void inject(com.selterel.tga.clean.hometab.allmatch.AllMatchActivity activity);

    // home and personal-centre screens that are this app's own jobs
    void inject(com.selterel.tga.clean.personal.im.ImSettingFragment fragment);

    void inject(com.selterel.tga.clean.picpicker.PicCropActivity activity);

    void inject(com.selterel.tga.clean.upgrade.UpgradeDialogFragment dialog);

    void inject(com.selterel.tga.clean.userspace.things.SpaceThingsFragment fragment);

    void inject(com.selterel.tga.clean.userspace.things.SpaceThingCommentActivity activity);

    void inject(com.selterel.tga.clean.userspace.things.SpaceThingImageDetailFragment fragment);

    void inject(com.selterel.tga.clean.hometab.mylive.MyLiveActivity activity);

    void inject(com.selterel.tga.clean.personal.mymission.MyMissionActivity activity);

    // the game centre's H5 and mobile game pages
    void inject(com.selterel.tga.clean.personal.gamecenter.H5LittleGameFragment fragment);

    void inject(com.selterel.tga.clean.personal.gamecenter.MobileGameFragment fragment);

    // the search result's video tab
    void inject(com.selterel.tga.clean.search.searchresult.searchvideo.SearchVideoFragment fragment);

    // the phone-camera room's pager screen and its main panel
    void inject(com.selterel.tga.clean.suipairoom.SuipaiActivity activity);

    void inject(com.selterel.tga.clean.suipairoom.main.SuipaiMainPanelFragment fragment);

    // the phone-camera room's guard list (the header's guard dialog)
    void inject(com.selterel.tga.clean.liveroom.guard.GuardFragment fragment);

    // the discover school page
    void inject(com.selterel.tga.clean.hometab.tabdiscover.school.SchoolFragment fragment);

    // the sport classification list
    void inject(com.selterel.tga.clean.sportclassify.SportClassifyActivity activity);
}
