/*
 * Captures the Resources of the given context, next to a fixed package-name string.
 */
package com.hpplay.link.util;

import android.content.Context;
import android.content.res.Resources;

public class MResource {
	private Resources resources;
	private static String resourcePackage = "com.happly.lebo";

	public MResource(Context context) {
		resources = context.getResources();
	}
}
