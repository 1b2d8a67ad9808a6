/*
 * Shows a dialog that hosts four child fragments in one container and switches between them when
 * the children ask. initComponent copies the room id from the arguments through
 * QtInteractDialog.syncRoomId before injection, so getFragments, first called from initData,
 * builds every child with that id and caches it under its tag. Children call back through
 * InteractFragmentListener: showFragment hides the current child and shows or adds the target,
 * handleBack lets the accept list leave its accepted-only view before popping the back stack or
 * dismissing, and dismissDialog closes the dialog. The back key reaches handleBack through a key
 * listener set once the activity is created.
 */
package com.selterel.tga.clean.interaction;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.mvp.BaseView;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.interaction.acceptinteractlist.AcceptInteractListFragment;
import com.selterel.tga.clean.interaction.acceptinteractlist.QtAcceptInteractListFragment;
import com.selterel.tga.clean.interaction.fragmentmanager.FragmentArg;
import com.selterel.tga.clean.interaction.fragmentmanager.InteractFragmentListener;
import com.selterel.tga.clean.interaction.interactdetail.InteractDetailFragment;
import com.selterel.tga.clean.interaction.interactdetail.InteractDetailFragmentBuilder;
import com.selterel.tga.clean.interaction.interactmanager.InteractManagerFragment;
import com.selterel.tga.clean.interaction.interactmanager.InteractManagerFragmentBuilder;
import com.selterel.tga.clean.interaction.myinteract.MyInteractFragment;
import com.selterel.tga.clean.interaction.myinteract.QtMyInteractFragment;
import com.selterel.tga.utils.Utils;
import com.selterel.utils.android.ScreenUtil;
import cn.calvavel.player.util.NetworkUtil;

import java.io.Serializable;
import java.util.HashMap;

public class InteractDialog extends MvpDialogFragment implements BaseView, InteractFragmentListener {
    public final static String TAG = InteractDialog.class.getSimpleName();
    CommentPresenter presenter;
    private boolean isPortrait;//是否是竖屏
    /**
     * Cache of child fragments keyed by the tag each one is added under; it is built on first use
     * and kept for the life of this dialog instance.
     */
    private HashMap<String, BaseFragment> fragments;
    /**
     * Set only by QtInteractDialog.syncRoomId when the arguments carry a room id; it must be set
     * before getFragments first runs, because each child receives it when it is created.
     */
    String roomId;

