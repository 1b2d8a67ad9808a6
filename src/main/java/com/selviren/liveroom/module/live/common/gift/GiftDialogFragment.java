/*
 * Builds and runs the room gift-sending dialog. Arguments name the target user and set flags;
 * initView then creates one radio button and one pager page per gift tab, plus an optional
 * birthday tab and, when logged in, a trailing inventory tab. Index i always pairs mRBIDs[i],
 * radio button i and pager page i, and the last entry of mGiftFrags is treated as the inventory
 * page. Gift picks flow from child fragments through handleGift to the presenter, and send results
 * come back through onSendGiftOK and updateCount to refresh the balance, combo count and inventory
 * list.
 */
package com.selviren.liveroom.module.live.common.gift;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.BaseFragment;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.bean.GiftAbundantRecord;
import com.selviren.liveroom.chat.record.bean.InventoryRecord;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.gift.birthday.BirthdayFragment;
import com.selviren.liveroom.module.live.common.gift.gift.GiftFragment;
import com.selviren.liveroom.module.live.common.gift.gift.RoomGiftSubPagerAdapter;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.GiftStrategyRecord;
import com.selviren.liveroom.record.PolymerProgressRecord;
import com.selviren.liveroom.record.RoomGiftListRecord;
import com.selviren.liveroom.record.SendGiftResultInfo;
import com.selviren.liveroom.report.YoyoReport;
import com.selviren.liveroom.serverapi.GiftApiServer;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.comboview.ComboView;
import com.selviren.liveroom.view.redpointview.RedPointRadioButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The base class drives setup: initView reads the fields that initArgs fills (uid, uName,
 * fullScreen, selectedTabName, isPk), and initEvents attaches listeners to views that initView has
 * found.
 */
public class GiftDialogFragment extends BaseMvpDialogFragment<GiftDialogFragPresenter> {

    /**
     * Tags passed with each view to addOnClickListener in initEvents, so a single click handler
     * can tell which view was tapped.
     */
    static final String CLICK_ACTION_GIVE = "give";
    static final String CLICK_ACTION_RIGHT = "right";
    static final String CLICK_ACTION_CHARGE = "charge";
    static final String CLICK_ACTION_BACK = "back";
    static final String CLICK_ACTION_MASK = "mask";
    static final String CLICK_GUIDE_EVENT = "clickGuide";

    private ImageView mRightImg;
    private HorizontalScrollView mGiftScroll;
    private ViewPager mGiftViewPager;
    private RadioGroup mGiftRG;
    private TextView mUserName;
    private TextView mUserCoin;
    private ImageView mRechargeBtn;
    private Button mGiveBtn;
    private TextView mBagTitle;
    private View mBagContainer;
    private View mGiftContainer;

    /**
     * Only 0 and 1 change the layout in setShowType; any other value is stored but leaves the
     * views as they were.
     */
    private int showType = 0;  // 0 打赏 1 背包
    /**
     * Count of config and birthday tabs actually shown, after the cap in initView; the inventory
     * tab, when present, sits at index tabNum.
     */
    private int tabNum = 0;
    private boolean fullScreen = false;
    /**
     * Width of one gift cell in portrait (one quarter of the portrait width), set by
     * caculateGiftWith and read by ajustGuideLayout.
     */
    private float verticalGiftWidth;
    /**
     * Landscape cell width, set by caculateGiftWith so that a whole number of cells fills the long
     * side; read by ajustGuideLayout.
     */
    private float landGiftWidth;

    private View mGiftguide;
    private ComboView mComboView;
    /**
     * Single-thread executor created in initArgs, so combo count updates from onSendGiftOK run one
     * at a time in arrival order; shut down and cleared in onDestroyView.
     */
    private ExecutorService exec;
    /**
     * Birthday tab label, compared with tab names in initView and with radio button text in
     * onPageSelected to find that tab.
     */
    public static String BIRTH_TAB = "生日";

    // GiftDialogFragment 判断送给哪个主播的标记
    public String uid = null;
    public String uName = null;
    /**
     * Pages in the same order as the radio buttons, so a page's list index is its pager position
     * and its index into mRBIDs.
     */
    private ArrayList<BaseFragment> mGiftFrags;

