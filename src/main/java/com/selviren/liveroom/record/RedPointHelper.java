/*
 * Keeps a MoreRecord in step with red-dot states fetched through YoyoExt: the constructor stores
 * the context and refreshes at once, and each later refreshRedPoint call overwrites the three
 * flags.
 */
package com.selviren.liveroom.record;

import android.content.Context;

import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.record.BaseRecord;

public class RedPointHelper extends BaseRecord {

	private Context mContext;

	private MoreRecord moreRecord = new MoreRecord();

	public RedPointHelper(Context context) {
		this.mContext = context;
		// Runs after mContext is set, because refreshRedPoint returns early while the context is
		// null.
		refreshRedPoint();
	}

	public MoreRecord getMoreRecord() {
		return moreRecord;
	}

	/**
	 * A record set here keeps its own flags until refreshRedPoint runs again; passing null makes
	 * every later refresh do nothing.
	 */
	public void setMoreRecord(MoreRecord moreRecord) {
		this.moreRecord = moreRecord;
	}

	/**
	 * 获取最新的红点状态
	 */
	public void refreshRedPoint() {
		if (moreRecord == null || mContext == null) {
			return;
		}

		// 活动红点
		boolean isFirst = YoyoExt.getInstance().getYoyoAgent().getActivityCenterState(mContext);
		moreRecord.setFirstActive(isFirst);

		// 任务红点
		boolean isTaskFirst = YoyoExt.getInstance().getYoyoAgent().getUserTaskNewState(mContext); // 每日任务
		moreRecord.setFirstTask(isTaskFirst);
		// 每日任务完成未领取红点状态
		if (YoyoExt.getInstance().getUserModel().isLogin()) {
			// Read only for a logged-in user; the else branch forces false so a value left from an
			// earlier login does not keep the dot lit.
			boolean hasFinishedTask = YoyoExt.getInstance().getYoyoAgent().getHasFinishedTask();
			moreRecord.setHasFinishedTask(hasFinishedTask);
		} else {
			moreRecord.setHasFinishedTask(false);
		}
	}
}
