package com.selterel.tga.clean.view.birth;

/**
 * The birthday task button was tapped: every birthday button hides its tip, the room opens the
 * birthday gift page.
 */
public class BirthClickEvent {
}
