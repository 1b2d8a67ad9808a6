/*
 * A dialog fragment that hosts exactly one child fragment, chosen by the class name in the
 * "fragment" argument, in either full-screen or half-screen mode. initArgs picks the child and the
 * mode, and initView adds the child with the same arguments. onResume and onConfigurationChanged
 * both call showFragmentScreenSize, which sizes the window, then sets the frame margins through
 * changeFrameWidth and excpt, then picks the window animation. The paired presenter reads
 * WINDOW_FLAG to broadcast the mode.
 */
package com.selviren.liveroom.module.live.common.dialogcontainer;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.ui.mvp.BaseMvpDialogFragment;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.module.live.common.contribution.RoomContributionFrag;
import com.selviren.liveroom.module.live.common.noble.NobleListFragment;
import com.selviren.liveroom.module.live.common.star.StarFragment;

public class DialogFragmentContainer extends BaseMvpDialogFragment<DialogFragPresenterContainer> {
	public static final String WINDOW_FLAG_FULLSCREEN="1";
	public static final String WINDOW_FLAG_HALFSCREEN="0";
	/**
	 * Package-private so that the presenter can read it. It defaults to full screen when no
	 * arguments arrive.
	 */
	String WINDOW_FLAG=WINDOW_FLAG_FULLSCREEN;
	/**
	 * These class names are the keys matched against the "fragment" argument. The constant shares
	 * its class's name, but in a new expression the name still resolves to the class.
	 */
	private static final String RoomContributionFrag = RoomContributionFrag.class.getName();
	private static final String RoomStarFrag = StarFragment.class.getName();
	private static final String nobleListFrag= NobleListFragment.class.getName();
	private Fragment mFragment;
	private FrameLayout frameLayout;

	@Override
	protected void initArgs() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// A missing "fullScreen" key counts as full screen. An unknown class name leaves
			// mFragment null, so no child is added and excpt skips its overrides.
			WINDOW_FLAG=bundle.getBoolean("fullScreen",true)?WINDOW_FLAG_FULLSCREEN:WINDOW_FLAG_HALFSCREEN;
			if (RoomContributionFrag.equals(bundle.getString("fragment"))) {
				mFragment = new RoomContributionFrag();
			} else if (RoomStarFrag.equals(bundle.getString("fragment"))) {
				mFragment = new StarFragment();
			}else if(nobleListFrag .equals(bundle.getString("fragment"))){
				mFragment= new NobleListFragment();
			}
		} else {
			// With no arguments there is nothing to host, so the dialog closes.
			dismissAllowingStateLoss();
		}
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The no-title feature must be requested before any content is added to the window.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View v = inflater.inflate(R.layout.dialog_frag_simple, null);
		frameLayout = (FrameLayout) v.findViewById(R.id.dialog_container);
		if (mFragment != null) {
			// The child receives the whole bundle, including the "fragment" and "fullScreen" keys.
			mFragment.setArguments(getArguments());
			addFragment(mFragment, R.id.dialog_container, false);
		}
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only full-screen mode gets the background image.
		if (view != null && WINDOW_FLAG_FULLSCREEN.equals(WINDOW_FLAG)) {
			view.setBackground(getResources().getDrawable(R.mipmap.contri_bk));
		}
	}

	@Override
	protected void initEvents() {

	}

	@Override
	public void onResume() {
		super.onResume();


		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		showFragmentScreenSize();
	}

	void showFragmentScreenSize() {
		if (getDialog() != null && getDialog().getWindow() != null) {
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			// Full screen uses the display height minus the status bar, or the whole height in
			// landscape. Half screen also subtracts the default video height. For example, with
			// 1920 px, a 60 px bar and a 600 px video, portrait full screen is 1860 and half
			// screen is 1260.
			params.height = WINDOW_FLAG_FULLSCREEN.equals(WINDOW_FLAG)?
					getResources().getDisplayMetrics().heightPixels-
							(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE?0:Util.getStatusBarHeight(getActivity())):
					getResources().getDisplayMetrics().heightPixels-
							Util.getStatusBarHeight(getActivity())- YoyoExt.getInstance().getVideoDefaultHeight();
			params.dimAmount = 0.3f;
			getDialog().getWindow().setAttributes(params);
		}
		// The margin and animation steps run even without a window, and changeFrameWidth needs
		// initView to have set frameLayout.
		changeFrameWidth();
		configWindowAnimator();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rotation changes the display metrics, so the size, margins and animation are recomputed.
		showFragmentScreenSize();
	}

	public void changeFrameWidth() {
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameLayout.getLayoutParams();
		// In landscape the star fragment fills the width and every other child gets 30 dp side
		// margins. Portrait has no margins. excpt may then override these.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if(getArguments() != null && RoomStarFrag.equals(getArguments().getString("fragment"))) {
				layoutParams.setMargins(0, 0, 0, 0);
			}else{
				layoutParams.setMargins(Util.dp2px(getContext(),30), 0, Util.dp2px(getContext(),30), 0);
			}
		} else {
			layoutParams.setMargins(0, 0, 0, 0);
		}
		excpt(layoutParams);
		frameLayout.setLayoutParams(layoutParams);
	}

	void configWindowAnimator() {
		if (getDialog() != null && getDialog().getWindow() != null) {
			// Landscape and portrait use different enter and exit animations.
			getDialog().getWindow().setWindowAnimations(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					? R.style.dialogAnimLandscape : R.style.roomGiftDialogAnim);
		}
	}

	void excpt(ViewGroup.MarginLayoutParams layoutParams){
		// Overrides apply only in full-screen landscape with a child present. getArguments is
		// non-null here because mFragment is set only from a non-null bundle.
		if(mFragment!= null&& WINDOW_FLAG_FULLSCREEN.equals(WINDOW_FLAG)&&getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			if(RoomContributionFrag.equals(getArguments().getString("fragment"))){
				// Centres the contribution list in a square-ish frame. For example, 1920x1080
				// gives margins of 420 on each side, leaving about 1080 px. The noble list instead
				// drops the 30 dp margins.
				int padd=(getResources().getDisplayMetrics().widthPixels-getResources().getDisplayMetrics().heightPixels)/2;
				layoutParams.setMargins(padd,0,padd,0);
			}else if(nobleListFrag.equals(getArguments().getString("fragment"))){
				layoutParams.setMargins(0,0,0,0);
			}
		}
	}
}
