/*
 * Callback pair for the end of a tracked stream; each listener gets exactly one of these calls per
 * stream.
 */
package com.cn21.ued.apm.instrumentation.stream;

/**
 * Missing from the first commit; written from its caller TracedHttpsConnection: told once when a
 * tracked stream ends, either normally or with an error.
 */
public interface TransferListener {

	void onError(TransferEvent event);

	void onComplete(TransferEvent event);
}
