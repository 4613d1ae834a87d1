/*
 * Produces a new random request id on every call: the 32 hex digits of a random UUID, with the
 * hyphens removed.
 */
package com.cn21.ued.apm.instrumentation;

import java.util.UUID;

/**
 * Missing from the first commit; written from its callers, the okhttp TracedRequestBuilders, which put
 * this id on each request as its trace header.
 */
public class ConfigHelper {

	/** 每次调用生成一个新的请求序列号 */
	public static String getSeqId() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