    private String selectedTabName;
    /**
     * Index of the tab selected on open. It stays 0 when selectedTabName matches no tab, and the
     * last match wins if several tabs share the name.
     */
    private int selectedId;
    /**
     * Page and cell of the last inventory pick, saved by the inventory tab callback and used by
     * updateCount to refresh that cell; reset to 0 when the item runs out.
     */
    private int pageIndex;
    private int position;
    private boolean isPk = false;
    /**
     * Items of the inventory tab, rebuilt by addMyInventory and trimmed by updateCount before
     * being pushed back to the last page.
     */
    private List<GiftAbundantRecord> inventoryList = new ArrayList<GiftAbundantRecord>();

    /**
     * guide view container
     */
    private View mGuideContainer;
    private View mLeftView;


    /**
     * Fixed pool of 20 ids. The position in this array is the tab index and the pager position, so
     * it caps the total number of tabs.
     */
    private int[] mRBIDs = new int[]{R.id.gift_rb1, R.id.gift_rb2, R.id.gift_rb3, R.id.gift_rb4, R.id.gift_rb5, R.id.gift_rb6,
            R.id.gift_rb7, R.id.gift_rb8, R.id.gift_rb9, R.id.gift_rb10, R.id.gift_rb11, R.id.gift_rb12, R.id.gift_rb13, R.id.gift_rb14,
            R.id.gift_rb15, R.id.gift_rb16, R.id.gift_rb17, R.id.gift_rb18, R.id.gift_rb19, R.id.gift_rb20};

    /**
     * Adds polymer progress entries to RoomModel's shared list, at most one per (name, label,
     * page, position). When the list is empty it adds straight away; otherwise it scans for a
     * match first. For example, an entry already held for page 0, position 2 blocks a second call
     * with the same four values, but a call for position 3 adds a new entry.
     */
    private RoomGiftSubPagerAdapter.OnPolymerCallBack onPolymerCallBack = new RoomGiftSubPagerAdapter.OnPolymerCallBack() {
        @Override
        public void onPolymerCallBack(int label, int pageIndex, int position, String polymerItemName) {
            if (RoomModel.getInstance().getPolymerProgressRecords().size() > 0) {
                Iterator<PolymerProgressRecord> iterator = RoomModel.getInstance().getPolymerProgressRecords().iterator();
                while (iterator.hasNext()) {
                    PolymerProgressRecord record = iterator.next();
                    // All four fields must match to count as a duplicate, and a match returns
                    // before anything is added.
                    if (record.getPolymerItemName().equals(polymerItemName) && record.getLabel() == label && record.getPageIndex() == pageIndex && record.getPosition() == position) {
                        return;
                    }
                }
                PolymerProgressRecord record = new PolymerProgressRecord();
                record.setPolymerItemName(polymerItemName);
                record.setPosition(position);
                record.setPageIndex(pageIndex);
                record.setLabel(label);
                RoomModel.getInstance().getPolymerProgressRecords().add(record);
            } else {
                PolymerProgressRecord record = new PolymerProgressRecord();
                record.setPolymerItemName(polymerItemName);
                record.setPosition(position);
                record.setPageIndex(pageIndex);
                record.setLabel(label);
                RoomModel.getInstance().getPolymerProgressRecords().add(record);
            }
        }
    };

