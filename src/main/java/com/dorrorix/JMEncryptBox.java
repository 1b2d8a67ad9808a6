/*
 * Wraps a native library's ECB byte transforms. decryptString decodes its text with StringEcrUtil,
 * decryptBytes forwards to the native method, and decryptToString reads the result as UTF-8 text.
 */
package com.dorrorix;

import java.io.UnsupportedEncodingException;

public class JMEncryptBox {

	static {
		try {
			// Runs once, when the class is first initialized, so the native methods below are
			// bound before any of them is called.
			System.loadLibrary("JMEncryptBox");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String decryptString(String value) throws UnsupportedEncodingException {
		return decryptToString(StringEcrUtil.decode(value));
	}

	public static String decryptToString(byte[] data) throws UnsupportedEncodingException {
		return new String(decryptBytes(data), "UTF-8");
	}

	public static byte[] decryptBytes(byte[] data) {
		return dencryptEcbdata(data);
	}

	public static native byte[] dencryptEcbdata(byte[] data);

	public static native byte[] encryptEcbdata(byte[] data);
}
