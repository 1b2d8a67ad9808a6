package com.selterel.tga.clean.base;

/**
 * Lets a screen part take the back key before its activity does.
 */
public interface BackPressedListener {

    /**
     * @return true if the back press was consumed
     */
    boolean interceptBackPressed();
}
