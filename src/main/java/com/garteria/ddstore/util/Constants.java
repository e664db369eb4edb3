/*
 * Shared time-conversion factors and an intent extra key.
 */
package com.garteria.ddstore.util;

public class Constants {
	public static final int MILLIS_SECOND = 1000;
	public static final int SECONDS_MINUTE = 60;
	
	public static final String EXTRA_NEED_REFRESH = "need_refresh";
}
