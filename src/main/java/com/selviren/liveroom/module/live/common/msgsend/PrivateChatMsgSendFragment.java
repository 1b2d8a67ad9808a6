/*
 * Hosts the private chat input: an edit box, a send button and a one-page emoji pager that takes
 * the place of the soft keyboard. create stores the target uid and alias as arguments, initArgs
 * reads them back, and updataUserInfo can change them later. The presenter reads them through
 * getToUid and getEditText. Clicks are forwarded to the presenter by tag, and switchChatInput
 * keeps the face icon, the panel visibility and the keyboard in step. Keyboard show and hide are
 * posted to a static Handler, so they run after the current UI work and only while the view has a
 * window.
 */
package com.selviren.liveroom.module.live.common.msgsend;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import androidx.viewpager.widget.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.selterel.utils.android.KeyboardUtils;
import com.selviren.liveroom.R;
import com.selviren.liveroom.base.ui.BaseFragment;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.face.EmojiTool;
import com.selviren.liveroom.face.FaceConfigRecord;
import com.selviren.liveroom.face.FaceEntity;
import com.selviren.liveroom.module.live.common.msgsend.face.FaceFragment;
import com.selviren.liveroom.module.live.pull.half.SimpleFragPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 聊天输入、表情
 */

public class PrivateChatMsgSendFragment extends BaseMvpFragment<PrivateChatMsgSendFragPresenter> implements FaceFragment.FaceCallback {

    private ImageView mFaceImg;

    private View sendView;

    private View mFaceContainer;

    private ViewPager mFaceViewPager;

    private EditText mEditText;

    private View mFaceViewPagerContainer;

    private List<BaseFragment> mFaceFrag = new ArrayList<>();

    /**
     * True while the emoji panel is shown in place of the keyboard.
     */
    private final AtomicBoolean isOpenFace = new AtomicBoolean(false);

    private String toUid = null;

    private String toAlias = null;

