/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.evredex.fxy.utils;

public class StuckiDithering {
}
