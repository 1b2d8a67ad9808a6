package com.selterel.tga.clean.fanslist;

/**
 * The fans list dialogs' view: their tabs load their own lists, the dialog is told nothing.
 */
public interface FansListView {
}
