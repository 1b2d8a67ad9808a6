package com.selterel.tga.clean.anchorranklist;

/**
 * The host rank dialog (AnchorRankListDialogFragment), as its presenter sees it.
 */
public interface AnchorRankListView {
}
