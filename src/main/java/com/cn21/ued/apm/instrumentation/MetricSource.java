/*
 * Names a metric with a label and reports its current integer count.
 */
package com.cn21.ued.apm.instrumentation;

/**
 * Missing from the first commit; written from its implementer EmptyMetricSource: a named source of a
 * metric count.
 */
public interface MetricSource {

	String getLabel();

	int getCount();
}
