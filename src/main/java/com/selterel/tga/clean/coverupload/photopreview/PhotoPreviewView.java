package com.selterel.tga.clean.coverupload.photopreview;

import com.selterel.basedomain.entity.clean.CoverItem;

import java.util.List;

/**
 * The cover page as its presenter drives it.
 */
public interface PhotoPreviewView {

    /** index 0 the PC cover, 1 the mobile one. */
    void onCoverUploaded(int index, String path, long updateTime);

    /** The covers (tag 0 PC, 1 mobile); null when the load failed. */
    void onCoversLoaded(List<CoverItem> list);

    void setSubmitEnabled(boolean start);

    /** Whether the room may go live with the covers handed in. */
    void setCanOpen(boolean openVideo);

    void finish();
}
