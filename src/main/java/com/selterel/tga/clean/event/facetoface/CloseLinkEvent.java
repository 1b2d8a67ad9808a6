/*
 * Serializable event class with no fields; only its type carries meaning.
 */
package com.selterel.tga.clean.event.facetoface;

import java.io.Serializable;

public class CloseLinkEvent implements Serializable {


    public CloseLinkEvent() {
    }
}