    /**
     * Static, so one Handler serves every instance. It is bound to the looper of the thread that
     * loaded the class.
     */
    private static Handler mHandler = new Handler();
    /**
     * The argument keys here must match the ones read in initArgs.
     */
    public static PrivateChatMsgSendFragment create(String uid,String alias) {
        Bundle bundle = new Bundle();
        bundle.putString("chat_uid",uid);
        bundle.putString("chat_alias",alias);
        PrivateChatMsgSendFragment fragment = new PrivateChatMsgSendFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArgs() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments leave both fields null.
            toUid = args.getString("chat_uid",null);
            toAlias = args.getString("chat_alias",null);
        }
    }

    @Override
    protected View initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View fragView = layoutInflater.inflate(R.layout.frag_private_msg_send, null);
        sendView = fragView.findViewById(R.id.msg_send);
        mFaceViewPagerContainer = fragView.findViewById(R.id.face_viewpager_container);
        mEditText = (EditText) fragView.findViewById(R.id.msg_edit);
        mFaceImg = (ImageView) fragView.findViewById(R.id.msg_face);
        mFaceContainer = fragView.findViewById(R.id.msg_face_container);
        mFaceViewPager = (ViewPager) fragView.findViewById(R.id.face_viewpager);

        mEditText.setHint("说点什么吧");
        // Keeps the editor in place rather than switching to a full-screen extract view.
        mEditText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        setFaceView();
        FaceFragment faceFragment = new FaceFragment();
        // The pager holds a single FaceFragment built from EmojiTool's list. This fragment is its
        // callback for insertFace and deleteInput.
        faceFragment.init(FaceConfigRecord.createCommonFaceRecord(EmojiTool.getInstance().getList(getContext())), this);
        mFaceFrag.add(faceFragment);

        mFaceViewPager.setAdapter(new SimpleFragPagerAdapter(getChildFragmentManager(),mFaceFrag));
        mFaceViewPager.setCurrentItem(0);

        return fragView;
    }

    /**
     * 重新设置chat信息
     * @param uid
     * @param alias
     */
    public void updataUserInfo(String uid, String alias) {
        toUid = uid;
        toAlias = alias;
        // Both are re-enabled first, so a disable from an earlier system-message call does not
        // carry over.
        mEditText.setEnabled(true);
        sendView.setClickable(true);
        // A non-empty alias gives a hint naming the recipient. With no alias, uid -999999 marks a
        // system message and disables input and sending, and any other uid gets the default hint.
        if (!alias.isEmpty()) {
            mEditText.setHint("点这里与" + toAlias + "私聊");
        } else {
            if ("-999999".equals(uid)) {
                mEditText.setHint("此消息为系统消息,不可回复");
                mEditText.setEnabled(false);
                sendView.setClickable(false);
            }else {
                mEditText.setHint("说点什么吧");
            }

        }
    }

    @Override
    protected void initEvents() {
        addOnClickListener(mFaceImg, "face");
        // A tap on the edit box goes to the presenter, which calls requestEdit to close the emoji
        // panel.
        addOnClickListener(mEditText, "keyboard");
        addOnClickListener(sendView, "send");
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter sends, so one press sends once. The key-down returns
                // false and is not consumed here.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    presenter().sendMessage();
                    return true;
                }
                return false;
            }
        });
    }

    private void setFaceView() {
        ViewGroup.LayoutParams params = mFaceViewPagerContainer.getLayoutParams();
        // The pager height comes from an orientation-specific dimension. onConfigurationChanged
        // reruns this after rotation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.height = getResources().getDimensionPixelSize(R.dimen.chat_face_pager_landscape_height);
        } else {
            params.height = getResources().getDimensionPixelSize(R.dimen.chat_face_pager_height);
        }
        mFaceViewPagerContainer.setLayoutParams(params);
    }

    protected void requestEdit() {
        // Only acts while the emoji panel is open, so a tap with the keyboard already up changes
        // nothing.
        if (isOpenFace.get()) {
            switchChatInput();
        }
    }

    public void switchChatInput() {
        // Opening the panel shows the keyboard icon and hides the soft keyboard. Closing it
        // restores the face icon and shows the keyboard.
        isOpenFace.set(!isOpenFace.get());
        mFaceImg.setImageResource(isOpenFace.get() ? R.mipmap.chat_keyboard_icon : R.mipmap.chat_face_icon);
        mFaceContainer.setVisibility(isOpenFace.get() ? View.VISIBLE : View.GONE);
        configSoftInputWindow(!isOpenFace.get());
    }

    @Override
    public void insertFace(FaceEntity record) {
        String strFace = record.getName();
        final SpannableString ss = new SpannableString(strFace);
        // Emoji height is 1.1 times 14sp, and the width keeps the drawable's aspect ratio.
        // Example: if 14sp is 42 px, the height is 46.2, cast to 46, and a 64x64 drawable gets
        // width 46.
        float emojiHeight = Util.sp2px(getContext(), 14) * 1.1f;
        // A resource id of 0 inserts nothing.
        if (record.getResId() != 0) {
            Drawable d = getResources().getDrawable(record.getResId());
            d.setBounds(0, 0, (int) (d.getIntrinsicWidth() * emojiHeight / d.getIntrinsicHeight()), (int) (emojiHeight));
            ImageSpan span = new ImageSpan(d);
            ss.setSpan(span, 0, strFace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置表情

            int start = mEditText.getSelectionStart();
            int end = mEditText.getSelectionEnd();
            // Replaces the selection, or inserts at the cursor when nothing is selected. The
            // inserted text is the name with the image span over it, so the edit text still holds
            // the name.
            mEditText.getText().replace(start, end, ss);// 发送文字的替换
        }

    }

    @Override
    public void deleteInput() {
        // Sends only a key-down DEL, which the editor handles as one backspace.
        mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setFaceView();
    }

    @Override
    public void onDestroyView() {
        View currView = getView();
        if (currView != null) {
            // Hides the keyboard directly while the view still exists, before super tears the view
            // down.
            KeyboardUtils.hideSoftInput(currView.getContext(), currView.getWindowToken());
        }
        super.onDestroyView();
        configSoftInputWindow(false);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public String getToUid() {
        return toUid;
    }

    /**
     * 显示或隐藏输入软键盘，显示时输入框获取焦点
     *
     * @param show true 显示
     */
    protected void configSoftInputWindow(final boolean show) {
        // Posting defers the work to the Handler's looper. By then the view may be gone, so
        // getView and its window token are checked first.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                View currView = getView();
                if (currView != null) {
                    IBinder iBinderToken = currView.getWindowToken();
                    if (iBinderToken != null) {
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (show) {
                            mEditText.requestFocus();
                            imm.showSoftInput(mEditText, 0);
                        } else {
                            // Hiding is only requested while the input method manager reports
                            // itself active.
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(iBinderToken, 0);
                            }
                        }
                    }
                }
            }
        });
    }
}
