/*
 * Gives EjectInputView its own type for this screen without adding any behaviour; each constructor
 * passes its arguments unchanged to the matching super constructor.
 */
package com.selterel.tga.clean.view.inputview;

import android.content.Context;
import android.util.AttributeSet;

public class SuipaiInputView extends EjectInputView {

  public SuipaiInputView(Context context) {
    super(context);
  }

  public SuipaiInputView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SuipaiInputView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
