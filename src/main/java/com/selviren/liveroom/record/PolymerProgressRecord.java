/*
 * Tracks a gift aggregation's progress together with its item name, label, page and position, and
 * turns the two counts into a whole-number percentage.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class PolymerProgressRecord extends BaseRecord {
	private int polymerCount;// 礼物总聚合数
	private int actualCount;// 当前聚合数
	private String polymerItemName;
	private int position;
	private int pageIndex;
	private int Label;

	/**
	 * Uses integer division, so actualCount 7 of polymerCount 9 gives 700 / 9 = 77; counts above
	 * polymerCount give more than 100, as 12 of 10 gives 120.
	 */
	public int getProgress() {
		// The early return on polymerCount 0 avoids division by zero; a zero actualCount gives 0
		// either way.
		if (polymerCount == 0 || actualCount == 0) {
			return 0;
		}
		return (actualCount * 100) / polymerCount;
	}

	public int getLabel() {
		return Label;
	}

	public void setLabel(int label) {
		Label = label;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getPolymerItemName() {
		return polymerItemName;
	}

	public void setPolymerItemName(String polymerItemName) {
		this.polymerItemName = polymerItemName;
	}

	public int getPolymerCount() {
		return polymerCount;
	}

	public void setPolymerCount(int polymerCount) {
		this.polymerCount = polymerCount;
	}

	public int getActualCount() {
		return actualCount;
	}

	public void setActualCount(int actualCount) {
		this.actualCount = actualCount;
	}

}
