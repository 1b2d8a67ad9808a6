/*
 * Fresco SimpleDraweeView subclass whose five constructors each call the init hook after the
 * superclass constructor. Subclasses get one place for setup, whichever constructor is used, from
 * code or XML inflation.
 */
package com.selterel.livearch.router.imageload;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class SimpleImageView extends SimpleDraweeView {


    public SimpleImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        init(context);
    }

    public SimpleImageView(Context context) {
        super(context);
        init(context);
    }

    public SimpleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SimpleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SimpleImageView(Context context, AttributeSet attrs, int defStyleAttr, int controllerBuilderSupplierAttr) {
        super(context, attrs, defStyleAttr, controllerBuilderSupplierAttr);
        init(context);
    }

    /**
     * Empty by default. It runs inside the constructor, before a subclass's own field
     * initializers, so overrides must not rely on those fields.
     */
    protected void init(Context context) {

    }

}
