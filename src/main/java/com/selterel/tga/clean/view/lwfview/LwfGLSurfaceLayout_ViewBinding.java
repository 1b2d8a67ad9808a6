/*
 * Looks up the optional LwfGLSurface under the source view and stores it on the layout, leaving
 * the field null if the id is absent. unbind clears the field, and a second unbind throws.
 */
package com.selterel.tga.clean.view.lwfview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.mivaro.animation.LwfGLSurface;

public class LwfGLSurfaceLayout_ViewBinding implements Unbinder {
  private LwfGLSurfaceLayout target;

  public LwfGLSurfaceLayout_ViewBinding(LwfGLSurfaceLayout target, View source) {
    this.target = target;

    // The optional lookup is why LwfGLSurfaceLayout checks lwfGLSurface for null before every use.
    target.lwfGLSurface = Utils.findOptionalViewAsType(source, R.id.lwfSurface, "field 'lwfGLSurface'", LwfGLSurface.class);
  }

  @Override
  public void unbind() {
    LwfGLSurfaceLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lwfGLSurface = null;
  }
}
