/*
 * Runs a bottom-anchored chat input dialog for a live room. It collects text and emoji, picks a
 * send mode (public, private, room fly, global fly or horn), and swaps the panel under the input
 * between the soft keyboard, an emoji pager and a fan-medal grid. Sending, length counting, horn
 * pricing and medal requests go through the presenter; the fragment keeps view state and applies
 * the results it is handed through updateFanMedal, setFanMedalList and updateFanMedalStatus. Mode
 * changes run through switchChatType into updateChatView (hint and switch highlight) and
 * updateFaceType (which emoji pages are offered). A static cache carries unsent text across
 * instances: onDestroy stores it under the room id, and onResume restores and clears it when the
 * room id matches.
 */
package com.selviren.liveroom.module.live.common.msgsend;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.ui.BaseFragment;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.face.EmojiTool;
import com.selviren.liveroom.face.FaceConfigRecord;
import com.selviren.liveroom.face.FaceEntity;
import com.selviren.liveroom.model.ConfigModel;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.common.adpter.FanMedalAdapter;
import com.selviren.liveroom.module.live.common.msgsend.face.FaceFragment;
import com.selviren.liveroom.module.live.pull.half.SimpleFragPagerAdapter;
import com.selviren.liveroom.record.ChatMedalRecord;
import com.selviren.liveroom.record.GiftConfigRecord;
import com.selviren.liveroom.record.MedalRecord;
import com.selviren.liveroom.record.RoomMedalRecord;
import com.selviren.liveroom.utils.FormatUtil;
import com.selviren.liveroom.utils.KeyboardStatusObserver;
import com.selviren.liveroom.utils.ViewUtil;
import com.selviren.liveroom.view.medal.CardMedalView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FaceCallback so the common emoji page can insert into and delete from the edit field
 * directly; the VIP page gets its own callback in initFaceViewPager.
 */
