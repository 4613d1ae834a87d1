/*
 * A shared MetricSource whose label is null and whose count starts at zero and is never changed in
 * this class.
 */
package com.cn21.ued.apm.instrumentation;

import java.util.concurrent.locks.ReentrantLock;

public class EmptyMetricSource implements MetricSource {

	public static final EmptyMetricSource INSTANCE = new EmptyMetricSource();
    private final ReentrantLock lock = new ReentrantLock();
    private int count = 0;
    
	@Override
	public String getLabel() {
		return null;
	}

	@Override
	public int getCount() {
		return count;
	}
}
