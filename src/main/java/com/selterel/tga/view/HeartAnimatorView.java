/*
 * Draws a set of heart bitmaps, each with its own matrix and alpha, and redraws every animation
 * frame while any are active. An AnimHandler on the creating thread handles DISPATCH messages by
 * taking queued HeartAnimators from pendingAnimators and starting them, adding each one's frame to
 * activeItems, which onDraw iterates. On animation end, FrameReleaseListener moves its frame from
 * activeItems into BitmapCache. Size or configuration changes pause dispatch for one second before
 * it resumes, and detaching stops the executor, drops queued messages and cancels pending
 * animators.
 */
package com.selterel.tga.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selterel.tga.R;
import com.selterel.utils.android.Logger;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class HeartAnimatorView extends View
{

	public static final String className = HeartAnimatorView.class.getName();
	private int defStyleAttr;
	private AttributeSet attributes;
	private Paint paint;
	private LinkedList<HeartAnimator> pendingAnimators = new LinkedList<>();
	/**
	 * A copy-on-write list lets onDraw iterate while release removes frames during iteration
	 * without a ConcurrentModificationException.
	 */
	private CopyOnWriteArrayList<HeartFrame> activeItems = new CopyOnWriteArrayList<>();
	private AnimHandler handler;
	private BitmapCache cache;
	private ExecutorService executor = Executors.newCachedThreadPool();
	public HeartAnimatorView(Context context) {
		super(context);
		init(null, 0);
	}

	public HeartAnimatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public HeartAnimatorView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	private void init(AttributeSet attrs, int defStyle) {
		this.defStyleAttr = defStyle;
		this.attributes = attrs;
		paint = new Paint();
		handler = new AnimHandler(this);
		cache = new BitmapCache();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		executor.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		reset();
	}

	private int getRetainCount()
	{
		return pendingAnimators == null ? 0 : pendingAnimators.size();
	}

	/**
	 * Removes the frame from the drawn set and hands it to the cache; addItem ignores a frame
	 * already held, so releasing the same frame twice stores it once.
	 */
	final void release(HeartFrame frame)
	{
		activeItems.remove(frame);
		cache.addItem(frame);
	}

	/**
	 * Removing messages first stops any queued DISPATCH from starting more animators. Frames
	 * already in activeItems stay there, and because cache.clear recycles cached bitmaps, onDraw
	 * checks isRecycled before drawing.
	 */
	public void reset()
	{
		handler.removeCallbacksAndMessages(null);
		for (HeartAnimator heartAnimator : pendingAnimators)
		{
			heartAnimator.cancel();
		}
		pendingAnimators.clear();
		cache.clear();
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		Logger.log("heartanim onconfigurationchanged");
		pauseHandler();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		Logger.log("heartanim onSizeChanged");
		pauseHandler();
	}

	/**
	 * Pauses only when animators are waiting; pause(1000) drops queued DISPATCH messages and
	 * schedules RESUME, which dispatches again 100 ms later.
	 */
	private void pauseHandler()
	{
		if (pendingAnimators != null && pendingAnimators.size() != 0)
		{
			handler.pause(1000);
		}
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (getMeasuredHeight() == 0 || getMeasuredWidth() == 0)
		{
			return;
		}

		if (activeItems == null || activeItems.size() == 0)
		{
			return;
		}

		for (HeartFrame frame : activeItems)
		{
			Bitmap bitmap = frame.getBitmap();
			if (!bitmap.isRecycled())
			{
				// Alpha is a 0 to 1 fraction scaled to Paint's 0 to 255 range, e.g. 0.5 becomes
				// 127 after int truncation of 127.5.
				paint.setAlpha((int) (frame.getParams().getAlpha() * 255));
				canvas.drawBitmap(bitmap, frame.getParams().getMatrix(), paint);
			}
		}

		// Keeps the redraw loop running; the early returns above end it once no frames are active
		// or the view has no size.
		ViewCompat.postInvalidateOnAnimation(this);
	}

	private static class HeartAnimator extends ValueAnimator
	{

		private HeartFrame frame;
		private static AtomicInteger idCounter = new AtomicInteger(0);
		private static Random random = new Random();


	}

	static class FrameReleaseListener extends AnimatorListenerAdapter
	{
		HeartAnimatorView.HeartFrame frame;
		HeartAnimatorView view;
		@Override
		public void onAnimationEnd(Animator animation)
		{
			super.onAnimationEnd(animation);

			// Only a normal end returns the frame to the cache.
			view.release(frame);
			ViewCompat.postInvalidateOnAnimation(view);
		}

		@Override
		public void onAnimationCancel(Animator animation)
		{
			super.onAnimationCancel(animation);
			// Cancel only requests a redraw; the frame is not passed to release here.
			ViewCompat.postInvalidateOnAnimation(view);
		}
	}

	static class HeartFrame
	{
		public DrawParams params;

		public Bitmap bitmap;

		public DrawParams getParams()
		{
			return params;
		}

		public Bitmap getBitmap()
		{
			return bitmap;
		}
	}

	private static class DrawParams
	{
		public Matrix matrix;
		public float alpha;

		public Matrix getMatrix()
		{
			return matrix;
		}

		public float getAlpha()
		{
			return alpha;
		}
	}

	private static class BitmapCache
	{
		private final int[] heartDrawableIds = new int[]{R.drawable.heart0, R.drawable.heart1, R.drawable.heart2, R.drawable.heart3,
				R.drawable.heart4, R.drawable.heart5, R.drawable.heart6, R.drawable.heart7, R.drawable.heart8};
		private WeakHashMap<Integer, Bitmap> bitmaps = new WeakHashMap<>();
		private LinkedList<HeartFrame> items = new LinkedList<>();
		private Random random = new Random();

		public void addItem(HeartFrame frame)
		{
			// contains is a linear scan of the list, so each add costs time proportional to the
			// cached count.
			if (frame != null && !items.contains(frame))
			{
				items.add(frame);
			}
		}

		public void clear()
		{
			items.clear();
			if (bitmaps.size() > 0)
			{
				for (Integer id : bitmaps.keySet())
				{
					bitmaps.get(id).recycle();
				}
			}
			bitmaps.clear();
		}
	}

	private static class AnimHandler extends Handler
	{
		private static final int DISPATCH = 0;
		private static final int DELAY = 1;
		private static final int RESUME = 2;
		boolean stopped;
		boolean paused;
		WeakReference<HeartAnimatorView> viewRef;

		public AnimHandler(HeartAnimatorView view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			int what = msg.what;
			HeartAnimatorView view = viewRef.get();
			if (view == null)
			{
				return;
			}

			switch (what)
			{
				case DISPATCH:
					// DISPATCH messages that arrive while paused or stopped are dropped, not
					// deferred.
					if (paused || stopped)
					{
						return;
					}
					// arg1 is clamped to at most ten starts per message, e.g. 0 gives 1 and 25
					// gives 10; a negative value passes both checks and starts none.
					int count = msg.arg1;
					if (count == 0)
					{
						count = 1;
					}
					if (count > 10)
					{
						count = 10;
					}
					for (int i = 0; i < count; i++)
					{
						view.startNext();
					}
					break;
				case DELAY:
					pause(1000);
					break;
				case RESUME:
					paused = false;
					Logger.log("heartanim resume");
					// Clears leftover DISPATCH messages so only the one sent below is pending
					// after a resume.
					removeMessages(DISPATCH);
					sendEmptyMessageDelayed(DISPATCH, 100);
					break;
			}
		}

		/**
		 * A delay of zero or less schedules no RESUME, so dispatch stays paused until a RESUME
		 * message is sent.
		 */
		public void pause(long delay)
		{
			paused = true;
			Logger.log("heartanim pause");
			removeMessages(DISPATCH);
			if (delay > 0)
			{
				sendEmptyMessageDelayed(RESUME, delay);
			}

		}
	}

	/**
	 * Takes the head animator; when 60 frames are already active it is removed from the queue
	 * without being started. Returns whether more animators remain queued.
	 */
	private boolean startNext()
	{
		boolean result = false;
		if (pendingAnimators != null && pendingAnimators.size() != 0)
		{
			HeartAnimator anim = pendingAnimators.removeFirst();
			if (activeItems.size() < 60 && anim != null)
			{
				activeItems.add(anim.frame);
				anim.start();
			}

			result = pendingAnimators.size() > 0;
		}
		return result;
	}

}
