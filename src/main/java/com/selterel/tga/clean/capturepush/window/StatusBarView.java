/*
 * Shows the collapsed floating icon, whose image reflects whether CapturePushState is locked and
 * which fades to half opacity 3 s after the last interaction. Touches drive dragging through
 * BaseWindow's handlers and pause the fade timer, which restarts on release. A tap saves the
 * window's y offset and returns to the app 150 ms later. The timer uses a static HideRunnable that
 * posts message 1 to a static HideHandler, and each new instance replaces both.
 */
package com.selterel.tga.clean.capturepush.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Scroller;

import com.selterel.tga.R;
import com.selterel.tga.clean.capturepush.CapturePushState;
import com.selterel.utils.android.LogUtil2;

@SuppressLint("NewApi")
public class StatusBarView extends BaseWindow
{
	/**
	 * Static and rebuilt in every constructor, so the newest instance's handler, and so its icon,
	 * receives the fade message.
	 */
	private static HideRunnable hideTask;
	private static HideHandler hideHandler;
	private ImageView iconView;
	private View smallWindowView;
	/**
	 * Index 0 is shown when locked, index 1 otherwise.
	 */
	private static final int[] recordIcons = new int[] { R.drawable.btn_rec_lock, R.drawable.btn_rec_option_h };
	private Scroller scroller;
	public static int smallWidth;
	public static int smallHeight;
	/**
	 * Vertical offset last applied by updateViewPosition, reused by snapWindow.
	 */
	public static int windowOffset;

	public StatusBarView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
		hideHandler = new HideHandler();
		hideTask = new HideRunnable();

		scroller = new Scroller(getContext());
		smallWindowView = findViewById(R.id.float_window_small);
		smallWidth = smallWindowView.getLayoutParams().width;
		smallHeight = smallWindowView.getLayoutParams().height;
		iconView = (ImageView) findViewById(R.id.small_icon);
		Log.i("ss","is record ----- " + CapturePushState.getInstance().isLocked());
		iconView.setBackgroundResource(CapturePushState.getInstance().isLocked() ? recordIcons[0] : recordIcons[1]);