    @Override
    protected void initArgs() {
        // Created before the views, because onSendGiftOK hands combo work to it.
        exec = Executors.newSingleThreadExecutor();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves the field null; initView compares uid with the room owner's id.
            uid = bundle.getString("gift_uid", null);
            uName = bundle.getString("gift_user_name", null);
            fullScreen = bundle.getBoolean("fullScreen", false);
            selectedTabName = bundle.getString("tabName", null);
            isPk = bundle.getBoolean("isPk", false);
            // The presenter learns the full-screen flag here, before any view exists.
            presenter().setFullScreen(fullScreen);
        }

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, so the window is set up
        // before the layout is inflated.
        Window w = getDialog().getWindow();// 获取dialog窗口
        w.requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);// 关闭软键盘 的显示
        // Colour 0 is fully transparent ARGB, so only the inflated layout draws a background.
        w.setBackgroundDrawable(new ColorDrawable(0));
        w.setWindowAnimations(R.style.roomGiftDialogAnim);// dialog显示动画
        View view = inflater.inflate(R.layout.dialog_frag_room_gift, container, false);
        mGiftContainer = view.findViewById(R.id.gift_container);
        mGiveBtn = (Button) view.findViewById(R.id.gift_give);
        mRightImg = (ImageView) view.findViewById(R.id.gift_right);
        mGiftScroll = (HorizontalScrollView) view.findViewById(R.id.gift_scroll);
        mGiftViewPager = (ViewPager) view.findViewById(R.id.gift_viewpager);

        mGiftRG = (RadioGroup) view.findViewById(R.id.gift_rg);
        mRechargeBtn = (ImageView) view.findViewById(R.id.gift_recharge);
        mUserName = (TextView) view.findViewById(R.id.gift_user_name);
        mUserCoin = (TextView) view.findViewById(R.id.gift_user_coin);
        mBagTitle = (TextView) view.findViewById(R.id.gift_bag_title);
        mBagContainer = view.findViewById(R.id.bag_container);
        mComboView = (ComboView) view.findViewById(R.id.gift_comboView);

        mGuideContainer = view.findViewById(R.id.guide_container);
        mGiftguide = view.findViewById(R.id.ll_gift_guide);
        mLeftView = view.findViewById(R.id.left_view);

        // These three calls need fields that are assigned only just above. caculateGiftWith must
        // also run before setLand, because ajustGuideLayout reads the widths it computes.
        setFullScreen(view, fullScreen);
        showGuide();
        caculateGiftWith();


        // String concatenation shows the text "null" when no user name was passed.
        mUserName.setText("" + uName);
        // Same balance text as onSendGiftOK and onResume, built from the regular and noble
        // balances in the user model.
        String userBalance = "" + (FormatUtil.formatBalance(YoyoExt.getInstance().getUserModel().getUserbalance()) + FormatUtil.formatBalance(YoyoExt.getInstance().getUserModel().getUserNobleBalance()));
        setUserBalance(userBalance);
        mGiftFrags = new ArrayList<>();

        // PK rooms use their own gift strategy; both strategies are combined with the global gift
        // configs to build the tab list.
        GiftStrategyRecord record = isPk ? RoomModel.getInstance().getPkGiftStrategy() : RoomModel.getInstance().getGiftStrategy();
        RoomGiftListRecord roomGiftListRecord = new RoomGiftListRecord(ConfigModel.getInstance().getGiftConfigs(), record);

        List<RoomGiftListRecord.GiftTab> tabs = roomGiftListRecord.getGiftTabs();
        LinkedList<RoomGiftListRecord.GiftTab> allTabs = new LinkedList<>();
        // Copied into a new list so that the birthday tab can be inserted without changing the
        // list returned by getGiftTabs.
        allTabs.addAll(tabs);

        // The birthday tab appears only when the gift target is the room owner, the room has its
        // birthday flag set, and both birthday gift configs exist. It is inserted at index 1, just
        // after the first config tab.
        if (uid.equals("" + RoomModel.getInstance().getRoomInfoRecord().getUserId())) {
            if (RoomModel.getInstance().isBirthday() && ConfigModel.getInstance().getHashGiftConfig("cake2017") != null && ConfigModel.getInstance().getHashGiftConfig("card2017") != null) {
                RoomGiftListRecord.GiftTab giftTab = new RoomGiftListRecord.GiftTab();
                GiftAbundantRecord cake = new GiftAbundantRecord(ConfigModel.getInstance().getHashGiftConfig("cake2017"));
                GiftAbundantRecord card = new GiftAbundantRecord(ConfigModel.getInstance().getHashGiftConfig("card2017"));
                List<GiftAbundantRecord> items = new ArrayList<>();
                items.add(cake);
                items.add(card);
                giftTab.setName(BIRTH_TAB);
                giftTab.setItems(items);
                allTabs.add(1, giftTab);
            }
        }

        final int rbNum = allTabs.size();
        final int maxNum = YoyoExt.getInstance().getUserModel().isLogin() ? mRBIDs.length - 1 : mRBIDs.length;
        // At most mRBIDs.length tabs are shown, keeping one id for the inventory tab when logged in.
        // With 23 config tabs only the first 20 (19 when logged in) get a button and a page, and
        // the rest are dropped.
        tabNum = maxNum < rbNum ? maxNum : rbNum;

        // Resets the presenter selection and sizes the pager and guide. mGiftRG has no children
        // yet, so its width loop does nothing here; the buttons below get tabWidth directly.
        setLand(isLandscape);
        // Shared by the config and birthday pages. The inventory page uses its own callback, which
        // also saves pageIndex and position.
        GiftFragment.IGiftFragCallback callback = new GiftFragment.IGiftFragCallback() {
            @Override
            public void onCallback(SelectedGiftRecord info) {
                handleGift(info);

            }
        };

        int tabWidth = 0;
        if (isLandscape) {
            tabWidth = getResources().getDimensionPixelOffset(R.dimen.room_gift_tab_width_land);
        } else {
            tabWidth = getResources().getDimensionPixelOffset(R.dimen.room_gift_tab_width_port);
        }
        for (int i = 0; i < tabNum; i++) {
            RoomGiftListRecord.GiftTab tab = allTabs.get(i);
            // The cast requires the inflated root of this layout to be a RedPointRadioButton; the
            // birthday branch below relies on it.
            RadioButton rb = (RedPointRadioButton) inflater.inflate(R.layout.radiobutton_gift_dialog, null);
            rb.setLayoutParams(new RadioGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            rb.setText(tab.getName());
            rb.setId(mRBIDs[i]);
            if (fullScreen) {
                rb.setTextColor(getResources().getColorStateList(R.color.selector_room_gift_full_tab_color));
                rb.setBackgroundResource(R.drawable.selector_full_room_gift_tab_bg);
            }
            mGiftRG.addView(rb);

            // The birthday tab gets a red point placed for the current orientation. The point
            // shows until the "BirthGuideView" preference is true, which onPageSelected sets the
            // first time the tab is opened.
            if (BIRTH_TAB.equals(tab.getName())) {
                ((RedPointRadioButton) rb).setRadius(6);
                if(isLandscape){
                    ((RedPointRadioButton) rb).setPositionInDp(-32, 6);
                } else {
                    ((RedPointRadioButton) rb).setPositionInDp(-5, 6);
                }

                if (!YoyoExt.getInstance().getYoyoAgent().getBooleanSP(YoyoExt.getInstance().getApplicationContext(), "BirthGuideView", false)) {
                    ((RedPointRadioButton) rb).setRedPointVisible(true);
                }

                BirthdayFragment birthFrag = new BirthdayFragment();
                birthFrag.setFullScreen(fullScreen);
                birthFrag.setCallback(callback);
                mGiftFrags.add(birthFrag);

            } else {
                GiftFragment giftFragment = new GiftFragment();
                giftFragment.setGiftConfigs(tab);
                giftFragment.setOnPolymerCallBack(onPolymerCallBack);
                Bundle args = new Bundle();
                // "classic" carries the tab index, which equals this page's pager position.
                args.putInt("classic", i);
                args.putBoolean("fullScreen", fullScreen);
                giftFragment.setArguments(args);
                giftFragment.setCallback(callback);
                mGiftFrags.add(giftFragment);

            }

            // Remembers which index matches the requested tab name; the pager and radio group move
            // there after the loop.
            if (!TextUtils.isEmpty(selectedTabName)) {
                if (selectedTabName.equals(tab.getName())) {
                    selectedId = i;
                }
            }
        }

        // The inventory tab is appended last, with id mRBIDs[tabNum]. That id always exists
        // because maxNum left one slot free when logged in. Its items arrive later through
        // addMyInventory.
        if (YoyoExt.getInstance().getUserModel().isLogin()) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.radiobutton_gift_dialog, null);
            rb.setLayoutParams(new RadioGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            rb.setText("库存");
            rb.setId(mRBIDs[tabNum]);
            if (fullScreen) {
                rb.setTextColor(getResources().getColorStateList(R.color.selector_room_gift_full_tab_color));
                rb.setBackgroundResource(R.drawable.selector_full_room_gift_tab_bg);
            }
            mGiftRG.addView(rb);

            GiftFragment giftFragment = new GiftFragment();
            Bundle args = new Bundle();
            args.putInt("classic", tabNum);
            args.putBoolean("fullScreen", fullScreen);
            args.putBoolean("isInventory", true);
            giftFragment.setArguments(args);
            giftFragment.setCallback(new GiftFragment.IGiftFragCallback() {
                @Override
                public void onCallback(SelectedGiftRecord info) {
                    pageIndex = info.pageIndex;
                    position = info.position;
                    handleGift(info);
                }
            });
            mGiftFrags.add(giftFragment);
        }


        // Starts one polymer request per polymer gift, using the room id; nothing here waits for
        // the replies.
        Map<String, GiftAbundantRecord> recordMap = roomGiftListRecord.getPolymerList();
        if (recordMap != null) {
            Iterator<String> iterator = recordMap.keySet().iterator();
            while (iterator.hasNext()) {
                GiftApiServer.getPolymer(recordMap.get(iterator.next()).getGiftConfigRecord().getName(), RoomModel.getInstance().getRoomId());
            }
        }


        // The adapter must be set before setCurrentItem, and check plus a non-animated
        // setCurrentItem open the dialog on selectedId, which is 0 by default.
        mGiftViewPager.setAdapter(new RoomGiftPagerAdapter(getChildFragmentManager(), mGiftFrags));
        mGiftRG.check(mRBIDs[selectedId]);
        mGiftViewPager.setCurrentItem(selectedId, false);
        // Always opens in gift mode, with tabs and pager visible and the bag hidden.
        setShowType(0);

        return view;
    }

    /**
     * The combo count is read and applied on exec. When combo is 0 or less, combocombo is used
     * instead: combo 0 and combocombo 3 adds 3. The balance is refreshed even when there are no
     * profiles.
     */
    public void onSendGiftOK(final SendGiftResultInfo result) {
        if (result.getProfiles() != null) {
            exec.execute(new Runnable() {
                @Override
                public void run() {
                    int num = result.getProfiles().getCombo();
                    if (num <= 0) {
                        num = result.getProfiles().getCombocombo();
                    }

                    mComboView.addBombNum(num);
                }
            });
        }

        String userBalance = "" + (FormatUtil.formatBalance(YoyoExt.getInstance().getUserModel().getUserbalance()) + FormatUtil.formatBalance(YoyoExt.getInstance().getUserModel().getUserNobleBalance()));
        setUserBalance(userBalance);
    }

    /**
     * Changes colours only in full-screen mode; otherwise the layout's own colours stay. It must
     * run after mUserCoin, mUserName, mRightImg, mGiftViewPager and mGiveBtn are found.
     */
    private void setFullScreen(View parentView, boolean isFullScreen) {
        if (isFullScreen) {
            parentView.findViewById(R.id.gift_container).setBackgroundColor(getResources().getColor(R.color.gift_black_bg));
            //left
            parentView.findViewById(R.id.gift_part1).setBackgroundColor(Color.BLACK);
            ((TextView) parentView.findViewById(R.id.gift_part1_sub1)).setTextColor(getResources().getColor(R.color.white_efefee));
            ((TextView) parentView.findViewById(R.id.gift_part1_sub2)).setTextColor(Color.WHITE);
            mUserCoin.setTextColor(getResources().getColor(R.color.mainBaseColor));
            mUserName.setTextColor(getResources().getColor(R.color.mainBaseColor));
            //right
            parentView.findViewById(R.id.gift_part2).setBackgroundColor(Color.TRANSPARENT);
            mRightImg.setImageResource(R.mipmap.btn_full_room_gift_category_arrow);
            mRightImg.setBackgroundColor(Color.BLACK);
            parentView.findViewById(R.id.gift_part2_mark).setBackgroundColor(Color.BLACK);
            //center
            ((View) mGiftViewPager.getParent()).setBackgroundColor(Color.TRANSPARENT);
            //send
            mGiveBtn.setBackgroundResource(R.drawable.shape_full_room_send_gift_bg_unselected);
        }
    }

    /**
     * Type 1 hides the tab strip and pager and shows the bag. The give button reads "use" only
     * when a bag record is selected and its maxNum is 0 or less; with no record it reads "send".
     */
    public void setShowType(int type) {
        showType = type;
        if (type == 0) {
            ((View) mGiftScroll.getParent()).setVisibility(View.VISIBLE);
            mGiftViewPager.setVisibility(View.VISIBLE);
            mBagTitle.setVisibility(View.GONE);
            mBagContainer.setVisibility(View.GONE);
            mGiveBtn.setText(R.string.send2);
        } else if (type == 1) {
            ((View) mGiftScroll.getParent()).setVisibility(View.GONE);
            mGiftViewPager.setVisibility(View.GONE);
            mBagTitle.setVisibility(View.VISIBLE);
            mBagContainer.setVisibility(View.VISIBLE);

            SelectedGiftRecord bagRecord = presenter().getCurSelectedBagRecord();
            if (bagRecord != null && bagRecord.maxNum <= 0) {
                mGiveBtn.setText(R.string.use);
            } else {
                mGiveBtn.setText(R.string.send2);
            }
        }
    }

    public int getShowType() {
        return showType;
    }

    /**
     * The pager and radio group listeners keep each other in step. Checking an id that is already
     * checked does not fire RadioGroup's listener again, so the two handlers do not loop.
     */
    @Override
    protected void initEvents() {
        addOnClickListener(mGiveBtn, CLICK_ACTION_GIVE);
        addOnClickListener(mRightImg, CLICK_ACTION_RIGHT);
        addOnClickListener(mRechargeBtn, CLICK_ACTION_CHARGE);
        addOnClickListener(getRootView(), CLICK_ACTION_BACK);
        addOnClickListener(mGiftContainer, CLICK_ACTION_MASK);
        addOnClickListener(mGuideContainer, CLICK_GUIDE_EVENT);

        mGiftViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Lets the newly shown page restore its own current selection, whichever of the
                // two page types it is.
                if (mGiftFrags.get(position) instanceof GiftFragment) {
                    ((GiftFragment) mGiftFrags.get(position)).setCurSelectGift();
                } else if (mGiftFrags.get(position) instanceof BirthdayFragment) {
                    ((BirthdayFragment) mGiftFrags.get(position)).setCurSelectedGift();
                }
                mGiftRG.check(mRBIDs[position]);

                // Opening the birthday tab reports it, hides its red point, saves the preference
                // so later dialogs skip the point, and sends a custom event with the same purpose.
                if (BIRTH_TAB.equals(((RedPointRadioButton) mGiftRG.findViewById(mRBIDs[position])).getText())) {
                    YoyoReport.report(YoyoReport.YoyoSuipaiEvent.birthday_tab, null);
                    ((RedPointRadioButton) mGiftRG.findViewById(mRBIDs[position])).setRedPointVisible(false);
                    YoyoExt.getInstance().getYoyoAgent().saveBooleanSP(YoyoExt.getInstance().getApplicationContext(), "BirthGuideView", true);

                    Event.dispatchCustomEvent("hide_birth_red", false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mGiftRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Searches mRBIDs for the checked id to get the page index. An id that is not in
                // the array leaves the pager where it is.
                for (int t = 0; t < mRBIDs.length; t++) {
                    if (checkedId == mRBIDs[t]) {
                        mGiftViewPager.setCurrentItem(t, false);
                        break;
                    }
                }
            }
        });

        // Each combo send passes the count and the toast flag straight to the presenter.
        mComboView.setOnComboListener(new ComboView.ComboListener() {
            @Override
            public void sendGift(int num,boolean showToast) {
                presenter().sendGift(num, showToast);
            }
        });

        mComboView.setCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter().showCustomGiftBottomDialog();
            }
        });
    }


    /**
     * The window attributes are set before super.onResume: full size, no dimming, bottom gravity.
     * The balance is refreshed on every resume.
     */
    @Override
    public void onResume() {
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        lp.dimAmount = 0.0f; // 黑暗度
        lp.gravity = Gravity.BOTTOM;// 底部
        dialogWindow.setAttributes(lp);

        super.onResume();
        String userBalance = "" + (FormatUtil.formatBalance(YoyoExt.getInstance().getUserModel().getUserbalance()) + FormatUtil.formatBalance(YoyoExt.getInstance().getUserModel().getUserNobleBalance()));
        setUserBalance(userBalance);
    }

    /**
     * Scrolls the tab strip toward its end by the view's maximum scroll amount.
     */
    public void scrollRight() {
        mGiftScroll.scrollTo(mGiftScroll.getMaxScrollAmount(), 0);
    }

    public void setUserBalance(String balance) {
        mUserCoin.setText(balance);
    }

    public void showComboView(GiftConfigRecord configRecord) {
        mComboView.show(configRecord);
    }

    /**
     * Widths must be recomputed before setLand, because ajustGuideLayout reads them.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        caculateGiftWith();
        setLand(isLandscape);
    }

    /**
     * Clears the presenter's gift, bag selection and number popup, then resizes for the
     * orientation. The pager area is one item row shorter in landscape. The arrow hides when the
     * tabs fit: tabNum 5, tabWidth 150 and screen width 1080 give 5*150+40=790<1080, so it is
     * gone. tabNum does not count the inventory tab.
     */
    public void setLand(boolean isLand) {
        presenter().dismissGiftNumPopup();
        presenter().setCurSelectedGift(null);
        presenter().setCurSelectedBagRecord(null);

        ViewGroup.LayoutParams params = ((View) mGiftViewPager.getParent()).getLayoutParams();
        if (isLand) {
            params.height = getResources().getDimensionPixelSize(R.dimen.room_half_gift_view_pager_height) -
                    getResources().getDimensionPixelSize(R.dimen.room_gift_item_height);
        } else {
            params.height = getResources().getDimensionPixelSize(R.dimen.room_half_gift_view_pager_height);
        }
        ((View) mGiftViewPager.getParent()).setLayoutParams(params);

        int screenWidth = Util.getScreenWidth(getContext());
        int tabWidth = 0;
        if (isLand) {
            tabWidth = getResources().getDimensionPixelOffset(R.dimen.room_gift_tab_width_land);
        } else {
            tabWidth = getResources().getDimensionPixelOffset(R.dimen.room_gift_tab_width_port);
        }
        mRightImg.setVisibility(tabNum * tabWidth + 40 < screenWidth ? View.GONE : View.VISIBLE);

        for (int c = 0; c < mGiftRG.getChildCount(); c++) {
            View childV = mGiftRG.getChildAt(c);
            ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams) childV.getLayoutParams();
            childParams.width = tabWidth;
            childV.setLayoutParams(childParams);
        }

        // Closes any open combo, since the selection it belonged to was just cleared.
        if (mComboView != null) {
            mComboView.dismissCombo(false);
        }
        ajustGuideLayout(isLand);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (exec != null) {
            exec.shutdownNow();
            exec = null;
        }
    }

    public String getUid() {
        return uid;
    }

    /**
     * Saves the pick in the presenter. "flower" and gifts whose isOptions is 0 are sent once, at
     * count 1, right after the login check passes, and the dialog closes. Other gifts only
     * highlight the give button and wait for its click.
     */
    public void handleGift(SelectedGiftRecord info) {
        String itemName = info.gift.getGiftConfigRecord().getName();
        presenter().setCurSelectedGift(info);

        if (("flower".equals(itemName)) || info.gift.getGiftConfigRecord().isOptions() == 0) {
            //送花不变色；isOptions为0时需要先登录再送
            if (ViewUtil.isLogin(getActivity(), "登录后就可以去赠送礼物了")) {
                presenter().sendGift(1, false);
                dismiss();
            }
        } else {
            mGiveBtn.setBackgroundResource(R.drawable.shape_room_send_gift_bg);
        }
    }

    /**
     * Null or empty input leaves the current list and page untouched. Otherwise the list is
     * rebuilt from scratch, keeping only names that have a gift config and a count above 0, each
     * marked with type 1021 and its count. It is then given to the last page when that page is a
     * GiftFragment.
     */
    public void addMyInventory(List<InventoryRecord> inventory) {
        if (inventory != null && inventory.size() > 0) {
            RoomGiftListRecord.GiftTab tab = new RoomGiftListRecord.GiftTab();
            inventoryList.clear();
            tab.setName("库存");
            for (int i = 0; i < inventory.size(); i++) {
                GiftConfigRecord record = ConfigModel.getInstance().getGiftConfig(inventory.get(i).getName());
                if (record != null && inventory.get(i).getCount() > 0) {
                    GiftAbundantRecord record1 = new GiftAbundantRecord(record);
                    record1.setType(1021);
                    record1.setCount(inventory.get(i).getCount());
                    inventoryList.add(record1);
                }
            }
            tab.setItems(inventoryList);

            if (mGiftFrags.get(mGiftFrags.size() - 1) instanceof GiftFragment) {
                ((GiftFragment) mGiftFrags.get(mGiftFrags.size() - 1)).setGiftConfigs(tab);
            }
        }
    }

    /**
     * Acts only when the last page is a GiftFragment. If the sent item has no stock left, the
     * combo closes, the saved cell resets to 0, the first list entry with that item name is
     * dropped, the list is pushed to the page and the give button is dimmed. Otherwise only the
     * cell at pageIndex and position is refreshed.
     */
    public void updateCount(SendGiftResultInfo result) {
        if (result != null && mGiftFrags.get(mGiftFrags.size() - 1) instanceof GiftFragment) {
            GiftFragment fragment = (GiftFragment) mGiftFrags.get(mGiftFrags.size() - 1);
            if (result.getInventory() <= 0) {
                if (mComboView != null) {
                    mComboView.dismissCombo(false);
                }
                pageIndex = 0;
                position = 0;
                if (inventoryList != null && inventoryList.size() > 0) {
                    for (int i = 0; i < inventoryList.size(); i++) {
                        if (result.getProfiles().getItemName().equals(inventoryList.get(i).getGiftConfigRecord().getName())) {
                            if (result.getInventory() > 0) {
                                inventoryList.get(i).setCount(result.getInventory());
                            } else {
                                inventoryList.remove(i);
                            }
                            break;
                        }
                    }
                    fragment.updateList(inventoryList);
                }
                mGiveBtn.setBackgroundResource(R.drawable.shape_room_send_gift_bg_unselected);

            } else {
                fragment.updateSpecicalView(pageIndex, position, result);
            }
        }
    }

    /**
     * The record's label is used as an index into mGiftFrags; a null record or a label past the
     * end is ignored, so label 3 with three pages does nothing.
     */
    public void changePolymerProgress(PolymerProgressRecord record) {
        if (record == null || mGiftFrags == null || mGiftFrags.size() <= record.getLabel()) {
            return;
        }
        ((GiftFragment) mGiftFrags.get(record.getLabel())).updatePolymerProgress(record);
    }

    /**
     * The guide stays visible on each open until the "guide" preference is true, which clickGuide
     * sets.
     */
    public void showGuide() {
        if (!YoyoExt.getInstance().getYoyoAgent().getBooleanSP(getContext(), "guide", false)) {
            mGuideContainer.setVisibility(View.VISIBLE);

        }
    }

    public void clickGuide() {
        mGuideContainer.setVisibility(View.GONE);
        YoyoExt.getInstance().getYoyoAgent().saveBooleanSP(getContext(), "guide", true);
    }

    /**
     * Works from portrait width and height, swapping the screen values in landscape. Four cells
     * span the width, then as many whole cells as fit span the height, widened to fill it. For
     * 1080x1920, the vertical width is 270, landNumber is 1920/270=7 (truncated), and the land
     * width is 1920/7≈274.3.
     */
    public void caculateGiftWith() {
        int width;
        int height;
        if (!isLandscape) {
            width = Util.getScreenWidth(getContext());
            height = Util.getScreenHeight(getContext());
        } else {
            width = Util.getScreenHeight(getContext());
            height = Util.getScreenWidth(getContext());
        }
        int verticalNumber = 4;
        verticalGiftWidth = width * 1.0f / verticalNumber;
        int landNumber = (int) (height / verticalGiftWidth);

        landGiftWidth = height * 1.0f / landNumber;

    }

    /**
     * The guide is 207dp tall in landscape and 286dp in portrait. The left spacer is half of what
     * is left when 80dp is taken from one cell: a 274px cell at 3x density gives (274-240)/2=17px.
     */
    private void ajustGuideLayout(boolean isLand) {
        //横竖布局
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGiftguide.getLayoutParams();
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) mLeftView.getLayoutParams();

        if (isLand) {
            params.height = Util.dp2px(getContext(), 207);
            leftParams.width = (int) ((landGiftWidth - Util.dp2px(getContext(), 80)) / 2);
        } else {
            params.height = Util.dp2px(getContext(), 286);
            leftParams.width = (int) ((verticalGiftWidth - Util.dp2px(getContext(), 80)) / 2);
        }

        mLeftView.setLayoutParams(leftParams);
        mGiftguide.setLayoutParams(params);
    }
}
