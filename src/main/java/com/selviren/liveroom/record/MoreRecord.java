/*
 * Keeps three red-dot flags for the "more" entry (activity, daily task, and finished-but-unclaimed
 * task) and combines them into one show-or-hide answer.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class MoreRecord  extends BaseRecord {

	/**
	 * 活动红点
	 */
	private boolean isFirstActive;

	/**
	 * 每日任务红点
	 */
	private boolean isFirstTask;

	/**
	 * 完成每日任务，同时未领取奖励 红点提示
	 */
	private boolean hasFinishedTask;

	private boolean showMoreTip;

	public MoreRecord() {
	}

	public void setFirstActive( boolean isFrist) {
		this.isFirstActive = isFrist;
	}
	 
	public void setFirstTask(  boolean isFirst) {
		this.isFirstTask = isFirst;
	}

	public boolean isFirstActive(){
		return isFirstActive;
	}

	public boolean isFirstTask(){
		return  isFirstTask;
	}

	public boolean isHasFinishedTask() {
		return hasFinishedTask;
	}

	public void setHasFinishedTask(boolean hasFinishedTask) {
		this.hasFinishedTask = hasFinishedTask;
	}

	/**
	 * "更多" 的名称 的右边红点逻辑
	 */
	public boolean isShowMoreTip() {
		// True as soon as any one flag is set; for example, hasFinishedTask alone still shows the
		// dot, and all three false hides it.
		if (isFirstActive || isFirstTask || hasFinishedTask) {
			return true;
		} else {
			return false;
		}
	}
}