    @Override
    protected BasePresenter2 createPresenter() {
        // Returns the presenter field set by initComponent(). It is null until injection has run.
        return getCommentPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is full-screen with no title; applyWindowLayout then narrows the window's size
        // and gravity.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This uses getDialog() and its window, so it runs once the dialog exists rather than in
        // onCreate.
        applyWindowLayout();
        if(getDialog() != null) {
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is consumed only when Utils.isFastClick() returns false; otherwise this
                    // returns false and the default key handling runs.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && !Utils.isFastClick()) {
                        handleBack();
                        return true;
                    }
                    return false;
                }

            });
        }
    }

    @Override
    public void initComponent() {
        // The order matters: roomId must be copied from the arguments before injection and before
        // initData builds the child fragments.
        QtInteractDialog.syncRoomId(this);
        buildSubComponent().inject(this);
    }

    protected CommentPresenter getCommentPresenter() {
        return presenter;
    }

    private void applyWindowLayout() {
        // The orientation is recorded before the null check, so isPortrait is set even when there
        // is no window to lay out.
        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if(getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The dialog window takes the host activity window's flags, so both windows carry the same
        // flags.
        wlp.flags = getActivity().getWindow().getAttributes().flags;
        if (isPortrait) {
            wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // In portrait the dialog is a bottom sheet of full width and 60% of the screen height,
            // rounded to the nearest pixel; for a height of 2000 px, 0.6*2000+0.5 = 1200.5, which
            // casts to 1200.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.6f * ScreenUtil.getInstance().getScreenHeight() + 0.5f));

        } else {
            wlp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            // In landscape the dialog is anchored to the right edge at full height, with its width
            // taken from ScreenUtil's screen width.
            window.setLayout(ScreenUtil.getInstance().getScreenWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        getDialog().setCanceledOnTouchOutside(true);
        window.setAttributes(wlp);
        // ADJUST_RESIZE makes the soft keyboard resize the dialog window instead of drawing over
        // its content.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        NetworkUtil.setImmersive(window);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment map is built before the first transaction; showInitialFragment calls
        // getFragments again and receives the cached map.
        getFragments();
        showInitialFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_interact;
    }

    /**
     * Holds the child most recently targeted by showFragment, which handleBack reads to decide
     * whether the accept list handles back itself. It is null until showFragment first runs.
     */
    private BaseFragment currentFragment;

    private void showInitialFragment(){
        // The first child also gets a back-stack entry, so handleBack treats a count of one as the
        // root and dismisses instead of popping it.
        getChildFragmentManager()
                .beginTransaction()
                .add(getContainerId(), getFragments().get(MyInteractFragment.TAG), MyInteractFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    private int getContainerId(){
        return R.id.container;
    }

    /**
     * Each child is created once with this dialog as its listener. The room id is passed in at
     * creation, so a later change to roomId does not reach children that already exist.
     */
    private HashMap<String, BaseFragment> getFragments() {
        if(fragments == null) {
            fragments = new HashMap<String, BaseFragment>();

            MyInteractFragment f1 = QtMyInteractFragment.obtain()
                    .withRoomId(roomId)
                    .build();
            f1.setListener(this);
            fragments.put(MyInteractFragment.TAG, f1);

            AcceptInteractListFragment f2 = QtAcceptInteractListFragment.getInstance()
                    .withRoomId(roomId)
                    .createFragment();
            f2.setChannelKey(roomId);
            f2.setListener(this);
            fragments.put(AcceptInteractListFragment.FRAGMENT_TAG, f2);

            InteractDetailFragment f3 = InteractDetailFragmentBuilder.getInstance().build();
            f3.setRoomId(roomId);
            f3.setListener(this);
            fragments.put(InteractDetailFragment.INTERACT_KEY, f3);

            InteractManagerFragment f4 = InteractManagerFragmentBuilder.getInstance().build();
            f4.setListener(this);
            fragments.put(InteractManagerFragment.TAG, f4);
        }
        return fragments;
    }

    @Override
    public void showFragment(String target, BaseFragment currentFragment, FragmentArg arg) {
        // An empty target or a null current fragment is taken as a request to close the whole
        // dialog, as the else branch shows.
        if (!TextUtils.isEmpty(target) && currentFragment != null) {
            FragmentTransaction transaction = getChildFragmentManager()
                    .beginTransaction();
            HashMap<String, BaseFragment> frags = getFragments();
            // The child fragment manager is checked first: a fragment already added under this tag
            // is reused and only shown, and otherwise the cached instance from the map is added.
            BaseFragment tagetFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag(target);
            Bundle bundle = new Bundle();
            if(arg != null) {
                // The payload is stored under arg.getTag(); AcceptInteractListFragment.initData
                // reads its InteractBean under FRAGMENT_TAG, so a caller that targets it must use
                // that tag.
                bundle.putSerializable(arg.getTag(), (Serializable) arg.getData());
            }
            boolean hasShowed = true;
            if(tagetFragment != null) {
                // A reused target gets a fresh bundle, replacing the arguments from its previous
                // showing.
                tagetFragment.setArguments(bundle);
            }
            if (tagetFragment == null) {
                hasShowed = false;
                // An exception here, for instance from a target with no entry in the map, is
                // printed, and nothing is committed in this branch.
                try {
                    tagetFragment = frags.get(target);
                    tagetFragment.setArguments(bundle);
                    transaction.hide(currentFragment)
                            .add(getContainerId(), tagetFragment, target)
                            .addToBackStack(null)
                            .commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A reused fragment is shown without addToBackStack, so this switch adds no entry for
            // handleBack to pop.
            if (hasShowed) {
                transaction.hide(currentFragment)
                        .show(tagetFragment)
                        .commitAllowingStateLoss();
            }
            this.currentFragment = tagetFragment;
        } else {
            dismissAllowingStateLoss();
        }

    }

    @Override
    public void handleBack() {
        // On the accept list, restoreInviteList() switches back from the accepted-only view and
        // returns true. That consumes the back press; otherwise back pops or dismisses.
        if(currentFragment == null
                || !(currentFragment instanceof AcceptInteractListFragment)
                || !((AcceptInteractListFragment) currentFragment).restoreInviteList() ) {
            // The initial child holds the first entry, so a count above one means a child added by
            // showFragment is on top, and popping it reverses that hide-and-add.
            if(getChildFragmentManager().getBackStackEntryCount() > 1) {
                getChildFragmentManager().popBackStack();
            }else{
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void dismissDialog() {
        // Allowing state loss lets children close the dialog even after the host's state has been
        // saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
