package com.selterel.tga.clean.linkmic;

/**
 * The viewer's interaction dialog (UserInterActDialogFragment) as its presenter sees it.
 */
public interface UserInterActView {
}
