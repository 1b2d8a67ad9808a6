/*
 * TextView with a public mutable index, zero by default.
 */
package com.selterel.tga.clean.view.sport;

import android.content.Context;
import android.widget.TextView;

public class TabSportView extends TextView {


	public int index = 0;
	public TabSportView(Context context) {
		super(context);
	}

}
