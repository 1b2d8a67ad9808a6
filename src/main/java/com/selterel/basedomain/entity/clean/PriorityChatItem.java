package com.selterel.basedomain.entity.clean;

/**
 * A chat item that says where it goes in the chat list (see LocalMessage's P_* values) and
 * whether it only scrolls by.
 */
public interface PriorityChatItem {

    int getPriority();

    boolean isInstant();
}
