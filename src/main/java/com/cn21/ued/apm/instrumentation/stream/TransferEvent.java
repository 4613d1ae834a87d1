/*
 * Immutable value handed to TransferListener when a tracked stream ends; both fields are fixed at
 * construction.
 */
package com.cn21.ued.apm.instrumentation.stream;

/**
 * Missing from the first commit; written from its caller TracedHttpsConnection: the bytes a tracked
 * stream moved, and the exception that ended it (null when it ended normally).
 */
public class TransferEvent {

	/**
	 * A long, so counts beyond Integer.MAX_VALUE bytes are not cut off.
	 */
	private final long byteCount;
	private final Exception exception;

	public TransferEvent(long byteCount, Exception exception) {
		this.byteCount = byteCount;
		this.exception = exception;
	}

	public long getByteCount() {
		return byteCount;
	}

	public Exception getException() {
		return exception;
	}
}
