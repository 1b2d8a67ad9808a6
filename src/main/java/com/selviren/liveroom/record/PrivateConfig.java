/*
 * Read-only pair in which getPrivateKey returns the type field and getPrivateValue returns value,
 * with no setters in the class.
 */
package com.selviren.liveroom.record;

import com.selviren.liveroom.base.record.BaseRecord;

public class PrivateConfig extends BaseRecord{
	private int type;
	private int value;
	
	public int getPrivateKey(){
		return type;
	}
	public int getPrivateValue(){
		return value;
	}
	
}
