/*
 * Holds a lucky gift result: a current item name plus last and current values typed as Object, so
 * callers must check or cast the runtime type before using them.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

/**
 * 幸运礼物返回数据
 */
public class LuckyGiftRecord extends BaseRecord {
	private String currentItem;
	private Object last;
	private Object current;

	public String getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(String currentItem) {
		this.currentItem = currentItem;
	}

	public Object getLast() {
		return last;
	}

	public void setLast(Object last) {
		this.last = last;
	}

	public Object getCurrent() {
		return current;
	}

	public void setCurrent(Object current) {
		this.current = current;
	}

}
