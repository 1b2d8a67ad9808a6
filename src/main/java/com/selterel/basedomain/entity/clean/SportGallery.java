/*
 * Wraps a list of GalleryStream under a data field; the list is null until set and is returned
 * exactly as stored.
 */
package com.selterel.basedomain.entity.clean;

import com.selterel.basedomain.entity.clean.common.GalleryStream;

import java.util.List;

public class SportGallery {
    private List<GalleryStream> data;

    public List<GalleryStream> getData() {
        return data;
    }

    public void setData(List<GalleryStream> data) {
        this.data = data;
    }
}
