/*
 * Busy-waits on the wall clock for the given milliseconds, blocking the thread.
 */
package com.milavel.utils;

public class TimeUtils {
	public static void WaitMs(long ms) {
		long startTime = System.currentTimeMillis();
		while(System.currentTimeMillis() - startTime < ms) {
		}
	}
}
