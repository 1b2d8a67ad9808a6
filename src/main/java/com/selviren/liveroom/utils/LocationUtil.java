/*
 * Declares an empty class in the utils package with no members.
 */
package com.selviren.liveroom.utils;

public class LocationUtil {
}
