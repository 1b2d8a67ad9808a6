package com.selterel.react.event;

/**
 * Asks the shown React page to open the React developer menu.
 */
public class ShowDevDialogEvent {
}
