/*
 * Hosts the live-streaming tab: a swipeable pager whose pages come from tabItems, with the home
 * page fragment for the "-1" tab and one CameraPageFragment per other category, plus a floating
 * button that starts a broadcast. Incoming tab lists go through setTabs, which puts the shared
 * total tab in front and rebuilds the pager only when the list differs. A category asked for by
 * intent waits in selectedTabId until a matching tab exists. The live button checks network, OS
 * level and login, then asks CreateRoomLogic for permission behind a cancellable progress dialog,
 * and the failure code picks the next dialog or page. Reselection, loadData and network-change
 * events refresh the visible page through refreshCurrentPage.
 */
package com.selterel.tga.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selterel.tga.data.cache.SharedPrefs;
import com.selterel.basedomain.entity.TabItem;
import com.selterel.tga.R;
import com.selterel.tga.config.AppConfig;
import com.selterel.tga.activity.AuthenticationStep1Activity;
import com.selterel.tga.activity.AuthenticationStep2Activity;
import com.selterel.tga.activity.QtLivingStartActivity;
import com.selterel.tga.activity.PrivacyPolicyActivity;
import com.selterel.tga.activity.WebViewActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.event.NetChangeEvent;
import com.selterel.tga.clean.account.bindmobile.QtBindPhoneNumActivity;
import com.selterel.tga.component.LoginManager;
import com.selterel.tga.logic.CreateRoomLogic;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.UiTools;
import com.selterel.tga.view.MyDialog;
import com.selterel.utils.android.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 直播页
 */
public class TabCameraPageFragment extends SwipeTabPagerFragment {
    /**
     * Also passed to setPageName and used as the log tag.
     */
    private final String tag = TabCameraPageFragment.class.getSimpleName();
    private CameraPageAdapter pageAdapter;
    private CameraHomePageFragment homePageFragment;
    private ImageView cameraLiveButton;
    /**
     * Read once in initView; together with canLive it decides whether the live button stays
     * visible.
     */
    private boolean cameraKeyEnabled;
    private boolean canLive;

    /**
     * True only between onResume and onPause, so network-change events do not reload pages while
     * the fragment is not in front.
     */
    private boolean resumed = false;
    private int pendingTabId = 0;
    private int pendingPageIndex = 0;

    // 游戏分类id
    private int selectedTabId;
    /**
     * Created once in initView and reinserted at index 0 of every list passed to setTabs, so the
     * comparison there sees the same first item each time.
     */
    private TabItem totalTabItem;

    /**
     * Created lazily by showAuthChecking and set back to null on dismissal, so each permission
     * check after a dismissal builds a new dialog.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void initView(View view) {
        super.initView(view);
        setPageName(tag);

        Logger.info("----initView TabCameraPageFragment");
        // Registration is what lets onEventMainThread receive NetChangeEvent.
        EventBus.getDefault().register(this);

        // One home page instance is kept for the fragment's life; the adapter returns it and
        // reports it unchanged, so it survives notifyDataSetChanged.
        homePageFragment = new CameraHomePageFragment();
        homePageFragment.setDataSource(this);

        // The pager starts with only the total tab and gains category tabs when setTabs is called.
        tabItems = new ArrayList<>();
        totalTabItem = TabItem.newTotalTabItem();
        tabItems.add(totalTabItem);

        pageAdapter = new CameraPageAdapter(getChildFragmentManager());
        viewPager.setAdapter(pageAdapter);
        tabLayout.setViewPager(viewPager);

        // Attaching to the root places the button layout over the pager; the cast needs the root
        // view to be a RelativeLayout.
        LayoutInflater.from(getContext()).inflate(R.layout.camera_live_btn, (RelativeLayout) view, true);
        cameraLiveButton = (ImageView) view.findViewById(R.id.img_camera_live);
        cameraLiveButton.setOnClickListener(this);

        // The two flags come through two different SharedPrefs APIs: a static getter with the
        // activity and an instance tied to the application context.
        canLive = SharedPrefs.getBoolean(activity, "can_live", false);
        cameraKeyEnabled = (boolean) SharedPrefs.getInstance(App.getContext()).get("key_camera", false);

        // The button is hidden only when both flags are false; for example, canLive false with
        // cameraKeyEnabled true leaves it visible.
        if (!canLive) {
            Log.e(tag, "@@@ can not live in this device!!!!");
            if (!cameraKeyEnabled) {
                cameraLiveButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        Logger.debug("-------cameraFragment onResume");
        loadAvatar();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected int getVisibleTabCount() {
        // The tab strip is told to show four tabs at once.
        return 4;
    }

    @Override
    public void onTabReselected() {
        super.onTabReselected();
        // Reselecting scrolls the current list to the top and uses the page's autoRefresh instead
        // of onRetry.
        refreshCurrentPage(true, true);
    }


    @Override
    protected void loadData() {
        super.loadData();
        // Scrolls to the top, then reloads through onRetry rather than autoRefresh.
        refreshCurrentPage(true, false);
    }

    @Override
    public void setTabs(List<TabItem> tabs) {
        super.setTabs(tabs);
        if (tabItems == null || tabs == null) {
            return;
        }
        // The caller's list is changed in place. Example: the current tabs are [total, A, B] and
        // the incoming list is [A, B]; it becomes [total, A, B], equals the current list, and the
        // pager is left alone.
        tabs.add(0, totalTabItem);
        if (!tabItems.equals(tabs)) {
            tabItems.clear();
            tabItems.addAll(tabs);
            // The adapter and the tab strip are both notified so that page count and titles stay
            // in step.
            pageAdapter.notifyDataSetChanged();
            tabLayout.notifyDataSetChanged();
        }
        // Runs even when the tab list did not change, so a selection requested earlier can still
        // be applied.
        selectPendingTab();
    }

    /**
     * Matches by comparing the decimal string of selectedTabId with each tab's string id. It
     * clears selectedTabId after a match so the jump happens once; with no match the id stays
     * pending for the next setTabs call.
     */
    private void selectPendingTab() {
        if (selectedTabId == 0 || tabItems == null) {
            return;
        }
        for (int i = 0; i < tabItems.size(); i++) {
            TabItem tabItem = tabItems.get(i);
            if (tabItem != null && String.valueOf(selectedTabId).equals(tabItem.getId())) {
                viewPager.setCurrentItem(i, false);
                selectedTabId = 0;
                break;
            }
        }
    }

