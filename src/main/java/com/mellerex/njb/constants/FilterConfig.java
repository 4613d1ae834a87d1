/*
 * Throttles repeat requests per URI, keeping the last request time of each in one static map
 * shared across callers.
 */
package com.mellerex.njb.constants;

import java.util.HashMap;

/**
 * Missing from the first commit; written from its caller (CommonAccessor): records when each
 * interface was last requested and tells whether the minimum gap has passed since.
 */
public class FilterConfig {

	/** 同一接口两次请求的最小间隔（毫秒） */
	public static final long LOAD_MORE_INTERVAL = 1000;

	private static final HashMap<String, Long> lastRequestTime = new HashMap<String, Long>();

	/**
	 * 记录本次请求时间
	 * @return 距上次请求该接口已超过最小间隔（或首次请求）时为true
	 */
	public static synchronized boolean isLoadMoreTime(String uri) {
		long now = System.currentTimeMillis();
		// The time is recorded even when the call is refused. A first call gives true, a call 400
		// ms later gives false, and one 800 ms after that is also false, because the gap is
		// measured from the refused call.
		Long last = lastRequestTime.put(uri, now);
		return last == null || now - last >= LOAD_MORE_INTERVAL;
	}
}
