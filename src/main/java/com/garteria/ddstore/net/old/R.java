package com.garteria.ddstore.net.old;

/**
 * Wrapper for resource Ids.
 */
public final class R {
	public static final class string {
		public static final int app_name = 0x7f070020;
	}
}
