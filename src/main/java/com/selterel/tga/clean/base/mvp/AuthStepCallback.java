package com.selterel.tga.clean.base.mvp;

/**
 * A step of the real-name authentication: its title bar's next (or submit) goes on, back closes it.
 */
public interface AuthStepCallback {

    void closePage();

    void goToNextStep();
}
