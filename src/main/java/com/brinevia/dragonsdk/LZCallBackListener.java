/*
 * Callbacks the SDK raises for its init result, payment requests and token refreshes.
 */
package com.brinevia.dragonsdk;

public interface LZCallBackListener {
	public void onInitSuccess(String result);
	
	public void onPay(String userToken,String roomId);
	
	public void onGetToken();
}
