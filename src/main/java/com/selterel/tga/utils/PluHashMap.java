package com.selterel.tga.utils;

import java.util.HashMap;

/** A HashMap from names to values, as the older parsers fill it. */
public class PluHashMap extends HashMap<String, Object> {
}