		scheduleHide();
	}

	public void scrollTo(int x, int y)
	{
		super.scrollTo(x, y);
		// postInvalidate lets a redraw be requested from any thread.
		postInvalidate();
	}

	public void computeScroll()
	{
		// While the scroller runs, each frame moves to its current offset and invalidates to
		// request the next frame; once it finishes, child drawing caches are turned off.
		if (!scroller.isFinished())
		{
			if (scroller.computeScrollOffset())
			{
				int oldX = getScrollX();
				int oldY = getScrollY();
				int x = scroller.getCurrX();
				int y = scroller.getCurrY();

				if ((oldX != x) || (oldY != y))
				{
					scrollTo(x, y);
				}

				invalidate();
				return;
			}

			disableDrawingCache();
			return;
		}

		disableDrawingCache();
	}

	private void disableDrawingCache()
	{
		int count = getChildCount();
		for (int i = 0; i < count; i++)
		{
			View child = getChildAt(i);
			child.setDrawingCacheEnabled(false);
		}
	}

	public void refreshIcon()
	{
		if (iconView != null)
		{
			iconView.setBackgroundResource(CapturePushState.getInstance().isLocked() ? recordIcons[0] : recordIcons[1]);
			iconView.setAlpha(1f);
		}
		// Removing every callback and message cancels a pending fade, so the icon stays opaque
		// until scheduleHide runs again.
		if (hideHandler != null)
			hideHandler.removeCallbacksAndMessages(null);
	}

	public void scheduleHide()
	{
		// Creates the handler and task if they are missing, then fades the icon after 3000 ms.
		if (hideHandler == null)
			hideHandler = new HideHandler();
		if (hideTask == null)
			hideTask = new HideRunnable();
		hideHandler.postDelayed(hideTask, 3000L);
	}

	private void fadeIcon()
	{
		iconView.setAlpha(0.5f);
	}

	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// Intercepting every event sends all touches to onTouchEvent, so child views never receive
		// them.
		return true;

	}

	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				onActionDown(event);
				refreshIcon();
				break;
			case MotionEvent.ACTION_MOVE:
				refreshIcon();
				onActionMove(event);
				// Moving keeps the icon opaque with the fade cancelled; release restarts the 3 s
				// timer.
				updateHideTimer(false);
				break;
			case MotionEvent.ACTION_UP:
				onActionUp(event, true);
				updateHideTimer(true);
				break;
		}
		return true;
	}

	private void updateHideTimer(boolean needExec)
	{
		if (needExec)
		{
			scheduleHide();
		}
		else
		{
			hideHandler.removeCallbacksAndMessages(null);
		}
	}

	public void snapWindow(boolean showFadeAnim)
	{
		// Re-applies the stored windowOffset; true schedules the fade, false cancels it.
		updateViewPosition(windowOffset, showFadeAnim, false);
	}

	/**
	 * xInView is applied to the vertical position. The isFullScreen argument only lets a detached
	 * view through; the side comes from CaptureWindowManager.isFullScreen. An offset past the
	 * screen height is reset to half of it: on a 1920 px screen 2500 becomes 960, which is stored
	 * in windowOffset and becomes layoutParams.y. Horizontal x is -touchStartX clamped to 0, or
	 * screenWidth.
	 */
	public void updateViewPosition(int xInView, boolean needExec, boolean isFullScreen)
	{
		Log.e("createSmallWindow", ">>>createSmallWindow"+"---updateViewPosition");
		if (!isAttachedToWindow() && !isFullScreen)
		{
			return;
		}
		if (CaptureWindowManager.isFullScreen)
		{
			screenX = 0;
		}
		else
		{
			screenX = touchStartX + CaptureWindowManager.screenWidth;
		}

		int tempXInView = xInView > CaptureWindowManager.screenHeight ? CaptureWindowManager.screenHeight / 2 : xInView;
		windowOffset = tempXInView;
		screenY = touchStartY + tempXInView;

		layoutParams.x = (int) (screenX - touchStartX);
		layoutParams.y = (int) (screenY - touchStartY);
		LogUtil2.debug(">>>>SmallWindowView1 x position ------" + layoutParams.x + ", y position ------ " + layoutParams.y + ", yInView:" + touchStartY + ", yInScreen:" + screenY);

		if (layoutParams.x <= 0)
		{
			layoutParams.x = 0;
		}
		else if (layoutParams.x >= CaptureWindowManager.screenWidth)
		{
			layoutParams.x = CaptureWindowManager.screenWidth;
		}
		windowManager.updateViewLayout(this, layoutParams);
		updateHideTimer(needExec);

	}

	@Override
	public void updateWindowPosition()
	{
		// Follows the drag coordinates kept by BaseWindow and keeps x within 0 to screenWidth; for
		// example screenX 50 with touchStartX 80 gives -30, clamped to 0.
		layoutParams.x = (int) (screenX - touchStartX);
		layoutParams.y = (int) (screenY - touchStartY);
		LogUtil2.debug(">>>>SmallWindowView2 x position ------" + layoutParams.x + ", y position ------ " + layoutParams.y + ", yInView:" + touchStartY + ", yInScreen:" + screenY);

		if (layoutParams.x <= 0)
		{
			layoutParams.x = 0;
		}
		else if (layoutParams.x >= CaptureWindowManager.screenWidth)
		{
			layoutParams.x = CaptureWindowManager.screenWidth;
		}
		windowManager.updateViewLayout(this, layoutParams);
	}

	@Override
	protected void onWindowClicked()
	{
		if (!isAttachedToWindow())
			return;
		Log.e(">>>onWindowClick", ">>>onWindowClick"+"---StatusBarView!!!");
		updateHideTimer(true);
		CaptureWindowManager.isBusy();
		// The current y is converted by calcYOffset and saved on the manager before the return to
		// the app 150 ms later.
		CaptureWindowManager.savedY = CaptureWindowManager.calcYOffset(context, layoutParams.y);
		new Handler().postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				CaptureWindowManager.backToApp(context);
			}
		}, 150);
	}

	/**
	 * Runs on the handler's looper after the delay and turns the timeout into message 1 for
	 * HideHandler.
	 */
	class HideRunnable implements Runnable
	{
		public void run()
		{
			LogUtil2.debug(" hide log");
			Message message = Message.obtain();
			message.what = 1;
			hideHandler.sendMessage(message);
		}
	}

	/**
	 * Inner handler bound to the looper of the thread that built it; message 1 halves the icon's
	 * opacity, and other codes are ignored.
	 */
	class HideHandler extends Handler
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
					fadeIcon();
					break;
			}
		}
	}
}
