/*
 * Maps wheel index i to minValue + i, formatted with the optional pattern; for 1..12 with "%02d"
 * there are 12 items and index 0 is "01".
 */
package com.mellerex.njb.view.dateview;

/** Missing from the first commit; written from its callers: the numbers min..max for a WheelView, optionally formatted (e.g. "%02d"). */
public class NumericWheelAdapter implements WheelAdapter {

	private final int minValue;
	private final int maxValue;
	private final String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		// Out-of-range indexes give null, which WheelView leaves blank; if maxValue is below
		// minValue, no index is valid.
		if (index >= 0 && index < getItemsCount()) {
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}
}