    /**
     * instantiateItem hands back the fragment already at the current position or creates it. If
     * that page has no view yet, nothing is scrolled or reloaded.
     */
    public void refreshCurrentPage(boolean scrollToTop, boolean autoRefresh) {
        int current = viewPager.getCurrentItem();
        CameraPageFragment page = (CameraPageFragment) pageAdapter.instantiateItem(viewPager, current);
        if (page == null || page.getView() == null) {
            return;
        }

        if (scrollToTop) {
            View view = page.getView().findViewById(R.id.camera_recycler_view);
            UiTools.scrollToTop(view);
        }
        if (autoRefresh) {
            // autoRefresh is used for reselection; the other callers reload through onRetry.
            page.autoRefresh();
        } else {
            page.onRetry();
        }
    }


    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            // An extra of 0 or no extra means no category was requested.
            selectedTabId = intent.getIntExtra("selected_tab_id", 0);
            if (selectedTabId != 0) {
                // With only the total tab loaded there is nothing to match yet, so the id is kept
                // for setTabs to apply later.
                if (tabItems != null && tabItems.size() > 1) {
                    selectPendingTab();
                }
                Logger.debug(" select game id ---- " + selectedTabId);

            }
        }
    }

    /**
     * The cancel listener is set again on every call so that cancelling aborts the current request
     * and not an earlier one.
     */
    private void showAuthChecking(final Call call) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage(getString(R.string.checking_authority));
        }
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (call != null) {
                    call.cancel();
                }
            }
        });
        progressDialog.show();
    }

    /**
     * Setting the field to null makes the next showAuthChecking build a fresh dialog.
     */
    private void dismissAuthChecking() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * The request is started first, and its Call is handed to the progress dialog so that
     * cancelling the dialog cancels the request.
     */
    private void checkCreateRoomAuthority() {
        Call call = CreateRoomLogic.checkAuthority(new CreateRoomLogic.SimpleCreateRoomCallBack() {

            @Override
            public void onSuccess(int roomId) {
                super.onSuccess(roomId);
                // On success, the live-start screen opens with the room id returned by the check.
                QtLivingStartActivity.getInstance().setRoomId(roomId).start(activity);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The progress dialog is also dismissed here, alongside the failure branches that
                // dismiss it themselves.
                dismissAuthChecking();
                Logger.info("----checkAuthority onComplete");

            }

            @Override
            public void onFailure(int errorCode, String reason) {
                super.onFailure(errorCode, reason);
                Logger.info("----checkAuhority onFailure code is " + errorCode);
                // Ban and bind-mobile codes dismiss the dialog, and bind-mobile also offers phone
                // binding. The two "not authenticated" codes show the authentication dialog with
                // the server's reason. In-review and rejected codes open the authentication status
                // page in a web view. Any other code is only logged.
                switch (errorCode) {
                    case CreateRoomLogic.CODE_BAN:
                        dismissAuthChecking();
                        break;
                    case CreateRoomLogic.CODE_BOUND_MOBILE:
                        dismissAuthChecking();
                        showBindMobileDialog();
                        break;
                    case CreateRoomLogic.CODE_NAME_AUTHENTICAL_NONE:
                    case CreateRoomLogic.CODE_NAME_AUTHENTICAL_NULL:
                        showAuthenticationDialog(reason);
                        break;
                    case CreateRoomLogic.CODE_NAME_AUTHENTICAL_IN:
                        WebViewActivity.open(getActivity(), "实名认证进度", "http://auth-status.example/authStatus.html", null);
                        break;
                    case CreateRoomLogic.CODE_NAME_AUTHENTICAL_REJECT:
                        WebViewActivity.open(getActivity(), "实名认证进度", "http://auth-status.example/authStatus.html", null);
                        break;
                }
            }

        });
        showAuthChecking(call);
    }

    /**
     * The dialog's buttons are wired after show(). Binding opens the phone-binding screen and
     * dismisses; cancel only dismisses.
     */
    private void showBindMobileDialog() {
        MyDialog.Builder builder = new MyDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.living_bound_mobile, null);
        Button boundBtn = (Button) view.findViewById(R.id.button_bound_phone);
        Button cancelBtn = (Button) view.findViewById(R.id.button_cancel);
        final MyDialog dialog = builder.createWithView(view);
        dialog.show();
        boundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QtBindPhoneNumActivity.getInstance().start(activity);
                dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * value is the failure reason. It is forwarded to the first authentication step under the
     * step-two activity's reason key.
     */
    private void showAuthenticationDialog(final String value) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setCancelable(true);

        View view = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.linear_authentication, null);
        Button button = (Button) view.findViewById(R.id.btn_authentication_to);
        TextView textView5 = (TextView) view.findViewById(R.id.tv_authentication_content5);
        TextView textView = (TextView) view.findViewById(R.id.tv_authentication_content3);
        String content3 = getString(R.string.authentication_content3);
        // The first web address in content3 is coloured.
        // With no match, the text view keeps the text from the layout.
        Pattern pattern = Pattern.compile("[a-zA-Z]+://[^\\s]*");
        Matcher matcher = pattern.matcher(content3);
        if (matcher.find()) {
            Logger.info("----matcher find====222");
            // The spannable is built from the same string resource the matcher searched, so
            // matcher.start and end index the same text.
            SpannableString spannableString = new SpannableString(getString(R.string.authentication_content3));

            // ForegroundColorSpan with EXCLUSIVE_EXCLUSIVE colours only the matched range and does
            // not extend to text inserted at its edges.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ff6600)),
                    matcher.start(0),
                    matcher.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
        // The inflated view replaces the dialog window's content after show(); the builder is
        // given no content of its own.
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(view);
        button.setOnClickListener(new View.OnClickListener() { // 实名认证
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AuthenticationStep1Activity.class);
                intent.putExtra(AuthenticationStep2Activity.EXTRA_REASON, value);
                startActivity(intent);
                alertDialog.dismiss();
            }
        });
        textView5.setOnClickListener(new View.OnClickListener() {  //服务规则
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The content5 text acts as a link to the privacy policy screen and closes the
                // dialog first.
                navigateTo(getActivity(), PrivacyPolicyActivity.class);
            }
        });
    }

    /**
     * Every click is blocked with a toast while AppConfig reports no network, before the view id
     * is checked.
     */
    @Override
    public void onClick(View v) {
        if (!AppConfig.networkAvailable) {
            ToastUtil.showToast(getString(R.string.net_error));
            return;
        }
        switch (v.getId()) {
            case R.id.img_camera_live:
                // Devices below API 16 get a toast and never reach the login or permission check.
                if (Build.VERSION.SDK_INT < 16) {
                    ToastUtil.showToast(getActivity(), getString(R.string.device_too_low));
                    return;
                }
                // Logged-in users go to the permission check; others see the login dialog.
                if (LoginManager.isLogin()) {
                    checkCreateRoomAuthority();
                } else {
                    showLoginDialog();
                }

                break;
        }
    }

    /**
     * Event types 1 to 4 reload the visible page without scrolling, using onRetry; any other type,
     * a null event or a paused fragment does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetChangeEvent event) {
        if (event == null || !resumed) {
            return;
        }
        switch (event.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
                refreshCurrentPage(false, false);
                break;
        }
    }

    /**
     * Builds pages from tabItems, the list this fragment shares with setTabs.
     */
    protected class CameraPageAdapter extends FragmentStatePagerAdapter {

        public CameraPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            TabItem tabItem = tabItems.get(position);
            // The "-1" tab always maps to the single home page instance. Every other id must parse
            // as an int, which becomes the CameraPageFragment's category.
            return "-1".equals(tabItem.getId()) ?
                    homePageFragment : CameraPageFragment.newInstance(Integer.parseInt(tabItem.getId()));
        }

        @Override
        public int getCount() {
            return tabItems == null ? 0 : tabItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabItems.get(position).getName();
        }

        @Override
        public int getItemPosition(Object object) {
            // Only the home page reports POSITION_UNCHANGED; each category page returns
            // POSITION_NONE, so after notifyDataSetChanged it is destroyed and rebuilt from the
            // current tabItems.
            if (object instanceof CameraHomePageFragment) {
                return POSITION_UNCHANGED;
            }
            return POSITION_NONE;
        }
    }

}
