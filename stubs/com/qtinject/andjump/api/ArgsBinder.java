/*
 * Stand-in for the in-house intent-args library runtime (its "Qt*" generated binders are in the
 * tree; the runtime is not). The binders imported it under many package names; they all point
 * here now.
 */
package com.qtinject.andjump.api;

/** A generated binder (see {@link ComponentBinder}). */
public interface ArgsBinder extends ComponentBinder {
}
