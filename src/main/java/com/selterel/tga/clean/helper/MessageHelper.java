package com.selterel.tga.clean.helper;

/**
 * The message entry's helper that the list screens have injected; no built class calls a member of it.
 */
public class MessageHelper {
}
