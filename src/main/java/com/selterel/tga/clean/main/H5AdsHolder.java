package com.selterel.tga.clean.main;

import com.selterel.basedomain.entity.clean.H5AdsEntity;

/**
 * A main tab that carries an H5 ad for the main screen to open.
 */
public interface H5AdsHolder {

    H5AdsEntity getH5AdsEntity();
}