public class ChatSendFragment extends BaseMvpDialogFragment<ChatSendFragPresenter> implements
        FaceFragment.FaceCallback {
    /**
     * Chat type codes. create() takes them as a numeric string, and any other string falls back to
     * PUBLIC_CHAT.
     */
    public static final int TYPE_HORN = 5;//喇叭
    public static final int GLOBAL_FLY = 4;//全局飞屏
    public static final int ROOM_FLY = 3;//房间飞屏
    public static final int PRIVATE_CHAT = 2;//私聊
    public static final int PUBLIC_CHAT = 1;//公
    /**
     * Sub-types choose the panel below the input: keyboard, emoji pager, or fan-medal grid.
     */
    public static final int SUB_TYPE_FACE = 2;
    public static final int SUB_TYPE_KEYBOARD = 1;
    public static final int SUB_TYPE_MEDAL = 3;//粉丝勋章列表
    /**
     * Static, so it outlives each dialog instance. It holds one entry: the key is the room id as a
     * string, and the value is the spanned text, so emoji image spans survive.
     */
    private static MsgEntry<String, CharSequence> strongChatMemoryCache = new MsgEntry<>();
    private int chatType = PUBLIC_CHAT;
    private int subType = SUB_TYPE_KEYBOARD;
    protected String toUid = null;
    protected String toAlias = null;
    private boolean showKeyboard = false;
    /**
     * Captured once in initArgs and read only by flyScreenGuide; setFaceView and
     * onConfigurationChanged read the live configuration instead.
     */
    private int orientation;
    private EditText mEditText;
    private LayoutInflater mInflater;

    private View mFaceViewPagerContainer;
    private View mMainContainer;
    private ImageView mFaceImg;
    private TextView mSendText;
    private View mFaceContainer;
    private ViewPager mFaceViewPager;
    private LinearLayout mFaceTypeContainer;
    private View mWorldFlySwitchImg;

    private View mBarrageSwitchImg;
    private View mTypeBroad;

    private View mOptionsView;
    private View viewBg;
    private View viewContainer;
    private View guideContainer, imgGuide;
    private boolean isPk;
    private boolean isPush;
    private CardMedalView medalView;
    private LinearLayout mFanMedalContainer;
    private LinearLayout mChatMedalContainer;// 动态获取
    private GridView mFanMedalGridView;
    private FanMedalAdapter adapter;
    private View mLine;
    private ImageView mChangeMetalStatus, mFanMedal;
    public RoomMedalRecord roomMedalRecord;
    private TextView mFanMealDetail;

    /**
     * The type string is parsed only when it is all digits, so "3" gives ROOM_FLY while null or
     * "abc" gives PUBLIC_CHAT; a digit string beyond int range makes Integer.valueOf throw. isPush
     * is read from RoomModel here, once, and stored in the arguments.
     */
    public static final ChatSendFragment create(String chatType, String toUid, String toAlias,
                                                boolean fullScreen, boolean isPk) {
        Bundle bundle = new Bundle();
        bundle.putInt("chat_type", (null != chatType && chatType.matches("\\d+")) ? Integer.valueOf(chatType) : PUBLIC_CHAT);
        bundle.putString("chat_uid", toUid);
        bundle.putString("chat_alias", toAlias);
        bundle.putBoolean("fullScreen", fullScreen);
        bundle.putBoolean("keyboard_show", true);
        bundle.putBoolean("isPk", isPk);
        bundle.putBoolean("isPush", RoomModel.getInstance().isPush());
        ChatSendFragment chatSendFragment = new ChatSendFragment();
        chatSendFragment.setArguments(bundle);
        return chatSendFragment;
    }

    @Override
    protected void initArgs() {
        // Without arguments every field keeps its default, including showKeyboard false and
        // orientation 0, so the portrait-only guide then never shows.
        Bundle bundle = getArguments();
        if (null != bundle) {
            chatType = bundle.getInt("chat_type", PUBLIC_CHAT);
            toUid = bundle.getString("chat_uid", null);
            toAlias = bundle.getString("chat_alias", null);
            showKeyboard = bundle.getBoolean("keyboard_show", true);
            isPk = bundle.getBoolean("isPk", false);
            orientation = getResources().getConfiguration().orientation;
            isPush = bundle.getBoolean("isPush", false);
        }
    }

    @Override
    protected View initView(final LayoutInflater l, ViewGroup viewGroup, Bundle bundle) {
        // The no-title feature must be requested before the dialog content is set. Resize mode
        // makes the window shrink above the keyboard instead of panning.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mInflater = l;
        // Inflated without a parent, so the root's XML layout params are dropped;
        // setRootViewLayoutParams sets the height once the view is attached.
        View view = l.inflate(R.layout.frag_msg_send, null);
        mMainContainer = view.findViewById(R.id.msg_send_container);
        mFaceViewPagerContainer = view.findViewById(R.id.face_viewpager_container);
        mEditText = (EditText) view.findViewById(R.id.msg_edit);
        mSendText = (TextView) view.findViewById(R.id.msg_send);
        mFaceImg = (ImageView) view.findViewById(R.id.msg_face);
        mFaceContainer = view.findViewById(R.id.msg_face_container);
        mFaceViewPager = (ViewPager) view.findViewById(R.id.face_viewpager);
        mFaceTypeContainer = (LinearLayout) view.findViewById(R.id.face_type_container);
        mBarrageSwitchImg = view.findViewById(R.id.msg_barrage);
        mTypeBroad = view.findViewById(R.id.msg_broad);
        mWorldFlySwitchImg = view.findViewById(R.id.msg_worldfly);
        mOptionsView = view.findViewById(R.id.msg_option_layout);
        viewBg = view.findViewById(R.id.view_bg);
        viewContainer = view.findViewById(R.id.viewContainer);
        guideContainer = view.findViewById(R.id.rl_guide_container);
        imgGuide = view.findViewById(R.id.img_guide);
        mFanMedal = (ImageView) view.findViewById(R.id.img_fanmedal);
        mFanMedalContainer = (LinearLayout) view.findViewById(R.id.fanMedal_container);
        mChatMedalContainer = (LinearLayout) view.findViewById(R.id.ll_fanMedal);
        mFanMedalGridView = (GridView) view.findViewById(R.id.gv_fanmedal);
        mLine = view.findViewById(R.id.view_line);

        mChangeMetalStatus = (ImageView) view.findViewById(R.id.change_metal_status);
        mFanMealDetail = (TextView) view.findViewById(R.id.tv_meal_detail);

        // Asks for a Send action key and suppresses the extracted fullscreen editor, so landscape
        // keyboards leave the dialog visible.
        mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI
                | EditorInfo.IME_FLAG_NO_FULLSCREEN
                | EditorInfo.IME_ACTION_SEND);
        mEditText.addTextChangedListener(mWather);
        mFaceImg.setImageResource(R.mipmap.chat_face_icon);
        initFaceViewPager();

        // PK rules: a pushing user is always forced to public chat; a viewer loses the horn
        // button, and a horn type drops to public. Fly types are kept here, though forbidBarrage
        // below may still reset them.
        if (isPk) {
            if (isPush) {
                chatType = PUBLIC_CHAT;
            } else {
                mTypeBroad.setVisibility(View.GONE);
                if (TYPE_HORN == chatType) {
                    chatType = PUBLIC_CHAT;
                }
            }
        }
        updateChatView(chatType);
        // Runs after updateChatView so its possible switch to public chat overwrites the hint just
        // set.
        forbidBarrage(RoomModel.getInstance().isForbidBarrage());// 是否禁止发送飞屏
        flyScreenGuide(RoomModel.getInstance().isForbidBarrage());
        setFanMedalItemClick();
        if (showKeyboard) {
            // Deferred about 100 ms so the edit text is attached and can take focus before
            // showSoftInput is called.
            mEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    configSoftInputWindow(true);
                }
            }, 100);
        }
        // Only the Send action triggers presenter().sendMessage() and is consumed; other editor
        // actions return false and keep their default handling.
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSend = false;
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    presenter().sendMessage();
                    isSend = true;
                }
                return isSend;
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized here and again on configuration change, because the root view only has layout
        // params once it is attached.
        setRootViewLayoutParams();
    }

    /**
     * 飞屏弹幕的新手引导 ，isForbidBarrage 为 true 时禁用
     *
     * @param isForbidBarrage
     */
    private void flyScreenGuide(boolean isForbidBarrage) {
        //是pk&&支持上麦 flyScreen隐藏
        if (isPush && isPk) {
            isForbidBarrage = true;
        }
        // The guide shows only once, because hideFlyScreenGuide stores the same preference key
        // as true.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && !isForbidBarrage
                && !YoyoExt.getInstance().getYoyoAgent().getBooleanSP(getContext(), "feiping_noviceboot", false)) {
            // These three views are hidden together by hideFlyScreenGuide.
            viewBg.setVisibility(View.VISIBLE);
            guideContainer.setVisibility(View.VISIBLE);
            imgGuide.setVisibility(View.VISIBLE);
        }
    }

    public void forbidBarrage(boolean isForbidBarrage) {
        /**
         * 是否禁止飞屏
         * PK && isPush 时禁止
         */
        if (isPush && isPk) {
            isForbidBarrage = true;
        }
        // The option row holds the fly and horn switches, so forbidding barrage hides all of them.
        mOptionsView.setVisibility(!isForbidBarrage ? View.VISIBLE : View.GONE);
        // Horn counts too: any type other than public or private falls back to public.
        // switchChatType(PUBLIC_CHAT) always lands on public through its last branch.
        if (isForbidBarrage && chatType != PUBLIC_CHAT && chatType != PRIVATE_CHAT) {
            switchChatType(PUBLIC_CHAT);
        }
    }

    /**
     * All three switches are cleared first, so at most one ends up selected; public and private
     * leave none. For ROOM_FLY the hint is the label plus the formatted "appbs" cost plus the
     * unit, or 0 when that config is missing.
     */
    private void updateChatView(int currentType) {
        mBarrageSwitchImg.setSelected(false);
        mWorldFlySwitchImg.setSelected(false);
        mTypeBroad.setSelected(false);
        mEditText.setHintTextColor(getResources().getColor(R.color.edit_text_hint_color));
        ((View) mSendText.getParent()).setBackgroundResource(R.drawable.shape_room_chat_edittext_bg);
        String hintValue = "";
        if (currentType == ROOM_FLY) {
            mBarrageSwitchImg.setSelected(true);
            GiftConfigRecord barrageCost = ConfigModel.getInstance().getGiftConfig("appbs");
            hintValue = "房间飞屏" + (barrageCost == null ? 0 : FormatUtil.formatBalance(String.valueOf(barrageCost.getCostValue()))) + "龙币/条";
        } else if (currentType == GLOBAL_FLY) {
            mWorldFlySwitchImg.setSelected(true);
            GiftConfigRecord barrageCost = ConfigModel.getInstance().getGiftConfig("shijiefeiping");
            hintValue = "世界飞屏" + (barrageCost == null ? 0 : FormatUtil.formatBalance(String.valueOf(barrageCost.getCostValue()))) + "龙币/条";
        } else if (currentType == TYPE_HORN) {
            // The horn price is cached on the presenter. The first call takes the "horn" config
            // cost, or 2000 when absent, and the assignment inside the expression stores it, so
            // later calls take the first branch.
            if (presenter().horn.price != 0) {
                hintValue = presenter().horn.price + "龙币/条";
            } else {
                if (ConfigModel.getInstance().getHashGiftConfig("horn") != null) {
                    GiftConfigRecord record = ConfigModel.getInstance().getHashGiftConfig("horn");
                    hintValue = (presenter().horn.price = FormatUtil.formatBalance(String.valueOf(record.getCostValue()))) + "龙币/条";
                } else {
                    hintValue = (presenter().horn.price = 2000) + "龙币/条";
                }
            }
            hintValue += ",卡券剩余" + presenter().horn.hornCardCount + "张";
            mTypeBroad.setSelected(true);
            // getLength gives the counted length, which may differ from the raw length. The gap is
            // added to the limit to find the raw cut point: raw 30, counted 24 and limit 20 give a
            // gap of 6, so text from index 26 to the end is deleted.
            int length = presenter().getLength(mEditText.getText().toString());
            if (length > presenter().horn.charLength) {
                int intervalLength = mEditText.getText().length() - length;
                mEditText.getText().delete(presenter().horn.charLength + intervalLength, mEditText.getText().length());
            }
        } else {
            // Public and private hints name the target alias when one is set.
            if (!TextUtils.isEmpty(toAlias) && currentType == PUBLIC_CHAT) {
                hintValue = "对" + toAlias + "说";
            } else if (!TextUtils.isEmpty(toAlias) && currentType == PRIVATE_CHAT) {
                hintValue = "点这里与" + toAlias + "私聊";
            } else if (currentType == PUBLIC_CHAT) {
                hintValue = "说点什么吧";
            } else if (currentType == PRIVATE_CHAT) {
                hintValue = "说点什么吧";
            } else {
                hintValue = "说点什么吧!";
            }
        }
        mEditText.setHint(hintValue);
    }

    /**
     * Acts as a toggle. The highlight is read before updateChatView clears it, so picking the mode
     * that is already on (for example ROOM_FLY while in ROOM_FLY) returns to public. Any other
     * code, PRIVATE_CHAT included, also yields public.
     */
    public void switchChatType(int type) {
        if (type == ROOM_FLY && !mBarrageSwitchImg.isSelected()) {
            chatType = ROOM_FLY;
        } else if (type == GLOBAL_FLY && !mWorldFlySwitchImg.isSelected()) {
            chatType = GLOBAL_FLY;
        } else if (type == TYPE_HORN && !mTypeBroad.isSelected()) {
            chatType = TYPE_HORN;
        } else {
            chatType = PUBLIC_CHAT;
        }
        updateChatView(chatType);
        updateFaceType();
    }

    /**
     * Picking the open panel again returns to the keyboard, so face then face gives keyboard;
     * keyboard on keyboard is a no-op.
     */
    public void switchChatSubType(int subType) {
        if (this.subType == subType) {
            if (subType == SUB_TYPE_KEYBOARD) {
                return;
            }
            subType = SUB_TYPE_KEYBOARD;
        }
        setChatSubType(subType);
    }

    /**
     * The face container is GONE for medals but INVISIBLE for the keyboard, so in keyboard mode
     * its space stays reserved. The soft keyboard is shown only for the keyboard sub-type and
     * hidden for the other two.
     */
    public void setChatSubType(int subType) {
        this.subType = subType;
        if (SUB_TYPE_MEDAL == this.subType) {
            mFaceImg.setImageResource(R.mipmap.chat_face_icon);
            mFaceContainer.setVisibility(View.GONE);
        } else if (SUB_TYPE_FACE == this.subType) {
            mFaceImg.setImageResource(R.mipmap.chat_keyboard_icon);
            mFaceContainer.setVisibility(View.VISIBLE);
        } else if (SUB_TYPE_KEYBOARD == this.subType) {
            mFaceImg.setImageResource(R.mipmap.chat_face_icon);
            mFaceContainer.setVisibility(View.INVISIBLE);
        }
        mFanMedalContainer.setVisibility(SUB_TYPE_MEDAL == this.subType ? View.VISIBLE : View.GONE);
        configSoftInputWindow(SUB_TYPE_KEYBOARD == this.subType);
    }


    @Override
    protected void initEvents() {
        // Each view is registered with a tag string through the base class; the face-type icons
        // built in updateFaceType register as "face_0" and "face_1".
        this.addOnClickListener(mFaceImg, "face");
        this.addOnClickListener(mEditText, "keyboard");
        this.addOnClickListener(mSendText, "send");
        this.addOnClickListener(mBarrageSwitchImg, "barrage");
        this.addOnClickListener(mWorldFlySwitchImg, "worldfly");
        this.addOnClickListener(mTypeBroad, "horn");
        this.addOnClickListener(viewContainer, "closeFragment");
        this.addOnClickListener(viewBg, "hideGuide");
        this.addOnClickListener(mFanMedal, "showFanMedalFragment");
        this.addOnClickListener(mMainContainer, "empty");
        this.addOnClickListener(mChangeMetalStatus, "changeMetalStatus");
        this.addOnClickListener(mFanMealDetail, "mFanMealDetail");
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean isSend = false;
                // Fires on key up only, so one press sends once; the key is consumed only in that
                // case.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    presenter().sendMessage();
                    isSend = true;
                }
                return isSend;
            }
        });
        // Keeps the tab icons in step when the user swipes between emoji pages.
        mFaceViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switchFace(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // On open, the emoji pager height is matched to the keyboard so swapping panels keeps the
        // layout height. On close in keyboard mode the dialog is dismissed; in face or medal mode
        // it stays and the pager returns to its fixed height.
        keyboardStatusObserver = new KeyboardStatusObserver(getRootView());
        keyboardStatusObserver.setOnKeyboardStatusListener(new KeyboardStatusObserver.OnKeyboardStatusListener() {
            @Override
            public void onKeyboardOpen(int keyboardHeight) {
                keyboardOpen = true;
                setFaceView(keyboardHeight);
                mFaceContainer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onKeyboardClose() {
                keyboardOpen = false;
                //HACK 修复点击空白处键盘隐藏，fragment 展示问题
                if (SUB_TYPE_KEYBOARD == subType) {
                    dismissAllowingStateLoss();
                }
                setFaceView(0);
            }
        });
    }


    /**
     * Created in initEvents and released in onDestroyView.
     */
    private KeyboardStatusObserver keyboardStatusObserver;
    private boolean keyboardOpen = false;

    /**
     * The branch follows keyboardOpen, not the argument: while the keyboard is open,
     * setFaceView(0) returns without change. With a keyboard of 800 px and 40 dp at density 3 (120
     * px), the pager gets 680 px.
     */
    private void setFaceView(int keyboardHeight) {
        ViewGroup.LayoutParams layoutParams = mFaceViewPagerContainer.getLayoutParams();
        if (keyboardOpen) {
            if (keyboardHeight <= 0) {
                return;
            }
            layoutParams.height = keyboardHeight - Util.dp2px(getContext(), 40);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.chat_face_pager_landscape_height);
            } else {
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.chat_face_pager_height);
            }
        }
        mFaceViewPagerContainer.setLayoutParams(layoutParams);
    }

    /**
     * Height is screen height minus the status bar. The null check covers calls made before the
     * view exists.
     */
    private void setRootViewLayoutParams() {
        if (null != getRootView()) {
            ViewGroup.LayoutParams layoutParams = getRootView().getLayoutParams();
            layoutParams.height = Util.getScreenHeight(getContext()) - Util.getStatusBarHeight(getContext());
            getRootView().setLayoutParams(layoutParams);
        }
    }

    /**
     * The index is clamped to the last tab, so page 1 with a single tab selects tab 0. The pager
     * moves without animation.
     */
    public void switchFace(int selected) {
        if (selected >= mFaceTypeImgs.length) {
            selected = mFaceTypeImgs.length - 1;
        }
        for (int j = 0; j < mFaceTypeImgs.length; j++) {
            mFaceTypeImgs[j].setSelected(false);
        }
        mFaceTypeImgs[selected].setSelected(true);
        mFaceViewPager.setCurrentItem(selected, false);
    }

    protected int getType() {
        return chatType;
    }

    protected EditText getEditText() {
        return mEditText;
    }

    protected String getToUid() {
        return toUid;
    }

    @Override
    public void insertFace(FaceEntity entity) {
        String content = entity.getName();
        SpannableString spannableString = new SpannableString(content);
        float sz = Util.sp2px(getContext(), 14) * 1.1f;
        if (entity.getResId() != 0) {
            Drawable drawable = getResources().getDrawable(entity.getResId());
            int size = (int) (drawable.getIntrinsicWidth() * sz / drawable.getIntrinsicHeight());
            drawable.setBounds(0, 0, size, (int) sz);
            spannableString.setSpan(new ImageSpan(drawable), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int start = mEditText.getSelectionStart();
            int end = mEditText.getSelectionEnd();
            mEditText.getText().replace(start, end, spannableString);
        }
    }

    private List<BaseFragment> mFaceFrags = new ArrayList<BaseFragment>();
    private ImageView[] mFaceTypeImgs;
    /**
     * Up to three tab ids but two icons; updateFaceType indexes both arrays only up to the page
     * count, which is at most two.
     */
    private int[] mFaceTypeIDs = new int[]{R.id.face_type1,
            R.id.face_type2, R.id.face_type3};
    private int[] mFaceTypeIconIDs = new int[]{
            R.mipmap.common_face_icon, R.mipmap.vip_face_icon};

    @Override
    public void deleteInput() {
        // Sends a DEL key-down so the editor's own backspace removes the character or whole span
        // before the cursor.
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setRootViewLayoutParams();
        setFaceView(0);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (SUB_TYPE_MEDAL == subType) {
                switchChatSubType(SUB_TYPE_KEYBOARD);
            }
            mChatMedalContainer.setVisibility(View.GONE);
        } else {
            if (roomMedalRecord != null) {
                mChatMedalContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fly, private and horn modes offer only the common emoji page; public also offers the VIP
     * page. subList is a view of mFaceFrags, not a copy. The adapter and tab icons are rebuilt on
     * every call.
     */
    public void updateFaceType() {
        List<BaseFragment> fragments = new ArrayList<BaseFragment>();
        if (chatType == ROOM_FLY || chatType == GLOBAL_FLY || chatType == PRIVATE_CHAT || chatType == TYPE_HORN) {
            fragments = mFaceFrags.subList(0, 1);
        } else {
            fragments = mFaceFrags;
        }
        SimpleFragPagerAdapter adapter = new SimpleFragPagerAdapter(
                getChildFragmentManager(), fragments);
        mFaceViewPager.setAdapter(adapter);
        mFaceTypeContainer.removeAllViews();
        mFaceTypeImgs = new ImageView[fragments.size()];
        for (int i = 0; i < mFaceTypeImgs.length; i++) {
            ImageView imageView = (ImageView) mInflater.inflate(
                    R.layout.img_face, null);
            // Each tab is 50 dp wide and fills the container's height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    Util.dp2px(getContext(), 50), ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(mFaceTypeIconIDs[i]);
            imageView.setId(mFaceTypeIDs[i]);
            imageView.setBackgroundResource(R.drawable.selector_room_half_face_bg);
            mFaceTypeContainer.addView(imageView, i);
            mFaceTypeImgs[i] = imageView;
            this.addOnClickListener(imageView, "face_" + i);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full width, anchored to the bottom, dimmed to 0.3, with a transparent background so the
        // layout draws its own shape.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.3f;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // The key was written as ""+roomId, and String.valueOf gives the same text. Clearing after
        // the restore keeps a later resume from overwriting edits.
        if (String.valueOf(RoomModel.getInstance().getRoomId()).equals(strongChatMemoryCache.getKey())) {
            mEditText.setText(strongChatMemoryCache.getValue());
            mEditText.setSelection(strongChatMemoryCache.getValue().length());
            strongChatMemoryCache.clear();
        }
        // 获取勋章列表
        presenter().getFansMedalInfo();
    }

    @Override
    public void onDestroyView() {
        // The observer is released and the keyboard hidden while the edit text still has a window
        // token.
        if (null != keyboardStatusObserver) {
            keyboardStatusObserver.release();
        }
        configSoftInputWindow(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The text is copied into a new builder so the spans outlive the view. Any earlier entry
        // is overwritten, including another room's, and empty text is stored too.
        super.onDestroy();
        strongChatMemoryCache.setKey("" + RoomModel.getInstance().getRoomId());
        strongChatMemoryCache.setValue(new SpannableStringBuilder(mEditText.getText()));
    }

    /**
     * Static, so other code can drop the saved draft without an instance.
     */
    public static void releaseCache() {
        strongChatMemoryCache.clear();
    }

    /**
     * 显示或隐藏软键盘
     */
    protected void configSoftInputWindow(boolean isShow) {
        // Falls back to the application context when the fragment is detached from its activity.
        InputMethodManager imm;
        if (null != getActivity()) {
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        } else {
            imm = (InputMethodManager) YoyoExt.getInstance().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (isShow) {
            mEditText.requestFocus();
            imm.showSoftInput(mEditText, 0);
        } else {
            // The hide path tries the edit text's token, then the activity decor's; with neither
            // it does nothing.
            IBinder windowToken = null;
            if (null != mEditText) {
                windowToken = mEditText.getWindowToken();
            }
            if (null == windowToken) {
                if (null != getActivity()) {
                    windowToken = getActivity().getWindow().getDecorView().getWindowToken();
                }
            }
            if (null != windowToken) {
                imm.hideSoftInputFromWindow(windowToken, 0);
            }
        }
    }

    /**
     * The common page inserts into the input through this fragment. The VIP page sends immediately
     * through the presenter when the user's VIP level is at least the emoji's required level;
     * otherwise a purchase dialog opens, and its right button opens the VIP page at the required
     * level. Deleting from the VIP page does nothing. The pager is then sized, its tabs built, and
     * the first tab selected.
     */
    private void initFaceViewPager() {
        FaceFragment faceFrag = new FaceFragment();
        FaceFragment vipFaceFrag = new FaceFragment();
        mFaceFrags.add(faceFrag);
        mFaceFrags.add(vipFaceFrag);
        faceFrag.init(FaceConfigRecord.createCommonFaceRecord(EmojiTool.getInstance().getList(getContext())), ChatSendFragment.this);
        vipFaceFrag.init(FaceConfigRecord.createVipFaceRecord(ConfigModel.getInstance().getVipFaceList()),
                new FaceFragment.FaceCallback() {
                    @Override
                    public void insertFace(final FaceEntity entity) {
                        int vip = YoyoExt.getInstance().getUserModel().getVipType();
                        final int minVip = entity.getVipType();
                        if (vip >= minVip) {
                            presenter().sendVipEmoji(entity.getName(), chatType);
                        } else {
                            ViewUtil.showBuyVipDialog(getActivity(), entity.getVipType(), new ViewUtil.SimpleCommonTipDialogCallback() {
                                @Override
                                public void onRightCallback() {
                                    if (YoyoExt.getInstance().getYoyoAgent() != null) {
                                        YoyoExt.getInstance().getYoyoAgent().gotoVip(getActivity(), minVip);
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void deleteInput() {

                    }
                });
        setFaceView(0);
        updateFaceType();
        switchFace(0);
    }

    /**
     * 隐藏飞屏区域的新手引导
     */
    public void hideFlyScreenGuide() {
        // Stores the flag that flyScreenGuide checks, so the guide is not shown again.
        YoyoExt.getInstance().getYoyoAgent().saveBooleanSP(getContext(), "feiping_noviceboot", true);
        viewBg.setVisibility(View.INVISIBLE);
        guideContainer.setVisibility(View.INVISIBLE);
        imgGuide.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取勋章动态领取状态
     */
    public boolean getFanMeatalStatus() {
        // Returns false until a medal list has been set.
        if (roomMedalRecord != null) {
            return roomMedalRecord.isAutoChange();
        }
        return false;
    }

    public void updateFanMedal(ChatMedalRecord chatMedalRecord) {
        // The room medal is cleared first and set again only for non-type-1 records; type 1 draws
        // its badge with level -1. getLevel must hold a decimal integer string for parseInt. A
        // null record hides the badge row.
        RoomModel.getInstance().setMedal(null);
        if (chatMedalRecord != null) {
            mChatMedalContainer.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
            if (chatMedalRecord.getType() == 1) {
                setMedal(-1, chatMedalRecord.getMedal().getName());
            } else {
                setMedal(Integer.parseInt(chatMedalRecord.getMedal().getLevel()), chatMedalRecord.getMedal().getName());
                RoomModel.getInstance().setMedal(chatMedalRecord.getMedal());
            }
        } else {
            mChatMedalContainer.setVisibility(View.GONE);
        }
    }

    private void setMedal(int level, String medalName) {
        // One CardMedalView is reused and rendered to a bitmap; a null or recycled bitmap leaves
        // the previous image in place.
        if (null == medalView) {
            medalView = new CardMedalView(getActivity());
        }
        medalView.setFansMedalText(medalName);
        medalView.setMedalResource(level);
        Bitmap bitmap = ViewUtil.getViewBitmap(medalView);
        if (null != bitmap && !bitmap.isRecycled()) {
            mFanMedal.setImageBitmap(bitmap);
        }
    }

    public void setFanMedalList(RoomMedalRecord medalRecord) {
        // A new adapter is made on each call, and the switch icon mirrors the auto-change flag.
        // Null clears the field but keeps the old adapter.
        roomMedalRecord = medalRecord;
        if (roomMedalRecord != null) {
            adapter = new FanMedalAdapter(getContext());
            adapter.setData(roomMedalRecord);
            mFanMedalGridView.setAdapter(adapter);
            if (roomMedalRecord.isAutoChange()) {
                mChangeMetalStatus.setSelected(true);
            } else {
                mChangeMetalStatus.setSelected(false);
            }
        }
    }

    public void updateFanMedalStatus(String medalItemPlace, String medalType) {
        // medalItemPlace has the form "roomId_id". The first medal is shown first as a type 1
        // badge. The loop then demotes every type 2 to type 1 and handles a key match that has a
        // non-zero type: "2" shows the first medal, and "1" promotes the match to type 2, shows it
        // and asks the presenter for more detail. A key such as "empty" matches nothing, so only
        // the reset applies.
        List<MedalRecord> list = adapter.getRoomMedalRecordList();
        if (list != null && list.size() > 0 && !TextUtils.isEmpty(medalItemPlace)) {
            //默认更新为第一枚勋章
            MedalRecord recordFirst = list.get(0);
            ChatMedalRecord chatMedalRecord = new ChatMedalRecord();
            chatMedalRecord.setMedal(recordFirst);
            chatMedalRecord.setType(1);
            updateFanMedal(chatMedalRecord);

            // 遍历勋章列表显示状态
            for (int i = 0; i < list.size(); i++) {
                MedalRecord medalRecord = list.get(i);
                String medalItem = medalRecord.getRoomId() + "_" + medalRecord.getId();
                // 更新之前 成为选中状态变成 暂停状态
                if (2 == medalRecord.getType()) {
                    medalRecord.setType(1);
                }
                // 更新 勋章item = 选中状态
                if (medalItemPlace.equals(medalItem) && medalRecord.getType() != 0) {
                    ChatMedalRecord myMedal = new ChatMedalRecord();
                    if ("2".equals(medalType)) { //2.首勋,给用户展示默认第一枚佩戴成功的勋章
                        myMedal.setType(1);
                        myMedal.setMedal(list.get(0));
                    } else if ("1".equals(medalType)) { //1.开启动态领取状态,给用户展示当前动态佩戴成功的勋章
                        medalRecord.setType(2);
                        myMedal.setMedal(medalRecord);
                        myMedal.setType(medalRecord.getType());
                        presenter().getMedalMoreInfo(); // type=1 需要在请求一次用户的大勋章信息
                    }
                    updateFanMedal(myMedal);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void switchFanStatus(boolean isOpen) {
        // Needs the medal record and adapter to be set. On, it passes the first medal's key with
        // "1", making that medal current if it is owned; off, it passes "empty" with "2", leaving
        // the first medal shown and none marked type 2.
        roomMedalRecord.setAutoChange(isOpen);
        List<MedalRecord> list = adapter.getRoomMedalRecordList();
        if (roomMedalRecord.isAutoChange()) {
            // 动态领取更新用户拥有的勋章信息
            mChangeMetalStatus.setSelected(true);
            MedalRecord medalRecord = list.get(0);
            updateFanMedalStatus(medalRecord.getRoomId() + "_" + medalRecord.getId(), "1");
        } else {
            mChangeMetalStatus.setSelected(false);
            updateFanMedalStatus("empty", "2");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 佩戴勋章的item点击事件
     */
    private void setFanMedalItemClick() {
        // Type 0 only shows a toast. Types 1 and 2 are sent to the presenter with the same type as
        // a string. Clicking an owned medal turns auto-change off locally, both the switch icon
        // and the record flag, without calling switchFanStatus.
        mFanMedalGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MedalRecord record = (MedalRecord) adapter.getRoomMedalRecordList().get(position);
                if (record != null) {
                    int itemType = record.getType();
                    // 是否已配戴0未获得 1已获得 2首勋
                    switch (itemType) {
                        case 0:
                            ToastUtil.showToast(getContext(), "您还未获得该勋章", Toast.LENGTH_SHORT);
                            break;
                        case 1:
                            presenter().updateMyMedal(record.getRoomId(), String.valueOf(record.getId()), "1");
                            break;
                        case 2:
                            presenter().updateMyMedal(record.getRoomId(), String.valueOf(record.getId()), "2");
                            break;
                        default:
                            break;
                    }
                    // 点击已获得的勋章后关闭动态领取状态
                    if (itemType != 0 && roomMedalRecord != null && roomMedalRecord.isAutoChange()) {
                        mChangeMetalStatus.setSelected(false);
                        roomMedalRecord.setAutoChange(false);
                    }
                }
            }
        });
    }


    /**
     * Only afterTextChanged does work. In horn mode it cuts the text to the horn limit with the
     * same arithmetic as updateChatView; the delete re-enters this callback with the shortened
     * text.
     */
    private TextWatcher mWather = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TYPE_HORN == chatType) {
                int length = presenter().getLength(s.toString());
                if (length > presenter().horn.charLength) {
                    int intervalLength = s.length() - length;
                    s.delete(presenter().horn.charLength + intervalLength, s.length());
                }
            }
        }
    };

    @Override
    public void dismiss() {
        // The keyboard is hidden before the dialog goes away, while the edit text's window token
        // is still valid; dismissAllowingStateLoss does the same.
        configSoftInputWindow(false);
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        configSoftInputWindow(false);
        super.dismissAllowingStateLoss();
    }

}
