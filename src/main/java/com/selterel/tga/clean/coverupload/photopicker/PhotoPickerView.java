package com.selterel.tga.clean.coverupload.photopicker;

/**
 * The photo picker overlay as its presenter sees it: the picked path and the cancel go to the host
 * through the fragment's callback, so the presenter asks nothing of it.
 */
public interface PhotoPickerView {
}
