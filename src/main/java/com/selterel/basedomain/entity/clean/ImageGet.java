package com.selterel.basedomain.entity.clean;

import com.facebook.imagepipeline.common.ResizeOptions;

/**
 * An item shown as one image, with the size to decode it at.
 */
public interface ImageGet {

    String getImage();

    ResizeOptions getResizeOption();
}
