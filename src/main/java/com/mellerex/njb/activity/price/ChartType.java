/*
 * Selects how points in the price chart are joined: straight segments or curves.
 */
package com.mellerex.njb.activity.price;

/**
 * Missing from the first commit; written from its callers (MyChartView, PriceHistoryActivity):
 * how MyChartView joins its points, straight lines or curves.
 */
enum ChartType {
	Line, Curve
}
