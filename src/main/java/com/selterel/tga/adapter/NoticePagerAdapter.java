/*
 * Supplies notice images to an auto-scrolling pager that loops by reporting a very large page
 * count and folding each page index back onto the notice list. Views are reused through the
 * recycling base class, with an ImageViewHolder kept in each view's tag. A tap is forwarded to
 * NoticeActivity.onNoticeClick, and further taps are blocked until a background thread re-enables
 * them about a second later.
 */
package com.selterel.tga.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selterel.basedomain.entity.NoticeInfo;
import com.selterel.tga.R;
import com.selterel.tga.activity.NoticeActivity;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.component.ImageOptionsBuilder;
import com.selterel.tga.view.autoscrollviewpager.RecyclingPagerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class NoticePagerAdapter extends RecyclingPagerAdapter {

	private boolean				infiniteLoop;
	private List<NoticeInfo>	notices;

	private Context				context;

	/**
	 * Written from the main thread and from UnlockClickThread, hence volatile.
	 */
	private volatile boolean	clickEnabled	= true;
	private ImageLoader			imageLoader;

	private DisplayImageOptions	displayOptions;

	private int					noticeCount;

	public NoticePagerAdapter(Context context, List<NoticeInfo> notices) {
		this.context = context;
		this.notices = notices;

		this.noticeCount = notices != null ? notices.size() : 0;

		this.infiniteLoop = true;

		imageLoader = App.getImageLoader();

		displayOptions = ImageOptionsBuilder.newBuilder(R.drawable.no_pic_horizontal, true,
						ImageScaleType.IN_SAMPLE_INT).build();
	}

	@Override
	public int getCount() {
		// With looping, the pager sees 200000 pages whenever there are notices.
		return infiniteLoop ? (noticeCount > 0 ? 200000 : 0) : notices != null ? notices.size() : 0;
	}

	/**
	 * Maps a pager page to a notice index; with 5 notices, page 12 gives 2. noticeCount is zero
	 * only when getCount returns 0, so no page is requested then.
	 */
	private int toRealPosition(int position) {
		return infiniteLoop ? position % noticeCount : position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup container) {

		ImageViewHolder holder;

		// A fresh page builds a bare ImageView stretched with FIT_XY and stores its holder in the
		// tag; a recycled page reads the holder back.
		if (view == null) {

			holder = new ImageViewHolder();
			holder.imageView = new ImageView(context);
			view = holder.imageView;
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setTag(holder);

		} else {

			holder = (ImageViewHolder) view.getTag();

		}

		imageLoader.displayImage(notices.get(toRealPosition(position)).getImgUrl(), holder.imageView, displayOptions);

		holder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context must be a NoticeActivity. The cast and the call sit inside the try,
				// so a failure is printed rather than thrown.
				if (clickEnabled) {
					try {
						disableClicks();
						((NoticeActivity) context).onNoticeClick(position);
						new UnlockClickThread().start();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
		});

		return view;
	}

	private synchronized void disableClicks() {
		clickEnabled = false;
	}

	private class UnlockClickThread extends Thread {

		@Override
		public void run() {
			try {
				sleep(1000);
				NoticePagerAdapter.this.clickEnabled = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private static class ImageViewHolder {
		ImageView imageView;
	}
}
